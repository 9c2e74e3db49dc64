/*
 * Handles the reset button: it reads and trims the email and rejects it on the spot when
 * isValidEmail fails. Otherwise it builds a ResetPasswordTask for that email with a
 * ResetPasswordCallback attached. The task runs against "/forgotpassword" only when a network is
 * available.
 */
package com.landezo.theboothpro.Activities;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Helper.ResetPasswordTask;

final class ResetPasswordSubmitListener implements View.OnClickListener {
  final ResetPasswordActivity owner;

  ResetPasswordSubmitListener(ResetPasswordActivity activity) {
    this.owner = activity;
  }

  @Override
  public final void onClick(View view) {
    this.owner.email = this.owner.emailText.getText().toString().trim();
    if(!ResetPasswordActivity.isValidEmail(this.owner.email)) {
      TextView message = new TextView(this.owner.context);
      this.owner.failedLayout.setGravity(Gravity.CENTER);
      message.setText("Invalid email address.");
      message.setTextColor(Color.WHITE);
      // Invalid addresses never reach the network, and each rejection appends one more line.
      this.owner.failedLayout.addView(message);
    } else {
      ResetPasswordCallback callback = new ResetPasswordCallback(this);
      ResetPasswordTask task = new ResetPasswordTask(this.owner, this.owner.email);
      // The listener is attached before execute, so a result cannot arrive with no receiver.
      task.setListener(callback);
      if(NetworkHelper.isNetworkAvailable(this.owner)) {
        task.execute(new String[]{"/forgotpassword"});
      } else {
        // Without a network the built task is dropped unrun and only the no-connection message
        // appears.
        NetworkHelper.showNoConnectionMessage(this.owner);
      }
    }

  }
}
