package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Objects.FeedItem;
import com.landezo.theboothpro.service.UserPreferences;
import com.landezo.theboothpro.service.UserServiceClient;
import com.markupartist.android.widget.ActionBar;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The dashboard: opens the top-level screens, the feed, the user's own profile and search. Shows the
 * last popup message from the service and marks the feed icon when the feed has new items.
 */
public class HomeActivity extends DashboardActivity implements View.OnClickListener {

	/**
	 * This field is static, so it outlives the activity, and each onCreate replaces it.
	 */
	static ActionBar actionBar;
	PopupWindow popup;
	String popupMessage;
	ArrayList feedItems = new ArrayList();
	ArrayList pendingFeed;

	/**
	 * buttons and screens are parallel arrays: the view at index i opens the activity at index i.
	 * Both must keep the same length and order.
	 */
	private static final int[] buttons = { R.id.home_top_beats, R.id.home_new_beats, R.id.home_top_flows,
			R.id.home_new_flows, R.id.home_top_mcs, R.id.home_top_producers, R.id.home_up_and_coming,
			R.id.home_record, R.id.home_upload };
	private static final Class[] screens = { BeatsActivity.class, NewestBeatsActivity.class, FlowsActivity.class,
			NewestFlowsActivity.class, TopMCsActivity.class, TopProdActivity.class, UpandComingActivity.class,
			RecordBeatsActivity.class, UploadBeatActivity.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every sign-in ends here: without the licence check's allow, back to LoginActivity, where it runs again
		if (!getSharedPreferences("UserDetails", MODE_PRIVATE).getBoolean("legit", false)) {
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			finish();
			// finish() does not end onCreate, so without this return the layout would still be
			// built for a closing activity.
			return;
		}
		setContentView(R.layout.home);

		actionBar = (ActionBar) findViewById(R.id.actionbar);
		getMenuInflater().inflate(R.menu.home_actionbar, actionBar.getMenu());
		actionBar.findItem(R.id.actionbar_item_feed).setOnMenuItemClickListener(new OpenFeedMenuListener(this));
		actionBar.findItem(R.id.actionbar_item_profile).setOnMenuItemClickListener(new OpenProfileMenuListener(this));
		actionBar.findItem(R.id.actionbar_item_search).setOnMenuItemClickListener(new OpenSearchMenuListener(this));

		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}

		// The feed as last loaded: new items are those newer than its first
		ArrayList lastFeed = FeedItem.loadFeed();
		// An empty saved feed is stored as null, so later code only needs a null check.
		pendingFeed = lastFeed.isEmpty() ? null : lastFeed;

		showPopup();
		new HomeSyncTask(this).execute();
		new FeedLoadTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < buttons.length; i++) {
			if (v.getId() == buttons[i]) {
				startActivity(new Intent(getApplicationContext(), screens[i]));
			}
		}
	}

	/** Shows the last message from the service; a touch or a few seconds close it. */
	private void showPopup() {
		TextView text = new TextView(this);
		text.setText(UserPreferences.getLastMessage(this));
		text.setPadding(16, 16, 16, 16);
		text.setBackgroundColor(0xEE333333);
		text.setTextColor(0xFFFFFFFF);
		text.setOnTouchListener(new DismissPopupTouchListener(this));
		popup = new PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final View root = findViewById(R.id.home_root);
		// The show is posted to the root view so it runs once the view is attached. showAtLocation
		// needs the window that attachment gives.
		root.post(new Runnable() {
			@Override
			public void run() {
				// The activity may have finished before this post runs. Showing the popup then
				// would have no window.
				if (!isFinishing()) {
					popup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
					// The popup closes itself after 5000 ms, 5 seconds. A touch can close it
					// sooner.
					root.postDelayed(new DismissPopupRunnable(HomeActivity.this), 5000);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// popup is null when onCreate returned early to LoginActivity, and this check covers that.
		if (popup != null) popup.dismiss();
		super.onDestroy();
	}

	/** Loads the popup message (on HomeSyncTask's thread); none leaves popupMessage null. */
	final void loadMessage() {
		try {
			// Any failure, including a missing "Message" key, ends in the catch and leaves null.
			popupMessage = new JSONObject(UserServiceClient.fetchUserJson("/users/message", this)).getString("Message");
		} catch (Exception e) {
			popupMessage = null;
		}
	}

	/** Loads the user's feed (on FeedLoadTask's thread); a failure leaves it empty. */
	final void loadFeed() {
		try {
			feedItems = UserServiceClient.fetchUserActivity("/users/activity", this);
		} catch (Exception e) {
			feedItems = new ArrayList();
		}
	}
}
