/*
 * Handles a tap on a result row's drop-down by storing the row's beat as selectedMedia and keeping
 * the tapped view. RatingFetchThread then calls fetchRating off the UI thread and posts
 * showMenuRunnable through handler, so SearchBeatShowMenuRunnable builds and anchors the menu on
 * that handler's thread. fetchRating sends an authenticated GET with the user and beat id in
 * Base64 headers and turns the JSON reply into a UserVote.
 */
package com.landezo.theboothpro.Activities;

import android.os.Handler;
import android.util.Base64;
import android.view.View;

import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.Objects.UserVote;
import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class BeatMenuClickListener implements View.OnClickListener {
    final SearchBeatAdapter adapter;
    final Handler handler;
    final Runnable showMenuRunnable;
    /**
     * This is the popup's anchor; it is stored before the fetch starts so the posted runnable can
     * show the menu at it.
     */
    View clickedView;

    int position;

    public BeatMenuClickListener(SearchBeatAdapter searchBeatAdapter, int searchPosition) {
        this.adapter = searchBeatAdapter;
        // Handler() binds to the Looper of the constructing thread, which is the one running
        // getView, so showMenuRunnable runs there.
        this.handler = new Handler();
        this.showMenuRunnable = new SearchBeatShowMenuRunnable(this);
        this.position = searchPosition;
    }

    @Override
    public final void onClick(View view) {
        this.clickedView = view;

        this.adapter.searchActivity.selectedMedia = (Beat)this.adapter.beats.get(this.position);

        new RatingFetchThread(this).start();
    }

    /**
     * Returns null on any failure, such as a network error, a non-JSON body or a missing Like or
     * DisLike key, because every exception is caught.
     */
    final UserVote fetchRating(int beatId) {
        String[] userInfo = UserPreferences.getCredentials(this.adapter.searchActivity.context);
        String apiUser = userInfo[0];
        String apiPassword = userInfo[1];
        String currentUser = userInfo[2];

        UserVote empty = null;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet get = new HttpGet(SearchBeatActivity.beatLikeUrl);
            StringBuilder authString = new StringBuilder(String.valueOf(apiUser));
            authString.append(":");
            authString.append(apiPassword);
            get.setHeader("Authorization",
                    new StringBuilder("Basic ").append(Base64.encodeToString(authString.toString().getBytes("UTF-8"), Base64.NO_WRAP)).toString());
            // NO_WRAP keeps each encoded value on one line, as a header needs; beat id 42 is sent
            // as the text 42, encoded to NDI=.
            get.setHeader("x-flow-meta-user", Base64.encodeToString(currentUser.getBytes("UTF-8"), Base64.NO_WRAP));
            get.setHeader("x-flow-meta-beatID", Base64.encodeToString(Integer.toString(beatId).getBytes("UTF-8"), Base64.NO_WRAP));
            get.setHeader("Accept", "application/json");
            get.setHeader("Content-type", "application/json");
            HttpResponse response = httpClient.execute(get);

            String ranking = EntityUtils.toString(response.getEntity(), "UTF-8");

            JSONObject json = new JSONObject(ranking);

            UserVote votes = new UserVote(json.getInt("Like"), json.getInt("DisLike"));

            return votes;
        }
        catch (Exception e) {
        }
        return empty;
    }
}
