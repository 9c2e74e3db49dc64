package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismiss listener for the menu shown when DisLike is 1. It does nothing.
 */
final class OwnMenuDismissListener implements PopupWindow.OnDismissListener
{
	OwnMenuDismissListener(BeatMenuClickListener2 menu)
	{
		this.menu = menu;
	}
	
	final BeatMenuClickListener2 menu;
	
	public void onDismiss()
	{
	}
}
