/*
 * Background thread that fetches the newest flows from "/flows/NewestFlows" into the activity's
 * flowList, then posts updateTask to the UI handler.
 */
package com.landezo.theboothpro.Activities;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import com.landezo.theboothpro.service.FlowsServiceClient;

final class LoadFlowsThread extends Thread {
	LoadFlowsThread(NewestFlowsActivity newestFlowsActivity) {
		activity = newestFlowsActivity;
	}

	@Override
	public final void run() {
		try {
			activity.flowList = FlowsServiceClient.fetchFlows("/flows/NewestFlows", activity.context);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Posted even after a caught failure, so the UI update always runs; flowList then keeps
		// its previous value.
		activity.uiHandler.post(activity.updateTask);
	}

	final NewestFlowsActivity activity;
}
