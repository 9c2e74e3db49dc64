/*
 * Completion callback for the beat preview player; onCompletion does nothing, so the end of the
 * preview changes no state.
 */
package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

final class PreviewCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final BeatPlayerThread owner;

	@Override
    public final void onCompletion(final MediaPlayer mp) {
		
	    
	    
    }
	
	PreviewCompletionListener(final BeatPlayerThread bp) {
	    super();
	    this.owner = bp;
    }
}
