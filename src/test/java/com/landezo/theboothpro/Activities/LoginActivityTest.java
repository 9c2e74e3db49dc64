/*
 * Drives the login screen under Robolectric against the TestBooth server, covering a refused
 * licence check, password login, automatic login from saved credentials and Facebook sign-in.
 * start builds and resumes the activity; startAllowed then runs the licence callback so the
 * buttons work and any saved credentials can log in. Login work finishes asynchronously, so
 * nextStarted polls for the started screen instead of reading it once. RegisterActivityTest reuses
 * startAllowed and tapItem to reach its own screen.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.android.Facebook;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;
import com.landezo.theboothpro.service.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() {
		// Every test begins with the TestBooth server in place; the returned server is not kept
		// here, and tests call server() again when they need it.
		TestBooth.server();
	}

	/** Starts the launcher; the licence stand-in refuses. */
	static LoginActivity start() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		TestBooth.waitFor(() -> true);
		return login;
	}

	/** Starts the launcher and runs the licence callback's allow path, as a test may. */
	static LoginActivity startAllowed() {
		LoginActivity login = start();
		new LicenseCheckCallback(login, (byte) 0).a();
		TestBooth.waitFor(() -> true);
		return login;
	}

	/** Taps an item of the screen's action bar. */
	static void tapItem(android.app.Activity activity, int id) {
		((com.markupartist.android.widget.ActionBar) activity.findViewById(R.id.actionbar)).findItem(id).onClick(null);
	}

	/**
	 * Waits until the activity has started another one and returns that intent.
	 */
	static Intent nextStarted(android.app.Activity activity) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the one found inside the
		// condition is kept in the array; asking again after the wait would give the following
		// intent or null.
		TestBooth.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void startShowsLicenceRefusalWithButtonsDisabledAndNoAutoLogin() {
		// signIn leaves saved credentials, which log in automatically once the check allows, so
		// the last assertion shows that a refused check also stops that login.
		TestBooth.signIn("login_refused");
		LoginActivity login = start();

		assertFalse(login.loginButton.isEnabled());
		assertFalse(login.twitterButton.isEnabled());
		assertFalse(login.facebookButton.isEnabled());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(login.getString(R.string.licence_refused), shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void logInRefusesWrongPasswordAndReachesHomeWithTheRightOne() {
		// addUser creates the account without saving credentials, so nothing logs in by itself and
		// the address and password have to be typed.
		TestBooth.addUser("login_pw");
		LoginActivity login = startAllowed();
		assertTrue(login.loginButton.isEnabled());
		((EditText) login.findViewById(R.id.login_email)).setText("login_pw@example.com");

		((EditText) login.findViewById(R.id.login_password)).setText("wrong!");
		login.loginButton.performClick();
		TestBooth.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());

		((EditText) login.findViewById(R.id.login_password)).setText(TestBooth.PASSWORD);
		login.loginButton.performClick();
		assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		// Index 2 of the saved credentials holds the user name, or the Facebook id for a Facebook
		// sign-in.
		assertEquals("login_pw", UserPreferences.getCredentials(login)[2]);
	}

	@Test
	public void savedCredentialsLogInOnceTheCheckAllows() {
		TestBooth.signIn("login_auto");
		LoginActivity login = startAllowed();
		assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		// After starting the home screen the login screen finishes, so going back does not return
		// to it.
		assertTrue(login.isFinishing());
	}

	@Test
	public void facebookSignInRegistersAndReachesHome() throws Exception {
		// The arguments are id, first name, last name and email; the display name checked below is
		// first and last name joined by a space.
		Facebook.setUser("2000042", "Face", "Booker", "fb_login@example.com");
		LoginActivity login = startAllowed();
		login.facebookButton.performClick();

		assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertEquals("Face Booker", TestBooth.server().profile("2000042").getString("DisplayName"));
		assertEquals("2000042", UserPreferences.getCredentials(login)[2]);
	}

	@Test
	public void facebookSignInRefusedByTheServiceEndsAtLoginFailed() throws Exception {
		// This account already uses the same email as the Facebook profile below, so the service
		// refuses to register it.
		TestBooth.addUser("fb_taken");
		Facebook.setUser("2000043", "Taken", "Mail", "fb_taken@example.com");
		LoginActivity login = startAllowed();
		login.facebookButton.performClick();

		TestBooth.waitFor(() -> "Login Failed".equals(ShadowToast.getTextOfLatestToast()));
		// The progress dialog shown during the sign-in must be closed again once the sign-in
		// fails.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(TestBooth.server().profile("2000043"));
	}

	@Test
	public void facebookProfileWithoutEmailSignsNothingInWithTheTypedOne() throws Exception {
		Facebook.setUser("2000044", "No", "Mail", null);
		LoginActivity login = startAllowed();
		((EditText) login.findViewById(R.id.login_email)).setText("fb_typed@example.com");
		((EditText) login.findViewById(R.id.login_password)).setText("typed!");
		// A failed password login first leaves a typed address in the email field when the
		// Facebook sign-in runs.
		login.loginButton.performClick();
		TestBooth.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

		login.facebookButton.performClick();
		TestBooth.waitFor(() -> "Login Failed".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(TestBooth.server().profile("2000044"));
		// Index 0 of the credentials, the email, stays empty, so the typed address was neither
		// used nor saved.
		assertEquals("", UserPreferences.getCredentials(login)[0]);
	}
}
