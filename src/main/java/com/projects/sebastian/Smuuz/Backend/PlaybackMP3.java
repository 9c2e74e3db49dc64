/*
 * Plays one MP3 source on its own thread through Android's MediaPlayer, raised to urgent-audio
 * priority. run() prepares and starts the player, wakes the waiting initializer through the shared
 * WaitNotify and marks the service as playing. When the track finishes, the completion listener
 * reports songStopped to the handler. Control() maps play, pause, stop and end onto the player,
 * and does nothing at all once end has run.
 */
package com.projects.sebastian.Smuuz.Backend;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.projects.sebastian.Smuuz.Backend.PlaybackHandler.PlaybackEvent;
import com.projects.sebastian.Smuuz.Backend.PlaybackService.PlaybackState;

import java.io.IOException;

class PlaybackMP3 implements Runnable{
	private WaitNotify
		signalControl = new WaitNotify(),
		signalThread = null;
	PlaybackHandler handler = null;
	private MediaPlayer mPlayer = new MediaPlayer();
	
	/**
	 * Playback starts paused until a play command arrives; ended becomes true on end and then
	 * blocks every later Control call.
	 */
	private boolean paused = true, ended = false;
	String mp3URLPath = null;
	private boolean isPlaying = false;
	
	public PlaybackMP3(PlaybackHandler playbackHandler, String mp3URL, WaitNotify sync){
		handler = playbackHandler;
		mp3URLPath = mp3URL;
		signalThread = sync;
	}
	
	@Override
	public void run() {
		// Highest audio priority...
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

		
		try {
			// Cleared before preparing, so callers of the isPlaying getter see false until start
			// has succeeded.
			PlaybackService.SetIsPlaying(false);
			mPlayer.setDataSource(mp3URLPath);
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Synchronous prepare: this thread blocks until the source is ready to play.
			mPlayer.prepare();
			mPlayer.start();
			
			//Notify the initializer
			signalThread.doNotify();
			
			//Notify the awaiting threads of the isPlaying() getter...
			PlaybackService.SetIsPlaying(true);
			
			// Fires once the track plays to its end, so the handler can react to the finished
			// song.
			mPlayer.setOnCompletionListener(new OnCompletionListener() 
			{
				@Override
				public void onCompletion(MediaPlayer mp) 
				{
					handler.SetEvent(PlaybackEvent.songStopped, mp3URLPath);
				}
			});
			
			// Check for quick end...
			if(ended){
				signalThread.doNotify();
			}
			
		} catch (IllegalArgumentException e) {
			// Setup failures still wake the initializer first so it is not left waiting, then
			// report songStopped and release the player through end.
			e.printStackTrace();
			// Notify the initializer
			signalThread.doNotify();
			handler.SetEvent(PlaybackEvent.songStopped, mp3URLPath);
			Control(PlaybackState.end);
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			signalThread.doNotify();
			handler.SetEvent(PlaybackEvent.songStopped, mp3URLPath);
			Control(PlaybackState.end);
			e.printStackTrace();
		} catch (IOException e) {
			
			signalThread.doNotify();
			handler.SetEvent(PlaybackEvent.songStopped, mp3URLPath);	
			Control(PlaybackState.end);
			// Cannot Set the data source.
			e.printStackTrace();
		}

	}

	public void Control(PlaybackState _ps){
		if(!ended){
			switch(_ps){
			case play:
				paused = false;
				mPlayer.start();
				signalControl.doNotify();
				break;
			case pause:
				paused = true;
				mPlayer.pause();
				break;
			case stop:
				paused = true;
				mPlayer.pause();
				// Pausing and rewinding to zero makes a later play start from the beginning.
				mPlayer.seekTo(0);
				break;
			case end:
				ended = true;
					try {
						// Stops only if currently playing, then resets and releases the player.
						if (mPlayer.isPlaying())
							mPlayer.stop();
						mPlayer.reset();
						mPlayer.release();
						// Later calls cannot reach this null player, because ended is already
						// true.
						mPlayer = null;
					} catch (IllegalStateException e) {
						// IGNORE. stupid need to catch exception...
						e.printStackTrace();
					}
							
				signalControl.doNotify();
				break;
			default:
				break;
			}
		}
	}
}
