/*
 * Shows a list of the newest beats with a small player bar above it. onCreate wires the views,
 * menu listeners, disabled player buttons and quick-action items. Each onResume creates the shared
 * MediaPlayer and calls loadBeats, which starts a NewestBeatsFetchThread when a network is
 * available. onBeatsLoaded then either puts beatList into the list or reports a failure, and hides
 * the progress bar. onPause and onDestroy release the player through stopPlayback; playBeat and
 * openComments are static helpers that take the activity explicitly.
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
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.Objects.UserVote;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class NewestBeatsActivity extends DashboardActivity {
	TextView trackName;
	TextView trackArtist;
	/**
	 * Static, so onBeatsLoaded reaches the bar without an instance field; it holds the bar of
	 * whichever instance ran onCreate last.
	 */
	public static ActionBar actionBar;
	/**
	 * Shared by every instance of this class. It is null from stopPlayback until the next
	 * onResume, which is why each release path checks for null first.
	 */
	public static MediaPlayer mediaPlayer = null;
	Context context;
	QuickAction quickAction;
	ActionItem recordItem;
	ActionItem likeItem;
	ActionItem dislikeItem;
	ActionItem shareItem;
	ActionItem commentItem;
	ActionItem saveItem;
	Beat currentBeat;
	ImageButton stopButton;
	ImageButton playButton;
	ImageButton pauseButton;
	ImageButton recordButton;
	ViewSwitcher playPauseSwitcher;
	UserVote currentItem;
	ArrayList beatList;
	ListView listView;
	int pageIndex;
	private ArrayList cachedList=null;
	boolean paused = false;
	/**
	 * Set by markLoading and cleared by onBeatsLoaded on both the success and the failure path.
	 */
	boolean loading = false;
	boolean playbackStarted;
    int initialCount = 51;
    int offset = 0;
    int pageSize = 50;
    /**
     * Both handlers are created during construction, so they post to the thread that built the
     * activity, normally the UI thread.
     */
    final Handler uiHandler = new Handler();
	final Handler refreshHandler = new Handler();
	final Runnable updateTask = new BeatsRefreshRunnable(this);
    /**
     * Built once from AppConfig.baseUrl when the class loads, so a changed base URL is not picked
     * up afterwards.
     */
    final static String beatLikeUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/BeatLike";
	
	private final MenuItem.OnMenuItemClickListener refreshListener = new NewestBeatsMenuClickListener(this);

	private final MenuItem.OnMenuItemClickListener homeListener = new NewestBeatsCloseListener(this);

	/**
	 * Static and package-level, so helper classes that hold the activity can flag a load in
	 * progress; in the code shown, only onBeatsLoaded resets the flag.
	 */
	static void markLoading(NewestBeatsActivity activity) {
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
		actionBar.setTitle(R.string.home_newbeats_title);
		
		// setup the action items for this activity
		actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeListener);
		actionBar.findItem(R.id.actionbar_item_refresh).setOnMenuItemClickListener(refreshListener);
		
		trackName = (TextView) findViewById(R.id.player_track_name);
		trackArtist= (TextView) findViewById(R.id.player_track_artist);
		trackName.setSelected(true);
		
		// Attach event handlers to all the various buttons, initially disabled on page load
		stopButton = (ImageButton) findViewById(R.id.player_stop_button);
		playButton = (ImageButton) findViewById(R.id.player_play_button);
		pauseButton = (ImageButton) findViewById(R.id.player_pause_button);
		recordButton = (ImageButton) findViewById(R.id.player_record_button);
		playPauseSwitcher = (ViewSwitcher) findViewById(R.id.player_play_pause_button);
		stopButton.setEnabled(false);
		playButton.setEnabled(false);
		pauseButton.setEnabled(false);
		recordButton.setEnabled(false);
		stopButton.setOnClickListener(new PauseRewindClickListener(this));
		playButton.setOnClickListener(new NewestBeatsPlayButtonListener(this));
		pauseButton.setOnClickListener(new NewestBeatsPauseButtonListener(this));
		recordButton.setOnClickListener(new NewestBeatsRecordListener(this));

		// create quick action items
		recordItem = new ActionItem(1, "Record", getResources().getDrawable(R.drawable.qa_microphone));
		likeItem = new ActionItem(2, "Like",  getResources().getDrawable(R.drawable.qa_happyface));
		dislikeItem = new ActionItem(3, "Dislike",  getResources().getDrawable(R.drawable.qa_unhappyface));
		shareItem = new ActionItem(4, "Share",  getResources().getDrawable(R.drawable.qa_headphones));
		commentItem = new ActionItem(5, "Comment",  getResources().getDrawable(R.drawable.qa_comment));
		saveItem = new ActionItem(6, "Save",  getResources().getDrawable(R.drawable.qa_download));
		
		// Starts null, so until a fetch stores a list, onBeatsLoaded treats the load as failed.
		beatList = null;
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new NewestBeatsItemClickListener(this));
		
	}
	
	/**
	 * With no network it only shows a message: the progress bar stays hidden and no thread starts.
	 * Otherwise the bar is made visible before the thread starts, and onBeatsLoaded hides it
	 * again.
	 */
	protected final void loadBeats() {
		if (!NetworkHelper.isNetworkAvailable(this)) {
	        	NetworkHelper.showNoConnectionMessage(this);
	    } else {
			actionBar.setProgressBarVisibility(View.VISIBLE);
		    new NewestBeatsFetchThread(this).start();
	    }			
	}

	// Shows the fetched beats, or an error when nothing was loaded
	static void onBeatsLoaded(NewestBeatsActivity activity) {
		if (activity.beatList != null) {
			// A new adapter is built on each load and replaces the previous one.
			activity.listView.setAdapter(new BeatsListAdapter(activity, activity, activity.beatList));
		} else if (!activity.paused) {
			NetworkHelper.showLoadFailedMessage(activity);
		}
		activity.loading = false;
		// Goes through the static bar, so it acts on the most recently created instance's bar.
		actionBar.setProgressBarVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mediaPlayer != null) {
			stopPlayback();
		}
		// Only requests a collection; the runtime is free to ignore it.
		System.gc();
	}
	 @Override
	protected void onPause() {
		 super.onPause();
		 if(mediaPlayer != null) {
			// Frees the player while the screen is hidden; onResume creates a fresh one.
			stopPlayback();
		 }
		 // Set back to false on resume, so only a load that fails while the screen is away shows
		 // no message.
		 paused = true;
	 }
	 @Override
	 protected void onResume() {
		 super.onResume();
		 paused = false;
		 // A new player and a new fetch on every resume, so the list is reloaded each time the
		 // screen comes back.
		 mediaPlayer = new MediaPlayer();
		 loadBeats();
	 }
	 @Override
	 protected void onStop() {
		 super.onStop();
	 }
	/**
	 * Order matters: stop (only while playing, as an idle player cannot be stopped), then reset,
	 * then release, then null. If any step throws, the exception
	 * is only printed, and mediaPlayer keeps its old, possibly released, reference. Callers must
	 * check for null first.
	 */
	public static void stopPlayback() {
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

	static void playBeat(NewestBeatsActivity activity, String value) {
		// Playback is prepared on a new thread rather than on the caller's thread.
		new PlaybackThread(activity, value).start();
	}

	/**
	 * currentBeat must be set (by the list click handling) before this runs, or the extras lookup
	 * throws. CommentActivity reads these extras using the same keys and the "beat" type.
	 */
	static void openComments(NewestBeatsActivity activity) {
		Intent intent = new Intent(activity.getBaseContext(), CommentActivity.class);
		intent.putExtra("EXTRA_TYPE", "beat");
		intent.putExtra("EXTRA_DISPLAY_NAME", activity.currentBeat.displayName);
		intent.putExtra("EXTRA_MEDIA_USER", activity.currentBeat.user);
		intent.putExtra("EXTRA_MEDIA_TITLE", activity.currentBeat.title);
		intent.putExtra("EXTRA_MEDIA_USER_IMAGE", activity.currentBeat.userImage);
		intent.putExtra("EXTRA_MEDIA_LIKE", activity.currentBeat.likes);
		intent.putExtra("EXTRA_MEDIA_DISLIKE", activity.currentBeat.dislikes);
		intent.putExtra("EXTRA_MEDIA_ID", activity.currentBeat.id);
		activity.startActivity(intent);
	}
}
