/*
 * Dismiss callback attached to the beat actions popup when the beat has no like or dislike yet;
 * closing the popup runs no code.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class BeatPopupDismissListener implements PopupWindow.OnDismissListener {

    final BeatsDropDownClickListener owner;


    BeatPopupDismissListener(BeatsDropDownClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onDismiss() {
    }
}
