package com.landezo.theboothpro.Activities;

/**
 * Wraps showTopProducers as a Runnable so it can be posted to a handler.
 */
final class TopProdReloadRunnable implements Runnable {
    final TopProdActivity activity;

    TopProdReloadRunnable(TopProdActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void run() {
        TopProdActivity.showTopProducers(activity);
    }
}
