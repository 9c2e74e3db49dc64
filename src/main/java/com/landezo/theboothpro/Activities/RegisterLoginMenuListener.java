/*
 * Menu item handler that opens LoginActivity from the registration screen and returns true to mark
 * the click handled. The registration activity is not finished here.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.MenuItem;

final class RegisterLoginMenuListener implements MenuItem.OnMenuItemClickListener {
  final RegisterActivity owner;

  RegisterLoginMenuListener(RegisterActivity activity) {
    this.owner = activity;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    Intent intent = new Intent(this.owner.getApplicationContext(), LoginActivity.class);
    this.owner.startActivity(intent);
    return true;
  }
}
