/*
 * Uploads profile edits through EditProfileActivity.uploadProfile in the background while a
 * progress dialog is shown. A result of 200 dismisses the dialog and closes the activity. Any
 * other result, including null, dismisses the dialog and shows the no-connection message.
 */
package com.landezo.theboothpro.Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.landezo.theboothpro.Helper.NetworkHelper;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

final class UpdateProfileTask extends AsyncTask
{
	private ProgressDialog progressDialog;

	final EditProfileActivity activity;
	
	protected final Object doInBackground(Object[] params)
	{
		return this.updateProfile();
	}

	protected final void onPostExecute(Object result)
	{
		// updateProfile returns null when encoding fails, which is handled as a failure.
		if (result != null && ((Integer)result).intValue() == 200)
		{
			this.progressDialog.setMessage("Done");
			
			try
			{
				this.progressDialog.dismiss();
				// A failed dismiss is ignored, so the activity still finishes.
				this.progressDialog = null;
			}
			catch (Exception ignored)
			{
			}
			this.activity.finish();			
		}
		else
		{
			try
			{
				// The outer catch swallows any exception here, so if the dialog fails, the
				// no-connection message is skipped too.
				this.progressDialog.setMessage("Failed.");
				
				try
				{
					this.progressDialog.dismiss();
					this.progressDialog = null;
				}
				catch (Exception ignored)
				{
				}
				NetworkHelper.showNoConnectionMessage(this.activity);
			}
			catch (Exception ignored)
			{
			}
		}
	}

	protected final void onPreExecute()
	{
		this.progressDialog = new ProgressDialog(this.activity);
		this.progressDialog.setMessage("Updating Profile...");
		this.progressDialog.setIndeterminate(false);
		this.progressDialog.show();
	}

	UpdateProfileTask(EditProfileActivity editProfileActivity)
	{
		activity = editProfileActivity;
	}

	/**
	 * Turns the two checked exceptions from uploadProfile into a printed stack trace and a null
	 * result.
	 */
	private Integer updateProfile()
	{
		try
		{
			return activity.uploadProfile();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
