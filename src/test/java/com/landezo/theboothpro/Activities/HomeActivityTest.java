/*
 * Robolectric tests of the home screen against the test server. They cover a licence refusal that
 * sends the user to login, each button and action bar item starting its screen, the feed icon
 * turning yellow when the feed has unseen items, and the popup showing a message kept from an
 * earlier start. opened clicks a view when the layout has it, otherwise taps the action bar item
 * through LoginActivityTest.tapItem, and returns the started activity's short class name.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;
import com.landezo.theboothpro.Helper.Sha1Util;
import com.landezo.theboothpro.Objects.FeedItem;
import com.landezo.theboothpro.service.UserPreferences;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Before
	public void setUp() {
		TestBooth.server();
	}

	/**
	 * Returns a name such as ".Activities.BeatsActivity", relative to the app's package.
	 */
	private static String opened(HomeActivity home, int id) {
		if (home.findViewById(id) != null) home.findViewById(id).performClick();
		else LoginActivityTest.tapItem(home, id);
		return shadowOf(home).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void homeAfterALicenceRefusalOpensLoginAndLoadsNothing() {
		TestBooth.signIn("home_refused");
		LoginActivityTest.start();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

		// Home starts login, finishes, and builds neither its buttons nor its popup.
		assertEquals(".Activities.LoginActivity", shadowOf(home).getNextStartedActivity().getComponent().getShortClassName());
		assertTrue(home.isFinishing());
		assertNull(home.findViewById(R.id.home_top_beats));
		assertNull(home.popup);
	}

	@Test
	public void homeOpensEachOfItsScreens() {
		TestBooth.signIn("home_opens");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

		assertEquals(".Activities.BeatsActivity", opened(home, R.id.home_top_beats));
		assertEquals(".Activities.NewestBeatsActivity", opened(home, R.id.home_new_beats));
		assertEquals(".Activities.FlowsActivity", opened(home, R.id.home_top_flows));
		assertEquals(".Activities.NewestFlowsActivity", opened(home, R.id.home_new_flows));
		assertEquals(".Activities.TopMCsActivity", opened(home, R.id.home_top_mcs));
		assertEquals(".Activities.TopProdActivity", opened(home, R.id.home_top_producers));
		assertEquals(".Activities.UpandComingActivity", opened(home, R.id.home_up_and_coming));
		assertEquals(".Activities.RecordBeatsActivity", opened(home, R.id.home_record));
		assertEquals(".Activities.UploadBeatActivity", opened(home, R.id.home_upload));
		// Feed and search are not views in the layout, so opened taps them as action bar items.
		assertEquals(".Activities.FeedActivity", opened(home, R.id.actionbar_item_feed));
		assertEquals(".Activities.SearchTabLayoutActivity", opened(home, R.id.actionbar_item_search));
		// Profile is checked on its own, since its intent must also carry the signed-in user's
		// name.
		LoginActivityTest.tapItem(home, R.id.actionbar_item_profile);
		Intent profile = shadowOf(home).getNextStartedActivity();
		assertEquals(".Activities.ProfileActivity", profile.getComponent().getShortClassName());
		assertEquals("home_opens", profile.getStringExtra("EXTRA_USER_NAME"));
	}

	/** Starts Home, waits until its feed has loaded (the action bar's spinner hides), returns the feed icon. */
	private static int feedIcon() {
		// Each call starts a new Home; the action bar is a static field, so it belongs to the
		// latest one.
		Robolectric.buildActivity(HomeActivity.class).setup();
		android.view.View spinner = null;
		for (int i = 0; i < HomeActivity.actionBar.getChildCount(); i++)
			if (HomeActivity.actionBar.getChildAt(i) instanceof android.widget.ProgressBar) spinner = HomeActivity.actionBar.getChildAt(i);
		// A final copy, because the lambda below can only capture an effectively final variable.
		android.view.View progress = spinner;
		TestBooth.waitFor(() -> progress.getVisibility() == android.view.View.GONE);
		// Returns the resource id the feed icon's drawable was created from.
		return shadowOf(HomeActivity.actionBar.findItem(R.id.actionbar_item_feed).getIcon()).getCreatedFromResId();
	}

	@Test
	public void feedIconMarksNewItems() throws Exception {
		TestBooth.signIn("home_feed");
		TestBooth.addUser("home_feed_poster");
		// Unlike FeedActivityTest's follow, this request uses java.util.Base64 and sends no
		// x-flow-meta-user header.
		HttpURLConnection follow = (HttpURLConnection) new URL(TestBooth.server().baseUrl()
				+ "/FlowsService/flowsservice.svc/Follow").openConnection();
		follow.setRequestMethod("POST");
		follow.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(
				("home_feed@example.com:" + Sha1Util.sha1Hex(TestBooth.PASSWORD)).getBytes("UTF-8")));
		follow.setRequestProperty("x-flow-meta-following",
				java.util.Base64.getEncoder().encodeToString("home_feed_poster".getBytes("UTF-8")));
		assertEquals(200, follow.getResponseCode());
		// An empty saved feed, so that the first start sees the new beat as unseen.
		FeedItem.saveFeed(new ArrayList());

		TestBooth.server().addBeat("home_feed_poster", "Feed Beat One", new byte[] {1});
		// The first start marks the beat as new; a second start with nothing added shows the grey
		// icon.
		assertEquals(R.drawable.ab_idcard_yellow, feedIcon());
		assertEquals(R.drawable.ab_idcard_grey, feedIcon());
		// A short pause before the second beat, so that it is newer than the one the last start
		// saw.
		Thread.sleep(5);
		TestBooth.server().addBeat("home_feed_poster", "Feed Beat Two", new byte[] {2});
		assertEquals(R.drawable.ab_idcard_yellow, feedIcon());
	}

	@Test
	public void popupShowsTheLastMessageKeptFromTheService() {
		TestBooth.signIn("home_popup");
		TestBooth.server().setMessage("Battle night on Friday");
		HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The first start keeps the service's message in UserPreferences.
		TestBooth.waitFor(() -> "Battle night on Friday".equals(UserPreferences.getLastMessage(first)));

		// With the server's message cleared, the second start can only show the kept one.
		TestBooth.server().setMessage(null);
		HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestBooth.waitFor(() -> second.popup.isShowing());
		assertEquals("Battle night on Friday", ((TextView) second.popup.getContentView()).getText().toString());
		// Action 0 is ACTION_DOWN, at point (1, 1); a touch on the content closes the popup.
		second.popup.getContentView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
		assertEquals(false, second.popup.isShowing());
		// Cleared again so later tests meet no message.
		TestBooth.server().setMessage(null);
	}
}
