/*
 * A tap on a beat row's drop-down selects that beat on the owning activity, fetches this user's
 * vote for it on a background thread, and then shows a quick-action menu built from that vote.
 * onClick stores the tapped view and the beat, BeatStatsThread calls fetchBeatStats and writes the
 * result to owner.beatVotes, and it then posts showMenuAction to handler, which runs showMenu. The
 * steps share state only through the activity's selectedBeat, beatVotes and quickAction fields, so
 * showMenu must run after the fetch has stored beatVotes.
 */
package com.landezo.theboothpro.Activities;

import android.os.Handler;
import android.util.Base64;
import android.view.View;

import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.Objects.UserVote;
import com.landezo.theboothpro.service.UserPreferences;

import net.londatiga.android.QuickAction;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class BeatItemMenuListener implements View.OnClickListener {
    /**
     * Anchor for the popup; set by onClick and null until the first click.
     */
    View view;
    /**
     * Index into adapter.beats of the row this listener was built for by getView.
     */
    int position;
    final RecordBeatsListAdapter adapter;
    final Handler handler;
    final Runnable showMenuAction;

    public BeatItemMenuListener(RecordBeatsListAdapter adapter, int index) {
        this.adapter = adapter;
        position = index;
        // A Handler binds to the looper of the thread that creates it; getView builds this
        // listener on the UI thread, so the menu runnable posted from BeatStatsThread runs there.
        handler = new Handler();
        showMenuAction = new RecordBeatsMenuShowRunnable(this);
    }

    @Override
    public final void onClick(View view) {
        this.view = view;
        // Stored on the activity because BeatStatsThread and the menu actions read the beat from
        // there, not from this listener.
        adapter.owner.selectedBeat = (Beat) adapter.beats.get(position);
        BeatStatsThread fetchStatsThread = new BeatStatsThread(this);
        // The vote lookup is a blocking HTTP call, so it runs on its own thread and the menu
        // appears only once it returns.
        fetchStatsThread.start();
    }

    // Builds the action menu, leaving out the like or dislike entry the user already chose.
    static void showMenu(BeatItemMenuListener listener) {
        // When the stats fetch failed, beatVotes is null and the exception is caught. Both
        // flags then stay 0, so the full menu is shown.
        int liked = 0, disliked = 0;
        try {
            liked = listener.adapter.owner.beatVotes.getLiked();
            disliked = listener.adapter.owner.beatVotes.getDisliked();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (liked == 0 && disliked == 0) {
            listener.adapter.owner.quickAction = new QuickAction(listener.adapter.owner);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.recordItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.likeItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.dislikeItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.shareItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.commentItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.saveItem);
            listener.adapter.owner.quickAction.setOnActionItemClickListener(new MenuActionListener(listener));
            listener.adapter.owner.quickAction.setOnDismissListener(new BeatItemMenuDismissListener(listener));
        }
        // The checks are independent ifs, so when both flags are 1 the disliked branch runs last
        // and its menu wins; flags other than 0 or 1 match no branch, and owner.quickAction keeps
        // its previous menu.
        if (liked == 1) {
            listener.adapter.owner.quickAction = new QuickAction(listener.adapter.owner);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.recordItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.dislikeItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.shareItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.commentItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.saveItem);
            listener.adapter.owner.quickAction.setOnActionItemClickListener(new BeatActionClickListener(listener));
            listener.adapter.owner.quickAction.setOnDismissListener(new WindowDismissListener(listener));
        }
        if (disliked == 1) {
            listener.adapter.owner.quickAction = new QuickAction(listener.adapter.owner);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.recordItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.likeItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.shareItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.commentItem);
            listener.adapter.owner.quickAction.addActionItem(listener.adapter.owner.saveItem);
            listener.adapter.owner.quickAction.setOnActionItemClickListener(new BeatActionClickHandler(listener));
            listener.adapter.owner.quickAction.setOnDismissListener(new BeatItemPopupDismissListener(listener));
        }
        // Shows whichever menu the branches built, anchored at the view stored by onClick.
        listener.adapter.owner.quickAction.show(listener.view);
    }

    /**
     * Returns this user's like and dislike flags for the beat wrapped in a UserVote, or null on
     * any failure, including a missing "Like" or "DisLike" key.
     */
    final UserVote fetchBeatStats(int beatId) {
        UserVote stats = null;
        // Index 0 holds the login email, 1 the password and 2 the user name sent as metadata.
        String[] details = UserPreferences.getCredentials(adapter.owner.appContext);
        String email = details[0];
        String password = details[1];
        String user = details[2];
        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(RecordBeatsActivity.beatLikeUrl);
            StringBuilder sb = new StringBuilder();
            sb.append(email).append(":").append(password);
            String credentials = sb.toString();
            // The Basic auth value is Base64 of "email:password", encoded with NO_WRAP so no line
            // break enters the header.
            String encodedCredentials = Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP);
            String authorization = "Basic " + encodedCredentials;
            get.setHeader("Authorization", authorization);
            encodedCredentials = Base64.encodeToString(user.getBytes("UTF-8"), Base64.NO_WRAP);
            get.setHeader("x-flow-meta-user", encodedCredentials);
            // The beat id is sent as Base64 of its decimal text; for id 42 the header value is
            // "NDI=".
            encodedCredentials = Base64.encodeToString(Integer.toString(beatId).getBytes("UTF-8"), Base64.NO_WRAP);
            get.setHeader("x-flow-meta-beatID", encodedCredentials);
            get.setHeader("Accept", "application/json");
            get.setHeader("Content-type", "application/json");
            HttpResponse response = client.execute(get);
            String result = EntityUtils.toString(response.getEntity(), "UTF-8");
            JSONObject json = new JSONObject(result);
            int likes = json.getInt("Like");
            // A response body that is not a JSON object also throws, so such replies end in the
            // null result as well.
            int dislikes = json.getInt("DisLike");
            stats = new UserVote(likes, dislikes);
        } catch (Exception e) {
            stats = null;
        }
        return stats;
    }
}
