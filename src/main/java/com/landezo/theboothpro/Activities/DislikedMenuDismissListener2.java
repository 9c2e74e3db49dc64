package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismiss hook for the disliked-beat menu; it does nothing when the menu closes.
 */
final class DislikedMenuDismissListener2 implements PopupWindow.OnDismissListener {
    final BeatMenuClickListener listener;

    DislikedMenuDismissListener2(BeatMenuClickListener beatMenuClickListener) {
        this.listener = beatMenuClickListener;
    }

    @Override
    public final void onDismiss() {
    }
}
