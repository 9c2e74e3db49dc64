/*
 * Row click handler for the producers list. It stores the clicked producer in the activity's
 * producer field and opens ProfileActivity with that user name.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.UserProfile;

final class TopProdItemClickListener implements AdapterView.OnItemClickListener {
    final TopProdActivity activity;

    TopProdItemClickListener(TopProdActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes products directly, so the list view's rows must match products in
        // order.
        activity.producer = (UserProfile) activity.products.get(position);

        Intent intent = new Intent(activity.getBaseContext(), ProfileActivity.class);
        intent.putExtra("EXTRA_USER_NAME", activity.producer.userName);
        activity.startActivity(intent);
    }
}
