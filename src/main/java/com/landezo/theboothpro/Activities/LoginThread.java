/*
 * Thread that runs LoginActivity.authenticate off the UI thread. It then posts loginResultTask to
 * the main handler, after success or after either caught exception.
 */
package com.landezo.theboothpro.Activities;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

final class LoginThread extends Thread
{
	final LoginActivity activity;

	LoginThread(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		try
		{
			activity.authenticate();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		activity.mainHandler.post(activity.loginResultTask);
	}
}
