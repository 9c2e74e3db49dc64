package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismiss callback for the rating popup; it does nothing, so closing the popup leaves all activity
 * state unchanged.
 */
final class UserFlowsDislikedMenuDismissListener implements PopupWindow.OnDismissListener {

    final RatingMenuClickListener activity;


    UserFlowsDislikedMenuDismissListener(RatingMenuClickListener activityactivity) {
        activity = activityactivity;
    }

    @Override
    public final void onDismiss() {
    }
}
