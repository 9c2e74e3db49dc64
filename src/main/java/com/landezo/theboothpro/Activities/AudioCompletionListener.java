/*
 * Completion callback for the shared player that AudioPreviewThread starts; onCompletion does
 * nothing, so the end of playback leaves the controls unchanged.
 */
package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final AudioPreviewThread owner;

	@Override
    public final void onCompletion(final MediaPlayer player) {
	    
	    
    }
	
	AudioCompletionListener(final AudioPreviewThread ap) {
	    super();
	    this.owner = ap;
    }
}
