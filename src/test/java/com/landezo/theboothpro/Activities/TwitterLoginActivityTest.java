package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwitterLoginActivityTest {

	@Before
	public void setUp() {
		TestBooth.server();
	}

	/** Waits for the sign-in page; the user signs in there and the page redirects to this callback. */
	static String signInOnPage(TwitterLoginActivity twitter) throws Exception {
		// The sign-in page is loaded into a WebView that the screen sets as its content, so its
		// URL can only be read after that happens.
		TestBooth.waitFor(() -> shadowOf(twitter).getContentView() instanceof WebView);
		String page = shadowOf((WebView) shadowOf(twitter).getContentView()).getLastLoadedUrl();
		HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
		// With redirects not followed, the Location header holds the callback URL, including the
		// verifier, instead of the page it points to.
		connection.setInstanceFollowRedirects(false);
		return connection.getHeaderField("Location");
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
		// Delivering the callback as a new VIEW intent plays the browser's redirect back into the
		// app.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(signInOnPage(twitter))));

		assertEquals(HomeActivity.class.getName(),
				LoginActivityTest.nextStarted(twitter).getComponent().getClassName());
		// The third credential holds the signed-in name, which for Twitter users carries a tw_
		// prefix.
		assertEquals("tw_tweeter_login", UserPreferences.getCredentials(twitter)[2]);
		assertNotNull(TestBooth.server().profile("tw_tweeter_login"));

		// Only create is run: with a saved token the screen must start the home screen straight
		// away.
		TwitterLoginActivity again = Robolectric.buildActivity(TwitterLoginActivity.class).create().get();
		assertEquals(HomeActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedVerifierEndsAtItsMessageWithoutSigningIn() throws Exception {
		TestBooth.server().signInToTwitterAs("tweeter_refused");
		ActivityController<TwitterLoginActivity> controller =
				Robolectric.buildActivity(TwitterLoginActivity.class).setup();
		TwitterLoginActivity twitter = controller.get();
		// Replacing the verifier parameter's value gives the server a verifier it refuses.
		String callback = signInOnPage(twitter).replaceAll("oauth_verifier=[^&]*", "oauth_verifier=forged");
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));

		// The token exchange runs on a TwitterAccessTokenThread, so the test waits until no such
		// thread is alive before checking the outcome.
		TestBooth.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof TwitterAccessTokenThread));
		TestBooth.waitFor(() -> true);
		assertEquals("Twitter auth error x01, try again later", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		// An empty first credential means no sign-in was saved.
		assertEquals("", UserPreferences.getCredentials(twitter)[0]);
		assertNull(shadowOf(twitter).getNextStartedActivity());
	}

	@Test
	public void aProfileThatCannotBeFetchedEndsBackAtTheSignInScreen() throws Exception {
		TestBooth.server().signInToTwitterAs("tweeter_hidden");
		ActivityController<TwitterLoginActivity> controller =
				Robolectric.buildActivity(TwitterLoginActivity.class).setup();
		TwitterLoginActivity twitter = controller.get();
		String callback = signInOnPage(twitter);
		// Only the Twitter API path goes down, after the sign-in page was read, so the profile
		// fetch that follows the callback fails.
		TestBooth.server().setUnavailable("/twitter/1.1/");
		try {
			controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));
			// The login button appearing again shows the sign-in screen is back.
			TestBooth.waitFor(() -> twitter.findViewById(R.id.btn_login) != null);
		} finally {
			TestBooth.server().setUnavailable(null);
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", UserPreferences.getCredentials(twitter)[0]);
		assertNull(TestBooth.server().profile("tw_tweeter_hidden"));
	}
}
