/*
 * Dismiss callback attached to the menu for a beat without a vote; onDismiss does nothing when the
 * popup closes.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class DefaultMenuDismissListener implements PopupWindow.OnDismissListener {
    final BeatMenuClickListener listener;

    DefaultMenuDismissListener(BeatMenuClickListener beatMenuClickListener) {
        this.listener = beatMenuClickListener;
    }

    @Override
    public final void onDismiss() {
    }
}
