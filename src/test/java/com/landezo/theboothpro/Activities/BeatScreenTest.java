package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TrackDownloader;
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The jobs every beat list screen has, each through that screen's own listeners: play, pause and stop
 * in the player bar; like and dislike in the quick action menu; comment, share, save, record and the
 * producer's avatar. Subclasses name the screen and how it is opened.
 */
public abstract class BeatScreenTest {

	protected String user;
	protected String producer;
	protected String title;
	protected int beatId;

	/** The screen under test, opened with the intent it needs. */
	protected abstract Activity open();

	/** The screen's shared player. */
	protected abstract MediaPlayer player();

	/** A screen that lists beats at random shows the seeded beat only sometimes: then any beat does. */
	protected boolean anyRow() {
		// Screens that list a fixed set keep this false and must show the seeded beat.
		return false;
	}

	@Before
	public void seed() throws Exception {
		TestBooth.server();
		// The subclass name makes the user, producer and title distinct per screen, so screens
		// sharing one server don't collide.
		String tag = getClass().getSimpleName().toLowerCase();
		user = TestBooth.signIn("u_" + tag);
		producer = TestBooth.addUser("p_" + tag);
		title = "Beat of " + tag;
		beatId = TestBooth.server().addBeat(producer, title, new byte[] {1, 2, 3, 4, 5});
	}

	/** Opens the screen and waits until its list shows the seeded beat; answers its row. */
	protected int openAtBeat(Activity[] screen) {
		// The array carries the opened screen back to the caller, because the method's return
		// value is the row.
		screen[0] = open();
		ListView list = screen[0].findViewById(R.id.list);
		// Waits for the seeded beat or, on a random screen, for any row at all.
		TestBooth.waitFor(() -> row(list) >= 0 || anyRow() && list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// The seeded beat is not shown: the first row's beat is adopted, so later checks of title,
		// id and producer match what the list shows.
		if (row(list) < 0) {
			Beat any = (Beat) list.getItemAtPosition(0);
			title = any.title;
			beatId = any.id;
			producer = any.userName;
		}
		Beat beat = (Beat) list.getItemAtPosition(row(list));
		// The shadow player has to know the beat's URL, here as 3000 ms long, or preparing it
		// fails.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beat.getBeatUrl()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		return row(list);
	}

	int row(ListView list) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			// Rows are matched by id, since titles may repeat across the list.
			if (item instanceof Beat && ((Beat) item).id == beatId) {
				return i;
			}
		}
		return -1;
	}

	static View rowView(Activity screen, int row) {
		ListView list = screen.findViewById(R.id.list);
		// A null convertView builds a fresh row view, which binds that row again.
		return list.getAdapter().getView(row, null, list);
	}

	/** Opens the row's quick action menu (after the vote state is fetched) and answers its items. */
	static List<TextView> menu(Activity screen, int row) {
		// The earlier popup is kept so the wait can tell the newly opened menu from it.
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		rowView(screen, row).findViewById(R.id.dropDown).performClick();
		TestBooth.waitFor(() -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p != before && p.isShowing();
		});
		ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		List<TextView> found = new ArrayList<TextView>();
		for (int i = 0; i < items.getChildCount(); i++) {
			found.add((TextView) items.getChildAt(i));
		}
		return found;
	}

	static List<String> titles(List<TextView> items) {
		List<String> t = new ArrayList<String>();
		for (TextView v : items) {
			t.add(v.getText().toString());
		}
		return t;
	}

	static void pick(Activity screen, int row, String item) {
		for (TextView v : menu(screen, row)) {
			if (v.getText().toString().equals(item)) {
				// The row adapters keep the last bound row as the selected beat (the first commit's way);
				// a device binds no other row while the menu is open, a layout pass here may.
				rowView(screen, row);
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no menu item " + item);
	}

	@Test
	public void playPauseAndStopTheBeat() {
		Activity[] screen = new Activity[1];
		int row = openAtBeat(screen);
		ListView list = screen[0].findViewById(R.id.list);
		list.performItemClick(rowView(screen[0], row), row, row);
		// The stop button turning enabled marks the player as ready, not only started.
		TestBooth.waitFor(() -> player() != null && player().isPlaying()
				&& screen[0].findViewById(R.id.player_stop_button).isEnabled());
		assertEquals(title, ((TextView) screen[0].findViewById(R.id.player_track_name)).getText().toString());

		screen[0].findViewById(R.id.player_pause_button).performClick();
		assertFalse(player().isPlaying());
		screen[0].findViewById(R.id.player_play_button).performClick();
		assertTrue(player().isPlaying());
		screen[0].findViewById(R.id.player_stop_button).performClick();
		assertFalse(player().isPlaying());
	}

	@Test
	public void likeAndDislikeShowInTheMenuAndOnTheServer() {
		Activity[] screen = new Activity[1];
		int row = openAtBeat(screen);
		assertTrue(titles(menu(screen[0], row)).containsAll(List.of("Like", "Dislike")));

		// Counts are read first, because an adopted beat may already carry votes; index 0 holds
		// likes and 1 holds dislikes.
		int[] before = TestBooth.server().votes("beat", beatId);
		pick(screen[0], row, "Like");
		TestBooth.waitFor(() -> TestBooth.server().votes("beat", beatId)[0] == before[0] + 1);
		List<String> liked = titles(menu(screen[0], row));
		// Once the beat is liked, the menu offers Dislike and no longer offers Like.
		assertFalse(liked.contains("Like"));
		assertTrue(liked.contains("Dislike"));

		pick(screen[0], row, "Dislike");
		TestBooth.waitFor(() -> TestBooth.server().votes("beat", beatId)[1] == before[1] + 1);
		// The dislike takes the like back, so likes return to their earlier count.
		assertEquals(before[0], TestBooth.server().votes("beat", beatId)[0]);
		List<String> disliked = titles(menu(screen[0], row));
		assertTrue(disliked.contains("Like"));
		assertFalse(disliked.contains("Dislike"));
	}

	@Test
	public void menuActionsAndAvatarOpenTheirScreens() {
		Activity[] screen = new Activity[1];
		int row = openAtBeat(screen);

		pick(screen[0], row, "Comment");
		Intent comment = shadowOf(screen[0]).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals(beatId, comment.getIntExtra("EXTRA_MEDIA_ID", -1));
		assertEquals(title, comment.getStringExtra("EXTRA_MEDIA_TITLE"));

		pick(screen[0], row, "Share");
		Intent share = shadowOf(screen[0]).getNextStartedActivity();
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/media/beats/"));

		pick(screen[0], row, "Record");
		Intent record = shadowOf(screen[0]).getNextStartedActivity();
		assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(beatId, record.getIntExtra("EXTRA_BEAT_ID", -1));

		// The target file is known before the save, and the wait ends once it has content.
		File saved = TrackDownloader.target(title);
		pick(screen[0], row, "Save");
		TestBooth.waitFor(() -> saved.length() > 0);

		rowView(screen[0], row).findViewById(R.id.avatar).performClick();
		Intent profile = shadowOf(screen[0]).getNextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
		// Only checks that the producer appears somewhere in the extras; no extra key is assumed.
		assertTrue(profile.getExtras().toString().contains(producer));
	}
}
