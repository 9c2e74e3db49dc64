/*
 * Robolectric tests of the profile editor against the test server: a full edit of name, bio and
 * picture, a profile that never loads, and a save the server refuses. open waits until the save
 * control is visible, which the second test shows does not happen without a loaded profile. answer
 * drives each text dialog, and the picture comes through a gallery pick whose result the test
 * delivers itself.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;
import com.landezo.theboothpro.Helper.Sha1Util;
import com.landezo.theboothpro.service.UserPreferences;

import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BoothServer;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

	private BoothServer server;

	@Before
	public void setUp() {
		server = TestBooth.server();
	}

	/**
	 * Opens the editor for the given user and returns only once the save control is visible.
	 */
	private static EditProfileActivity open(String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class)
				.putExtra("EXTRA_USER_NAME", name);
		EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
		TestBooth.waitFor(() -> screen.saveProfileView.getVisibility() == View.VISIBLE);
		return screen;
	}

	/** Presses a button of the screen's layout, types into the dialog it opens and presses OK. */
	private static void answer(EditProfileActivity screen, int button, String text) {
		screen.findViewById(button).performClick();
		// The dialog just opened by the click is the latest one; its view is taken to be the text
		// field.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper's pending work so the answered value is applied before the next
		// step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void changesNameBioAndPictureOnTheServerThenCloses() throws Exception {
		TestBooth.signIn("ed_user");
		EditProfileActivity screen = open("ed_user");
		answer(screen, R.id.edit_Name, "Ed Renamed");
		answer(screen, R.id.edit_Info, "Beats at night");

		Uri picked = TestGallery.pick();
		screen.findViewById(R.id.edit_pic).performClick();
		// The picture button must start an ACTION_PICK for a result; receiveResult then hands back
		// the picked Uri as the gallery's data.
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(picked));

		screen.findViewById(R.id.saveprofile).performClick();
		// The screen finishing marks the save as done; only then is the server's profile read.
		TestBooth.waitFor(screen::isFinishing);
		JSONObject profile = server.profile("ed_user");
		assertEquals("Ed Renamed", profile.getString("DisplayName"));
		assertEquals("Beats at night", profile.getString("Bio"));
		// The image named in the profile must download as exactly the bytes of the picture picked.
		assertArrayEquals(Files.readAllBytes(TestGallery.picture.toPath()), TestBooth.download(profile.getString("ImageName")));
	}

	@Test
	public void aProfileThatDoesNotLoadLeavesTheEditControlsHidden() {
		TestBooth.signIn("ed_lost");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class)
				.putExtra("EXTRA_USER_NAME", "ed_nobody");
		EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
		// Waits for the loading dialog to close rather than for the save control, which never
		// appears here.
		TestBooth.waitFor(() -> !screen.progressDialog.isShowing());
		assertEquals(View.INVISIBLE, screen.saveProfileView.getVisibility());
		assertFalse(screen.editPicButton.isEnabled());
	}

	@Test
	public void aRefusedUpdateShowsTheMessageAndKeepsTheScreen() throws Exception {
		TestBooth.addUser("ed_refused");
		// The stored password hash is not the real one, so the server refuses the update.
		UserPreferences.saveCredentials("ed_refused@example.com", Sha1Util.sha1Hex("not the password"),
				"ed_refused", RuntimeEnvironment.getApplication());
		EditProfileActivity screen = open("ed_refused");
		answer(screen, R.id.edit_Name, "Never Saved");
		screen.findViewById(R.id.saveprofile).performClick();
		TestBooth.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// A refusal shows the same connection message as being offline.
		assertEquals("No connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals("ed_refused", server.profile("ed_refused").getString("DisplayName"));
		// The screen stays open, the server keeps the old name and save can be pressed again.
		assertTrue(screen.findViewById(R.id.saveprofile).isEnabled());
	}
}
