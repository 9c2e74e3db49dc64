/*
 * Callback whose three methods turn a check result into login-screen state. a() records legit=true
 * in the UserDetails preferences and passes the allow string to allowButtons. a(int) records
 * legit=false, disables the three login buttons and calls showLicenseDialog. b(int) disables the
 * buttons and passes a formatted application-error message instead. Each method does nothing once
 * the activity is finishing.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.content.SharedPreferences;

import com.landezo.theboothpro.R;

final class LicenseCheckCallback implements com.google.a.a.a.m
{
	final LoginActivity activity;
	
	private LicenseCheckCallback(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		if(!activity.isFinishing())
		{			
			activity.prefs = activity.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = activity.prefs.edit();

			editor1.putBoolean("legit", true);
			editor1.commit();
			
			activity.allowButtons(activity.getString(R.string.allow));
		}
	}

	@Override
	public final void a(int i)
	{
		if(!activity.isFinishing())
		{			
			activity.allowButtons(activity.getString(R.string.dont_allow));
			
			// Disable login functionality and invalidate licence
			activity.loginButton.setEnabled(false);
			activity.twitterButton.setEnabled(false);
			activity.facebookButton.setEnabled(false);

			activity.prefs = activity.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor2 = activity.prefs.edit();

			editor2.putBoolean("legit", false);
			editor2.commit();

			// The flag passed is true only for code 291.
			activity.showLicenseDialog(i == 291);
		}
	}

	@Override
	public final void b(int i)
	{
		if(!activity.isFinishing())
		{
			// Disable login functionality
			activity.loginButton.setEnabled(false);
			activity.twitterButton.setEnabled(false);
			activity.facebookButton.setEnabled(false);

			// For example, i = 5 is formatted into the application_error resource string.
			String toSet = String.format(activity.getString(R.string.application_error), new Object[] {Integer.valueOf(i)});
			activity.allowButtons(toSet);
		}
	}

	LicenseCheckCallback(LoginActivity activity, byte army)
	{
		this(activity);
	}
}
