package com.landezo.theboothpro.Activities;

import android.content.Intent;

import net.londatiga.android.QuickAction;

/**
 * Handles quick-action picks on the producers screen.
 */
final class TopProdQuickActionListener implements QuickAction.OnActionItemClickListener {
    final TopProdActivity activity;

    TopProdQuickActionListener(TopProdActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onItemClick(QuickAction source, int pos, int actionId) {
          // Only action id 1 opens ProfileActivity, passing the selected producer's id and name.
          // producer must already be set, for example by the row click handler.
          if (actionId == 1) {
              Intent intent = new Intent(activity.getBaseContext(), ProfileActivity.class);
              intent.putExtra("EXTRA_USER_ID", activity.producer.id);
              intent.putExtra("EXTRA_USER_NAME", activity.producer.userName);
              activity.startActivity(intent);
          }
    }
}
