/*
 * Dismiss callback attached to the menu for a beat the user liked; the popup closing triggers no
 * work in onDismiss.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class SearchBeatLikedMenuDismissListener implements PopupWindow.OnDismissListener {
    final BeatMenuClickListener listener;

    SearchBeatLikedMenuDismissListener(BeatMenuClickListener beatMenuClickListener) {
        this.listener = beatMenuClickListener;
    }

    @Override
    public final void onDismiss() {
    }
}
