package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismiss listener for the menu shown when Like is 1. It does nothing.
 */
final class AltMenuDismissListener implements PopupWindow.OnDismissListener
{
	AltMenuDismissListener(BeatMenuClickListener2 menu)
	{
		this.menu = menu;
	}
	
	final BeatMenuClickListener2 menu;
	
	public void onDismiss()
	{
	}
}
