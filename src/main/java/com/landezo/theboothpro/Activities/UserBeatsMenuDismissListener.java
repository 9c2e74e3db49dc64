/*
 * Dismiss callback for the unvoted-beat menu; its onDismiss does nothing.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class UserBeatsMenuDismissListener implements PopupWindow.OnDismissListener
{
	UserBeatsMenuDismissListener(UserBeatsDropDownClickListener menu)
	{
		this.menu = menu;
	}
	
	final UserBeatsDropDownClickListener menu;
	
	public void onDismiss()
	{
	}
}
