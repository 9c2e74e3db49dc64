/*
 * Listener for a Facebook dialog. On success it stores the access token and its expiry in the
 * activity's preferences and calls autoLogin. An error, a Facebook error or a cancel finishes the
 * LoginActivity.
 */
package com.landezo.theboothpro.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

final class FacebookSessionListener implements Facebook.DialogListener
{
	final LoginActivity activity;
	
	FacebookSessionListener(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onComplete(Bundle values)
	{
		// Save session tokens
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putString("fbaccess_token", activity.facebook.getAccessToken());
		editor.putLong("fbaccess_expires", activity.facebook.getAccessExpires());
		editor.commit();
		// Proceed to login
		activity.autoLogin();
	}
	
	@Override
	public void onFacebookError(FacebookError e)
	{
		activity.finish();
	}
	
	@Override
	public void onError(DialogError e)
	{
		activity.finish();
	}

	@Override
	public void onCancel()
	{
		activity.finish();
	}
}
