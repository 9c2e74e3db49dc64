/*
 * Dismiss callback for a popup on the following screen; closing the popup runs no code.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class FollowingPopupDismissListener implements
        PopupWindow.OnDismissListener {

    final UserFollowingActivity activity;


    FollowingPopupDismissListener(UserFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
    }
}
