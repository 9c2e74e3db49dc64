/*
 * Completion callback that PreviewPlaybackThread installs on the shared media player; reaching the
 * end of a flow triggers nothing here.
 */
package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

final class NewestFlowsCompletionListener implements
		MediaPlayer.OnCompletionListener {
	NewestFlowsCompletionListener(PreviewPlaybackThread previewPlaybackThread) {
		thread = previewPlaybackThread;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {

	}

	final PreviewPlaybackThread thread;
}
