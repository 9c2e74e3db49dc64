/*
 * Robolectric test of the feed screen. A signed-in reader follows a poster over HTTP; the poster
 * adds a beat and then a flow, and a stranger adds a beat. The feed is fetched and saved the way
 * the home screen does, and the test then checks the rows, their newest-first order, their times
 * and the profile a row opens. follow sends the same request as the app's follow button, with
 * Basic credentials and base64-encoded meta headers.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.Sha1Util;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.FeedItem;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;
import com.landezo.theboothpro.service.UserServiceClient;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BoothServer;

@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {

	private BoothServer server;

	@Before
	public void setUp() {
		server = TestBooth.server();
	}

	@Test
	public void feedShowsWhatFollowedUsersDidNewestFirst() throws Exception {
		TestBooth.signIn("feedreader");
		TestBooth.addUser("feedposter");
		TestBooth.addUser("feedstranger");
		// The follow must exist before the content, so that the poster's items count as the
		// reader's feed.
		follow("feedreader", "feedposter");
		int beat = server.addBeat("feedposter", "Night Drive", new byte[] {1});
		server.addFlow("feedposter", beat, "Verse One", new byte[] {1});
		// The stranger is not followed, so the feed holds exactly two rows.
		server.addBeat("feedstranger", "Unseen", new byte[] {1});
		// what the home screen's feed task does: fetch the feed and keep it for the feed screen
		Context context = RuntimeEnvironment.getApplication();
		FeedItem.saveFeed(UserServiceClient.fetchUserActivity("/users/activity", context));

		FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		TestBooth.waitFor(() -> list.getAdapter() != null);
		assertEquals(View.GONE, activity.findViewById(R.id.nofeed).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		// Lays the rows out as child views; text reads those children, so this must run first.
		shadowOf(list).populateItems();
		// The flow was added after the beat, so newest first puts it at row 0.
		assertEquals("feedposter uploaded the flow Verse One", text(list, 0, R.id.event));
		assertEquals("feedposter uploaded the beat Night Drive", text(list, 1, R.id.event));
		assertTrue(text(list, 0, R.id.time), text(list, 0, R.id.time).contains("ago"));

		// Tapping a row opens the poster's profile, checked by the shared helper of TopListsTest.
		shadowOf(list).performItemClick(1);
		TopListsTest.assertProfileOpened(activity, "feedposter");
	}

	private static String text(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	/** POST fs/Follow as the app's follow button sends it. */
	private static void follow(String follower, String followed) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.baseUrl
				+ "/FlowsService/flowsservice.svc/Follow").openConnection();
		c.setRequestMethod("POST");
		// The user is the name with the test mail domain appended, followed by ':' and the SHA-1
		// hex of the shared test password, all base64-encoded.
		c.setRequestProperty("Authorization", "Basic " + b64(follower + "@example.com:" + Sha1Util.sha1Hex(TestBooth.PASSWORD)));
		c.setRequestProperty("x-flow-meta-user", b64(follower));
		c.setRequestProperty("x-flow-meta-following", b64(followed));
		// Reading the response code sends the request; anything other than 200 fails the test.
		assertEquals(200, c.getResponseCode());
	}

	private static String b64(String s) {
		// NO_WRAP keeps the encoding on one line, because the default flags would add a line break
		// that cannot appear in a header value.
		return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
	}
}
