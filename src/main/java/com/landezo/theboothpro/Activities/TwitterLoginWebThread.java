/*
 * Fetches an OAuth request token on a background thread using the app's callback URL. The main
 * thread then loads the authentication page into the WebView and shows that WebView as the
 * activity's content. The request token stays on the login activity for the later access-token
 * exchange.
 */
package com.landezo.theboothpro.Activities;

import android.webkit.WebView;

import twitter4j.TwitterException;

final class TwitterLoginWebThread extends Thread {
    final TwitterLoginActivity loginActivity;
    private final WebView webView;

    TwitterLoginWebThread(TwitterLoginActivity twitterLoginActivity, WebView webView) {
        super();
        this.loginActivity = twitterLoginActivity;
        this.webView = webView;
    }

    @Override
    public final void run() {
        try {
            this.loginActivity.requestToken = this.loginActivity.twitter.getOAuthRequestToken("dabooth-to-twitter-android:///");
            // The WebView may only be used on the main thread, so the page is loaded from there.
            final String page = this.loginActivity.requestToken.getAuthenticationURL();
            this.loginActivity.handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setOnTouchListener(new WebViewTouchListener(TwitterLoginWebThread.this));
                    webView.loadUrl(page);
                }
            });
        } catch (TwitterException e) {
            this.loginActivity.showError("Twitter Login error, try again later");
        }
        // Posted after the loading runnable and run in that order. It is posted even after a
        // TwitterException, when no page was loaded.
        this.loginActivity.handler.post(new SetWebViewRunnable(this, this.webView));
    }
}
