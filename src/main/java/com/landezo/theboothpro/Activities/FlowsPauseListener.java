/*
 * Pauses the playing flow and puts the controls into their paused state.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class FlowsPauseListener implements View.OnClickListener {
	
	final FlowsActivity activity;

	@Override
    public final void onClick(final View view) {
		// The player must already exist; when it is not playing the tap does nothing.
		if (FlowsActivity.mediaPlayer.isPlaying()) {
            FlowsActivity.mediaPlayer.pause();
            // showPrevious puts the play button back in the switcher.
            this.activity.playPauseSwitcher.showPrevious();
            this.activity.pauseButton.setEnabled(false);
            // Only play stays enabled, which resumes from the paused position.
            this.activity.playButton.setEnabled(true);
            this.activity.stopButton.setEnabled(false);
        }
	    
	    
    }
	
	FlowsPauseListener(final FlowsActivity a) {
	    super();
	    this.activity = a;
    }
}
