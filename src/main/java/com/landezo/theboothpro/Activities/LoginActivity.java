/*
 * Runs the sign-in screen. The licence check's result reaches allowButtons or showLicenseDialog,
 * which post their UI work to mainHandler. On allow, autoLogin opens HomeActivity when a saved
 * email exists. Email login runs authenticate on a LoginThread, which fills loginStatus,
 * uploadCount and userName. checkLoginFlow then saves those and calls autoLogin. A Facebook
 * sign-in starts with facebook.authorize; when an access token exists, autoLogin continues it with
 * a feed dialog.
 */
package com.landezo.theboothpro.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.android.Facebook;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Helper.Sha1Util;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.service.UserPreferences;
import com.markupartist.android.widget.ActionBar;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The launcher: checks the licence first; only when the check allows are the sign-in buttons
 * enabled and saved credentials used to log in. Email and password log in against RS/login;
 * Twitter and Facebook sign in through their own flows.
 */
public class LoginActivity extends DashboardActivity implements View.OnClickListener,
		MenuItem.OnMenuItemClickListener {

	static final String facebookRegisterUrl = AppConfig.baseUrl + "/RegisterService/register.svc/facebookregister";
	private static final String loginUrl = AppConfig.baseUrl + "/RegisterService/register.svc/login";

	Button loginButton;
	Button twitterButton;
	Button facebookButton;
	SharedPreferences prefs;
	Context context;
	final Handler mainHandler = new Handler();
	final Runnable loginResultTask = new LoginRunnable(this);
	final Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");

	String email;
	String password;
	String facebookId;
	String firstName;
	String lastName;
	String loginStatus;
	String userName;
	/**
	 * Stays 0 unless the response has an Uploads header; on success it is saved as "uploads".
	 */
	int uploadCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		context = getApplicationContext();
		prefs = getSharedPreferences("UserDetails", Context.MODE_PRIVATE);

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		getMenuInflater().inflate(R.menu.login_actionbar, actionBar.getMenu());
		actionBar.findItem(R.id.actionbar_item_register).setOnMenuItemClickListener(this);

		loginButton = (Button) findViewById(R.id.btn_login);
		twitterButton = (Button) findViewById(R.id.btn_twitter);
		facebookButton = (Button) findViewById(R.id.btn_facebook);
		loginButton.setOnClickListener(this);
		twitterButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		findViewById(R.id.lbl_forgot_password).setOnClickListener(new ResetPasswordClickListener(this));

		// Licence check: the buttons stay disabled until it allows
		setProgressBarIndeterminateVisibility(true);
		new com.google.a.a.a.i(this).a(new LicenseCheckCallback(this, (byte) 0));
	}

	@Override
	public void onClick(View v) {
		if (v == loginButton) {
			// Only the email is read here. The password is read and hashed later, in authenticate
			// on the login thread.
			email = ((EditText) findViewById(R.id.login_email)).getText().toString().trim();
			if (!NetworkHelper.isNetworkAvailable(this)) {
				NetworkHelper.showNoConnectionMessage(this);
			} else {
				new LoginThread(this).start();
			}
		} else if (v == twitterButton) {
			startActivity(new Intent(getApplicationContext(), TwitterLoginActivity.class));
		} else if (v == facebookButton) {
			facebook.authorize(this, new String[] {"email", "publish_stream"}, new FacebookSessionListener(this));
		}
	}

	// Register menu item
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
		return true;
	}

	/** Reports the licence check's result on the main thread. */
	final void allowButtons(String result) {
		mainHandler.post(new AllowButtonsRunnable(this, result));
		// The result must equal the text of R.string.allow exactly to trigger autoLogin. autoLogin
		// then runs on the caller's thread, not through mainHandler.
		if (result.equals(getString(R.string.allow))) {
			autoLogin();
		}
	}

	final void showLicenseDialog(boolean retry) {
		mainHandler.post(new ShowDialogRunnable(this, retry));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 1 shows the retry text and any other id the refusal text. The dialog cannot be
		// cancelled, so its button is the only way to close it.
		return new AlertDialog.Builder(this)
				.setTitle(R.string.licence_title)
				.setMessage(id == 1 ? R.string.licence_retry : R.string.licence_refused)
				.setCancelable(false)
				.setPositiveButton(R.string.exit, new DismissFinishClickListener(this))
				.create();
	}

	/** Logs in with the saved credentials, or finishes a Facebook sign-in. */
	final void autoLogin() {
		String[] credentials = UserPreferences.getCredentials(this);
		// Any non-null, non-empty first credential counts as a saved login, and HomeActivity
		// replaces this screen.
		if (credentials[0] != null && !credentials[0].equals("")) {
			startActivity(new Intent(getApplicationContext(), HomeActivity.class));
			finish();
		} else if (facebook.getAccessToken() != null) {
			facebook.dialog(this, "feed", new FacebookFeedDialogListener(this));
		}
	}

	/** Checks the entered email and password with the service (on the login thread). */
	final void authenticate() throws NoSuchAlgorithmException, UnsupportedEncodingException {
		// The typed password is replaced by Sha1Util's hash before anything is sent, and that hash
		// is what saveCredentials later stores. loginStatus is reset so that a request that fails
		// leaves it null.
		password = Sha1Util.hash(((EditText) findViewById(R.id.login_password)).getText().toString());
		loginStatus = null;
		try {
			HttpPost login = new HttpPost(loginUrl);
			// HTTP Basic credentials: "email:hash" encoded as UTF-8, then Base64 with NO_WRAP so
			// no line break ends up inside the header value.
			login.setHeader("Authorization", "Basic "
					+ Base64.encodeToString((email + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP));
			HttpResponse response = new DefaultHttpClient().execute(login);
			// If the RegisterStatus header is absent, getFirstHeader returns null and this line
			// throws. The empty catch swallows it, loginStatus stays null, and checkLoginFlow
			// reports a failure.
			loginStatus = response.getFirstHeader("RegisterStatus").getValue();
			Header uploads = response.getFirstHeader("Uploads");
			Header name = response.getFirstHeader("UserName");
			if (uploads != null) {
				// A non-numeric Uploads value throws here after loginStatus is already set, so
				// userName is left unread.
				uploadCount = Integer.parseInt(uploads.getValue());
			}
			if (name != null) {
				userName = name.getValue();
			}
		} catch (Exception e) {
		}
	}

	/** After authenticate: saves the credentials and logs in, or shows the error. */
	final void checkLoginFlow() {
		// Only the exact status "Succeeded" logs in. A null or any other value shows login_failed
		// through showError, which posts to the UI thread.
		if ("Succeeded".equals(loginStatus)) {
			UserPreferences.saveCredentials(email, password, userName, context);
			SharedPreferences.Editor editor = prefs.edit();
			// commit writes synchronously, so the count is stored before autoLogin leaves the
			// screen.
			editor.putInt("uploads", uploadCount);
			editor.commit();
			autoLogin();
		} else {
			showError(getString(R.string.login_failed));
		}
	}
}
