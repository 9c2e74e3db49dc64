/*
 * Handles the discard-recording confirmation. The positive button deletes the first recorded file,
 * clears the take, disables share and edit, and starts a fresh recording. The negative button does
 * nothing.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;

import com.landezo.theboothpro.Record.RecorderState;

import java.io.File;

	final class DiscardRecordingListener implements DialogInterface.OnClickListener {
		final RecordActivity recordActivity;
		
		DiscardRecordingListener(final RecordActivity recordActivity) {
			this.recordActivity = recordActivity;
		}
		
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				recordActivity.canRecord = false;
				final File file0 = new File(recordActivity.filePaths[0]);
				file0.delete();
				// A null filePaths marks that no take exists, and RecordButtonListener branches on
				// that.
				recordActivity.filePaths = null;
				RecordActivity.resetRecording(recordActivity);
				recordActivity.shareButton.setEnabled(false);
				recordActivity.editorButton.setEnabled(false);

				// A recorder that is already READY and set to high quality is reused. Otherwise it
				// is reset, released and rebuilt, in that order, before recording starts again.
				if (recordActivity.recorder.getState().equals(RecorderState.READY) && recordActivity.highQuality) {
					RecordActivity.beginRecording(recordActivity);
				} else {
					RecordActivity.resetRecorderState(recordActivity);
					recordActivity.releaseRecorder();
					RecordActivity.initRecorder(recordActivity);
					RecordActivity.beginRecording(recordActivity);
				}
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				break;
			}
		}
	}
