/*
 * Robolectric tests of the top beats screen. It hands the screen and its static player to the
 * shared BeatScreenTest checks, and adds its own checks of paging and of the offline case.
 */
package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.media.MediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeatsActivityTest extends BeatScreenTest {

	@Override
	protected Activity open() {
		return Robolectric.setupActivity(BeatsActivity.class);
	}

	@Override
	protected MediaPlayer player() {
		// A static field, so it is read from the class rather than from the opened screen.
		return BeatsActivity.mediaPlayer;
	}

	@Test
	public void topBeatsLoadTheNextPageAtTheEndAndOfflineShowTheMessage() throws Exception {
		// Sixty extra beats make sure the server holds more than the 51 rows the first page is
		// expected to show.
		for (int i = 0; i < 60; i++) {
			TestBooth.server().addBeat(producer, "Page beat " + i, new byte[] {1});
		}
		ListView list = Robolectric.setupActivity(BeatsActivity.class).findViewById(R.id.list);
		TestBooth.waitFor(() -> list.getAdapter() instanceof EndlessAdapter);
		EndlessAdapter endless = (EndlessAdapter) list.getAdapter();
		assertEquals(51, endless.getWrappedAdapter().getCount());
		// Position 51 lies just past the 51 loaded rows, at the endless adapter's pending row;
		// asking for its view starts loading the next page.
		endless.getView(51, null, list);
		TestBooth.waitFor(() -> endless.getWrappedAdapter().getCount() > 51);
		int count = endless.getWrappedAdapter().getCount();
		// At most 77 rows after the second page, or fewer when the shared server holds fewer beats
		// in all.
		assertEquals(Math.min(77, TestBooth.server().titles("beat").size()), count);
		Set<Integer> ids = new HashSet<Integer>();
		for (int i = 0; i < count; i++) {
			ids.add(((Beat) endless.getItem(i)).id);
		}
		// The ids form a set, so an equal size means no beat repeats across pages.
		assertEquals(count, ids.size());

		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network a fresh screen sets no adapter and shows the connection toast.
		shadowOf(net).setActiveNetworkInfo(null);
		ListView offline = Robolectric.setupActivity(BeatsActivity.class).findViewById(R.id.list);
		assertEquals(null, offline.getAdapter());
		assertEquals("No connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());
	}
}
