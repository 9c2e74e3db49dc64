/*
 * Dismiss callback for the liked-beat menu; its onDismiss leaves all state unchanged.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class UserBeatsLikedMenuDismissListener implements PopupWindow.OnDismissListener
{
	UserBeatsLikedMenuDismissListener(UserBeatsDropDownClickListener menu)
	{
		this.menu = menu;
	}
	
	final UserBeatsDropDownClickListener menu;
	
	public void onDismiss()
	{
	}
}
