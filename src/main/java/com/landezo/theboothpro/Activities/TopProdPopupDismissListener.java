/*
 * Dismiss listener for a producers-screen popup; onDismiss has an empty body, so dismissing
 * triggers nothing.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class TopProdPopupDismissListener implements PopupWindow.OnDismissListener {
    final TopProdActivity activity;

    TopProdPopupDismissListener(TopProdActivity baseActivity) {
        activity = baseActivity;
    }

	@Override
	public final void onDismiss() {
		
	}
}
