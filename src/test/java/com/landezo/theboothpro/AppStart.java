/*
 * Runs the app's launcher activity under Robolectric from a plain main method. main hands the
 * nested Launcher test to JUnitCore, prints each failure's trace and exits with 0 only on success.
 * Launcher.start resolves the launcher from the package manager's launch intent. It then builds
 * and resumes the activity, sizes its window, prints what it shows and draws it to a PNG.
 */
package com.landezo.theboothpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: starts the service replacement, creates and resumes the manifest's launcher
 * activity under Robolectric, prints the texts it shows and writes target/screenshot.png.
 */
public class AppStart {

	public static void main(String[] args) {
		// JUnitCore is used because Robolectric's Android environment exists only inside its test
		// runner, not in a bare main.
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Launcher {

		@Test
		public void start() throws Exception {
			// The first server() call also points AppConfig's URLs at the server, which must
			// happen before the activity starts.
			System.out.println("Service replacement at " + TestBooth.server().baseUrl());
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			// getLaunchIntentForPackage gives null when the manifest declares no launcher, which
			// would fail here with a NullPointerException.
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			// Runs work posted to the main looper during start-up, such as callbacks, before the
			// texts are read.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Started " + launcher.getSimpleName());

			View screen = activity.getWindow().getDecorView();
			// The exact specs give the decor view the bitmap's 480 by 800 size, so the drawing
			// below fills the whole image.
			screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			screen.layout(0, 0, 480, 800);
			printTexts(screen);
			// Only the most recent dialog is looked at, and it is printed only while it is
			// showing.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("Dialog:");
				printTexts(dialog.getWindow().getDecorView());
			}

			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream("target/screenshot.png");
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screenshot: target/screenshot.png");
		}

		/**
		 * Walks the tree depth first. It skips a view that is not VISIBLE together with its whole
		 * subtree, and prints each non-empty TextView (buttons included), marking disabled ones.
		 */
		private static void printTexts(View view) {
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("  " + ((TextView) view).getText()
						+ (view.isEnabled() ? "" : "  (disabled)"));
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					printTexts(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
