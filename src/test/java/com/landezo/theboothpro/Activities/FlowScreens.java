package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TrackDownloader;
import com.landezo.theboothpro.Objects.Flow;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Shared steps of the flow screens' tests: seed a flow, find its row, open its quick action, pick items. */
final class FlowScreens {
	/**
	 * The same bytes serve as beat and flow; the saved file is compared against them.
	 */
	static final byte[] MP3 = "ID3 flow under test".getBytes();

	private FlowScreens() {
	}

	/** Adds a beat and a flow over it, both by owner; answers the flow's id. */
	static int seedFlow(String owner, String title) throws Exception {
		// The beat takes its title from the flow's, so seeded beats and flows stay apart.
		int beat = TestBooth.server().addBeat(owner, title + " beat", MP3);
		return TestBooth.server().addFlow(owner, beat, title, MP3);
	}

	/** Waits until the list shows the flow titled so, scrolls to it and answers its row; its media is made playable. */
	static View row(ListView list, String title) {
		TestBooth.waitFor(() -> position(list, title) >= 0);
		int pos = position(list, title);
		Flow flow = (Flow) list.getAdapter().getItem(pos);
		// The shadow player has to know the flow's URL, here as 60000 ms long, or preparing it
		// fails.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(flow.flowUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Scrolling to the row makes it a laid-out child; child() only searches visible children.
		list.setSelection(pos);
		TestBooth.waitFor(() -> child(list, title) != null);
		return child(list, title);
	}

	static Flow flow(ListView list, String title) {
		return (Flow) list.getAdapter().getItem(position(list, title));
	}

	private static int position(ListView list, String title) {
		if (list.getAdapter() == null) return -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o instanceof Flow && title.equals(((Flow) o).getTitle())) return i;
		}
		return -1;
	}

	private static View child(ListView list, String title) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(R.id.flowTitle);
			// contentEquals because getText answers a CharSequence.
			if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
		}
		return null;
	}

	/**
	 * Taps the row: the flow plays and the bar shows it; pause, play and stop drive the player; the
	 * record button then opens the recorder over the flow's beat.
	 */
	static void playPauseStopRecord(Activity screen, ListView list, View row, Flow flow, Supplier<MediaPlayer> player) {
		// The position comes from the row view itself; the id passed is 0.
		list.performItemClick(row, list.getPositionForView(row), 0);
		View record = screen.findViewById(R.id.player_record_button);
		// The record button turning enabled marks the flow as loaded in the bar.
		TestBooth.waitFor(() -> record.isEnabled());
		assertTrue(player.get().isPlaying());
		assertEquals(flow.getTitle(), ((TextView) screen.findViewById(R.id.player_track_name)).getText().toString());
		assertEquals(flow.getDisplayName(), ((TextView) screen.findViewById(R.id.player_track_artist)).getText().toString());

		screen.findViewById(R.id.player_pause_button).performClick();
		assertFalse(player.get().isPlaying());
		screen.findViewById(R.id.player_play_button).performClick();
		assertTrue(player.get().isPlaying());
		screen.findViewById(R.id.player_stop_button).performClick();
		assertFalse(player.get().isPlaying());
		// After stop, the position returns to 0 only later, so it is waited for.
		TestBooth.waitFor(() -> player.get().getCurrentPosition() == 0);
		assertTrue(screen.findViewById(R.id.player_play_button).isEnabled());

		record.performClick();
		Intent recorder = shadowOf(screen).getNextStartedActivity();
		assertEquals(RecordActivity.class.getName(), recorder.getComponent().getClassName());
		assertEquals(flow.getBeatId(), recorder.getIntExtra("EXTRA_BEAT_ID", -1));
	}

	/** Taps the row's drop-down and waits for the quick action it opens; answers its item titles. */
	static PopupWindow menu(View row) {
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		row.findViewById(R.id.dropDown).performClick();
		TestBooth.waitFor(() -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p != before && p.isShowing();
		});
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static List<String> items(PopupWindow menu) {
		List<String> titles = new ArrayList<String>();
		ViewGroup row = (ViewGroup) menu.getContentView();
		for (int i = 0; i < row.getChildCount(); i++) titles.add(((TextView) row.getChildAt(i)).getText().toString());
		return titles;
	}

	static void pick(PopupWindow menu, String title) {
		ViewGroup row = (ViewGroup) menu.getContentView();
		row.getChildAt(items(menu).indexOf(title)).performClick();
		// Idling lets the work the click posted run before the caller checks its result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Likes, then dislikes the flow through its quick action; checks the server's counts and the menus on the way. */
	static void likeThenDislike(View row, String type, int id) {
		PopupWindow menu = menu(row);
		// The exact item order; after a like, the Like item is gone.
		assertEquals(List.of("Like", "Dislike", "Share", "Comment", "Save"), items(menu));
		pick(menu, "Like");
		// The flow is freshly seeded, so its counts start at 0 and absolute values are checked.
		TestBooth.waitFor(() -> TestBooth.server().votes(type, id)[0] == 1);
		menu = menu(row);
		assertEquals(List.of("Dislike", "Share", "Comment", "Save"), items(menu));
		pick(menu, "Dislike");
		TestBooth.waitFor(() -> TestBooth.server().votes(type, id)[1] == 1);
		// The dislike removes the earlier like.
		assertEquals(0, TestBooth.server().votes(type, id)[0]);
		assertEquals(List.of("Like", "Share", "Comment", "Save"), items(menu(row)));
	}

	/** Comment, share and save from the quick action: the comment screen's intent, the share text, the saved file. */
	static void commentShareSave(Activity screen, View row, Flow flow) throws Exception {
		pick(menu(row), "Comment");
		Intent comment = shadowOf(screen).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals("flow", comment.getStringExtra("EXTRA_TYPE"));
		assertEquals(flow.getId(), comment.getIntExtra("EXTRA_MEDIA_ID", -1));
		assertEquals(flow.getTitle(), comment.getStringExtra("EXTRA_MEDIA_TITLE"));

		pick(menu(row), "Share");
		Intent share = shadowOf(screen).getNextStartedActivity();
		// Share wraps the send intent in a chooser; the wrapped text carries the flow's URL.
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertEquals(true, text.contains(flow.flowUrl));

		pick(menu(row), "Save");
		// String.valueOf turns a missing toast into "null", so the wait does not throw before the
		// first toast.
		TestBooth.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved to"));
		File saved = TrackDownloader.target(flow.getTitle());
		// The saved file holds exactly the seeded bytes.
		assertEquals(new String(MP3), new String(Files.readAllBytes(saved.toPath())));
	}

	/** The avatar opens the MC's profile. */
	static void openProfile(Activity screen, View row, Flow flow) {
		row.findViewById(R.id.avatar).performClick();
		Intent profile = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
		// The profile is opened by the flow's user name, not its display name.
		assertEquals(flow.getUser(), profile.getStringExtra("EXTRA_USER_NAME"));
	}
}
