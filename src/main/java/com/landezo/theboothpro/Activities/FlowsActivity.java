/*
 * Shows the top flows with a player bar. onResume creates a fresh static mediaPlayer and calls
 * loadFlows, which fetches the flows on a FlowsLoaderThread. refreshFlows then puts a
 * FlowsEndlessAdapter over flows and clears loading and the progress indicator. onPause and
 * onDestroy release the player through stopPlayer. The loading flag guards against overlapping
 * loads, and paused records whether the screen is in front.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.UserVote;
import com.landezo.theboothpro.Objects.Flow;
import com.landezo.theboothpro.R;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * Lists the top flows with a player bar; more flows are paged in as the list reaches its end.
 * Playback goes through the static mediaPlayer, created in onResume and released in onPause or
 * onDestroy.
 */
public class FlowsActivity extends DashboardActivity {
	static final String flowLikeUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/FlowLike";

	public static ActionBar actionBar;
	/**
	 * The field is static so it can be stopped through the static stopPlayer. stopPlayer sets it
	 * to null only after a release that did not throw.
	 */
	public static MediaPlayer mediaPlayer = null;
	Context context;
	ArrayList flows;
	ArrayList pendingFlows = null;
	Flow currentFlow;
	UserVote voteFlags;
	boolean ready;
	/**
	 * onPause sets this and onResume clears it. refreshFlows reads it so that a load failing while
	 * the screen is in the background shows no message.
	 */
	boolean paused = false;
	/**
	 * markLoading sets this flag and refreshFlows clears it, on success and on failure.
	 */
	boolean loading = false;
	/** The first page of the endless list starts at 51; listLimit grows with each page. */
	int nextPageStart = 51;
	int pageEnd = 0;
	int listLimit = 50;
	/** The beat id of the selected flow, handed to the record screen. */
	int selectedBeatId;

	ListView flowList;
	TextView trackName;
	TextView trackArtist;
	ImageButton stopButton, playButton, pauseButton, recordButton;
	ViewSwitcher playPauseSwitcher;

	final Handler uiHandler = new Handler();
	final Runnable refreshTask = new FlowsRefreshRunnable(this);

	QuickAction quickAction;
	ActionItem likeItem;
	ActionItem dislikeItem;
	ActionItem shareItem;
	ActionItem commentItem;
	ActionItem saveItem;

	private final MenuItem.OnMenuItemClickListener refreshListener = new FlowsMenuRefreshListener(this);
	private final MenuItem.OnMenuItemClickListener homeListener = new FlowsCloseListener(this);

	/**
	 * Sets the flag from outside the instance; only refreshFlows clears it.
	 */
	static void markLoading(FlowsActivity activity) {
		activity.loading = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_list_main);
		context = getApplicationContext();

		actionBar = (ActionBar) findViewById(R.id.actionbar);
		getMenuInflater().inflate(R.menu.list_actionbar, actionBar.getMenu());
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.topFlows_title);
		actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeListener);
		actionBar.findItem(R.id.actionbar_item_refresh).setOnMenuItemClickListener(refreshListener);

		trackName = (TextView) findViewById(R.id.player_track_name);
		trackArtist = (TextView) findViewById(R.id.player_track_artist);
		trackName.setSelected(true);

		stopButton = (ImageButton) findViewById(R.id.player_stop_button);
		playButton = (ImageButton) findViewById(R.id.player_play_button);
		pauseButton = (ImageButton) findViewById(R.id.player_pause_button);
		recordButton = (ImageButton) findViewById(R.id.player_record_button);
		playPauseSwitcher = (ViewSwitcher) findViewById(R.id.player_play_pause_button);
		stopButton.setEnabled(false);
		playButton.setEnabled(false);
		pauseButton.setEnabled(false);
		recordButton.setEnabled(false);
		stopButton.setOnClickListener(new FlowsStopButtonListener(this));
		playButton.setOnClickListener(new PlayClickListener(this));
		pauseButton.setOnClickListener(new FlowsPauseListener(this));
		recordButton.setOnClickListener(new RecordClickListener(this));

		// These ids (1 to 5) are what the quick action's click listener receives as actionId, so
		// they must stay unique within the menu.
		likeItem = new ActionItem(1, "Like", getResources().getDrawable(R.drawable.qa_happyface));
		dislikeItem = new ActionItem(2, "Dislike", getResources().getDrawable(R.drawable.qa_unhappyface));
		shareItem = new ActionItem(3, "Share", getResources().getDrawable(R.drawable.qa_headphones));
		commentItem = new ActionItem(4, "Comment", getResources().getDrawable(R.drawable.qa_comment));
		saveItem = new ActionItem(5, "Save", getResources().getDrawable(R.drawable.qa_download));
		// flows stays null until a load fills it, and refreshFlows treats null as a failed load.
		flows = null;
		flowList = (ListView) findViewById(R.id.list);
		flowList.setOnItemClickListener(new FlowItemClickListener(this));
	}

	/** Offline, this only shows a message; online, it shows the indicator and loads on a worker thread. */
	protected final void loadFlows() {
		// With no network, no thread starts and the progress bar stays hidden.
		if (!NetworkHelper.isNetworkAvailable(this)) {
			NetworkHelper.showNoConnectionMessage(this);
		} else {
			actionBar.setProgressBarVisibility(View.VISIBLE);
			new FlowsLoaderThread(this).start();
		}
	}

	static void refreshFlows(FlowsActivity activity) {
		activity.refreshFlows();
	}

	/** Shows the fetched flows in the endless list, or an error when nothing was loaded. */
	void refreshFlows() {
		if (flows != null) {
			// A successful load restarts paging: nextPageStart goes back to 51 and listLimit to
			// 50, to match the new adapter over the first page.
			nextPageStart = 51;
			listLimit = 50;
			flowList.setAdapter(new FlowsEndlessAdapter(this, flows));
		} else if (!paused) {
			NetworkHelper.showLoadFailedMessage(this);
		}
		// Cleared on both outcomes, so a later refresh is allowed.
		loading = false;
		actionBar.setProgressBarVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			stopPlayer();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing here keeps the player from outliving the visible screen; onResume builds a new
		// one.
		if (mediaPlayer != null) {
			stopPlayer();
		}
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		mediaPlayer = new MediaPlayer();
		loadFlows();
	}

	/**
	 * Calls stop only while playing, then reset and release. Callers check for null first. Any
	 * exception is printed, and mediaPlayer then keeps its old reference.
	 */
	public static void stopPlayer() {
		try {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void playFlow(FlowsActivity activity, String url) {
		// The URL goes to a new AudioPreviewThread, so that work runs off the UI thread.
		new AudioPreviewThread(activity, url).start();
	}

	/** Opens the comments of currentFlow. */
	void openComments() {
		// currentFlow must be set before this is called, because every extra below reads from it.
		Intent intent = new Intent(getBaseContext(), CommentActivity.class);
		intent.putExtra("EXTRA_TYPE", "flow");
		intent.putExtra("EXTRA_DISPLAY_NAME", currentFlow.getDisplayName());
		intent.putExtra("EXTRA_MEDIA_USER", currentFlow.getUser());
		intent.putExtra("EXTRA_MEDIA_TITLE", currentFlow.getTitle());
		intent.putExtra("EXTRA_MEDIA_USER_IMAGE", currentFlow.userImage);
		intent.putExtra("EXTRA_MEDIA_LIKE", currentFlow.getLikes());
		intent.putExtra("EXTRA_MEDIA_DISLIKE", currentFlow.getDislikes());
		intent.putExtra("EXTRA_MEDIA_ID", currentFlow.getId());
		startActivity(intent);
	}
}
