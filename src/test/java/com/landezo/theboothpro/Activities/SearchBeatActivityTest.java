/*
 * Tests of the beat search screen, which also run BeatScreenTest's shared beat-screen checks. The
 * overrides of open and player hand those checks this screen, opened by searching for the
 * inherited title, and the screen's static media player. search types a query into the search box
 * and fires the keyboard's search action on an existing or fresh screen. The tests check the rows
 * a query finds, that a blank query lists every beat, and what a search that fails shows.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.ListView;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchBeatActivityTest extends BeatScreenTest {

	static SearchBeatActivity search(String query) {
		return search(Robolectric.setupActivity(SearchBeatActivity.class), query);
	}

	/**
	 * Passing IME_ACTION_SEARCH to onEditorAction starts the search the way the keyboard's search
	 * key does, without any key event.
	 */
	static SearchBeatActivity search(SearchBeatActivity screen, String query) {
		EditText box = screen.findViewById(R.id.search_txt);
		box.setText(query);
		box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		return screen;
	}

	@Override
	protected Activity open() {
		return search(title);
	}

	@Override
	protected MediaPlayer player() {
		return SearchBeatActivity.mediaPlayer;
	}

	@Test
	public void searchFindsTheTitleAndAnEmptyQueryListsEveryBeat() {
		// This query is expected to match only the inherited title, so exactly one row must come
		// back.
		ListView found = search("of searchbeatactivitytest").findViewById(R.id.list);
		TestBooth.waitFor(() -> found.getAdapter() != null);
		assertEquals(1, found.getAdapter().getCount());
		assertEquals(title, ((com.landezo.theboothpro.Objects.Beat) found.getItemAtPosition(0)).title);

		// A query of two spaces counts as empty and must list as many rows as the server holds
		// beat titles.
		ListView all = search("  ").findViewById(R.id.list);
		TestBooth.waitFor(() -> all.getAdapter() != null);
		assertEquals(TestBooth.server().titles("beat").size(), all.getAdapter().getCount());
	}

	@Test
	public void aSearchThatFailsAfterTheScreenCameBackShowsTheErrorAndNoEarlierRows() {
		// The controller is kept so the same screen can be paused and resumed between the two
		// searches.
		ActivityController<SearchBeatActivity> controller = Robolectric.buildActivity(SearchBeatActivity.class).setup();
		ListView list = search(controller.get(), title).findViewById(R.id.list);
		TestBooth.waitFor(() -> list.getAdapter() != null);
		// Pausing and resuming after a successful search makes the failing search below run on a
		// screen that has come back.
		controller.pause().resume();
		// The flows service path is made unreachable only for the second search; the finally block
		// passes null to restore it even if the wait times out, so later tests are not affected.
		TestBooth.server().setUnavailable("/FlowsService/");
		try {
			// Clearing old toasts lets the wait below notice only the toast raised by this failing
			// search.
			ShadowToast.reset();
			search(controller.get(), "another beat");
			TestBooth.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			TestBooth.server().setUnavailable(null);
		}
		assertEquals("Could not reach the server. Please try again later.", ShadowToast.getTextOfLatestToast());
		// The rows of the earlier successful search must be gone, not left under the error.
		assertNull(list.getAdapter());
	}
}
