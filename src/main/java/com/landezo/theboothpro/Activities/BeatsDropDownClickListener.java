/*
 * Opens the actions popup for one beat row in two steps. A click records the row's beat as the
 * activity's currentBeat and starts a BeatStatusThread. That thread calls fetchBeatStatus off the
 * UI thread, stores the result in currentItem and posts showActionRunnable to this listener's
 * handler. showActions then builds a fresh QuickAction whose entries and click listener depend on
 * the user's existing vote, and shows it under the clicked view. currentBeat, currentItem and
 * quickAction live on the activity and are shared by every row's listener.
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

final class BeatsDropDownClickListener implements View.OnClickListener {

    /**
     * Created in the constructor, so it delivers posted work to the Looper of the thread that
     * builds this listener; showActions runs there because it creates and shows a popup.
     */
    final Handler handler;
    final Runnable showActionRunnable;
    final BeatsAdapter owner;
    /**
     * Set on each click and used as the popup's anchor once the vote lookup returns.
     */
    View clickedView;
    /**
     * Index into the adapter's items, fixed at construction; onClick casts the entry at this index
     * to Beat.
     */
    int position;


    public BeatsDropDownClickListener(
            BeatsAdapter adapter,
            int pos) {
        handler = new Handler();
        showActionRunnable = new BeatActionShowRunnable(this);
        owner = adapter;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        clickedView = v;

        //Get clicked beat
        //Update selected beat
        owner.activity.currentBeat = (Beat) owner.items.get(position);

        // Start a background thread to download beat rating status
        Thread thread = new BeatStatusThread(this);
        // The vote lookup is network I/O, so it runs on its own thread, and the popup appears only
        // after it finishes.
        thread.start();


    }

    /**
     * Runs on the UI thread. It rebuilds quickAction from the liked and disliked flags held in
     * currentItem.
     */
    static void showActions(BeatsDropDownClickListener listener) {
        int like = 0;
        int dislike = 0;


        // If fetchBeatStatus returned null, the getters throw here and the exception is printed.
        // like and dislike then stay 0, so the default menu with both like and dislike is built.
        try {
            like = listener.owner.activity.currentItem.getLiked();
            dislike = listener.owner.activity.currentItem.getDisliked();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No vote yet: the menu offers all six entries, and taps go to
        // BeatQuickActionItemListener.
        if (like == 0 && dislike == 0) {
            //Reset QuickActions
            listener.owner.activity.quickAction = new QuickAction(listener.owner.activity);
            //Add Items
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.recordItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.likeItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.dislikeItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.shareItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.commentItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.saveItem);
            //Events
            listener.owner.activity.quickAction
                    .setOnActionItemClickListener(new BeatQuickActionItemListener(
                            listener));
            listener.owner.activity.quickAction
                    .setOnDismissListener(new BeatPopupDismissListener(listener));
        }

        // Liked: the like entry is left out, and taps go to BeatsLikedActionListener.
        if (like == 1) {
            //Reset QuickActions
            listener.owner.activity.quickAction = new QuickAction(listener.owner.activity);
            //Add Items
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.recordItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.dislikeItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.shareItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.commentItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.saveItem);
            //Events
            listener.owner.activity.quickAction.setOnActionItemClickListener(new BeatsLikedActionListener(listener));
            listener.owner.activity.quickAction.setOnDismissListener(
                    new BeatsLikedPopupDismissListener(listener));
        }

        // Disliked: the dislike entry is left out. The branches run in order, so if both flags
        // were 1, this menu replaces the liked one.
        if (dislike == 1) {
            //Reset QuickActions
            listener.owner.activity.quickAction = new QuickAction(listener.owner.activity);
            //Add Items
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.recordItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.likeItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.shareItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.commentItem);
            listener.owner.activity.quickAction.addActionItem(listener.owner.activity.saveItem);
            //Events
            listener.owner.activity.quickAction.setOnActionItemClickListener(new BeatActionListener(listener));
            listener.owner.activity.quickAction.setOnDismissListener(
                    new PopupDismissListener(listener));
        }


        // Anchors the popup to the row view saved by the latest onClick.
        listener.owner.activity.quickAction.show(listener.clickedView);
    }

    /**
     * Blocking GET on beatLikeUrl that carries the same Basic auth, user and beat headers as a
     * rating POST. It expects a JSON body with integer fields Like and DisLike. Any failure,
     * including a non-JSON body, a missing field or a null credential, is caught and yields null.
     */
    final UserVote fetchBeatStatus(int id) {
        UserVote votes = null;
        String password = null;
        String secret = null;
        String username = null;
        // As in sendRating, credentials is indexed before the try, so it needs at least three
        // entries.
        String[] credentials = UserPreferences.getCredentials(owner.activity.context);
        username = credentials[0];
        password = credentials[1];
        secret = credentials[2];
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(BeatsActivity.beatLikeUrl);
            //Set Headers (Basic Auth)
            String cred = username + ":" + password;
            String base64EncodedCred = Base64.encodeToString(cred.getBytes("UTF-8"), Base64.NO_WRAP);
            httpget.setHeader("Authorization", "Basic " + base64EncodedCred);
            //Set Headers (Meta Data)
            //1. User Secret
            String eUserSecret = Base64.encodeToString(secret.getBytes("UTF-8"), Base64.NO_WRAP);
            httpget.setHeader("x-flow-meta-user", eUserSecret);
            //2. beatID
            String temp = Integer.toString(id);
            String ebeatID = Base64.encodeToString(temp.getBytes("UTF-8"), Base64.NO_WRAP);
            httpget.setHeader("x-flow-meta-beatID", ebeatID);
            //Content Type
            httpget.setHeader("Accept", "application/json");
            httpget.setHeader("Content-type", "application/json");

            // Execute the request
            HttpResponse httpResponse = null;
            httpResponse = httpclient.execute(httpget);

            org.apache.http.HttpEntity entity = null;
            entity = httpResponse.getEntity();

            String response = null;
            response = EntityUtils.toString(entity, "UTF-8");

            // Construct a JSONObject from the returned data.
            JSONObject tempObject = new JSONObject(response);

            // Read the like and dislike flags.
            int like = tempObject.getInt("Like");
            int dislike = tempObject.getInt("DisLike");

            // The like flag is stored as liked and the dislike flag as disliked; showActions
            // reads them the same way.
            votes = new UserVote(
                    like,
                    dislike);
        } catch (Exception e) {
            votes = null;
        }

        return votes;
    }


}
