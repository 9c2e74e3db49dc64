/*
 * Runs on the UI thread after AudioPreviewThread has tried to prepare a flow, and takes the flows
 * screen out of its loading state.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class AudioPlaybackRunnable implements Runnable {
	
	final AudioPreviewThread owner;

	@Override
    public final void run() {
	   // ready is set only after prepare and start succeed, so the transport buttons are enabled
	   // only for a player that is actually running.
	   if (this.owner.activity.ready) {
		   this.owner.activity.recordButton.setEnabled(true);
		   this.owner.activity.stopButton.setEnabled(true);
		   this.owner.activity.pauseButton.setEnabled(true);
		   FlowsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
		   this.owner.activity.flowList.setEnabled(true);
		   // Advancing only while the play button is showing keeps the switcher on the pause view
		   // instead of stepping past it.
		   if(this.owner.activity.playButton == this.owner.activity.playPauseSwitcher.getCurrentView()) {
			   this.owner.activity.playPauseSwitcher.showNext();
		   }
	   }
	   else
	   {
		   // On failure only the spinner is hidden and the list re-enabled, so another flow can be
		   // picked.
		   FlowsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
		   this.owner.activity.flowList.setEnabled(true);
	   }
    }
	
	AudioPlaybackRunnable(final AudioPreviewThread ap) {
	    super();
	    this.owner = ap;
    }
}
