package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;
import com.landezo.theboothpro.Helper.Sha1Util;
import com.landezo.theboothpro.service.UserPreferences;

import java.io.File;
import java.io.FileOutputStream;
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

	/** The device's picture gallery: one picked image, its file path in the DATA column. */
	public static class PickedImages extends ContentProvider {
		static File file;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { file.getPath() });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private BoothServer server;

	@Before
	public void setUp() {
		server = TestBooth.server();
	}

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
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void changesNameBioAndPictureOnTheServerThenCloses() throws Exception {
		TestBooth.signIn("ed_user");
		EditProfileActivity screen = open("ed_user");
		answer(screen, R.id.edit_Name, "Ed Renamed");
		answer(screen, R.id.edit_Info, "Beats at night");

		File picture = new File(Files.createTempDirectory("picked").toFile(), "IMG_7.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		PickedImages.file = picture;
		Robolectric.buildContentProvider(PickedImages.class).create("people.test.picked");
		screen.findViewById(R.id.edit_pic).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://people.test.picked/images/7")));

		screen.findViewById(R.id.saveprofile).performClick();
		TestBooth.waitFor(screen::isFinishing);
		JSONObject profile = server.profile("ed_user");
		assertEquals("Ed Renamed", profile.getString("DisplayName"));
		assertEquals("Beats at night", profile.getString("Bio"));
		assertArrayEquals(Files.readAllBytes(picture.toPath()), TestBooth.download(profile.getString("ImageName")));
	}

	@Test
	public void aRefusedUpdateShowsTheMessageAndKeepsTheScreen() throws Exception {
		TestBooth.addUser("ed_refused");
		UserPreferences.saveCredentials("ed_refused@example.com", Sha1Util.sha1Hex("not the password"),
				"ed_refused", RuntimeEnvironment.getApplication());
		EditProfileActivity screen = open("ed_refused");
		answer(screen, R.id.edit_Name, "Never Saved");
		screen.findViewById(R.id.saveprofile).performClick();
		TestBooth.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("No connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals("ed_refused", server.profile("ed_refused").getString("DisplayName"));
		assertTrue(screen.findViewById(R.id.saveprofile).isEnabled());
	}
}
