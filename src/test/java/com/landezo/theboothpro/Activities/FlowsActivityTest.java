/*
 * Robolectric tests of the top flows screen. open signs a user in, seeds that user's flow, starts
 * FlowsActivity and returns the flow's row. The tests then pass that row to FlowScreens' shared
 * steps for playback, votes, comment, share, save and profile. Two more tests cover paging past
 * the first 51 flows and the offline toast.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.landezo.theboothpro.Objects.Flow;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The top flows screen against the service replacement. */
@RunWith(RobolectricTestRunner.class)
public class FlowsActivityTest {
	/**
	 * Set by open and used by the test body afterwards, so open must run before they are read.
	 */
	private FlowsActivity screen;
	private ListView list;

	@Before
	public void setUp() {
		// Fetches the shared test server before each test; the result is not kept.
		TestBooth.server();
	}

	private View open(String user, String title) throws Exception {
		TestBooth.signIn(user);
		FlowScreens.seedFlow(user, title);
		screen = Robolectric.setupActivity(FlowsActivity.class);
		list = (ListView) screen.findViewById(R.id.list);
		return FlowScreens.row(list, title);
	}

	@Test
	public void listLoadsTheTopFlowsAndPagesAtItsEnd() throws Exception {
		// Sixty flows go in before the screen opens, so there are more than the 51 expected on the
		// first page.
		for (int i = 0; i < 60; i++) FlowScreens.seedFlow("topflows_pager", "Paged flow " + i);
		open("topflows_pager", "Paged flow top");
		// The wrapped adapter counts only the loaded flows, without the endless adapter's pending
		// row.
		ListAdapter flows = ((EndlessAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(51, flows.getCount());
		// Read before paging, as an upper bound for everything the pages can show.
		int total = TestBooth.server().titles("flow").size();

		// Selecting the last adapter position brings the pending row into view, which starts the
		// next page's load.
		list.setSelection(list.getAdapter().getCount() - 1);
		TestBooth.waitFor(() -> flows.getCount() > 51);
		// The next pages follow the first without repeating it, whatever other tests left on the server
		Set<Integer> ids = new HashSet<Integer>();
		for (int i = 0; i < flows.getCount(); i++) ids.add(((Flow) flows.getItem(i)).getId());
		assertEquals(flows.getCount(), ids.size());
		// Paging can never show more flows than the server holds.
		assertTrue(flows.getCount() <= total);
	}

	@Test
	public void withoutNetworkTheListSaysSo() {
		TestBooth.signIn("topflows_offline");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		screen = Robolectric.setupActivity(FlowsActivity.class);
		assertEquals("No connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ((ListView) screen.findViewById(R.id.list)).getAdapter());
	}

	@Test
	public void playPauseStopAndRecordOverTheBeat() throws Exception {
		View row = open("topflows_player", "Top player flow");
		// The lambda reads the static player each time it is called, so it sees whatever player
		// the screen holds at that moment.
		FlowScreens.playPauseStopRecord(screen, list, row, FlowScreens.flow(list, "Top player flow"), () -> FlowsActivity.mediaPlayer);
	}

	@Test
	public void likeThenDislikeChangesTheServerAndTheMenu() throws Exception {
		View row = open("topflows_voter", "Top voted flow");
		// The type "flow" selects which of the server's vote counts the shared step checks.
		FlowScreens.likeThenDislike(row, "flow", FlowScreens.flow(list, "Top voted flow").getId());
	}

	@Test
	public void commentShareSaveAndProfile() throws Exception {
		View row = open("topflows_actions", "Top shared flow");
		Flow flow = FlowScreens.flow(list, "Top shared flow");
		FlowScreens.commentShareSave(screen, row, flow);
		FlowScreens.openProfile(screen, row, flow);
	}
}
