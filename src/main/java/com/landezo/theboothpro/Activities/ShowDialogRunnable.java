/*
 * Runnable that hides the title-bar spinner and shows LoginActivity dialog id 1 when flag is true,
 * otherwise id 0.
 */
package com.landezo.theboothpro.Activities;

final class ShowDialogRunnable implements Runnable
{
	private final boolean flag;
	final LoginActivity activity;

	ShowDialogRunnable(LoginActivity activity, boolean flag)
	{
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public final void run()
	{	
		activity.setProgressBarIndeterminateVisibility(false);
		activity.showDialog(flag ? 1 : 0);
	}
}
