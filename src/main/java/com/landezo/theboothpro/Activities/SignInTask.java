/*
 * Finishes a Twitter sign-in. A progress dialog is shown, registerUser runs in the background with
 * the access token, and onPostExecute acts on the status string it returns. On "Succeeded" or
 * "Twitter Username Exist" the user is set up, the credentials and upload count are saved and the
 * activity redirects. Any other result rebuilds the Twitter client and shows the login layout
 * again. The dialog is dismissed on both paths.
 */
package com.landezo.theboothpro.Activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.service.UserPreferences;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

/**
 * Raw AsyncTask, so the result arrives as Object and is cast back to String.
 */
final class SignInTask extends AsyncTask {
    private AccessToken accessToken;
    private ProgressDialog progressDialog;
    final TwitterLoginActivity loginActivity;

    public SignInTask(TwitterLoginActivity twitterLoginActivity, AccessToken token) {
        super();
        this.loginActivity = twitterLoginActivity;
        this.accessToken = token;
    }

    @Override
    protected final void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.loginActivity);
        this.progressDialog.setMessage("Signing in...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object... args) {
        // Returns null if the sign-in failed or hashing or encoding fails; onPostExecute then resets.
        return registerAccount();
    }

    private String registerAccount() {
        String result = null;
        try {
            result = this.loginActivity.registerUser(this.accessToken);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object resultObj) {
        String result = (String) resultObj;
        // Calling equals on the constant makes a null result take the reset path instead of
        // throwing.
        if ("Succeeded".equals(result) || "Twitter Username Exist".equals(result)) {
            String userToken = this.accessToken.getToken();
            this.loginActivity.setupUser(this.accessToken);
            UserPreferences.saveCredentials(userToken, this.loginActivity.password, this.loginActivity.username, this.loginActivity.context);
            SharedPreferences.Editor edit = this.loginActivity.prefs.edit();
            // The activity's uploadCount replaces whatever count was stored before.
            edit.putInt("uploads", this.loginActivity.uploadCount);
            edit.commit();
            // A dismiss that throws is ignored, so the redirect below still runs.
            try {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            } catch (Exception e) {
            }
            this.loginActivity.redirectIfLoggedIn();
            return;
        }
        // Registration failed: reset the Twitter client and show the login screen again
        this.loginActivity.twitter = new TwitterFactory().getInstance();
        this.loginActivity.twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        // Replaces the WebView that was set as content during authorization.
        this.loginActivity.setContentView(R.layout.login);
        try {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        } catch (Exception e2) {
        }
    }
}
