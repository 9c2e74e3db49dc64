/*
 * Runs on the main thread once an OAuth access token is stored, starting SignInTask with the token
 * kept on the login activity.
 */
package com.landezo.theboothpro.Activities;

final class LoginSuccessRunnable implements Runnable {
    final TwitterAccessTokenThread owner;

    LoginSuccessRunnable(TwitterAccessTokenThread twitterAccessTokenThread) {
        this.owner = twitterAccessTokenThread;
    }

    @Override
    public final void run() {
        new SignInTask(this.owner.loginActivity, this.owner.loginActivity.accessToken).execute(new Void[0]);
    }
}
