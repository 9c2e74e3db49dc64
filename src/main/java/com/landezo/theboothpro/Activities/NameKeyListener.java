package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.text.method.TextKeyListener;

/**
 * Key input for the name of a flow: plain text, sentences capitalised, no auto-correction.
 */
final class NameKeyListener extends TextKeyListener {

	NameKeyListener(final Activity activity) {
		// The second argument, false, turns off autotext replacement.
		super(TextKeyListener.Capitalize.SENTENCES, false);
	}
}
