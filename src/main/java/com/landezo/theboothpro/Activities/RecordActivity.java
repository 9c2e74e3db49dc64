/*
 * Runs a freestyle take over a downloaded beat. onResume checks free storage, then
 * startPreparation shows a progress dialog and starts BeatFetchThread. runRecordCycle then builds
 * an AudioRecorder to test the device, and onPreparationFinished reports the problem or starts
 * DownloadTrackTask. Helper classes call static package methods that set flags, switch which
 * controls are clickable, start the recorder together with the beat, and play back the first
 * recorded file. onPause and onDestroy tear down both players and the recorder, and onDestroy
 * deletes the take's files unless discarded is set.
 */
package com.landezo.theboothpro.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Helper.StorageInfo;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.Objects.RecordButton;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Record.AudioRecorder;
import com.landezo.theboothpro.Record.RecorderState;
import com.landezo.theboothpro.service.UserPreferences;

import java.io.File;
import java.io.IOException;

public class RecordActivity extends DashboardActivity implements View.OnClickListener {
	/**
	 * Static, so one download is shared by every instance; onPause cancels it.
	 */
	public static DownloadTrackTask downloadTask;
	protected EditText noteEditText;
	long recordStartTime;
	int beatId;
	private ActionBar actionBar;
	private String beatUri;
	String title;
	static SharedPreferences preferences;
	static final String serviceUrl = AppConfig.baseUrl + "/FlowsService/FlowsService.svc";
	
	/**
	 * Built when the class loads, from the external storage directory.
	 */
	static String tempFilePath = Environment.getExternalStorageDirectory() + "/TheBooth/tmp/tmp.mp3";
	/**
	 * Index 0 is the file that is played back and deleted when the activity is destroyed.
	 */
	String[] filePaths = null;
	Beat beat;
	Button shareButton;
	Button editorButton;
	double durationSeconds = 0.0;
	int count = 0;
	long recordedSeconds = 0;

	boolean recording;

	long pausedAt = 0;

	boolean deviceSupported = true;
	boolean cancelled = false;
	/**
	 * Given the playback length by startPlayback.
	 */
	PlaybackHandler timer = new PlaybackHandler(this);
	boolean discarded = false;
	boolean playing = false;
	/**
	 * Chooses between the WAV recorder (true) and the AMR recorder (false) in initRecorder.
	 */
	boolean highQuality = true;
	MediaPlayer previewPlayer = null;
	MediaPlayer playbackPlayer = null;
	boolean canRecord = true;

	AudioRecorder recorder;
	RecordButton recordButton;
	ProgressDialog progressDialog;
	// The recording directory used for for storeing all the temp audio
	// recording files
	String recordingDirectory = null;


