package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;
import com.landezo.theboothpro.service.UserPreferences;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TwitterLoginActivityTest {

	@Before
	public void setUp() {
		TestBooth.server();
	}

	@Test
	public void twitterSignInReachesHomeAndTheSavedTokenLogsInNextTime() throws Exception {
		TestBooth.server().signInToTwitterAs("tweeter_login");
		LoginActivity login = LoginActivityTest.startAllowed();
		login.findViewById(R.id.btn_twitter).performClick();
		Intent started = shadowOf(login).getNextStartedActivity();
		assertEquals(TwitterLoginActivity.class.getName(), started.getComponent().getClassName());

		ActivityController<TwitterLoginActivity> controller =
				Robolectric.buildActivity(TwitterLoginActivity.class, started).setup();
		TwitterLoginActivity twitter = controller.get();
		TestBooth.waitFor(() -> shadowOf(twitter).getContentView() instanceof WebView);
		String page = shadowOf((WebView) shadowOf(twitter).getContentView()).getLastLoadedUrl();

		// The user signs in on the page, which redirects to the app's callback
		HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
		connection.setInstanceFollowRedirects(false);
		String callback = connection.getHeaderField("Location");
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));

		assertEquals(HomeActivity.class.getName(),
				LoginActivityTest.nextStarted(twitter).getComponent().getClassName());
		assertEquals("tw_tweeter_login", UserPreferences.getCredentials(twitter)[2]);
		assertNotNull(TestBooth.server().profile("tw_tweeter_login"));

		TwitterLoginActivity again = Robolectric.buildActivity(TwitterLoginActivity.class).create().get();
		assertEquals(HomeActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
