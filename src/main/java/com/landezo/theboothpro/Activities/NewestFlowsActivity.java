/*
 * Shows a list of the newest flows with a player bar, following the same lifecycle as the beats
 * list. Each onResume creates the static MediaPlayer and calls loadFlows, which starts a
 * LoadFlowsThread only when a network is available. onFlowsLoaded binds flowList through a
 * FlowsAdapter or reports a failure, and clears the loading state. onPause and onDestroy release
 * the player through stopPlayback. playFlow and openComments are static helpers that act on the
 * selected flow.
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
import com.landezo.theboothpro.Objects.UserVote;
import com.landezo.theboothpro.Objects.Flow;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class NewestFlowsActivity extends DashboardActivity {
	TextView trackName;
	TextView trackArtist;
	/**
	 * True between onPause and onResume; onFlowsLoaded reports a failed load only when this is
	 * false.
	 */
	boolean paused;
	/**
	 * Static and separate from the beats screen's bar; onFlowsLoaded uses it, so it refers to the
	 * last instance created here.
	 */
	public static ActionBar actionBar;
	/**
	 * Shared by every instance of this class and null after stopPlayback succeeds, so callers test
	 * for null before releasing.
	 */
	public static MediaPlayer mediaPlayer=null;
	Context context;
	QuickAction quickAction;
	ActionItem likeItem;
	ActionItem dislikeItem;
	ActionItem shareItem;
	ActionItem commentItem;
	ActionItem saveItem;
	Flow selectedFlow;
	UserVote mediaItem;
	ImageButton stopButton, playButton, pauseButton, recordButton;
	ViewSwitcher playPauseSwitcher;
	ArrayList flowList;
	ListView listView;
	int pageIndex;
	/**
	 * Set by markLoading and cleared by onFlowsLoaded whether the load succeeded or not.
	 */
	boolean loading;
	boolean playbackStarted;
    int initialCount = 51;
    int offset = 0;
    int pageSize = 50;
    final Handler uiHandler = new Handler();
	final Handler refreshHandler = new Handler();
	final Runnable updateTask = new UpdateFlowsTask(this);
    private ArrayList cachedList=null;

    /**
     * Endpoint for liking a flow, fixed when the class loads.
     */
    final static String flowLikeUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/FlowLike";
	
	private final MenuItem.OnMenuItemClickListener refreshListener = new RefreshFlowsMenuListener(this);
	private final MenuItem.OnMenuItemClickListener homeListener = new CloseFlowsMenuListener(this);

	static void markLoading(NewestFlowsActivity activity) {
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
		actionBar.setTitle(R.string.home_newfreestyles_title);
		
		// setup the action items for this activity
		actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeListener);
		actionBar.findItem(R.id.actionbar_item_refresh).setOnMenuItemClickListener(refreshListener);
		
		trackName = (TextView) findViewById(R.id.player_track_name);
		trackArtist = (TextView) findViewById(R.id.player_track_artist);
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
		stopButton.setOnClickListener(new NewestFlowsStopButtonListener(this));		
		playButton.setOnClickListener(new PlayPreviewClickListener(this));
		pauseButton.setOnClickListener(new NewestFlowsPauseListener(this));
		recordButton.setOnClickListener(new NewestFlowsRecordListener(this));
		
		// create quick action items
		likeItem = new ActionItem(1, "Like",  getResources().getDrawable(R.drawable.qa_happyface));
		dislikeItem = new ActionItem(2, "Dislike",  getResources().getDrawable(R.drawable.qa_unhappyface));
		shareItem = new ActionItem(3, "Share",  getResources().getDrawable(R.drawable.qa_headphones));
		commentItem = new ActionItem(4, "Comment",  getResources().getDrawable(R.drawable.qa_comment));
		saveItem = new ActionItem(5, "Save",  getResources().getDrawable(R.drawable.qa_download));
		// Null until a fetch stores a list; onFlowsLoaded reads null as a failed load.
		flowList = null;
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new NewestFlowsItemClickListener(this));
		
	}
	
	/**
	 * Without a network only a message is shown, so the progress bar is never turned on and has
	 * nothing to hide.
	 */
	protected final void loadFlows() {
		if(!NetworkHelper.isNetworkAvailable(this)) {
        	NetworkHelper.showNoConnectionMessage(this);
		} else {
			actionBar.setProgressBarVisibility(View.VISIBLE);
		    new LoadFlowsThread(this).start();
		}
	}

	// Shows the fetched flows, or an error when nothing was loaded
	static void onFlowsLoaded(NewestFlowsActivity activity) {
		if (activity.flowList != null) {
			// Each load installs a new adapter over the previous one.
			activity.listView.setAdapter(new FlowsAdapter(activity, activity, activity.flowList));
		} else if (!activity.paused) {
			NetworkHelper.showLoadFailedMessage(activity);
		}
		activity.loading = false;
		actionBar.setProgressBarVisibility(View.GONE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mediaPlayer != null) {
			stopPlayback();
		}
		// A hint to the runtime to collect, with no guarantee that it runs.
		System.gc();


	}
	 @Override
	protected void onPause() {
		 super.onPause();
		 if(mediaPlayer != null) {
			stopPlayback();
		 }
		 // onResume resets this flag, so the load-failure message is hidden only while the
		 // screen is away.
		 paused = true;
	 }
	 
	 @Override
	 protected void onResume() {
		 super.onResume();
		 paused = false;
		 // A new player on each resume, replacing the one released in onPause, followed by a fresh
		 // fetch of the list.
		 mediaPlayer = new MediaPlayer();
		 loadFlows();
	 }
	 @Override
	 protected void onStop() {
		 super.onStop();

	 }
	/**
	 * Stops only when playing, then resets, releases and clears the shared field, in that order.
	 * Any exception is printed and swallowed, and mediaPlayer then keeps its old, possibly
	 * released, reference.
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

	static void playFlow(NewestFlowsActivity activity, String value) {
		// The playback work runs on its own thread instead of the caller's.
		new PreviewPlaybackThread(activity, value).start();
	}

	/**
	 * Needs selectedFlow to be set, or the getters throw. The type extra is "flow" here and "beat"
	 * on the beats screen, with the same keys otherwise.
	 */
	static void openComments(NewestFlowsActivity activity) {
		Intent intent = new Intent(activity.getBaseContext(), CommentActivity.class);
		intent.putExtra("EXTRA_TYPE", "flow");
		intent.putExtra("EXTRA_DISPLAY_NAME", activity.selectedFlow.getDisplayName());
		intent.putExtra("EXTRA_MEDIA_USER", activity.selectedFlow.getUser());
		intent.putExtra("EXTRA_MEDIA_TITLE", activity.selectedFlow.getTitle());
		intent.putExtra("EXTRA_MEDIA_USER_IMAGE", activity.selectedFlow.userImage);
		intent.putExtra("EXTRA_MEDIA_LIKE", activity.selectedFlow.getLikes());
		intent.putExtra("EXTRA_MEDIA_DISLIKE", activity.selectedFlow.getDislikes());
		intent.putExtra("EXTRA_MEDIA_ID", activity.selectedFlow.getId());
		activity.startActivity(intent);
	}
		    	
}
