/*
 * Prepares and starts the shared static player for one file path on a background thread, because
 * prepare blocks until the source is ready. It then hands control back to the UI thread through
 * activity.uiHandler. AudioPlaybackRunnable reads activity.ready, which this thread sets only
 * after start returns, to decide which controls to enable.
 */
package com.landezo.theboothpro.Activities;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

final class AudioPreviewThread extends Thread {
	
	final FlowsActivity activity;

	@Override
    public final void run() 
    {
        try
        {
            // Each run creates a fresh player and overwrites the static reference that the play,
            // pause and stop listeners use.
            FlowsActivity.mediaPlayer = new MediaPlayer();
            FlowsActivity.mediaPlayer.setDataSource(this.path);

            FlowsActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            FlowsActivity.mediaPlayer.prepare();
            FlowsActivity.mediaPlayer.start();

            // Any exception above skips this line, so ready keeps whatever value it had before the
            // thread ran.
            this.activity.ready = true;
            FlowsActivity.mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Posted after success and failure alike, so the UI always leaves its loading state.
        this.activity.uiHandler.post(new AudioPlaybackRunnable(this));
    }

	private final String path;
	
	AudioPreviewThread(final FlowsActivity a, final String path) {
	    super();
	    this.activity = a;
	    this.path = path;
    }
}
