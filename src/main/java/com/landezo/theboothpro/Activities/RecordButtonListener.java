/*
 * Dispatches the record screen's record, play and stop buttons by view id. Record needs a loaded
 * beat and a wired headset. It then asks to replace an existing take, or asks for a quality, which
 * starts recording. Play starts the beat preview alone when no take exists, or prepares and starts
 * playback through RecordActivity once a take exists. Stop ends a running recording and keeps its
 * files and timing, or else pauses and rewinds the players. filePaths, null until a take is
 * stopped, picks the branch for each button.
 */
package com.landezo.theboothpro.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.landezo.theboothpro.R;

final class RecordButtonListener implements View.OnClickListener {
	final RecordActivity activity;

	RecordButtonListener(final RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case (R.id.record): {
			final AudioManager audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
			// A null beat means no beat was loaded, so the retry dialog is offered instead.
			if (this.activity.beat != null) {
				if (audioManager.isWiredHeadsetOn()) {
					this.activity.recording = true;
					RecordActivity.showRecordingControls(this.activity);
					// recording is set and the recording controls are shown before either dialog
					// opens, even if the user then leaves the dialog.
					if (this.activity.filePaths != null) {
						RecordActivity.showCancelRecordingDialog(this.activity);
					} else {
						if (this.activity.filePaths == null) {
							final CharSequence[] qualities = new CharSequence[2];
							qualities[0] = "High Quality";
							qualities[1] = "Low Quality";
							final AlertDialog.Builder qualityDialog = new AlertDialog.Builder(this.activity);
							qualityDialog.setTitle("Select Quality");
							// No item is preselected (-1), so nothing starts until the user taps a
							// quality.
							qualityDialog.setSingleChoiceItems(qualities, -1, new QualityChoiceListener(this, qualities));
							qualityDialog.show();
						}
					}
				} else {
					this.activity.showMessage("Plug in headphones to record.");
				}
			} else {
				this.activity.showRetryDialog();
			}
			break;
		}
		case (R.id.play): {
			if (this.activity.filePaths == null) {
				// Without a take, play only starts the beat preview player.
				this.activity.previewPlayer.start();
				RecordActivity.showPlayingControls(this.activity);
				RecordActivity.refreshControls(this.activity);
			} else {
				RecordActivity.showPlayingControls(this.activity);
				RecordActivity.refreshControls(this.activity);
				RecordActivity.preparePlaybackPlayer(this.activity);
				RecordActivity.startPlayback(this.activity);
			}
			break;
		}
		case (R.id.stop): {
			// While a recording is running, stop ends it and keeps its files.
			if (this.activity.recording) {
				this.activity.recordButton.setRecording(false);
				RecordActivity.stopRecordingUi(this.activity);
				// Paths, count and padding are read from the recorder before it is released below.
				this.activity.filePaths = this.activity.recorder.getFilePaths();
				this.activity.pausedAt = System.nanoTime();
				// Elapsed nanoseconds are divided by 1e9 and truncated to whole seconds, so a
				// start 12.7 s earlier gives 12. recordStartTime must come from System.nanoTime.
				this.activity.recordedSeconds = (long) ((this.activity.pausedAt - this.activity.recordStartTime) / 1E9);
				this.activity.count = this.activity.recorder.getCount();
				this.activity.durationSeconds = this.activity.recorder.getPaddingSeconds();
				// A failing release is only printed, so the take is still kept and share and edit
				// are still enabled.
				try {
					this.activity.releaseRecorder();
				} catch (Exception e) {
					e.printStackTrace();
				}
				this.activity.shareButton.setEnabled(true);
				this.activity.editorButton.setEnabled(true);
				this.activity.recording = false;
				RecordActivity.showStoppedControls(this.activity);
				RecordActivity.refreshControls(this.activity);
			} else {
				// "recording" is always false on this branch, so only a missing take selects the
				// preview-only stop.
				if (this.activity.recording || this.activity.filePaths == null) {
					this.activity.previewPlayer.pause();
					this.activity.previewPlayer.seekTo(0);
					RecordActivity.showStoppedControls(this.activity);
				} else {
					// With a take present, both the beat preview and the take playback are paused
					// and rewound to position 0.
					this.activity.previewPlayer.pause();
					this.activity.previewPlayer.seekTo(0);
					this.activity.playbackPlayer.pause();
					this.activity.playbackPlayer.seekTo(0);
					RecordActivity.showStoppedControls(this.activity);
				}
			}
			break;
		}
		}
	}
}
