/*
 * Lists beats the user can pick to record over. Each onResume makes a new shared MediaPlayer and,
 * when a network is available, starts RandomBeatsFetchThread. showBeats then either fills the list
 * through RecordBeatsListAdapter or reports a failed load. The player buttons start disabled and
 * are wired to listener classes, and onCreate builds the quick-action items. onPause and onDestroy
 * stop the shared player; onPause also sets loadFailed so a fetch finishing later shows no failure
 * message.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.Objects.UserVote;
import com.landezo.theboothpro.R;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

//CHECKSTYLE:OFF
public class RecordBeatsActivity extends DashboardActivity {
	/**
	 * Static, so showBeats and the helper classes reach the same action bar.
	 */
	public static ActionBar actionBar;
	Beat selectedBeat;
	static final String beatLikeUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/BeatLike";  
	int selectedBeatId;
	/**
	 * Set true by onPause and false by onResume. While true, showBeats does not show the
	 * load-failed message.
	 */
	boolean loadFailed = false;
	boolean refreshing = false;

	/**
	 * Static and shared by every instance. onResume replaces it, and stopPlayer releases it and
	 * sets it to null.
	 */
	public static MediaPlayer beatPlayer = null;

	final Handler handler = new Handler();
	final Handler refreshHandler = new Handler();
	/**
	 * A Runnable built with this activity, kept in a final field.
	 */
	final Runnable updateRunnable = new RefreshBeatsRunnable(this);

	Context appContext;

	TextView trackNameView;
	TextView trackArtistView;

	ImageButton stopButton;
	ImageButton playButton;
	ImageButton recordButton;

	ImageButton pauseButton;
	ViewSwitcher playPauseSwitcher;

	ListView beatListView;

	/**
	 * A raw list, filled by the fetch thread. It stays null when the load fails.
	 */
	ArrayList beats;
	UserVote beatVotes;

	boolean loading;

	static void markRefreshing(RecordBeatsActivity activity){
		activity.refreshing = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_list_main);
		appContext = getApplicationContext();
		actionBar = (ActionBar) findViewById(R.id.actionbar);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.list_actionbar, actionBar.getMenu());
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("Select a Beat");

		//Variables for home menu item
		actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeMenuListener);

		actionBar.findItem(R.id.actionbar_item_refresh).setOnMenuItemClickListener(refreshMenuListener);

		trackNameView = (TextView) findViewById(R.id.player_track_name);
		trackArtistView = (TextView) findViewById(R.id.player_track_artist);
		trackNameView.setSelected(true);

		stopButton = (ImageButton) findViewById(R.id.player_stop_button);
		playButton = (ImageButton) findViewById(R.id.player_play_button);
		pauseButton = (ImageButton) findViewById(R.id.player_pause_button);
		recordButton = (ImageButton) findViewById(R.id.player_record_button);
		playPauseSwitcher = (ViewSwitcher) findViewById(R.id.player_play_pause_button);

		// All four player buttons start disabled until a beat is selected through the listeners.
		stopButton.setEnabled(false);
		playButton.setEnabled(false);
		pauseButton.setEnabled(false);
		recordButton.setEnabled(false);

		stopButton.setOnClickListener(new RecordBeatsStopButtonListener(this));

		playButton.setOnClickListener(new RecordBeatsPlayButtonListener(this));

		pauseButton.setOnClickListener(new RecordBeatsPauseListener(this));

		recordButton.setOnClickListener(new RecordBeatClickListener(this));

		Resources res = getResources();
		// Each quick-action item has its own id, 1 to 6, paired with a label and icon.
		recordItem    = new ActionItem(1, "Record", res.getDrawable(R.drawable.qa_microphone));     
		likeItem      = new ActionItem(2, "Like", res.getDrawable(R.drawable.qa_happyface));   
		dislikeItem   = new ActionItem(3, "Dislike", res.getDrawable(R.drawable.qa_unhappyface));           
		shareItem     = new ActionItem(4, "Share", res.getDrawable(R.drawable.qa_headphones)); 
		commentItem   = new ActionItem(5, "Comment", res.getDrawable(R.drawable.qa_comment));            
		saveItem      = new ActionItem(6, "Save", res.getDrawable(R.drawable.qa_download));

		// Cleared so showBeats treats the list as not loaded until the fetch thread fills it.
		beats = null; 
		beatListView = (ListView) findViewById(R.id.list); 
		beatListView.setOnItemClickListener(new RecordBeatsItemClickListener(this)); 

	}

	protected final void loadBeats(){

		// Check for internet connectivitiy
		if (!NetworkHelper.isNetworkAvailable(this)) {
			NetworkHelper.showNoConnectionMessage(this);
		}else{
			// The action bar's progress bar shows while the fetch runs; showBeats hides it again.
			actionBar.setProgressBarVisibility(View.VISIBLE);
			RandomBeatsFetchThread loadThread = new RandomBeatsFetchThread(this);
			loadThread.start();
		}

	} 

	static void showBeats(RecordBeatsActivity activity){
		if(activity.beats != null){
			// The activity is passed twice to the adapter, once as a context and once as the
			// owning activity.
			activity.beatListView.setAdapter(new RecordBeatsListAdapter(activity, activity, activity.beats));
		}else if(!activity.loadFailed){
			NetworkHelper.showLoadFailedMessage(activity);
		}
		// The refreshing flag and the progress bar are reset on every outcome, success or failure.
		activity.refreshing = false;
		actionBar.setProgressBarVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		// The null check skips a player already released by onPause, which sets the field to null.
		if(beatPlayer != null){
			stopPlayer();
		}
		System.gc();
	} 

	@Override
	protected void onPause() {
		super.onPause();
		if(beatPlayer != null){
			stopPlayer();
		}
		loadFailed = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadFailed = false;
		// A new player is made on every resume, since onPause releases the old one and sets the
		// field to null.
		beatPlayer = new MediaPlayer(); 
		loadBeats();
	} 

	@Override
	protected void onStop(){
		super.onStop(); 
	}

	/**
	 * Static because the player is a static field shared by the class. Only a playing player is
	 * stopped, since a player never started cannot be; the catch covers one already released.
	 */
	public static void stopPlayer(){
		try{
			if (beatPlayer.isPlaying())
				beatPlayer.stop();
			beatPlayer.reset();
			beatPlayer.release();
			// Set to null only after reset and release both succeed.
			beatPlayer = null;
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	static void playBeat(RecordBeatsActivity activity, String beatUrl){
		// Playback setup runs on its own thread instead of the UI thread.
		new RecordBeatsPlayerThread(activity, beatUrl).start();
	}

	static void openComments(RecordBeatsActivity activity){
		// selectedBeat must be set before this is called; each field needed by the comment screen
		// is sent as an extra.
		Intent intent = new Intent(activity.getBaseContext(), CommentActivity.class);
		intent.putExtra("EXTRA_TYPE", "beat");
		intent.putExtra("EXTRA_DISPLAY_NAME", activity.selectedBeat.displayName);
		intent.putExtra("EXTRA_MEDIA_USER", activity.selectedBeat.user);
		intent.putExtra("EXTRA_MEDIA_TITLE", activity.selectedBeat.title);
		intent.putExtra("EXTRA_MEDIA_USER_IMAGE", activity.selectedBeat.userImage);
		intent.putExtra("EXTRA_MEDIA_LIKE", activity.selectedBeat.likes);
		intent.putExtra("EXTRA_MEDIA_DISLIKE", activity.selectedBeat.dislikes);
		intent.putExtra("EXTRA_MEDIA_ID", activity.selectedBeat.id);
		activity.startActivity(intent);
	}

	/**
	 * The refresh item is handled by MenuRecordListener.
	 */
	private final MenuItem.OnMenuItemClickListener refreshMenuListener = new MenuRecordListener(this);

	private final MenuItem.OnMenuItemClickListener homeMenuListener = new RecordBeatsFinishMenuListener(this);

	QuickAction quickAction;
	ActionItem recordItem;
	ActionItem likeItem;
	ActionItem dislikeItem;
	ActionItem shareItem;
	ActionItem commentItem;
	ActionItem saveItem;
}
//CHECKSTYLE:ON
