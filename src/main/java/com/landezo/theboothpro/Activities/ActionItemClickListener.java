/*
 * Handles quick-action picks on the top-MCs screen. Only action id 1 does anything: it opens
 * ProfileActivity for the user in the activity's userInfo.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;

import net.londatiga.android.QuickAction;

final class ActionItemClickListener implements QuickAction.OnActionItemClickListener {
    final TopMCsActivity activity;

    ActionItemClickListener(TopMCsActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onItemClick(QuickAction source, int pos, int actionId) {
          // Any other action id falls through. userInfo must already be set, since only its
          // userName is passed, with no user id.
          if (actionId == 1) {
              Intent intent = new Intent(activity.getBaseContext(), ProfileActivity.class);
              intent.putExtra("EXTRA_USER_NAME", activity.userInfo.userName);
              activity.startActivity(intent);
          }
    }
}
