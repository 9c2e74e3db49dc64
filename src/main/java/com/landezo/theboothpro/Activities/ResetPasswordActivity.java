/*
 * Sets up the password-reset form and hands the button to ResetPasswordSubmitListener, which can
 * reach emailText, failedLayout and email through this activity. isValidEmail is a static check
 * against Android's Patterns.EMAIL_ADDRESS.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.landezo.theboothpro.R;

/** Asks the service to reset the password of the account with the entered email. */
public class ResetPasswordActivity extends DashboardActivity {

	Context context;
	EditText emailText;
	RelativeLayout failedLayout;
	String email;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password);
		context = getApplicationContext();
		emailText = (EditText) findViewById(R.id.txt_emailaddress);
		failedLayout = (RelativeLayout) findViewById(R.id.failedLayout);
		findViewById(R.id.btn_reset).setOnClickListener(new ResetPasswordSubmitListener(this));
	}

	static boolean isValidEmail(CharSequence target) {
		return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}
}
