package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class SearchBeatActivityTest extends BeatScreenTest {

	static SearchBeatActivity search(String query) {
		SearchBeatActivity screen = Robolectric.setupActivity(SearchBeatActivity.class);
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
		ListView found = search("of searchbeatactivitytest").findViewById(R.id.list);
		TestBooth.waitFor(() -> found.getAdapter() != null);
		assertEquals(1, found.getAdapter().getCount());
		assertEquals(title, ((com.landezo.theboothpro.Objects.Beat) found.getItemAtPosition(0)).title);

		ListView all = search("  ").findViewById(R.id.list);
		TestBooth.waitFor(() -> all.getAdapter() != null);
		assertEquals(TestBooth.server().titles("beat").size(), all.getAdapter().getCount());
	}
}
