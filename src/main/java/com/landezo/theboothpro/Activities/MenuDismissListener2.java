package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismiss listener for the full menu. It does nothing when the menu closes.
 */
final class MenuDismissListener2 implements PopupWindow.OnDismissListener
{
	MenuDismissListener2(BeatMenuClickListener2 menu)
	{
		this.menu = menu;
	}
	
	final BeatMenuClickListener2 menu;
	
	public void onDismiss()
	{
	}
}
