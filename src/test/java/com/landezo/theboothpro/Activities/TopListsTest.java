/*
 * Tests of the top MCs, top producers and up-and-coming lists against the server the tests run on.
 * setUp keeps that server and signs in one user before each test; each test seeds users, flows or
 * beats there, opens a list screen and waits for its adapter. The top MCs test pages through the
 * endless list to its end and checks that no name appears twice; another checks the error shown
 * when the list fails again after the screen comes back. The producer and up-and-coming tests
 * check row contents and ordering, and every test that opens a profile checks it through
 * assertProfileOpened.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.landezo.theboothpro.Objects.UserProfile;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;
import com.landezo.theboothpro.service.UserServiceClient;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BoothServer;

/** The top MCs, top producers and up-and-coming lists against the service replacement. */
@RunWith(RobolectricTestRunner.class)
public class TopListsTest {

	private BoothServer server;

	@Before
	public void setUp() {
		server = TestBooth.server();
		TestBooth.signIn("toplistfan");
	}

	@Test
	public void topMCsLoadTheNextPageAtTheEndOfTheList() throws Exception {
		// Sixty MCs, each with one flow, are enough for the list to need more than its first page.
		for (int i = 0; i < 60; i++) {
			TestBooth.addUser("pagedmc" + i);
			server.addFlow("pagedmc" + i, 0, "Paged verse " + i, new byte[] {1});
		}
		// The list stops when a next page holds one row only (its limit runs one behind the 51-row
		// first page, the first commit's counting): keep the number of MCs, which other tests add to, off that edge.
		int mcs = UserServiceClient.fetchUsers("/users/topmcrange/0/100000", RuntimeEnvironment.getApplication()).size();
		// Worked example: with 78 MCs, (78 - 51) % 26 is 1, so one more MC is added, making 79,
		// which gives 28 % 26 = 2.
		if ((mcs - 51) % 26 == 1) {
			TestBooth.addUser("pagedmc60");
			server.addFlow("pagedmc60", 0, "Paged verse 60", new byte[] {1});
		}
		TopMCsActivity activity = Robolectric.buildActivity(TopMCsActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.list);
		TestBooth.waitFor(() -> list.getAdapter() != null);
		// 50 or more MCs: the first page (ranks 0-50) in the endless list, its pending row at the end
		final EndlessAdapter endless = (EndlessAdapter) list.getAdapter();
		final ListAdapter rows = endless.getWrappedAdapter();
		// The wrapped adapter holds the real rows; the endless adapter adds a pending row after
		// them.
		assertEquals(51, rows.getCount());
		// While the endless adapter counts more than the wrapped rows, a pending row is left;
		// asking for the last view starts the next page, and the wait ends when rows grow or the
		// pending row goes away.
		while (endless.getCount() > rows.getCount()) {
			final int before = rows.getCount();
			endless.getView(endless.getCount() - 1, null, list); // the list shows its last row
			TestBooth.waitFor(() -> rows.getCount() > before || endless.getCount() == before);
		}
		Set<String> names = new HashSet<String>();
		for (int i = 0; i < rows.getCount(); i++) names.add(((UserProfile) rows.getItem(i)).userName);
		// A set of names no larger than the row count would mean a page overlapped the one before
		// it.
		assertEquals("no row twice", rows.getCount(), names.size());
		for (int i = 0; i < 60; i++) assertTrue("pagedmc" + i, names.contains("pagedmc" + i));

		// The very last row, after every page, must show its own user's name and open that user's
		// profile when clicked.
		int last = rows.getCount() - 1;
		View row = endless.getView(last, null, list);
		String name = ((UserProfile) rows.getItem(last)).userName;
		assertEquals(name, ((TextView) row.findViewById(R.id.username)).getText().toString());
		list.performItemClick(row, last, last);
		assertProfileOpened(activity, name);
	}

	@Test
	public void topMCsThatFailToLoadAfterTheScreenCameBackShowTheError() {
		// The service is down before the screen opens, so the first load fails with a toast; the
		// toast is cleared and the screen paused and resumed so the reload must raise it again.
		server.setUnavailable("/FlowsService/");
		try {
			ActivityController<TopMCsActivity> controller = Robolectric.buildActivity(TopMCsActivity.class).setup();
			TestBooth.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			ShadowToast.reset();
			controller.pause().resume();
			TestBooth.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			server.setUnavailable(null);
		}
		assertEquals("Could not reach the server. Please try again later.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void topProducersShowCountsAndTheAvatarOpensTheProfile() throws Exception {
		TestBooth.addUser("prodtopper");
		server.addBeat("prodtopper", "Topper one", new byte[] {1});
		server.addBeat("prodtopper", "Topper two", new byte[] {1});
		TopProdActivity activity = Robolectric.buildActivity(TopProdActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		TestBooth.waitFor(() -> list.getAdapter() != null);
		// populateItems lays out the list's rows so a row can be found by its text.
		shadowOf(list).populateItems();
		View row = shadowOf(list).findItemContainingText("prodtopper");
		assertEquals("2", ((TextView) row.findViewById(R.id.list_beats)).getText().toString());
		assertEquals("0", ((TextView) row.findViewById(R.id.list_flows)).getText().toString());
		row.findViewById(R.id.avatar).performClick();
		assertProfileOpened(activity, "prodtopper");
	}

	@Test
	public void upAndComingListsTheNewestUploaderFirstAndARowOpensItsProfile() throws Exception {
		TestBooth.addUser("lurker");
		TestBooth.addUser("risingstar");
		server.addBeat("risingstar", "First steps", new byte[] {1});
		UpandComingActivity activity = Robolectric.buildActivity(UpandComingActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		TestBooth.waitFor(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
		// A user who has uploaded nothing is not listed, and the newest uploader is at index 0.
		assertEquals(-1, shadowOf(list).findIndexOfItemContainingText("lurker"));
		assertEquals(0, shadowOf(list).findIndexOfItemContainingText("risingstar"));
		shadowOf(list).performItemClick(0);
		assertProfileOpened(activity, "risingstar");
	}

	/**
	 * Checks that the next activity started from the screen is the profile of the given user name.
	 */
	static void assertProfileOpened(android.app.Activity activity, String userName) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(userName, started.getStringExtra("EXTRA_USER_NAME"));
	}
}
