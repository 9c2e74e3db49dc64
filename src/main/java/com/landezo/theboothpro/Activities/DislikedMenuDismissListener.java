/*
 * Receives the dismissal of the disliked-state menu and does nothing. It holds the click listener
 * only as a reference.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class DislikedMenuDismissListener implements PopupWindow.OnDismissListener {
    final FlowClickListener owner;

    DislikedMenuDismissListener(FlowClickListener flowClickListener) {
        owner = flowClickListener;
    }

    @Override
    public final void onDismiss() {
    }
}
