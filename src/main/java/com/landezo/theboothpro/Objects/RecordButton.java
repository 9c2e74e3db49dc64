package com.landezo.theboothpro.Objects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The record screen's record button: shown selected while a recording runs.
 */
public class RecordButton extends ImageButton {

	public RecordButton(Context context) {
		super(context);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRecording(boolean recording) {
		// Uses the view's selected state, so a drawable keyed on state_selected can show
		// recording. Nothing else is stored.
		setSelected(recording);
	}
}
