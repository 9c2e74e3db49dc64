/*
 * Dismiss callback for the disliked-beat menu; closing that menu changes no state.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class OwnMenuDismissListener implements PopupWindow.OnDismissListener
{
	OwnMenuDismissListener(UserBeatsDropDownClickListener menu)
	{
		this.menu = menu;
	}
	
	final UserBeatsDropDownClickListener menu;
	
	public void onDismiss()
	{
	}
}
