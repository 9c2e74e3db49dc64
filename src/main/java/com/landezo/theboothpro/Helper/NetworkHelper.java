package com.landezo.theboothpro.Helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Connectivity check and the two network messages the screens show (as toasts).
 */
public final class NetworkHelper {

	static final String NO_CONNECTION = "No connection. Please check your network and try again.";
	static final String LOAD_FAILED = "Could not reach the server. Please try again later.";

	private NetworkHelper() {
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showNoConnectionMessage(Context context) {
		Toast.makeText(context, NO_CONNECTION, Toast.LENGTH_LONG).show();
	}

	public static void showLoadFailedMessage(Context context) {
		Toast.makeText(context, LOAD_FAILED, Toast.LENGTH_LONG).show();
	}
}
