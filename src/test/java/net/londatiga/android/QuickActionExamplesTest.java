/*
 * Drives each quick action example end to end. pickInExample taps a button on QuickActionActivity
 * and checks which example it would start. It builds that example from the recorded intent, opens
 * its popup, taps the child at pos and returns the text the screen then shows as picked.
 */
package net.londatiga.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickActionExamplesTest {

	/** Opens the example from QuickActionActivity's button, picks an item from its quick action. */
	private String pickInExample(int button, Class<? extends Activity> example, int pos) {
		Activity menu = Robolectric.setupActivity(QuickActionActivity.class);
		menu.findViewById(button).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(example.getName(), started.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(example, started).setup().get();
		screen.findViewById(R.id.example_show).performClick();
		// The popup lives in its own window, outside the activity's view tree, so Robolectric's
		// record of the latest PopupWindow is used to reach it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) popup.getContentView()).getChildAt(pos).performClick();
		// Picking an item must also dismiss the popup.
		assertEquals(false, popup.isShowing());
		return ((TextView) screen.findViewById(R.id.example_picked)).getText().toString();
	}

	@Test
	public void titledQuickActionShowsThePickedItem() {
		assertEquals("Accept", pickInExample(R.id.btn1, Example1Activity.class, 1));
	}

	@Test
	public void actionQuickActionShowsThePickedItem() {
		assertEquals("Share", pickInExample(R.id.btn2, Example2Activity.class, 2));
	}
}
