/*
 * Registers the user in the background and reports the outcome on the registration screen.
 * onPreExecute shows a progress dialog, and doInBackground calls registerWithPic when imageFile is
 * set and registerWithoutPic otherwise. onPostExecute compares the returned string with the
 * activity's three invalid-input messages and with "Succeeded". A matching invalid message clears
 * that field and shows the message as a red hint. Success saves the credentials, finishes the
 * activity and opens LoginActivity; any other non-null string adds a taken-name notice to
 * failedLayout.
 */
package com.landezo.theboothpro.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TextView;

import com.landezo.theboothpro.service.UserPreferences;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

final class RegisterTask extends AsyncTask<Object, Object, Object> {
  final RegisterActivity owner;
  /**
   * Created in onPreExecute and set to null once dismissed, so it exists only while a request is
   * running.
   */
  private ProgressDialog progressDialog;

  @Override
  protected final Object doInBackground(Object... params) {
    return this.registerUser();
  }

  @Override
  protected final void onPostExecute(Object result) {
    // A null result comes from a request that failed and was reported there: only the dialog
    // is closed.
    String response = (String)result;
    if(response == null) {
      try {
        this.progressDialog.dismiss();
        this.progressDialog = null;
      } catch (Exception e) {
      }
    } else if(response.equals(this.owner.invalidEmailMessage)) {
      // Clearing the text lets the red hint show the error inside the field itself.
      this.owner.emailText.setText("");
      this.owner.emailText.setHintTextColor(Color.RED);
      this.owner.emailText.setHint(this.owner.invalidEmailMessage);

      // Dismissing is wrapped because the dialog may already be gone.
      try {
        this.progressDialog.dismiss();
        this.progressDialog = null;
      } catch (Exception e) {
      }
    } else if(response.equals(this.owner.invalidPasswordMessage)) {
      this.owner.passwordText.setText("");
      this.owner.passwordText.setHintTextColor(Color.RED);
      this.owner.passwordText.setHint(this.owner.invalidPasswordMessage);

      try {
        this.progressDialog.dismiss();
        this.progressDialog = null;
      } catch (Exception e) {
      }
    } else if(response.equals(this.owner.invalidUsernameMessage)) {
      this.owner.usernameText.setText("");
      this.owner.usernameText.setHintTextColor(Color.RED);
      this.owner.usernameText.setHint(this.owner.invalidUsernameMessage);

      try {
        this.progressDialog.dismiss();
        this.progressDialog = null;
      } catch (Exception e) {
      }
    } else if(response.equals("Succeeded")) {
      // The stored password is the activity's hashedPassword, not the raw text typed.
      UserPreferences.saveCredentials(this.owner.email, this.owner.hashedPassword, this.owner.username, this.owner.context);
      this.progressDialog.setMessage("Done");

      try {
        this.progressDialog.dismiss();
        this.progressDialog = null;
      } catch (Exception e) {
      }

      // Finishing removes registration from the back stack, so going back from login does not
      // return here.
      this.owner.finish();
      Intent intent = new Intent(this.owner.getApplicationContext(), LoginActivity.class);
      this.owner.startActivity(intent);
    } else if(!response.equals("Succeeded")) {
      TextView message = new TextView(this.owner.context);
      this.owner.failedLayout.setGravity(Gravity.CENTER);
      message.setText("Username or email address already taken.");
      message.setTextColor(Color.WHITE);
      this.owner.failedLayout.addView(message);

      try {
        this.progressDialog.dismiss();
        this.progressDialog = null;
      } catch (Exception e) {
      }
    }

  }

  RegisterTask(RegisterActivity activity) {
    this.owner = activity;
  }

  @Override
  protected final void onPreExecute() {
    this.progressDialog = new ProgressDialog(this.owner);
    this.progressDialog.setMessage("Registering...");
    this.progressDialog.setIndeterminate(false);
    this.progressDialog.show();
  }

  private String registerUser() {
    try {
      // The chosen method's string becomes the result handed to onPostExecute.
      return this.owner.imageFile != null?this.owner.registerWithPic():this.owner.registerWithoutPic();
    } catch (RuntimeException e) {
      // Exceptions are caught here, so the task still completes and onPostExecute still runs.
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }
}
