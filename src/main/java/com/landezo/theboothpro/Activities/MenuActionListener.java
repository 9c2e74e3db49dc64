/*
 * Acts on a tap in the full beat menu by action id. Id 1 opens RecordActivity with the selected
 * beat's URL and id, 2 and 3 send a rating on a new thread, 4 shares, 5 opens comments and 6
 * starts a download. postRating sends a POST to beatLikeUrl plus "/" and the rating path, with the
 * same Basic auth and Base64 metadata headers that BeatItemMenuListener uses for its vote lookup.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.util.Base64;

import net.londatiga.android.QuickAction;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;
import com.landezo.theboothpro.service.UserPreferences;

final class MenuActionListener implements QuickAction.OnActionItemClickListener {
    final BeatItemMenuListener owner;

    MenuActionListener(BeatItemMenuListener beatItemMenuListener) {
        this.owner = beatItemMenuListener;
    }

    @Override
    public final void onItemClick(QuickAction source, int pos, int actionId) {
        // Each id is tested on its own; an id outside 1 to 6 does nothing.
        if (actionId == 1) {
            String uri = owner.adapter.owner.selectedBeat.getBeatUrl();
            int beatId = owner.adapter.owner.selectedBeat.getBeatId();
            Intent intent = new Intent(owner.adapter.owner.getBaseContext(), RecordActivity.class);
            intent.putExtra("EXTRA_BEAT_URI", uri);
            intent.putExtra("EXTRA_BEAT_ID", beatId);
            owner.adapter.owner.startActivity(intent);
        }
        if (actionId == 2) {
            // Rating requests block on the network, so each gets a fresh thread, and its outcome
            // is not reported back.
            Thread likeTaskThread = new Thread(new LikeRunnable(this));
            likeTaskThread.start();
        }
        if (actionId == 3) {
            Thread dislikeTaskThread = new Thread(new MenuDislikeTask(this));
            dislikeTaskThread.start();
        }
        if (actionId == 4) {
            String url = owner.adapter.owner.selectedBeat.getBeatUrl();
            String description = owner.adapter.owner.selectedBeat.displayName;
            String beatName = owner.adapter.owner.selectedBeat.name;
            ShareHelper.share(url, description, beatName, owner.adapter.owner);
        }
        if (actionId == 5) {
            RecordBeatsActivity.openComments(owner.adapter.owner);
        }
        if (actionId == 6) {
            new TrackDownloader(owner.adapter.owner.selectedBeat.getBeatUrl(), owner.adapter.owner.selectedBeat.name, owner.adapter.owner);
        }
    }

    // Sends the given rating for the selected beat to the like service.
    static void postRating(MenuActionListener listener, String path) {
        // Index 0 is the login email, 1 the password and 2 the user name.
        String[] details = UserPreferences.getCredentials(listener.owner.adapter.owner.appContext);
        String email = details[0];
        String password = details[1];
        String user = details[2];
        int beatId = listener.owner.adapter.owner.selectedBeat.getBeatId();
        String url = RecordBeatsActivity.beatLikeUrl;
        try {
            HttpClient client = new DefaultHttpClient();
            StringBuilder sb = new StringBuilder();
            // For path "Like" the request goes to beatLikeUrl followed by "/Like".
            sb.append(url).append("/").append(path);
            url = sb.toString();
            HttpPost post = new HttpPost(url);
            sb = new StringBuilder();
            sb.append(email).append(":").append(password);
            String credentials = sb.toString();
            String encodedCredentials = Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP);
            credentials = "Basic " + encodedCredentials;
            post.setHeader("Authorization", credentials);
            encodedCredentials = Base64.encodeToString(user.getBytes("UTF-8"), Base64.NO_WRAP);
            post.setHeader("x-flow-meta-user", encodedCredentials);
            // The credentials variable is reused here to hold the Base64 beat id.
            credentials = Base64.encodeToString(Integer.toString(beatId).getBytes("UTF-8"), Base64.NO_WRAP);
            post.setHeader("x-flow-meta-beatID", credentials);
            // The response is not read and every exception is swallowed, so a failed rating leaves
            // no trace.
            client.execute(post);
        } catch (Exception e) {
        }
    }
}
