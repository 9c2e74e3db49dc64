/*
 * Handles a tap on an entry in the beat actions popup. It dispatches on the action id to record,
 * rate, share, comment on or download the beat held in the activity's currentBeat. A like or
 * dislike runs sendRating on a new thread, which POSTs to the like endpoint with the rating name
 * as the last path segment and sends the user and beat in Base64 headers. The listener reaches the
 * activity through its BeatsDropDownClickListener owner and that listener's adapter, so the
 * dropdown click must already have set currentBeat.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.util.Base64;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;
import com.landezo.theboothpro.service.UserPreferences;

import net.londatiga.android.QuickAction;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class BeatQuickActionItemListener
        implements QuickAction.OnActionItemClickListener {

    final BeatsDropDownClickListener owner;


    BeatQuickActionItemListener(BeatsDropDownClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onItemClick(QuickAction source, int index, int actionId) {

        // if record
        if (actionId == 1) {
            //Get the beatUrl and beatId
            String beatUrl = owner.owner.activity.currentBeat.getBeatUrl();
            int beatId = owner.owner.activity.currentBeat.getBeatId();
            // Go to the Record Activity
            Intent intent = new Intent(owner.owner.activity.getBaseContext(),
                    RecordActivity.class);
            // Put beatUrl and Beatid with intent
            intent.putExtra("EXTRA_BEAT_URI", beatUrl);
            intent.putExtra("EXTRA_BEAT_ID", beatId);
            owner.owner.activity.startActivity(intent);
        }
        if (actionId == 2) {
            // Like and dislike each start a fresh thread so the HTTP request runs off the thread
            // delivering the tap; nothing waits for it or reports its result.
            new Thread(new SubmitLikeRunnable(this)).start();
        }
        if (actionId == 3) {
            new Thread(new SubmitDislikeRunnable(this)).start();
        }
        // if share
        if (actionId == 4) {
            ShareHelper.share(owner.owner.activity.currentBeat.getBeatUrl(), owner.
                            owner.activity.currentBeat.displayName, owner.
                            owner.activity.currentBeat.name,
                    owner.owner.activity);
        }
        // if comment
        if (actionId == 5) {
            // Reload the beats
            owner.owner.activity.openComments();
        }
        // if download
        if (actionId == 6) {
            // Instantiate a trackdownloader to manage downloading the beat

            new TrackDownloader(owner.owner.activity.currentBeat.getBeatUrl(),
                    owner.owner.activity.currentBeat.name, owner.owner.activity);
        }
    }

    /**
     * Runs on a worker thread. The rating is appended to beatLikeUrl as a path segment, so "Like"
     * posts to beatLikeUrl/Like.
     */
    static void sendRating(BeatQuickActionItemListener listener, String rating) {
        String password = null;
        String secret = null;
        String username = null;

        // getCredentials must return at least three entries: user name, password, then the value
        // sent as x-flow-meta-user. This read happens before the try, so a shorter array throws
        // out of the method.
        String[] credentials = UserPreferences.getCredentials(listener.owner.owner.activity.context);
        username = credentials[0];
        password = credentials[1];
        secret = credentials[2];


        int id = listener.owner.owner.activity.currentBeat.getBeatId();
        try {
            HttpClient httpclient = new DefaultHttpClient();
            //Rating is a method
            HttpPost httppost = new HttpPost(BeatsActivity.beatLikeUrl + "/" + rating);

            // Set headers
            //1. Basic AUTH
            String cred = username + ":" + password;
            // For Basic auth, user "a" with password "b" gives "a:b", which encodes to "YTpi";
            // NO_WRAP keeps the value on one line, as a header value needs.
            String base64EncodedCred = Base64.encodeToString(
                    cred.getBytes("UTF-8"), Base64.NO_WRAP);
            httppost.setHeader("Authorization", "Basic "
                    + base64EncodedCred);
            // 2. User ID
            String userId = secret;
            String userIdEncoded = Base64.encodeToString(
                    userId.getBytes("UTF-8"), Base64.NO_WRAP);
            httppost.setHeader("x-flow-meta-user", userIdEncoded);
            // 3. Beat ID
            String temp = Integer.toString(id);
            // The beat id is sent as its decimal text in Base64; for example, 42 becomes "42" and
            // then "NDI=".
            String ebeatID = Base64.encodeToString(temp.getBytes("UTF-8"), Base64.NO_WRAP);
            httppost.setHeader("x-flow-meta-beatID", ebeatID);

            // Execute the request
            // The response is not inspected and failures are swallowed, so the user gets no
            // feedback either way.
            httpclient.execute(httppost);

        } catch (Exception e) {
        }
    }
}
