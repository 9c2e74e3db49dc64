/*
 * Checks the followers and following screens against the local BoothServer that TestBooth shares
 * across test classes. follow() creates the follow links over HTTP. openRow() then opens each list
 * screen for fl_star, waits for its background load, checks the title and the single row, and taps
 * the row to read which profile it would start.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;
import com.landezo.theboothpro.Helper.Sha1Util;
import com.markupartist.android.widget.ActionBar;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserFollowListsTest {

	@Before
	public void setUp() {
		// Starts the shared server on first use, before any screen is built, so the URLs the app
		// copies from AppConfig point at it.
		TestBooth.server();
	}

	/** The follower follows the followed user, through the service's Follow call. */
	private static void follow(String follower, String followed) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(TestBooth.server().baseUrl()
				+ "/FlowsService/flowsservice.svc/Follow").openConnection();
		c.setRequestMethod("POST");
		String auth = follower + "@example.com:" + Sha1Util.sha1Hex(TestBooth.PASSWORD);
		// NO_WRAP keeps Base64 from adding a line break inside the header value.
		c.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(auth.getBytes("UTF-8"), Base64.NO_WRAP));
		c.setRequestProperty("x-flow-meta-user", Base64.encodeToString(follower.getBytes("UTF-8"), Base64.NO_WRAP));
		c.setRequestProperty("x-flow-meta-following", Base64.encodeToString(followed.getBytes("UTF-8"), Base64.NO_WRAP));
		// Reading the code sends the request, so a broken follow fails here rather than later as a
		// wrong list count.
		assertEquals(200, c.getResponseCode());
	}

	/** Opens the list screen for fl_star, checks its title and one row, taps the row: the profile it opens. */
	private static String openRow(Class<? extends Activity> type, String title, String rowUser) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
				.putExtra("EXTRA_USER_NAME", "fl_star").putExtra("EXTRA_DISPLAY_NAME", "Star");
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.list);
		// The adapter stays null until the background fetch has posted to the main looper, which
		// waitFor idles.
		TestBooth.waitFor(() -> list.getAdapter() != null);
		// ActionBar adds the up indicator as child 0, so the title is child 1.
		assertEquals(title, ((TextView) ((ActionBar) screen.findViewById(R.id.actionbar)).getChildAt(1)).getText().toString());
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(rowUser, ((TextView) row.findViewById(R.id.username)).getText().toString());
		list.performItemClick(row, 0, 0);
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), started.getComponent().getClassName());
		return started.getStringExtra("EXTRA_USER_NAME");
	}

	@Test
	public void followersAndFollowingListsOpenTheProfileOfARow() throws Exception {
		// The fl_ prefix keeps these users apart from other classes' users on the shared server.
		TestBooth.signIn("fl_star");
		TestBooth.addUser("fl_fan");
		TestBooth.addUser("fl_idol");
		// fan follows star and star follows idol, so each of star's two lists holds exactly one
		// user.
		follow("fl_fan", "fl_star");
		follow("fl_star", "fl_idol");
		assertEquals("fl_fan", openRow(UserFollowersActivity.class, "Star Followers", "fl_fan"));
		assertEquals("fl_idol", openRow(UserFollowingActivity.class, "Star Following", "fl_idol"));
	}
}
