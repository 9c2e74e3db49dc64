package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismiss hook for the disliked-beat menu; it does nothing when the menu closes.
 */
final class SearchBeatDislikedMenuDismissListener implements PopupWindow.OnDismissListener {
    final BeatMenuClickListener listener;

    /**
     * Created by SearchBeatShowMenuRunnable for the disliked variant, with the same click listener
     * as that menu's actions.
     */
    SearchBeatDislikedMenuDismissListener(BeatMenuClickListener beatMenuClickListener) {
        this.listener = beatMenuClickListener;
    }

    @Override
    public final void onDismiss() {
    }
}
