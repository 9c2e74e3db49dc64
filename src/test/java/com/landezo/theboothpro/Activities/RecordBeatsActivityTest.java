/*
 * Runs the shared BeatScreenTest checks on the record beats screen, returning true from anyRow and
 * giving the screen's static beatPlayer as the player.
 */
package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.media.MediaPlayer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordBeatsActivityTest extends BeatScreenTest {

	@Override
	protected Activity open() {
		return Robolectric.setupActivity(RecordBeatsActivity.class);
	}

	@Override
	protected boolean anyRow() {
		return true;
	}

	@Override
	protected MediaPlayer player() {
		return RecordBeatsActivity.beatPlayer;
	}
}
