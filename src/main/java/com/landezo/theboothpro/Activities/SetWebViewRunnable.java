/*
 * Runs on the main thread, where setContentView must be called, to make the given WebView the
 * login activity's whole content.
 */
package com.landezo.theboothpro.Activities;

import android.webkit.WebView;

final class SetWebViewRunnable implements Runnable {
    final TwitterLoginWebThread owner;
    private final WebView webView;

    SetWebViewRunnable(TwitterLoginWebThread twitterLoginWebThread, WebView webView) {
        this.owner = twitterLoginWebThread;
        this.webView = webView;
    }

    @Override
    public final void run() {
        this.owner.loginActivity.setContentView(this.webView);
    }
}
