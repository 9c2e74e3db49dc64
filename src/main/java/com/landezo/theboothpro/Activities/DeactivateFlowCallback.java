/*
 * Posted to the activity's handler when DeactivateFlowThread finishes its request, and reloads the
 * flow list through loadFlows.
 */
package com.landezo.theboothpro.Activities;

final class DeactivateFlowCallback implements Runnable {
	DeactivateFlowCallback(DeactivateFlowThread deactivateFlowThread) {
			this.deactivateFlowThread = deactivateFlowThread;
	}
	
	final DeactivateFlowThread deactivateFlowThread;
	
	public final void run() {
		this.deactivateFlowThread.activity.loadFlows();
	}
}
