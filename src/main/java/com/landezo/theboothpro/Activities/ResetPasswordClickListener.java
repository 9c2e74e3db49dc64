package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class ResetPasswordClickListener implements View.OnClickListener
{
	final LoginActivity activity;

	ResetPasswordClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	// Start activity for password reset
	@Override
	public final void onClick(View v)
	{
		// Close the login screen
		activity.finish();
		// finish only schedules closing, so the activity can still start the intent afterwards.
		Intent intent = new Intent(activity, ResetPasswordActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Launch reset screen
		activity.startActivity(intent);
	}
}
