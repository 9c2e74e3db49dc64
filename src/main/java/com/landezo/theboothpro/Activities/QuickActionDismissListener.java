/*
 * Dismiss listener for a dashboard popup; onDismiss has an empty body, so dismissing triggers
 * nothing.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class QuickActionDismissListener implements PopupWindow.OnDismissListener {
    final DashboardActivity activity;

    QuickActionDismissListener(DashboardActivity baseActivity) {
        activity = baseActivity;
    }

	@Override
	public final void onDismiss() {
		
	}
}
