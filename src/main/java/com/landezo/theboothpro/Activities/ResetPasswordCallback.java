/*
 * Receives the outcome of the password reset request. On success it closes the reset screen and
 * opens LoginActivity; on failure it appends an "Account not found." line to failedLayout.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.ResultListener;

final class ResetPasswordCallback implements ResultListener {
  final ResetPasswordSubmitListener owner;

  ResetPasswordCallback(ResetPasswordSubmitListener listener) {
    this.owner = listener;
  }

  @Override
  public final void onResult(boolean success) {
    if(success) {
      this.owner.owner.finish();
      Intent intent = new Intent(this.owner.owner.getApplicationContext(), LoginActivity.class);
      this.owner.owner.startActivity(intent);
    } else {
      // Each failure adds a new TextView, so two failed attempts show the message twice.
      TextView message = new TextView(this.owner.owner.context);
      this.owner.owner.failedLayout.setGravity(Gravity.CENTER);
      message.setText("Account not found.");
      message.setTextColor(Color.WHITE);
      this.owner.owner.failedLayout.addView(message);
    }
  }
}