	Context appContext;
	final Handler handler = new Handler();
	final Runnable recordRunnable = new RecordRunnable(this);
	


	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.record);
		appContext = getApplicationContext();

		actionBar = (ActionBar) findViewById(R.id.actionbar);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.record_actionbar, actionBar.getMenu());
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeMenuListener);

		noteEditText = (EditText) findViewById(R.id.edit_note);
		noteEditText.setLongClickable(true);
		// Focus is cleared so the note field does not start focused.
		noteEditText.clearFocus();
		noteEditText.setOnKeyListener(keyListener);
		// The flags are ORed onto the existing input type, so whatever the layout set is kept and
		// suggestions are turned off.
		noteEditText.setInputType(noteEditText.getInputType()|
				InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS|
				InputType.TYPE_TEXT_VARIATION_FILTER);

		recordButton = (RecordButton) findViewById(R.id.record);
		shareButton = (Button) findViewById(R.id.share);   
		editorButton = (Button) findViewById(R.id.editor);
		editorButton.setEnabled(false);
		shareButton.setEnabled(false);

		shareButton.setOnClickListener(new RecordUploadClickListener(this));

		editorButton.setOnClickListener(new EditRecordListener(this));

		beat = null;

		// Looks up the same view as the recordButton field, so both point at one button.
		RecordButton recordButton = (RecordButton) findViewById(R.id.record);
		recordButton.setOnClickListener(clickListener); 
		ImageButton stopButton = (ImageButton) findViewById(R.id.stop);
		stopButton.setOnClickListener(clickListener); 
		ImageButton playButton = (ImageButton) findViewById(R.id.play);
		playButton.setOnClickListener(clickListener); 

		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				beatUri = null;
				beatId = ((Integer) null).intValue();
			} else {
				beatUri = extras.getString("EXTRA_BEAT_URI");
				beatId = extras.getInt("EXTRA_BEAT_ID");
			}
		} else {
			// Reads back the values written by onSaveInstanceState under the same two keys.
			beatUri = (String) savedInstanceState.getSerializable("EXTRA_BEAT_URI");
			beatId = (Integer) savedInstanceState.getSerializable("EXTRA_BEAT_ID");
		}

		// The third credential entry is the user name, which starts the name of each recording
		// file; the recorder keeps the files in its own folder.
		recordingDirectory = UserPreferences.getCredentials(appContext)[2];
	}  

	static void markCancelled(RecordActivity activity){
		activity.cancelled = true;
	}

	static void markDiscarded(RecordActivity activity){
		activity.discarded = true;
	}

	static void markPlaying(RecordActivity activity){
		activity.playing = true;
	}

	static void enablePlayButton(RecordActivity activity){
		// The stop and play controls are ImageButtons, so they go through setViewClickable. The
		// record control is a RecordButton and uses setRecordButtonClickable.
		activity.setViewClickable(R.id.play, true);
	}

	final void setViewClickable(int viewId, boolean state){
		((ImageButton) findViewById(viewId)).setClickable(state);
	}

	static void enableRecordButton(RecordActivity activity){
		activity.setRecordButtonClickable(true);
	}

	final void setRecordButtonClickable(boolean state){
		((RecordButton) findViewById(R.id.record)).setClickable(state);
	}

	/**
	 * After a take, record and play are clickable and stop is not.
	 */
	static void showStoppedControls(RecordActivity activity){
		activity.setRecordButtonClickable(true);
		activity.setViewClickable(R.id.stop, false);
		activity.setViewClickable(R.id.play, true);
	}

	/**
	 * While recording, only stop is clickable.
	 */
	static void showRecordingControls(RecordActivity activity){
		activity.setRecordButtonClickable(false);
		activity.setViewClickable(R.id.stop, true);
		activity.setViewClickable(R.id.play, false);
	}

	/**
	 * Playback uses the same control layout as recording: only stop can be pressed.
	 */
	static void showPlayingControls(RecordActivity activity){
		activity.setRecordButtonClickable(false);
		activity.setViewClickable(R.id.stop, true);
		activity.setViewClickable(R.id.play, false);
	}

	/**
	 * Before any take exists, only record can be pressed.
	 */
	static void showReadyControls(RecordActivity activity){
		activity.setRecordButtonClickable(true);
		activity.setViewClickable(R.id.stop, false);
		activity.setViewClickable(R.id.play, false);
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);        
		outState.putInt("EXTRA_BEAT_ID", beatId);
		outState.putString("EXTRA_BEAT_URI", beatUri); 
	}  

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	protected void onResume() {
		super.onResume();
		// All three controls stay unclickable until preparation has finished and the helper
		// classes turn them back on.
		setRecordButtonClickable(false);
		setViewClickable(R.id.stop, false);
		setViewClickable(R.id.play, false);

		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("Preparing Freestyle Session");
		// If the user cancels the progress dialog, the cancel goes to FinishOnCancelListener.
		progressDialog.setOnCancelListener(new FinishOnCancelListener(this));

		// Free space is converted from bytes to whole megabytes by integer division, so 20.9MB
		// counts as 20 and is compared against AppConfig.minFreeStorageMb.
		if(StorageInfo.getAvailableStorage()/(1024*1024) <= AppConfig.minFreeStorageMb){
			AlertDialog.Builder spaceDialog = new AlertDialog.Builder(this);
			spaceDialog.setCancelable(true);
			spaceDialog.setMessage("Ooops.  Please free some space on your SD card before recording. You need at least 20MB free to record.");
			spaceDialog.setTitle("Low Disk Space");
			spaceDialog.setIcon(R.drawable.ic_dialog_alert_holo_light);
			spaceDialog.setPositiveButton("Ok", new FinishDialogListener(this));

			spaceDialog.show();  
		}else{
			startPreparation();
		}
	}

	protected void onPause() {
		super.onPause();

		// Each teardown step is in its own try, so if the download cancel throws, the recorder is
		// still released.
		stopPlayers();
		try{
			// downloadTask is static and stays null until a download has started, so the catch also
			// absorbs the NullPointerException from a pause before that point.
			downloadTask.cancel(true);
		}catch(Exception ex){
			ex.printStackTrace();
		}

		try{
			releaseRecorder();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	public void onStop(){
		super.onStop(); 
	}

	/**
	 * Stop, reset and release each have their own try, so a recorder that fails to stop is still
	 * reset and released. The field is nulled only when release returns normally.
	 */
	final void releaseRecorder(){
		try{
			recorder.stop();
		}catch(Exception ex){
			ex.printStackTrace();
		}

		try{
			recorder.reset();
		}catch(Exception ex){
			ex.printStackTrace();
		}

		try{
			recorder.release();
			recorder = null;
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	static void preparePlaybackPlayer(RecordActivity activity){
		activity.playbackPlayer = new MediaPlayer();
		try{
			// prepare() is the blocking form. If any listed exception occurs, it is printed and
			// the player is left unprepared.
			activity.playbackPlayer.setDataSource(activity.filePaths[0]);
			activity.playbackPlayer.prepare();
		}catch(IllegalArgumentException ex){
			ex.printStackTrace();
		}catch(SecurityException ex){
			ex.printStackTrace();
		}catch(IllegalStateException ex){
			ex.printStackTrace();
		}catch(IOException ex){
			ex.printStackTrace();
		}
	}

	static void startPlayback(RecordActivity activity){
		activity.playing = true;
		// full volume on a logarithmic scale
		float volume = (float) (1.0 - Math.log(1.0) / Math.log(100.0));
		activity.playbackPlayer.setVolume(volume, volume);
		activity.playbackPlayer.start();
		// The timer gets the take's length in milliseconds; for example, 12.5 seconds becomes
		// 12500.
		activity.timer.schedulePlayback((long) (activity.durationSeconds * 1000.0));
	}

	private void stopPlayers(){
		// Each player is torn down in its own try, so a null or already-released preview player
		// does not stop the playback player from being released.
		try{
			previewPlayer.stop();
			previewPlayer.reset();
			previewPlayer.release();
			previewPlayer = null;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		try{
			playbackPlayer.stop();
			playbackPlayer.reset();
			playbackPlayer.release();
			playbackPlayer = null;
		}catch(Exception ex){
			ex.printStackTrace();
		}    
	}

	protected void onDestroy() {
		super.onDestroy(); 

		// The files are deleted only while discarded is false; markDiscarded keeps them.
		if(!discarded){  
			if(filePaths != null){
				try{
					new File(filePaths[0]).delete();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}

			try{
				new File(tempFilePath).delete();
			}catch(Exception ex){
				ex.printStackTrace();
			}  
		}
		stopPlayers(); 
		try{
			releaseRecorder();
		}catch(Exception ex){
			ex.printStackTrace();
		} 

		try{
			recorder.cleanup();
		}catch(Exception ex){
			ex.printStackTrace();
		} 

		System.gc();

	}

	static void startRecording(RecordActivity activity){
		System.gc();
		activity.recordButton.setRecording(true);
		activity.recordStartTime = 0L;
		// The start time is taken in nanoseconds, just before the recorder runs.
		activity.recordStartTime = System.nanoTime();
		activity.recorder.run();
		activity.setRecordButtonClickable(false);
	}

	static void prepareWavRecorder(RecordActivity activity){
		try{
			activity.recorder = AudioRecorder.getInstance(false);
			// The file name is the recording directory string followed by the current
			// milliseconds. With "mc" and 123456, for example, the name is mc123456.wav. Only the
			// two listed exceptions are caught; anything else propagates to the caller.
			activity.recorder.setOutputFile(activity.recordingDirectory + System.currentTimeMillis() + ".wav");
			activity.recorder.prepare();
		}catch(IllegalArgumentException ex){
			ex.printStackTrace();
		}catch(IllegalStateException ex){
			ex.printStackTrace();
		}
	}

	static void prepareAmrRecorder(RecordActivity activity){
		try{
			activity.recorder = AudioRecorder.getInstance(true);
			// Named the same way as the WAV file but ending in .amr-nb, and paired with
			// getInstance(true).
			activity.recorder.setOutputFile(activity.recordingDirectory + System.currentTimeMillis() + ".amr-nb");
			activity.recorder.prepare();
		}catch(IllegalArgumentException ex){
			ex.printStackTrace();
		}catch(IllegalStateException ex){
			ex.printStackTrace();
		}
	}

	/**
	 * A fresh recorder for the chosen quality: WAV for high quality, else AMR.
	 */
	static void initRecorder(RecordActivity activity){
		if(activity.highQuality){
			prepareWavRecorder(activity);
		}else{
			prepareAmrRecorder(activity);
		}
	}

	/**
	 * Gets a new take ready: any earlier recorder is let go and a fresh one prepared.
	 */
	static void resetRecording(RecordActivity activity){
		// A recorder from an earlier take is released before a new one replaces it in the field.
		if(activity.recorder != null){
			activity.releaseRecorder();
		}
		initRecorder(activity);
	}

	/**
	 * Clears what the last recorder measured before a new one is built.
	 */
	static void resetRecorderState(RecordActivity activity){
		// count, durationSeconds and recordedSeconds are all set back to zero.
		activity.count = 0;
		activity.durationSeconds = 0.0;
		activity.recordedSeconds = 0;
	}

	/**
	 * Records over the beat: the beat starts from its beginning as the recorder starts.
	 */
	static void beginRecording(RecordActivity activity){
		// The recorder starts first, then the beat is rewound to 0 and played, so the take and the
		// beat start together.
		startRecording(activity);
		activity.previewPlayer.seekTo(0);
		activity.previewPlayer.start();
	}

	static void stopRecordingUi(RecordActivity activity){
		activity.previewPlayer.pause();
		// Rewinding on stop means the next take starts with the beat at its beginning.
		activity.previewPlayer.seekTo(0);
	}

	static void refreshControls(RecordActivity activity){
		// The record button's look follows the recording flag.
		activity.recordButton.setRecording(activity.recording);
	}

	/**
	 * Runs once the beat is fetched: a recorder is prepared to learn whether the device can
	 * record, then the preparation goes on.
	 */
	static void runRecordCycle(RecordActivity activity){
		resetRecording(activity);
		// Support is judged only by whether the freshly prepared recorder ended in
		// RecorderState.ERROR.
		activity.deviceSupported = activity.recorder.getState() != RecorderState.ERROR;
		onPreparationFinished(activity);
	}

	/**
	 * The controls use clickListener, so this listener method does nothing.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Field initializers run before onCreate, so these listeners already exist when onCreate
	 * attaches them.
	 */
	private View.OnClickListener clickListener = new RecordButtonListener(this);


	private final MenuItem.OnMenuItemClickListener homeMenuListener = new MenuFinishListener(this);
	View.OnKeyListener keyListener = new IgnoreKeyListener(this);

	protected final void startPreparation(){

		// Check for internet connectivitiy
		if (!NetworkHelper.isNetworkAvailable(this)) {
			NetworkHelper.showNoConnectionMessage(this);
		}else{
			progressDialog.show();
			BeatFetchThread loadThread = new BeatFetchThread(this);
			loadThread.start();
		}

	}  

	// Runs after the beat has been fetched: downloads it, or reports why it can't
	static void onPreparationFinished(RecordActivity activity){
		// Checked in this order: an unsupported device blocks everything, then a missing beat
		// counts as a load failure, and only otherwise does the download start.
		if(!activity.deviceSupported){
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setCancelable(false);
			builder.setMessage(R.string.unsupported_device_message);
			builder.setTitle(R.string.unsupported_device_title);
			builder.setIcon(R.drawable.ic_dialog_alert_holo_light);
			builder.setPositiveButton("OK", new RecordUnsupportedDeviceListener(activity));
			builder.show();
		}else if(activity.beat != null){
			downloadTask = new DownloadTrackTask(activity);
			// The task is started with no arguments.
			downloadTask.execute(new String[0]);
		}else{
			NetworkHelper.showLoadFailedMessage(activity);
		}
	}

	static void showNameDialog(RecordActivity activity){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Name Your Flow");
		EditText nameText = new EditText(activity);
		nameText.setKeyListener(new NameKeyListener(activity));
		builder.setView(nameText);
		// The confirm listener is given the text field, so it can read the name when OK is
		// pressed.
		builder.setPositiveButton("Ok", new RecordNameConfirmListener(activity, nameText));
		builder.setNegativeButton("Cancel", new NoOpDialogListener(activity));
		builder.show();
	}

	static void showCancelRecordingDialog(RecordActivity activity){
		// One listener handles both the Yes and No buttons.
		DiscardRecordingListener listener = new DiscardRecordingListener(activity);
		new AlertDialog.Builder(activity).setMessage("Cancel last recording?").setPositiveButton("Yes", listener)
				.setNegativeButton("No", listener).show();
	}

	public final void showRetryDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle("Failed Preparing Freestyle");
		builder.setIcon(R.drawable.ic_dialog_alert_holo_light);
		// Retry goes to FreestyleStartListener and Cancel to FinishOnClickListener.
		builder.setPositiveButton("Retry", new FreestyleStartListener(this));
		builder.setNegativeButton("Cancel", new FinishOnClickListener(this));

		builder.show();    
	}
}
