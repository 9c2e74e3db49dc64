/*
 * Fetches the user's flows off the main thread into activity.flows, then always posts
 * refreshRunnable to the activity's handler, even when the fetch throws.
 */
package com.landezo.theboothpro.Activities;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import com.landezo.theboothpro.service.FlowsServiceClient;

final class UserFlowsLoadThread extends Thread {
	UserFlowsLoadThread(UserFlowsActivity activity) {
		super();
		this.activity = activity;
	}
	
	final UserFlowsActivity activity;
					
	public final void run() {
    	try {
    		// For a user named bob, the path is /flowsbyuser?username=bob.
    		String path = "/flowsbyuser?username=" + activity.userName;
    		activity.flows = FlowsServiceClient.fetchFlows(path, activity.appContext);
		} catch (ClientProtocolException e1) {
	  	    e1.printStackTrace();
		} catch (IOException e1) {
	  	    e1.printStackTrace();
		} catch (JSONException e1) {
	  	    e1.printStackTrace();
		}
    	// After a caught error, flows keeps its previous value, so the refresh redraws the old
    	// list.
    	activity.handler.post(activity.refreshRunnable);
    }
}
