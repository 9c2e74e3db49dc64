/*
 * Robolectric tests of the password reset screen as reached from the login screen. resetFor opens
 * an allowed login screen, clicks the forgot-password label, builds the reset activity from the
 * intent that click started, types the given email and presses reset. Each test then checks one
 * outcome: a known user's email leads back to the login screen, and an unknown one puts "Account
 * not found." into the reset screen's failed layout.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

	@Before
	public void setUp() {
		TestBooth.server();
	}

	private ResetPasswordActivity resetFor(String email) {
		LoginActivity login = LoginActivityTest.startAllowed();
		login.findViewById(R.id.lbl_forgot_password).performClick();
		Intent started = shadowOf(login).getNextStartedActivity();
		// The reset screen is built from this exact intent, so confirm it targets
		// ResetPasswordActivity before using it.
		assertEquals(ResetPasswordActivity.class.getName(), started.getComponent().getClassName());

		ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, started).setup().get();
		((EditText) reset.findViewById(R.id.txt_emailaddress)).setText(email);
		reset.findViewById(R.id.btn_reset).performClick();
		return reset;
	}

	@Test
	public void knownEmailReturnsToLogin() {
		TestBooth.addUser("reset_known");
		ResetPasswordActivity reset = resetFor("reset_known@example.com");
		assertEquals(LoginActivity.class.getName(),
				LoginActivityTest.nextStarted(reset).getComponent().getClassName());
	}

	@Test
	public void unknownEmailShowsAccountNotFound() {
		ResetPasswordActivity reset = resetFor("nobody@example.com");
		// The failure message arrives after the request finishes, so wait until the failed layout
		// has a child before reading its first one.
		TestBooth.waitFor(() -> reset.failedLayout.getChildCount() > 0);
		assertEquals("Account not found.", ((TextView) reset.failedLayout.getChildAt(0)).getText().toString());
	}
}
