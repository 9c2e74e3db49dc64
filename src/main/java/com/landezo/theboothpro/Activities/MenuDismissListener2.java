package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismiss listener for the full menu. It does nothing when the menu closes.
 */
final class MenuDismissListener2 implements PopupWindow.OnDismissListener
{
	MenuDismissListener2(UserBeatsDropDownClickListener menu)
	{
		this.menu = menu;
	}
	
	final UserBeatsDropDownClickListener menu;
	
	public void onDismiss()
	{
	}
}
