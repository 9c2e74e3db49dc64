/*
 * Tests of one user's beats screen, which also run BeatScreenTest's shared checks through the open
 * and player overrides, using the inherited producer and the screen's static media player. beatsOf
 * opens the screen with the given name as both user and display name. The test checks that only
 * the signed-in user's own list takes long clicks, and that deleting a beat through the context
 * menu empties the list and removes the title from the server.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserBeatsActivityTest extends BeatScreenTest {

	static Activity beatsOf(String name) {
		Intent intent = new Intent().putExtra("EXTRA_USER_NAME", name).putExtra("EXTRA_DISPLAY_NAME", name);
		return Robolectric.buildActivity(UserBeatsActivity.class, intent).setup().get();
	}

	@Override
	protected Activity open() {
		return beatsOf(producer);
	}

	@Override
	protected MediaPlayer player() {
		return UserBeatsActivity.mediaPlayer;
	}

	@Test
	public void theOwnerDeletesABeatAndItLeavesTheServerLists() throws Exception {
		TestBooth.server().addBeat(user, "Mine to delete", new byte[] {9});
		// The producer's list is not long-clickable for the signed-in user, while the user's own
		// list is.
		assertFalse(((ListView) beatsOf(producer).findViewById(R.id.list)).isLongClickable());
		Activity screen = beatsOf(user);
		ListView list = screen.findViewById(R.id.list);
		assertTrue(list.isLongClickable());
		TestBooth.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

		// Context menu info for position 0, the only row once the seeded beat has loaded.
		AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(list, 0, 0);
		// A proxy stands in for the menu item: getItemId answers the delete id, getMenuInfo
		// answers row 0, and any other method returns null, so a call to another method with a
		// primitive return type would throw.
		MenuItem delete = (MenuItem) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MenuItem.class},
				(proxy, method, args) -> method.getName().equals("getItemId") ? R.id.delete
						: method.getName().equals("getMenuInfo") ? info : null);
		screen.onContextItemSelected(delete);
		// The delete completes after the server answers, so the test waits for the list to empty
		// before checking the server.
		TestBooth.waitFor(() -> list.getAdapter().getCount() == 0);
		assertFalse(TestBooth.server().titles("beat").contains("Mine to delete"));
	}
}
