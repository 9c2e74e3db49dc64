/*
 * Dismiss callback that keeps a RatingMenuClickListener but runs no code when its popup closes.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class UserFlowsDislikedMenuDismissListener implements PopupWindow.OnDismissListener {

    final RatingMenuClickListener owner;


    UserFlowsDislikedMenuDismissListener(RatingMenuClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public final void onDismiss() {
    }
}
