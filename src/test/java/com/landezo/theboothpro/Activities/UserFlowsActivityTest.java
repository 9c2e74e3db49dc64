/*
 * Tests of one user's flows screen against the test server. open signs in a viewer, makes sure the
 * owner exists, seeds a titled flow for the owner, opens the screen with the owner as user and
 * display name, and returns that flow's row, keeping the screen and list in fields. Other users'
 * flows must not appear, and only the signed-in owner's rows offer a Delete menu, which removes
 * the flow from the server and the list. Playback, recording, voting, commenting, sharing, saving
 * and opening a profile are checked through the shared FlowScreens steps.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** One user's flows against the service replacement; the signed-in user's own can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class UserFlowsActivityTest {
	/**
	 * Set by open, so each test must call open before using the screen or list.
	 */
	private UserFlowsActivity screen;
	private ListView list;

	@Before
	public void setUp() {
		TestBooth.server();
	}

	/** Signs in as viewer and opens owner's flows, one of them titled so. */
	private View open(String viewer, String owner, String title) throws Exception {
		TestBooth.signIn(viewer);
		// When viewer and owner are the same user, the owner is not added again.
		if (!viewer.equals(owner)) TestBooth.addUser(owner);
		FlowScreens.seedFlow(owner, title);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFlowsActivity.class)
				.putExtra("EXTRA_USER_NAME", owner).putExtra("EXTRA_DISPLAY_NAME", owner);
		screen = Robolectric.buildActivity(UserFlowsActivity.class, intent).setup().get();
		list = (ListView) screen.findViewById(R.id.list);
		return FlowScreens.row(list, title);
	}

	@Test
	public void listShowsOnlyThatUsersFlows() throws Exception {
		// A flow by another user is seeded first, so a single row proves the screen keeps only the
		// lister's flows.
		FlowScreens.seedFlow(TestBooth.addUser("userflows_other"), "Someone else's flow");
		open("userflows_viewer", "userflows_lister", "Listed user flow");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("userflows_lister", ((Flow) list.getAdapter().getItem(0)).getUser());
	}

	@Test
	public void ownFlowIsDeletedFromTheServerAndTheList() throws Exception {
		// A second flow by the same owner is kept so that exactly one row must remain after the
		// delete.
		FlowScreens.seedFlow(TestBooth.addUser("userflows_owner"), "Kept flow");
		View row = open("userflows_owner", "userflows_owner", "Deleted flow");
		row.performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete", menu.getListView().getAdapter().getItem(0).toString());
		shadowOf(menu).clickOnItem(0);
		// The server is checked first, then the list, since the list can only drop the row after
		// the server answers.
		TestBooth.waitFor(() -> !TestBooth.server().titles("flow").contains("Deleted flow"));
		TestBooth.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("Kept flow", ((Flow) list.getAdapter().getItem(0)).getTitle());
		assertTrue(TestBooth.server().titles("flow").contains("Kept flow"));
	}

	@Test
	public void anotherUsersFlowHasNoDeleteMenu() throws Exception {
		View row = open("userflows_visitor", "userflows_author", "Undeletable flow");
		row.performLongClick();
		// A long click on another user's flow opens no dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void playPauseStopAndRecordOverTheBeat() throws Exception {
		View row = open("userflows_player", "userflows_player", "User player flow");
		// The player is passed as a lambda so the screen's static media player is read each time
		// it is needed, not once now.
		FlowScreens.playPauseStopRecord(screen, list, row, FlowScreens.flow(list, "User player flow"), () -> UserFlowsActivity.mediaPlayer);
	}

	@Test
	public void likeThenDislikeChangesTheServerAndTheMenu() throws Exception {
		View row = open("userflows_voter", "userflows_votee", "User voted flow");
		FlowScreens.likeThenDislike(row, "flow", FlowScreens.flow(list, "User voted flow").getId());
	}

	@Test
	public void commentShareSaveAndProfile() throws Exception {
		View row = open("userflows_actions", "userflows_shared", "User shared flow");
		Flow flow = FlowScreens.flow(list, "User shared flow");
		FlowScreens.commentShareSave(screen, row, flow);
		FlowScreens.openProfile(screen, row, flow);
	}
}
