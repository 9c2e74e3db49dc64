package com.landezo.theboothpro.Helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An image button (a list row's avatar) that darkens its image while pressed.
 */
public class TintableButton extends ImageButton {

	public TintableButton(Context context) {
		super(context);
	}

	public TintableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		// This runs on every state change. Pressed darkens the image; any other state removes the
		// filter.
		super.drawableStateChanged();
		if (isPressed()) {
			// Half-opaque black (alpha 128 of 255). SRC_ATOP lays it only over the image's own
			// pixels, so transparent areas stay clear.
			setColorFilter(Color.argb(128, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
		} else {
			clearColorFilter();
		}
	}
}
