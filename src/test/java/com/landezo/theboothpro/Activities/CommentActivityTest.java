/*
 * Robolectric test of the comment screen against the test server. It opens the screen for a seeded
 * beat through its intent extras, posts a blank comment and then a real one through the screen's
 * own box and button, and checks the comments the server stored, the box's text and the reloaded
 * list's row.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BoothServer;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

	private BoothServer server;

	@Before
	public void setUp() {
		server = TestBooth.server();
	}

	/** Types into the comment box and presses the button beside it. */
	static void post(CommentActivity screen, String text) {
		EditText box = (EditText) screen.findViewById(R.id.comment_box);
		box.setText(text);
		ViewGroup row = (ViewGroup) box.getParent();
		for (int i = 0; i < row.getChildCount(); i++)
			if (row.getChildAt(i) instanceof Button) row.getChildAt(i).performClick();
	}

	@Test
	public void postsACommentThenShowsItInTheReloadedListButSendsNoEmptyOne() throws Exception {
		// The beat belongs to one user while another is signed in, so the posted row must name the
		// reader, not the owner.
		TestBooth.addUser("cm_owner");
		int beat = server.addBeat("cm_owner", "Comment Beat", new byte[] { 1, 2, 3 });
		TestBooth.signIn("cm_reader");
		// Title and like count come only from these extras; the header shows them unchanged, the
		// count 4 as the text "4".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
				.putExtra("EXTRA_TYPE", "beat").putExtra("EXTRA_MEDIA_ID", beat)
				.putExtra("EXTRA_MEDIA_USER", "cm_owner").putExtra("EXTRA_DISPLAY_NAME", "cm_owner")
				.putExtra("EXTRA_MEDIA_TITLE", "Comment Beat").putExtra("EXTRA_MEDIA_LIKE", 4);
		CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.list);
		TestBooth.waitFor(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("Comment Beat", ((TextView) screen.findViewById(R.id.comment_mediaTitle)).getText().toString());
		assertEquals("4", ((TextView) screen.findViewById(R.id.comment_media_list_likes)).getText().toString());

		post(screen, "   ");
		TestBooth.waitFor(() -> true);
		// Whitespace only: nothing reaches the server and the box keeps its text.
		assertEquals(Collections.emptyList(), server.comments("beat", beat));
		assertEquals("   ", ((EditText) screen.findViewById(R.id.comment_box)).getText().toString());

		// Surrounding spaces are trimmed before sending; after success the box is emptied and the
		// list reloads to one row.
		post(screen, " nice beat ");
		TestBooth.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(Arrays.asList("nice beat"), server.comments("beat", beat));
		assertEquals("", ((EditText) screen.findViewById(R.id.comment_box)).getText().toString());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("nice beat", ((TextView) row.findViewById(R.id.comment)).getText().toString());
		assertEquals("cm_reader", ((TextView) row.findViewById(R.id.username)).getText().toString());
		String time = ((TextView) row.findViewById(R.id.time)).getText().toString();
		// A comment just posted shows a relative time starting with "moments"; the text is the
		// failure message.
		assertTrue(time, time.startsWith("moments"));
	}
}
