package com.landezo.theboothpro.Activities;

import android.util.Base64;

import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.Flow;
import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Runs the deactivate request off the UI thread, then posts a flow reload back through the
 * activity's handler.
 */
final class DeactivateFlowThread extends Thread {
	DeactivateFlowThread(UserFlowsActivity activity, Flow flow) {
		super();
		this.activity = activity;
		this.flow = flow;
	}
	
	final UserFlowsActivity activity;
	private final Flow flow;
	
	public final void run() {
		
		// Index 1 is the auth token and index 2 is the user, as for beats; the rating calls send
		// indexes 0 and 1 as their login.
		String[] userCredentials = UserPreferences.getCredentials(this.activity.appContext);
	   	String authToken = userCredentials[1];
	   	String user = userCredentials[2];
	   	// The flow id sent to the server is the value returned by getId.
	   	int flowID = this.flow.getId();
	   	
	   	try {
        	HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(new StringBuilder(String.valueOf(AppConfig.serverUrl)).append("/FlowsService/flowsservice.svc/flows/deactivateflow").toString());
            // Each header value is Base64 without line breaks, so a long value stays on one header
            // line.
            httppost.setHeader("x-auth",Base64.encodeToString(authToken.getBytes("UTF-8"),Base64.NO_WRAP));
            httppost.setHeader("x-flow-meta-user",Base64.encodeToString(user.getBytes("UTF-8"),Base64.NO_WRAP));
            httppost.setHeader("x-flow-meta-flowID",Base64.encodeToString(Integer.toString(flowID).getBytes("UTF-8"),Base64.NO_WRAP));
           	httpclient.execute(httppost);
        } catch (Exception e) {
        }
		
		// The callback is posted through the handler so that loadFlows runs on the handler's
		// thread, not this worker.
		this.activity.handler.post(new DeactivateFlowCallback(this));
	}
}
