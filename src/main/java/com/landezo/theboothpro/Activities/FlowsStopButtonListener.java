/*
 * Stops the playing flow by pausing it and rewinding to the start, instead of calling stop.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class FlowsStopButtonListener implements View.OnClickListener {
	
	final FlowsActivity activity;

	@Override
    public final void onClick(final View view) {
		// When nothing is playing the tap does nothing.
		if (FlowsActivity.mediaPlayer.isPlaying()) {
            FlowsActivity.mediaPlayer.pause();
            // Pausing and seeking to 0 keeps the player prepared, so a later start plays from the
            // beginning without preparing again.
            FlowsActivity.mediaPlayer.seekTo(0);
            // The switcher returns to the play button, and only play stays enabled.
            this.activity.playPauseSwitcher.showPrevious();
            this.activity.stopButton.setEnabled(false);
            this.activity.playButton.setEnabled(true);
            this.activity.pauseButton.setEnabled(false);
        }
	    
	    
    }
	
	FlowsStopButtonListener(final FlowsActivity a) {
	    super();
	    this.activity = a;
    }
}
