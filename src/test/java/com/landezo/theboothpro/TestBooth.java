package com.landezo.theboothpro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.landezo.theboothpro.Helper.Sha1Util;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.service.UserPreferences;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.BoothServer;

/**
 * Test support. Robolectric keeps static state (the URLs that screens copy from AppConfig) across test
 * classes of one JVM, so all tests share one service replacement, started on first use: call server()
 * before any app class runs. Tests keep apart by using user names of their own.
 */
public final class TestBooth {

	public static final String PASSWORD = "secret";

	/**
	 * Started once per JVM and never stopped; every test class shares it.
	 */
	private static BoothServer server;

	private TestBooth() {
	}

	public static synchronized BoothServer server() {
		if (server == null) {
			try {
				server = BoothServer.start(0);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// Set only on the first start, so later calls keep the same URLs.
			AppConfig.baseUrl = server.baseUrl();
			AppConfig.serverUrl = server.baseUrl();
			BoothServer.configureTwitter4j(server);
		}
		return server;
	}

	/** Adds a user (email name@example.com, password PASSWORD) to the service. */
	public static String addUser(String name) {
		// The stored password is the SHA-1 hex of PASSWORD, which matches what signIn saves.
		server().addUser(name, name + "@example.com", Sha1Util.sha1Hex(PASSWORD));
		return name;
	}

	/** Adds the user and saves its credentials, as a log-in does behind the licence check's allow. */
	public static String signIn(String name) {
		addUser(name);
		UserPreferences.saveCredentials(name + "@example.com", Sha1Util.sha1Hex(PASSWORD), name,
				RuntimeEnvironment.getApplication());
		// commit() writes synchronously, so the flag is in place before the next screen reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("UserDetails", 0).edit()
				.putBoolean("legit", true).commit();
		return name;
	}

	/** The bytes served at the URL. */
	public static byte[] download(String url) throws java.io.IOException {
		java.io.InputStream in = new java.net.URL(url).openStream();
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	/** Runs the main looper until the condition holds (background threads post to it), for at most 10 s. */
	public static void waitFor(Callable<Boolean> condition) {
		// 10 s in nanoseconds. nanoTime is not moved by wall-clock changes.
		long end = System.nanoTime() + 10_000_000_000L;
		try {
			while (true) {
				// Idling runs the results that background threads posted, before the condition is
				// checked.
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.nanoTime() > end) {
					throw new AssertionError("condition not met in 10 s");
				}
				// The short sleep lets background threads progress between checks.
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
