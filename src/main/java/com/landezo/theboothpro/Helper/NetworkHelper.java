package com.landezo.theboothpro.Helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Connectivity check and the two network messages the screens show (as toasts, from any thread).
 */
public final class NetworkHelper {

	static final String NO_CONNECTION = "No connection. Please check your network and try again.";
	static final String LOAD_FAILED = "Could not reach the server. Please try again later.";

	private NetworkHelper() {
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService can return null; a missing ConnectivityManager is treated the same as
		// no active network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// Only a network that is connected counts; one that is still connecting does not.
		return info != null && info.isConnected();
	}

	public static void showNoConnectionMessage(Context context) {
		show(context, NO_CONNECTION);
	}

	public static void showLoadFailedMessage(Context context) {
		show(context, LOAD_FAILED);
	}

	/** Shows the toast on the main thread; the screens also report from their worker threads. */
	private static void show(final Context context, final String message) {
		// Off the main thread this posts itself to the main looper and returns. The second call
		// passes this check and shows the toast.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					show(context, message);
				}
			});
			return;
		}
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
