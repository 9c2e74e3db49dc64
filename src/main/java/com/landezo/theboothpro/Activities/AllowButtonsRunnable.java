/*
 * Runnable for LoginActivity that enables the login, Twitter and Facebook buttons only when given
 * text equal to the allow string, and hides the title-bar progress spinner in every case.
 */
package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.R;

final class AllowButtonsRunnable implements Runnable
{
	private final String allowText;
	final LoginActivity activity;
	
	AllowButtonsRunnable(LoginActivity activity, String allowText)
	{
		this.activity = activity;
		this.allowText = allowText;
	}

	@Override
	public final void run()
	{
		if(allowText.equals(activity.getString(R.string.allow)))
		{
			activity.loginButton.setEnabled(true);
			activity.twitterButton.setEnabled(true);
			activity.facebookButton.setEnabled(true);
		}
		
		activity.setProgressBarIndeterminateVisibility(false);
	}
}
