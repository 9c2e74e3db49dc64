/*
 * Handles clicks on the rating menu shown when the user has already disliked the selected flow.
 * Action ids 1 and 2 each start a thread running a vote runnable, 3 shares the flow, 4 opens its
 * comments and 5 starts a download through TrackDownloader. Every branch reads the flow from the
 * activity's selectedFlow. sendAction builds the same vote POST as
 * UserFlowsDislikedMenuLikeRunnable, but from a given action name.
 */
package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;

import android.util.Base64;

import com.landezo.theboothpro.service.UserPreferences;

import net.londatiga.android.QuickAction;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

// handles clicks on the rating menu's action items

final class UserFlowsDislikedMenuListener implements QuickAction.OnActionItemClickListener {
	UserFlowsDislikedMenuListener(RatingMenuClickListener menu) {
		this.menu = menu;
	}
	
	final RatingMenuClickListener menu;

    public final void onItemClick(QuickAction source, int pos, int actionId) {
    	
        // here we can filter which action item was clicked with pos or actionId parameter
        if (actionId == 1) {    
        	// The vote runs on its own thread because Android does not allow network calls on the
        	// main thread.
        	Thread t = new Thread(new UserFlowsDislikedMenuLikeRunnable(this));
        	t.start();
        }
    	if (actionId == 2) {    
        	Thread t = new Thread(new UserFlowsDislikedDislikeRunnable(this));
        	t.start();
        }
    	if (actionId == 3) {
        	ShareHelper.share(menu.adapter.activity.selectedFlow.flowUrl, menu.adapter.activity.selectedFlow.getDisplayName(), menu.adapter.activity.selectedFlow.getTitle(), menu.adapter.activity);
       	}
        if (actionId == 4) {
        	// Opens the comments of the activity's currently selected flow.
        	UserFlowsActivity.openComments(menu.adapter.activity);
        }
        if (actionId == 5) {
        	new TrackDownloader(menu.adapter.activity.selectedFlow.flowUrl, menu.adapter.activity.selectedFlow.getTitle(), this.menu.adapter.activity);
        }
    }

    /** Posts the vote action ("Like" or "Dislike") for the selected flow; the response is ignored. */
    static void sendAction(UserFlowsDislikedMenuListener listener, String action) {
    	String[] userCredentials = UserPreferences.getCredentials(listener.menu.adapter.activity.appContext);
    	try {
    		// The action is appended after a slash, so "Like" posts to flowLikeUrl/Like.
    		HttpPost httppost = new HttpPost(UserFlowsActivity.flowLikeUrl + "/" + action);
    		// Credential indexes 0 and 1 form the user:password pair, and index 2 is sent as the
    		// user header.
    		httppost.setHeader("Authorization", "Basic " + Base64.encodeToString((userCredentials[0] + ":" + userCredentials[1]).getBytes("UTF-8"), Base64.NO_WRAP));
    		httppost.setHeader("x-flow-meta-user", Base64.encodeToString(userCredentials[2].getBytes("UTF-8"), Base64.NO_WRAP));
    		httppost.setHeader("x-flow-meta-flowID", Base64.encodeToString(Integer.toString(listener.menu.adapter.activity.selectedFlow.getId()).getBytes("UTF-8"), Base64.NO_WRAP));
    		new DefaultHttpClient().execute(httppost);
    	} catch (Exception e) {
    	}
    }
}
