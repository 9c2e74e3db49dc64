/*
 * Background thread that completes a Facebook login. It reads the user's "me" profile, posts the
 * feed bundle to the wall, copies id, names and email into the LoginActivity, and derives the
 * password from the id. A network, JSON or Facebook failure while reading the profile shows "Login
 * Failed" and stops. Otherwise it posts a PostLoginRunnable to the main handler, which starts
 * FacebookLoginTask.
 */
package com.landezo.theboothpro.Activities;

import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.landezo.theboothpro.Helper.Sha1Util;

final class FacebookProfileThread extends Thread
{
	final FacebookFeedDialogListener owner;
	private final Bundle postParams;
	
	FacebookProfileThread(FacebookFeedDialogListener owner, Bundle postParams)
	{
		this.owner = owner;
		this.postParams = postParams;
	}
	
	@Override
	public final void run()
	{
		try
		{
			JSONObject profileData = Util.parseJson(owner.activity.facebook.request("me"));

			try
			{
				// The wall post has its own catch, so a failed post is only printed and login
				// continues.
				String response = owner.activity.facebook.request("me/feed", postParams, "POST");

				if(response == null || response.equals("") || response.equals("false"))
				{ }
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			owner.activity.facebookId = profileData.getString("id");
			owner.activity.firstName = profileData.getString("first_name");
			owner.activity.lastName = profileData.getString("last_name");
			owner.activity.email = profileData.getString("email");
			
			try
			{
				// If the hash algorithm is unavailable, password keeps its prior value and login
				// still proceeds.
				owner.activity.password = Sha1Util.hash(owner.activity.facebookId);
			}
			catch(NoSuchAlgorithmException e)
			{
				e.printStackTrace();
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
			owner.activity.showError("Login Failed");
			return;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			owner.activity.showError("Login Failed");
			return;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			owner.activity.showError("Login Failed");
			return;
		}
		catch (FacebookError e)
		{
			e.printStackTrace();
			owner.activity.showError("Login Failed");
			return;
		}

		owner.activity.mainHandler.post(new PostLoginRunnable(this));
	}
}
