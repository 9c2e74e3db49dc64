/*
 * Reaches the register screen the way a user does, through the register item on an allowed login
 * screen, and checks what each registration reports in a toast. join fills in the address,
 * password and user name, presses join and returns the first toast that appears, while the
 * BoothServer profile shows what was stored. The tests cover registering with and without a
 * gallery picture, a name that is already taken, an unavailable service, no network, and an
 * invalid email found by RegisterTask.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	@Before
	public void setUp() {
		TestBooth.server();
	}

	/** Opens the register screen from the login screen's register item. */
	private RegisterActivity open() {
		// startAllowed is needed because the login screen's items only work once the licence check
		// allows.
		LoginActivity login = LoginActivityTest.startAllowed();
		LoginActivityTest.tapItem(login, R.id.actionbar_item_register);
		Intent started = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
		// The register screen is built from the intent the login screen started, so it gets the
		// same extras.
		return Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
	}

	private String join(RegisterActivity register, String name) {
		((EditText) register.findViewById(R.id.txt_emailaddress)).setText(name + "@example.com");
		((EditText) register.findViewById(R.id.txt_password)).setText("secret1");
		((EditText) register.findViewById(R.id.txt_username)).setText(name);
		// Clearing old toasts means the wait below ends only on this join's toast.
		ShadowToast.reset();
		register.findViewById(R.id.btn_join).performClick();
		TestBooth.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void registerWithoutPictureThenTakenNameShowsTheServiceStatus() throws Exception {
		RegisterActivity register = open();
		assertTrue(join(register, "reg_plain").startsWith("Registered."));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		// Without a picture the stored image name is the empty string.
		assertEquals("", TestBooth.server().profile("reg_plain").getString("ImageName"));

		// A second register screen trying the same name gets the service's taken message.
		assertEquals("Username already taken", join(open(), "reg_plain"));
	}

	@Test
	public void registerWithPictureFromTheGalleryUploadsIt() throws Exception {
		// The gallery Uri is prepared before the screen opens.
		Uri picked = TestGallery.pick();

		RegisterActivity register = open();
		register.findViewById(R.id.btn_profileadd).performClick();
		Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returns the picked Uri to the screen as if the user had chosen it in the gallery.
		shadowOf(register).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(picked));

		assertTrue(join(register, "reg_pic").startsWith("Registered."));
		String image = TestBooth.server().profile("reg_pic").getString("ImageName");
		// The stored image name ends with the picture's file name, and downloading it gives as
		// many bytes as the file has.
		assertTrue(image, image.endsWith(TestGallery.picture.getName()));
		assertEquals(TestGallery.picture.length(), TestBooth.download(image).length);
	}

	@Test
	public void aRegistrationThatFailsOrHasNoNetworkIsReported() throws Exception {
		RegisterActivity register = open();
		// The finally block makes the register service available again even when an assertion
		// fails, so later tests can still use it.
		TestBooth.server().setUnavailable("/RegisterService/");
		try {
			assertEquals("Could not reach the server. Please try again later.", join(register, "reg_down"));
			register.findViewById(R.id.btn_profileadd).performClick();
			shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivityForResult().intent,
					Activity.RESULT_OK, new Intent().setData(TestGallery.pick()));
			// The same message appears when a picture is added too.
			assertEquals("Could not reach the server. Please try again later.", join(register, "reg_down"));
		} finally {
			TestBooth.server().setUnavailable(null);
		}
		// Neither failed attempt created an account.
		assertNull(TestBooth.server().profile("reg_down"));

		// With no active network the screen reports the lost connection instead of the server
		// message.
		shadowOf((ConnectivityManager) register.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("No connection. Please check your network and try again.", join(register, "reg_offline"));
	}

	@Test
	public void theRegisterTaskMarksAnInvalidFieldWithoutATakenMessage() {
		RegisterActivity register = open();
		((EditText) register.findViewById(R.id.txt_emailaddress)).setText("not an email");
		int messages = register.failedLayout.getChildCount();
		// The task runs directly on the invalid form, without the join button.
		new RegisterTask(register).execute();
		// The invalid email is shown as the email field's hint.
		TestBooth.waitFor(() -> register.invalidEmailMessage.equals(String.valueOf(register.emailText.getHint())));
		// No failure message is added to failedLayout, so an invalid field is not reported as a
		// taken name.
		assertEquals(messages, register.failedLayout.getChildCount());
	}
}
