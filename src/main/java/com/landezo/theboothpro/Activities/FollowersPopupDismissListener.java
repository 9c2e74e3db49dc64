/*
 * Dismiss callback for a popup on the followers screen; closing the popup runs no code.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class FollowersPopupDismissListener implements PopupWindow.OnDismissListener {

    final UserFollowersActivity activity;


    FollowersPopupDismissListener(UserFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
    }
}
