package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	/** The gallery: one picture, with its file path in the DATA column. */
	public static class Gallery extends ContentProvider {
		static File picture;

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {picture.getPath()});
			return cursor;
		}
		@Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
		}
		@Override public String getType(Uri uri) { return "image/png"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void setUp() {
		TestBooth.server();
	}

	/** Opens the register screen from the login screen's register item. */
	private RegisterActivity open() {
		LoginActivity login = LoginActivityTest.startAllowed();
		LoginActivityTest.tapItem(login, R.id.actionbar_item_register);
		Intent started = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
	}

	private String join(RegisterActivity register, String name) {
		((EditText) register.findViewById(R.id.txt_emailaddress)).setText(name + "@example.com");
		((EditText) register.findViewById(R.id.txt_password)).setText("secret1");
		((EditText) register.findViewById(R.id.txt_username)).setText(name);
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
		assertEquals("", TestBooth.server().profile("reg_plain").getString("ImageName"));

		assertEquals("Username already taken", join(open(), "reg_plain"));
	}

	@Test
	public void registerWithPictureFromTheGalleryUploadsIt() throws Exception {
		Gallery.picture = File.createTempFile("IMG_", ".png");
		FileOutputStream out = new FileOutputStream(Gallery.picture);
		Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Robolectric.setupContentProvider(Gallery.class, "gallery");

		RegisterActivity register = open();
		register.findViewById(R.id.btn_profileadd).performClick();
		Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(register).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery/images/1")));

		assertTrue(join(register, "reg_pic").startsWith("Registered."));
		String image = TestBooth.server().profile("reg_pic").getString("ImageName");
		assertTrue(image, image.endsWith(Gallery.picture.getName()));
		assertEquals(Gallery.picture.length(), TestBooth.download(image).length);
	}
}
