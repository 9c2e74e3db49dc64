package com.landezo.theboothpro.Activities;

/**
 * Wraps showTopMCs as a Runnable so it can be posted to a handler.
 */
final class TopMCsRunnable implements Runnable {
    final TopMCsActivity activity;

    TopMCsRunnable(TopMCsActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void run() {
        TopMCsActivity.showTopMCs(activity);
    }
}
