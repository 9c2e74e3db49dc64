/*
 * Receives the dismissal of the liked-state menu and does nothing. It holds the click listener
 * only as a reference.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class LikedMenuDismissListener implements PopupWindow.OnDismissListener {
    final FlowClickListener owner;

    LikedMenuDismissListener(FlowClickListener flowClickListener) {
        owner = flowClickListener;
    }

    @Override
    public final void onDismiss() {
    }
}
