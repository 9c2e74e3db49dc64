/*
 * Runs the newest flows screen against the TestBooth server, with each test seeding its own flow
 * and then using the FlowScreens helpers for playing, recording, voting, commenting, sharing,
 * saving and opening the poster's profile. open signs in, seeds the flow, builds the activity and
 * finds that flow's row, and the tests act on that row.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.landezo.theboothpro.Objects.Flow;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The newest flows screen against the service replacement. */
@RunWith(RobolectricTestRunner.class)
public class NewestFlowsActivityTest {
	private NewestFlowsActivity screen;
	private ListView list;

	@Before
	public void setUp() {
		TestBooth.server();
	}

	/**
	 * The flow is seeded before the activity is built, so its first fetch of the newest flows
	 * already includes it.
	 */
	private View open(String user, String title) throws Exception {
		TestBooth.signIn(user);
		FlowScreens.seedFlow(user, title);
		screen = Robolectric.setupActivity(NewestFlowsActivity.class);
		list = (ListView) screen.findViewById(R.id.list);
		return FlowScreens.row(list, title);
	}

	@Test
	public void listShowsTheNewestFlowFirst() throws Exception {
		open("newest_lister", "Newest listed flow");
		// Item 0 of the adapter is the newest flow, which here is the one just seeded.
		assertEquals("Newest listed flow", ((Flow) list.getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void playPauseStopAndRecordOverTheBeat() throws Exception {
		View row = open("newest_player", "Newest player flow");
		// The player is passed as a supplier because the screen's static mediaPlayer can change
		// while the helper plays, pauses and stops.
		FlowScreens.playPauseStopRecord(screen, list, row, FlowScreens.flow(list, "Newest player flow"), () -> NewestFlowsActivity.mediaPlayer);
	}

	@Test
	public void likeThenDislikeChangesTheServerAndTheMenu() throws Exception {
		View row = open("newest_voter", "Newest voted flow");
		FlowScreens.likeThenDislike(row, "flow", FlowScreens.flow(list, "Newest voted flow").getId());
	}

	@Test
	public void commentShareSaveAndProfile() throws Exception {
		View row = open("newest_actions", "Newest shared flow");
		Flow flow = FlowScreens.flow(list, "Newest shared flow");
		FlowScreens.commentShareSave(screen, row, flow);
		FlowScreens.openProfile(screen, row, flow);
	}
}
