/*
 * A test content provider that plays the device's picture gallery. pick writes a 200 by 150 PNG to
 * a temp file, keeps it in the static picture field, registers this provider under the "gallery"
 * authority and returns a content Uri like the one a gallery pick hands back. query answers any
 * Uri with one row holding the picture's path in the DATA column, and openFile opens that same
 * file read-only, so pick must run before either is called. Inserts, deletes and updates change
 * nothing.
 */
package com.landezo.theboothpro.Activities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/** The device's picture gallery in tests: one picked PNG, with its file path in the DATA column. */
public class TestGallery extends ContentProvider {

	/**
	 * Shared between pick and the provider's own methods; it stays null until pick has run.
	 */
	static File picture;

	/** Writes a PNG, makes it the gallery's picture and answers the Uri a gallery pick returns. */
	static Uri pick() throws IOException {
		picture = File.createTempFile("IMG_", ".png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Robolectric.setupContentProvider(TestGallery.class, "gallery");
		return Uri.parse("content://gallery/images/1");
	}

	@Override public boolean onCreate() { return true; }
	/**
	 * Projection, selection and sort order are ignored: every query gets the same single-row
	 * cursor.
	 */
	@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
		cursor.addRow(new Object[] {picture.getPath()});
		return cursor;
	}
	@Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
		return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
	}
	@Override public String getType(Uri uri) { return "image/png"; }
	/**
	 * Writes are not supported: insert returns null and delete and update report zero rows.
	 */
	@Override public Uri insert(Uri uri, ContentValues values) { return null; }
	@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
	@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
