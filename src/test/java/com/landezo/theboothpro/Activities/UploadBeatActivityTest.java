/*
 * Tests the beat upload path from picking a file to seeing the beat listed. The signed-in uploader
 * opens the upload screen and presses the add-mp3 button, and the pick intent it starts for a
 * result opens the file picker. The picker must list folders and mp3 files but no other files. The
 * chosen mp3's result goes back to the upload screen, which shows the path. A titled upload then
 * finishes the screen and puts the beat first in the server's beat titles and the newest beats
 * list.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UploadBeatActivityTest {

	@Before
	public void signIn() {
		TestBooth.server();
		TestBooth.signIn("uploader");
	}

	@Test
	public void aPickedMp3IsUploadedWithItsTitleAndListedNewest() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		// External storage gets one folder, one mp3 and one text file, so the picker's listing
		// shows both what it keeps and what it hides.
		new File(storage, "Samples").mkdirs();
		Files.write(new File(storage, "loop.mp3").toPath(), new byte[] {7, 7, 7});
		Files.write(new File(storage, "notes.txt").toPath(), new byte[] {1});

		ActivityController<UploadBeatActivity> control = Robolectric.buildActivity(UploadBeatActivity.class).setup();
		UploadBeatActivity screen = control.get();
		screen.findViewById(R.id.btn_mp3add).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The upload screen is paused while the picker covers it and resumed after the result is
		// delivered.
		control.pause();
		FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
		ListView files = picker.getListView();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < files.getAdapter().getCount(); i++) {
			names.add(((TextView) files.getAdapter().getView(i, null, files).findViewById(R.id.file_picker_text)).getText().toString());
		}
		assertTrue(names.contains("Samples"));
		assertTrue(names.contains("loop.mp3"));
		assertTrue(!names.contains("notes.txt"));
		int mp3 = names.indexOf("loop.mp3");
		// The child at the adapter position is clicked, which relies on every row being laid out
		// as a child in adapter order.
		files.performItemClick(files.getChildAt(mp3), mp3, mp3);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

		// The picker's result intent is handed to the upload screen as the answer to its pick
		// request.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		control.resume();
		assertEquals(new File(storage, "loop.mp3").getPath(), ((TextView) screen.findViewById(R.id.lbl_filepath)).getText().toString());
		((EditText) screen.findViewById(R.id.txt_beatTitle)).setText("Fresh upload");
		screen.findViewById(R.id.btn_upload).performClick();
		// The screen finishes once the upload is done, so finishing marks the end of the request.
		TestBooth.waitFor(() -> screen.isFinishing());
		// The server lists beat titles newest first, so the new upload is expected at index 0.
		assertEquals("Fresh upload", TestBooth.server().titles("beat").get(0));

		ListView newest = Robolectric.setupActivity(NewestBeatsActivity.class).findViewById(R.id.list);
		TestBooth.waitFor(() -> newest.getAdapter() != null && newest.getAdapter().getCount() > 0);
		assertEquals("Fresh upload", ((Beat) newest.getItemAtPosition(0)).title);
	}
}
