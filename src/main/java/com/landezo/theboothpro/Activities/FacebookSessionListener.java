package com.landezo.theboothpro.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;

final class FacebookSessionListener implements com.a.a.d
{
	final LoginActivity activity;
	
	FacebookSessionListener(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a(Bundle values)
	{
		// Save session tokens
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putString("fbaccess_token", activity.facebook.b());
		editor.putLong("fbaccess_expires", activity.facebook.c());
		editor.commit();
		// Proceed to login
		activity.autoLogin();
	}
	
	@Override
	public void a(com.a.a.e e)
	{
		e.toString();
		activity.finish();
	}
	
	@Override
	public void a(com.a.a.a e)
	{
		e.toString();
		activity.finish();
	}

	@Override
	public void a()
	{
		activity.finish();
	}
}
