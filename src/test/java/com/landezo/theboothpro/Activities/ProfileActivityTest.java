/*
 * Opens a user's profile through an intent carrying EXTRA_USER_NAME and checks it against
 * accounts, beats, flows and follows set up directly on the BoothServer. opened waits until the
 * profile links are visible, which is taken as the sign that loading has finished, and open
 * unwraps the controller. text and count read labels, with count taking the number inside one of
 * the link views. The tests cover counts and following another user, a follow the service refuses,
 * two profile screens open one above the other, and the links on the user's own profile.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;
import com.landezo.theboothpro.Helper.Sha1Util;
import com.landezo.theboothpro.service.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BoothServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

	private BoothServer server;

	@Before
	public void setUp() {
		server = TestBooth.server();
	}

	static ProfileActivity open(String name) {
		return opened(name).get();
	}

	/**
	 * Returns the controller rather than the activity so a test can pause and resume the screen
	 * later.
	 */
	static ActivityController<ProfileActivity> opened(String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
				.putExtra("EXTRA_USER_NAME", name);
		ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
		// Counts and labels are read only after the links become visible, since the profile loads
		// asynchronously.
		TestBooth.waitFor(() -> controller.get().findViewById(R.id.profile_links).getVisibility() == View.VISIBLE);
		return controller;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Each profile link is a view group with its own number child, so the link id picks which
	 * count is read.
	 */
	static String count(ProfileActivity screen, int link) {
		return text(screen.findViewById(link), R.id.number);
	}

	@Test
	public void showsAnotherUsersProfileAndTogglesTheFollow() throws Exception {
		TestBooth.addUser("pf_star");
		// addBeat returns the beat's id, which both flows refer to; the profile should then show
		// two flows and one beat.
		int beat = server.addBeat("pf_star", "Star Beat", new byte[] { 1 });
		server.addFlow("pf_star", beat, "Star Flow 1", new byte[] { 2 });
		server.addFlow("pf_star", beat, "Star Flow 2", new byte[] { 3 });
		TestBooth.signIn("pf_fan");
		ProfileActivity screen = open("pf_star");
		assertEquals("pf_star", text(screen.getWindow().getDecorView(), R.id.lbl_name));
		assertEquals("2", count(screen, R.id.profile_flows));
		assertEquals("1", count(screen, R.id.profile_beats));
		assertEquals("0", count(screen, R.id.profile_followers));
		assertEquals("Flows", text(screen.findViewById(R.id.profile_flows), R.id.icon_lbl));
		assertEquals("You don't follow this user", text(screen.getWindow().getDecorView(), R.id.lbl_follow));
		Button follow = (Button) screen.findViewById(R.id.follow_btn);
		assertTrue(follow.isShown());

		// Each tap toggles the follow on the server, and the button text, the label and the
		// follower count follow it; a first tap goes from 0 to 1 follower and a second goes back
		// to 0.
		follow.performClick();
		TestBooth.waitFor(() -> "Unfollow".equals(follow.getText().toString()));
		assertTrue(server.follows("pf_fan", "pf_star"));
		assertEquals("1", count(screen, R.id.profile_followers));
		assertEquals("You follow this user", text(screen.getWindow().getDecorView(), R.id.lbl_follow));

		follow.performClick();
		TestBooth.waitFor(() -> "Follow".equals(follow.getText().toString()));
		assertFalse(server.follows("pf_fan", "pf_star"));
		assertEquals("0", count(screen, R.id.profile_followers));
	}

	@Test
	public void aRefusedFollowKeepsTheStateSoTheNextTapFollows() throws Exception {
		TestBooth.addUser("pf_idol");
		TestBooth.addUser("pf_shy");
		// The saved password hash does not match the account's, so the service refuses the follow.
		UserPreferences.saveCredentials("pf_shy@example.com", Sha1Util.sha1Hex("not the password"), "pf_shy",
				RuntimeEnvironment.getApplication());
		ProfileActivity screen = open("pf_idol");
		Button follow = (Button) screen.findViewById(R.id.follow_btn);
		follow.performClick();
		// After the refusal the label still says the user is not followed, which is why the next
		// tap below tries to follow again instead of unfollowing.
		TestBooth.waitFor(() -> "You don't follow this user".equals(text(screen.getWindow().getDecorView(), R.id.lbl_follow)));
		assertFalse(server.follows("pf_shy", "pf_idol"));
		assertEquals("0", count(screen, R.id.profile_followers));

		// Saving the correct SHA-1 hex of the password lets the same button follow on its next
		// tap.
		UserPreferences.saveCredentials("pf_shy@example.com", Sha1Util.sha1Hex(TestBooth.PASSWORD), "pf_shy",
				RuntimeEnvironment.getApplication());
		follow.performClick();
		TestBooth.waitFor(() -> "Unfollow".equals(follow.getText().toString()));
		assertTrue(server.follows("pf_shy", "pf_idol"));
		assertEquals("1", count(screen, R.id.profile_followers));
	}

	@Test
	public void aProfileOpenedFromAnotherLeavesTheFirstShowingItsOwnUser() {
		TestBooth.signIn("pf_browser");
		TestBooth.addUser("pf_first");
		TestBooth.addUser("pf_second");
		ActivityController<ProfileActivity> first = opened("pf_first");
		// The first profile is paused while a second one is opened, as happens when one profile is
		// opened from another.
		first.pause();
		assertEquals("pf_second", text(open("pf_second").getWindow().getDecorView(), R.id.lbl_name));
		first.resume();
		// Resuming makes the first screen load again; the check waits for its progress dialog to
		// close before reading the name.
		TestBooth.waitFor(() -> !first.get().progressDialog.isShowing());
		assertEquals("pf_first", text(first.get().getWindow().getDecorView(), R.id.lbl_name));
	}

	@Test
	public void ownProfileOpensTheUsersListsAndTheEditor() {
		TestBooth.signIn("pf_me");
		ProfileActivity screen = open("pf_me");
		ViewSwitcher switcher = (ViewSwitcher) screen.findViewById(R.id.edit_user_switch);
		assertEquals(R.id.edit_profile_btn, switcher.getCurrentView().getId());
		// links and targets are parallel arrays: the link at each index should start the activity
		// whose class name has the same index.
		int[] links = { R.id.profile_flows, R.id.profile_beats, R.id.profile_followers, R.id.profile_following };
		String[] targets = { "UserFlowsActivity", "UserBeatsActivity", "UserFollowersActivity", "UserFollowingActivity" };
		for (int i = 0; i < links.length; i++) {
			screen.findViewById(links[i]).performClick();
			// Each click starts exactly one activity, and reading it removes it from the queue, so
			// every loop pass sees only its own intent.
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(ProfileActivity.class.getPackage().getName() + "." + targets[i],
					started.getComponent().getClassName());
			assertEquals("pf_me", started.getStringExtra("EXTRA_USER_NAME"));
			assertEquals("pf_me", started.getStringExtra("EXTRA_DISPLAY_NAME"));
		}
		screen.findViewById(R.id.edit_profile_btn).performClick();
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("pf_me", edit.getStringExtra("EXTRA_USER_NAME"));
	}
}
