/*
 * Handles a tap on a row's drop-down button. The click records the anchor view and selects the
 * row's flow, then starts FetchStatsThread. That thread calls fetchFlowStats on a background
 * thread and posts showMenuTask back through uiHandler. The posted NewestFlowsShowMenuRunnable
 * builds the menu from the fetched stats and shows it at anchorView.
 */
package com.landezo.theboothpro.Activities;

import android.os.Handler;
import android.util.Base64;
import android.view.View;

import com.landezo.theboothpro.Objects.UserVote;
import com.landezo.theboothpro.Objects.Flow;
import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class FlowClickListener implements View.OnClickListener {
    final FlowsAdapter adapter;
    /**
     * Set on every click so the menu shown later is anchored to the button that was tapped.
     */
    View anchorView;
    int position;
    final Runnable showMenuTask;
    final Handler uiHandler;

    public FlowClickListener(FlowsAdapter flowsAdapter, int pos) {
        adapter = flowsAdapter;
        // The no-argument Handler binds to the looper of the constructing thread, so it must be
        // built on the UI thread for the posted menu task to run there.
        uiHandler = new Handler();
        showMenuTask = new NewestFlowsShowMenuRunnable(this);
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        anchorView = v;
        // The flow is looked up again by position because getView overwrites selectedFlow for
        // every row it draws.
        adapter.activity.selectedFlow = (Flow) adapter.flows.get(position);
        new FetchStatsThread(this).start();
    }

    /**
     * Returns the user's like and dislike flags as a UserVote, or null on any failure, including
     * network, JSON or missing keys.
     */
    final UserVote fetchFlowStats(int flowId) {
        // Index 0 and 1 form the Basic auth pair and index 2 goes in the user header. These reads
        // run outside the try, so a failure here propagates instead of returning null.
        String[] credentials = UserPreferences.getCredentials(adapter.activity.context);
        String user = credentials[0];
        String password = credentials[1];
        String tag = credentials[2];
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet getRequest = new HttpGet(NewestFlowsActivity.flowLikeUrl);
            // NO_WRAP leaves out line breaks, so the encoded value stays a single header line.
            getRequest.setHeader("Authorization", "Basic " + Base64.encodeToString(new StringBuilder(String.valueOf(user)).append(":").append(password).toString().getBytes("UTF-8"), Base64.NO_WRAP));
            getRequest.setHeader("x-flow-meta-user", Base64.encodeToString(tag.getBytes("UTF-8"), Base64.NO_WRAP));
            // The flow is identified by its id, sent Base64-encoded like the other meta
            // headers.
            getRequest.setHeader("x-flow-meta-flowID", Base64.encodeToString(Integer.toString(flowId).getBytes("UTF-8"), Base64.NO_WRAP));
            getRequest.setHeader("Accept", "application/json");
            getRequest.setHeader("Content-type", "application/json");
            HttpResponse response = httpClient.execute(getRequest);

            // The body must be a JSON object with integer keys "Like" and "DisLike"; note the
            // capital L in the second key.
            JSONObject json = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
            UserVote votes = new UserVote(json.getInt("Like"), json.getInt("DisLike"));
            return votes;
        } catch (Exception e) {
            return null;
        }
    }
}
