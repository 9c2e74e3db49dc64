/*
 * After the Facebook feed dialog completes, builds the wall-post fields and starts a
 * FacebookProfileThread, which fetches the user's profile, posts these fields and continues login.
 * The error and cancel callbacks take no action.
 */
package com.landezo.theboothpro.Activities;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import com.landezo.theboothpro.R;

final class FacebookFeedDialogListener implements Facebook.DialogListener
{
	final LoginActivity activity;
	
	FacebookFeedDialogListener(LoginActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onFacebookError(FacebookError e)
	{
	}
	
	@Override
	public void onError(DialogError e) 
	{
	}
	
	@Override
	public void onComplete(Bundle values)
	{
		// These keys are the Graph API feed fields; the thread posts the bundle to me/feed after
		// reading the profile.
		Bundle postParams = new Bundle();
		postParams.putString("caption", activity.getString(R.string.app_name));
		postParams.putString("description", "Checkout The Booth for Android where you can freestyle and share your beats on the go and be heard around the world!");
		postParams.putString("picture", "http://www.beats-app.example/images/logo.png");
		postParams.putString("name", "I am freestyling in The Booth!");
		postParams.putString("message", "Check me out on The Booth!");
		postParams.putString("link", "http://play.google.com/store/apps/details?id=com.landezo.theboothfree");

		new FacebookProfileThread(this, postParams).start();
	}
	
	@Override
	public void onCancel()
	{
		
	}
}
