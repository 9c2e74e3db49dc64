/*
 * Tests of the user search screen and of the tab screen that hosts the user and beat searches. The
 * search helper types a query, fires the keyboard's search action, waits for the list to get a new
 * adapter and reads the username of each row. One test finds users by a shared prefix, opens a
 * profile from a row and gets no rows for an unknown name. The other tests check the Users and
 * Beats tabs and the action bar spinner, which a loading broadcast from a user search screen shows
 * and a finished search hides, also after the tab screen is stopped and restarted.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;
import com.markupartist.android.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {

	@Before
	public void setUp() {
		TestBooth.server();
	}

	/** Types the query and presses the keyboard's search key; the names the list then shows. */
	private static List<String> search(SearchUserActivity screen, String query) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// The old adapter is kept so the wait can tell when the search has set a new one; this
		// compares references, so a search that reused the same adapter object would leave the
		// wait unsatisfied.
		Object before = list.getAdapter();
		EditText box = (EditText) screen.findViewById(R.id.search_txt);
		box.setText(query);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestBooth.waitFor(() -> list.getAdapter() != before);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.username)).getText().toString());
		return names;
	}

	@Test
	public void findsUsersByNameAndOpensTheProfileOfARow() {
		TestBooth.signIn("su_viewer");
		TestBooth.addUser("sq_rhymer");
		TestBooth.addUser("sq_rhymes");
		SearchUserActivity screen = Robolectric.setupActivity(SearchUserActivity.class);
		List<String> found = search(screen, "sq_rhyme");
		// The order the server returns is not what is tested, so the names are put into natural
		// order before being compared.
		found.sort(null);
		assertEquals(List.of("sq_rhymer", "sq_rhymes"), found);

		ListView list = (ListView) screen.findViewById(R.id.list);
		// The last row is picked, and its name is read from its view, so the profile check does
		// not depend on the result order.
		int pos = list.getAdapter().getCount() - 1;
		String picked = ((TextView) list.getAdapter().getView(pos, null, list).findViewById(R.id.username)).getText().toString();
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, 0);
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(picked, started.getStringExtra("EXTRA_USER_NAME"));

		// A name no user has gives an empty list; the helper still needs the search to set a new
		// adapter.
		assertEquals(List.of(), search(screen, "nobody by this name"));
	}

	@Test
	public void searchTabsHostUsersAndBeatsAndShowTheSpinnerWhileAUserSearchLoads() {
		TestBooth.signIn("st_viewer");
		SearchTabLayoutActivity tabs = Robolectric.setupActivity(SearchTabLayoutActivity.class);
		TabHost host = tabs.getTabHost();
		// The Users tab is the one selected when the tab screen opens.
		assertEquals("Users", host.getCurrentTabTag());
		String[] tags = { "Users", "Beats" };
		Class<?>[] screens = { SearchUserActivity.class, SearchBeatActivity.class };
		for (int i = 0; i < tags.length; i++) {
			// Each tab is checked by its tag for both its indicator label and the activity its
			// content intent starts.
			ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(host).getSpecByTag(tags[i]));
			assertEquals(tags[i], spec.getIndicatorLabel());
			assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
		}

		// The spinner is taken as the third child of the tab screen's action bar.
		View spinner = ((ActionBar) tabs.findViewById(R.id.actionbar)).getChildAt(2);
		SearchUserActivity users = Robolectric.setupActivity(SearchUserActivity.class);
		// A loading broadcast from a separate user search screen is delivered once the main looper
		// is idled, and it must make the tab screen's spinner visible.
		users.sendLoadingBroadcast(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, spinner.getVisibility());
		// A completed search on that screen must hide the spinner again.
		search(users, "st_viewer");
		assertEquals(View.GONE, spinner.getVisibility());
	}

	@Test
	public void theSpinnerStillFollowsTheSearchesAfterTheTabsCameBack() {
		TestBooth.signIn("st_returner");
		ActivityController<SearchTabLayoutActivity> tabs = Robolectric.buildActivity(SearchTabLayoutActivity.class).setup();
		// The tab screen is taken through pause, stop, restart and resume before the broadcast, so
		// the check covers a screen that has come back.
		tabs.pause().stop().restart().resume();
		View spinner = ((ActionBar) tabs.get().findViewById(R.id.actionbar)).getChildAt(2);
		Robolectric.setupActivity(SearchUserActivity.class).sendLoadingBroadcast(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, spinner.getVisibility());
	}
}
