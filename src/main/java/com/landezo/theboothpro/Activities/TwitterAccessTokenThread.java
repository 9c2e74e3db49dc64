/*
 * Exchanges the verifier and the stored request token for an access token on a background thread
 * and stores it on both the activity and the client. On success it posts LoginSuccessRunnable; on
 * TwitterException it shows an error instead.
 */
package com.landezo.theboothpro.Activities;

import twitter4j.TwitterException;

final class TwitterAccessTokenThread extends Thread {
    final TwitterLoginActivity loginActivity;
    private final String verifier;

    TwitterAccessTokenThread(TwitterLoginActivity twitterLoginActivity, String verifier) {
        super();
        this.loginActivity = twitterLoginActivity;
        this.verifier = verifier;
    }

    @Override
    public final void run() {
        try {
            this.loginActivity.accessToken = this.loginActivity.twitter.getOAuthAccessToken(this.loginActivity.requestToken, this.verifier);
            this.loginActivity.twitter.setOAuthAccessToken(this.loginActivity.accessToken);
        } catch (TwitterException e) {
            this.loginActivity.showError("Twitter auth error x01, try again later");
            // Returning here keeps SignInTask from starting without a token.
            return;
        }
        this.loginActivity.handler.post(new LoginSuccessRunnable(this));
    }
}
