package com.landezo.theboothpro.Helper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.landezo.theboothpro.Objects.AppConfig;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Asks the service to reset the password of the account with this email:
 * POST AppConfig.baseUrl + "/RegisterService/register.svc" + path (e.g. "/forgotpassword"), header
 * x-user-meta-useremail = Base64(email), no body. HTTP 200 means an account was found; any other
 * status, or no answer, is a failure. The listener is told on the main thread.
 */
public class ResetPasswordTask extends AsyncTask<String, Void, Boolean> {

	private final String email;
	private ResultListener listener;

	/**
	 * The context is not kept.
	 */
	public ResetPasswordTask(Context context, String email) {
		this.email = email;
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	@Override
	protected Boolean doInBackground(String... paths) {
		try {
			// paths[0] is the path appended to the service address. Executing with no argument
			// ends in the catch and gives false.
			HttpPost request = new HttpPost(AppConfig.baseUrl
					+ "/RegisterService/register.svc" + paths[0]);
			// NO_WRAP keeps the encoded email on one line, since a header value cannot hold a line
			// break.
			request.setHeader("x-user-meta-useremail", Base64.encodeToString(
					email.getBytes("UTF-8"), Base64.NO_WRAP));
			HttpResponse response = new DefaultHttpClient().execute(request);
			// Only the status code is checked; the body is never read.
			return response.getStatusLine().getStatusCode() == 200;
		} catch (Exception e) {
			// Any exception, including a null email, becomes a false result rather than an error.
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		// Without a listener the result is dropped.
		if (listener != null) {
			listener.onResult(success);
		}
	}
}
