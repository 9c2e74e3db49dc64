/*
 * Handles a tap in the quality dialog that RecordButtonListener shows. It dismisses the dialog,
 * stores the choice in the activity's highQuality flag and starts recording. High quality reuses a
 * READY recorder; low quality always resets, releases and rebuilds the recorder before starting.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;

import com.landezo.theboothpro.Record.RecorderState;

final class QualityChoiceListener implements DialogInterface.OnClickListener {
	final RecordButtonListener owner;
	private final CharSequence[] qualities;
	QualityChoiceListener(final RecordButtonListener owner, final CharSequence[] qualities) {
		this.owner = owner;
		this.qualities = qualities;
	}
	

	@Override
	public final void onClick(DialogInterface dialog, int item) {
		dialog.dismiss();
		// The choice is matched on its label text, so these strings must equal those in
		// RecordButtonListener's list. Any other label does nothing.
		if (this.qualities[item].equals("High Quality")) {
			// highQuality is set before the check below, so that check only
			// depends on the recorder state.
			this.owner.activity.highQuality = true;

			if (this.owner.activity.recorder.getState().equals(
					RecorderState.READY)
					&& this.owner.activity.highQuality) {
				RecordActivity.beginRecording(this.owner.activity);
			} else {
				// The steps run in a fixed order: reset the state, release the old recorder,
				// create a new one, then begin recording.
				RecordActivity.resetRecorderState(this.owner.activity);
				this.owner.activity.releaseRecorder();
				RecordActivity.initRecorder(this.owner.activity);
				RecordActivity.beginRecording(this.owner.activity);
			}
		} else if (this.qualities[item].equals("Low Quality")) {
			this.owner.activity.highQuality = false;
			RecordActivity.resetRecorderState(this.owner.activity);
			this.owner.activity.releaseRecorder();
			RecordActivity.initRecorder(this.owner.activity);
			RecordActivity.beginRecording(this.owner.activity);
		}
	}

}
