/*
 * Receives the dismissal of the not-yet-voted menu and does nothing. It holds the click listener
 * only as a reference.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class NeutralMenuDismissListener implements PopupWindow.OnDismissListener {
    final FlowClickListener owner;

    NeutralMenuDismissListener(FlowClickListener flowClickListener) {
        owner = flowClickListener;
    }

    @Override
    public final void onDismiss() {
    }
}
