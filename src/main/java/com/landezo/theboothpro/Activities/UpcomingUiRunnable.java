package com.landezo.theboothpro.Activities;

/**
 * Wraps showUsers as a Runnable so it can be posted to a handler.
 */
final class UpcomingUiRunnable implements Runnable {
    final UpandComingActivity activity;

    UpcomingUiRunnable(UpandComingActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void run() {
        // showUsers is static, so the activity is passed in as its argument.
        UpandComingActivity.showUsers(activity);
    }
}
