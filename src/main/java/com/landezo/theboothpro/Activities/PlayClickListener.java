/*
 * Resumes the shared player and moves the controls into their playing state.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
	
	final FlowsActivity activity;

	@Override
    public final void onClick(final View view) {
		
		// start is called without checks, so the player must already be prepared; the buttons only
		// enable this after a successful preparation.
		FlowsActivity.mediaPlayer.start();
        // showNext brings the pause button into view.
        this.activity.playPauseSwitcher.showNext();
        this.activity.playButton.setEnabled(false);
        this.activity.pauseButton.setEnabled(true);
        this.activity.stopButton.setEnabled(true);
	    
	    
    }
	
	PlayClickListener(final FlowsActivity a) {
	    super();
	    this.activity = a;
    }
}
