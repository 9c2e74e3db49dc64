package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Record.AudioProcessor;
import com.landezo.theboothpro.Record.MarkerTouchListener;
import com.landezo.theboothpro.Record.MarkerView;
import com.landezo.theboothpro.Record.WaveformTouchListener;
import com.landezo.theboothpro.Record.WaveformView;
import com.landezo.theboothpro.service.UserPreferences;

import java.io.File;
import java.io.FileInputStream;

public class EditRecordActivity extends DashboardActivity implements WaveformTouchListener, MarkerTouchListener
{   
    static SharedPreferences sharedPrefs;
    static String tempMp3Path = Environment.getExternalStorageDirectory() + "/TheBooth/tmp/tmp.mp3";
    
    static final String flowsServiceUrl = AppConfig.baseUrl + 
    		"/FlowsService/FlowsService.svc";    
    
    /**
     * Divisor applied to the fling velocity on each animated update.
     */
    private static final int INTERVAL = 30;

    /**
     * Amount by which the fling velocity decays on each animated update.
     */
    private static final int PIXELS = 80;

    /**
     * Step used when incrementing the delay seek bar.
     */
    private static final int SEEKBAR_ADVANCE = 50;

    /**
     * Maximum value of the delay seek bar.
     */
    private static final int SEEKBAR_INTERVALS = 1000;

    int previousStartPos;

    int previousEndPos;


    // keep track of offsets used during animation
    int scrollOffset;
    int flingVelocity;

    // keep track of where offsets should be using during animation
    int scrollTarget;

    String userName;
    private String fileExtension;

    // shows the current delay
    TextView infoText;

    // playback bounds in ms
    private int playStartMs;
    private int playEndMs;

    // offset in ms of the player's data source within the recording
    int seekBaseMs;

    long loadedAt;

    // delay passed in and used for playback
    int mp3Delay;

    // max position for the display
    int maxPosition;

    // current marker positions
    int startMarkerPos;
    int endMarkerPos;

    // booleans to determine the ready status of the markers
    private boolean startMarkerReady;
    private boolean endMarkerReady;

    // records if currently playing
    boolean isPlaying;

    // registers if currently dragging marker or scrolling waveform
    boolean isDragging;

    // used to calculate deltas in scrolling
    private float dragStartX;
    private int scrollAtDragStart;
    private int startMarkerAtDragStart;
    private int endMarkerAtDragStart;

    // used for detecting whether a click or swipe was performed
    private long dragStartTime;

    // containers
    private String wavPath;
    private String mp3Path;
    private Uri mp3Uri;

    Context appContext;

    // screen information
    float screenDensity;

    // dimensions in pixels of components
    private int markerWidth;
    private int buttonHeight;
    private int leftMargin;
    private int rightMargin;

    // id of the beat passed in
    int beatId;

    // media objects that play the beat and the recording
    MediaPlayer mediaPlayer;
    MediaPlayer secondaryPlayer;

    // objects representing the files being displayed
    File wavFile;
    String outputPath;
    File recordingFile;

    // what is uploaded: its title and its length in seconds
    String title;
    double duration;

    // how late the beat actually started, in ms
    long delayMillis;
    AudioProcessor soundFile;

    // key interface elements used in the waveform editing
    private Button shareButton;

    ImageButton playButton;

    WaveformView  waveformView;
    MarkerView startMarker;
    private MarkerView endMarker;

    private SeekBar seekBar;

    ImageButton stopButton;

    // flag to determine whether to play a subset of the wav file
    private boolean canPlaySubset;

    // flag to determine whether the application is adjusting the markers
    private boolean isAdjustingMarkers;

    // widths and durations configuration
    private int waveformWidth;

    // animated loading thread elements
    boolean isLoading;

    ProgressDialog loadingDialog;
    private String statusText = "";
    /**
     * Handler for the animated updates to the wavform view.
     */
    Handler handler;

    private BeatDelayHandler beatDelayHandler = new BeatDelayHandler(this);

    long wavDurationMs = 0;

    /**
     * Time in ms at which playback was last started.
     */
    long playStartedAt = 0;

    long lastPlayedAt = 0;

    /**
     * The long value in ms that represents the overall duration of the audio
     * playback.
     */
    long durationMs = 0;
    
    /**
     * Time at which the current audio file started loading.
     */
    private long openedAt;
    
    
    // loaded status flag
    private boolean isReady = false;

    // click listeners for the components being used
    private View.OnClickListener playClickListener = new PlaybackToggleClickListener(
            this);
    private View.OnClickListener markStartClickListener = new SeekForwardClickListener(
            this);
    private View.OnClickListener markEndClickListener = new MarkEndClickListener(this);

    /**
     * Overrides the basic onCreate and initializes the form objects.
     */
    @Override
    public void onCreate(Bundle icicle) {

        super.onCreate(icicle);
        appContext = getApplicationContext();
        
        mp3Path = null;
        mp3Uri = null;

        mediaPlayer = null;
        secondaryPlayer = null;
        isPlaying = false;

        soundFile = null;
        isAdjustingMarkers = false;        

        handler = new Handler();


        // gets the layout and pulls out the values of the data that is passed
        // on load
        if (icicle == null) {
            Bundle extras = this.getIntent().getExtras();
            if (extras == null) {
                wavPath = null;
                mp3Delay = (Integer) null;
                wavDurationMs = (Long) null;
                beatId = (Integer) null;
            }
            else{
                mp3Delay = extras.getInt("EXTRA_MP3_DELAY");
                wavPath = extras.getString("EXTRA_WAV_PATH");
                wavDurationMs = extras.getLong("EXTRA_WAV_DURATION");
                beatId = extras.getInt("EXTRA_BEAT_ID");
            }
        }
        else {
            wavPath = (String) icicle.getSerializable("EXTRA_WAV_PATH");
            mp3Delay = (Integer) icicle.getSerializable("EXTRA_MP3_DELAY");
            wavDurationMs = (Long) icicle.getSerializable("EXTRA_WAV_DURATION");
            beatId = (Integer) icicle.getSerializable("EXTRA_BEAT_ID");
        }
        
        // sets the button views
        setupViews();

        userName = UserPreferences.getCredentials(this)[2];
        
        // loads the wavform from the tmp wav path
        loadAudioFile();
    }

    /**
     * Saves what onCreate reads back from the state bundle when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("EXTRA_WAV_PATH", wavPath);
        outState.putInt("EXTRA_MP3_DELAY", mp3Delay);
        outState.putLong("EXTRA_WAV_DURATION", wavDurationMs);
        outState.putInt("EXTRA_BEAT_ID", beatId);
    }

    /**
     * Overrides the basic onDestroy, cleaning up the MediaPlayer objects and
     * temporary files when necessary.
     */
    @Override
    protected void onDestroy() {
        
        // stops both players
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer = null;

        if (secondaryPlayer != null && secondaryPlayer.isPlaying()) {
            secondaryPlayer.stop();
        }
        secondaryPlayer = null;

        // A picked file is removed both from disk and from the MediaStore through its content Uri.
        if (mp3Path != null) {
            try {
                new File(mp3Path).delete();
                getContentResolver().delete(mp3Uri, null, null);
            } catch (SecurityException e) {
            }
        }

        // wavFile is whatever loadAudioFile last opened, and it is deleted when the activity ends.
        if (wavFile != null) {
            try {
                wavFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            new File(tempMp3Path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        super.onDestroy();
	    
    }
    
    /**
     * Receives the picked audio file and loads it, finishing the activity
     * when nothing was picked.
     * 
     * @param requestCode Code representing the process being called.
     * @param resultCode Indicates the result of the action.
     * @param data Object containing the data the action was performed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // if result was returned
        if (resultCode == Activity.RESULT_OK){
            
            // if the data is available
            if (data != null) {
            	
                // gets the path of the mp3 file
            	mp3Uri = data.getData();
                Cursor cursor = managedQuery(mp3Uri, null,"",null,null);
                mp3Path =  null;

                if(cursor.getCount() != 0){
                    cursor.moveToFirst();
                    mp3Path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                }
                
                // The picked file becomes the file to load, so it is also the file onDestroy
                // deletes as wavFile.
                wavPath = mp3Path;
                loadAudioFile();
                
            }
            else{
                finish();
            }
        }
        else{
            finish();
        }    
    }

    /**
     * Overrides the basic onConfigurationChanged so that the configuration of
     * the application is maintained when screen rotation occurs.
     * 
     * @param newConfig The new configuration of the application.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // saves the current position of the waveform view
        int offset = waveformView.getScrollPosition();

        super.onConfigurationChanged(newConfig);

        setupViews();

        handler.postDelayed(new ResetRunnable(this,offset), 500);
    }

    /**
     * Overrides the basic onKeydown so that the space key starts playback
     * from the start marker.
     * 
     * @param keyCode The code of the key that was pressed on the device.
     * @param event The object representing the event that was initiated with 
     * the pressing of the key. 
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_SPACE) {
            startPlayback(startMarkerPos);

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


	@Override
	public final void onLayoutChanged() {
        this.waveformWidth = waveformView.getMeasuredWidth();

        // Redraws only while something is still moving: the scroll easing toward its target
        // (unless markers are being nudged), the playback cursor, or a decaying fling. Each
        // refreshDisplay call advances these by one step.
        if (scrollTarget != scrollOffset && !isAdjustingMarkers)
            refreshDisplay();
        else if (isPlaying)
            refreshDisplay();
        else if (flingVelocity != 0)
            refreshDisplay();
	}

	@Override
	public final void onWaveformTouchDown(float mouseX) {
        isDragging = true;
        dragStartX = mouseX;
        scrollAtDragStart = scrollOffset;
        flingVelocity = 0;
        dragStartTime = System.currentTimeMillis();
	}

	@Override
	public final void onWaveformDrag(float mouseX) {
        // Computed from the offset at touch down rather than the previous event. Moving the finger
        // left (mouseX below dragStartX) scrolls forward.
        scrollOffset = clampPosition((int)(scrollAtDragStart + (dragStartX - mouseX)));
        refreshDisplay();
	}

	@Override
	public final void onWaveformTouchUp() {
        isDragging = false;
        scrollTarget = scrollOffset;
        // A touch shorter than 300 ms counts as a tap rather than a scroll. A tap seeks or starts
        // playback at the tapped point, while a longer touch only leaves the waveform where the
        // drag put it.
        if (System.currentTimeMillis() - dragStartTime < 300) {
        	if (isPlaying) {
        		// dragStartX plus scrollOffset turns the screen x into a waveform pixel. The
        		// player's own time zero is seekBaseMs, so that base is subtracted before seeking.
        		// For example, with a subset starting at 4000 ms, a tap at 5200 ms seeks the
        		// player to 1200.
        		int seekMs = waveformView.pixelsToMillis((int)(dragStartX + scrollOffset));
        		// The player only covers the range from playStartMs up to playEndMs, so a tap
        		// outside it pauses instead of seeking.
        		if (seekMs >= playStartMs && seekMs < playEndMs) {
        			mediaPlayer.seekTo(seekMs - seekBaseMs);
        		} else {
        			pausePlayback();
        		}
        	} else {
                startPlayback((int)(dragStartX + scrollOffset));
        	}
        }
	}

	@Override
	public final void onWaveformFling(float x) {
        isDragging = false;
        scrollTarget = scrollOffset;
        // The sign is inverted so a fling scrolls in the same direction as a drag would.
        flingVelocity = (int)(-x);
        refreshDisplay();
	}

	@Override
	public final void onMarkerTouchDown(float mouseX) {
        isDragging = true;
        dragStartX = mouseX;
        startMarkerAtDragStart = startMarkerPos;
        endMarkerAtDragStart = endMarkerPos;
	}

	@Override
	public final void onMarkerDrag(MarkerView marker, float mouseX) {
        float delta = mouseX - dragStartX;

        // Dragging the start marker moves both markers by the same delta, which keeps the
        // selection width. Each marker is clamped on its own, so at the edges the width can
        // shrink.
        if (marker == startMarker) {
            startMarkerPos = clampPosition((int)(startMarkerAtDragStart + delta));
            endMarkerPos = clampPosition((int)(endMarkerAtDragStart   + delta));
        } else {
            // The end marker moves alone and is never allowed before the start marker.
            endMarkerPos = clampPosition((int)(endMarkerAtDragStart + delta));
            if (endMarkerPos < startMarkerPos)
            	endMarkerPos = startMarkerPos;
        }

        refreshDisplay();
	}

	@Override
	public final void onMarkerTouchUp(MarkerView marker) {
        isDragging = false;
        if (marker == startMarker)
            centerOnStartMarker();
        else
            centerOnEndMarker();
	}

	@Override
	public final void onMarkerNudgeBack(MarkerView marker, int increment) {

        this.isAdjustingMarkers = true;
	    
        if (marker == startMarker) {

            // delta keeps the old start, so the end moves back by exactly as far as the clamped
            // start did. At position 0 neither marker moves.
            int delta = startMarkerPos;
            
            startMarkerPos = clampPosition(startMarkerPos - increment);
            endMarkerPos = clampPosition(endMarkerPos - (delta - startMarkerPos));
            centerOnStartMarker();
        }
        
        if (marker == endMarker) {
            // When the markers coincide, nudging the end back carries the start with it, so the
            // end never passes the start.
            if (this.endMarkerPos == this.startMarkerPos) {
                startMarkerPos = clampPosition(startMarkerPos - increment);
                endMarkerPos = startMarkerPos;
            } else {
                endMarkerPos = clampPosition(endMarkerPos - increment);
            }
            centerOnEndMarker();
        }
        refreshDisplay();
	}

	@Override
	public final void onMarkerNudgeForward(MarkerView marker, int increment) {
        
		this.isAdjustingMarkers = true;
		
        if (marker == startMarker) {

            // delta keeps the old start, so the end follows by the distance the start actually
            // moved after clamping at maxPosition.
            int delta = startMarkerPos;
            
            startMarkerPos += increment;
            if (startMarkerPos > maxPosition)
            	startMarkerPos = maxPosition;
            
            endMarkerPos += startMarkerPos - delta;
            if (endMarkerPos > maxPosition)
            	endMarkerPos = maxPosition;
            
            centerOnStartMarker();
        }
        if (marker == endMarker) {
            endMarkerPos += increment;
            if (endMarkerPos > maxPosition)
            	endMarkerPos = maxPosition;

            centerOnEndMarker();
        }
        refreshDisplay();
	}

	@Override
	public final void onMarkerRelease() {

        this.isAdjustingMarkers = false;
        
        refreshDisplay();
	}

	@Override
	public final void onMarkerCentered(MarkerView marker) {
		
        this.isAdjustingMarkers = false;
        
        if (marker == startMarker) {
            // Scrolls so the centred marker sits in the middle of the view, then schedules a
            // follow-up update after 100 ms.
            setScrollTarget(startMarkerPos - waveformWidth / 2);
        }    
        else{
            setScrollTarget(endMarkerPos - waveformWidth / 2);
        }
        handler.postDelayed(new UpdateRunnable(this), 100);
	}

    private void setupViews(){
        
        this.setContentView(R.layout.recordeditor);

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenDensity = metrics.density;

        // Sizes are given in dp and scaled by the screen density. For example, a density of 2.0
        // gives a 92 px marker and 20 px margins.
        markerWidth = (int) (46 * screenDensity);

        buttonHeight = (int) (48 * screenDensity);
        leftMargin = (int) (10 * screenDensity);
        rightMargin = (int) (10 * screenDensity);
        
        shareButton = (Button) findViewById(R.id.share);

        shareButton.setEnabled(true);
        shareButton.setOnClickListener(new EditRecordUploadClickListener(this));

        this.playButton = (ImageButton) findViewById(R.id.play);
        playButton.setOnClickListener(playClickListener);

        this.stopButton = (ImageButton) findViewById(R.id.player_stop_button);
        stopButton.setEnabled(false);
        stopButton.setOnClickListener(new StopClickListener(this));
        
        this.seekBar =  (SeekBar) findViewById(R.id.seekBar1);
        seekBar.setMax(SEEKBAR_INTERVALS);
        seekBar.incrementProgressBy(SEEKBAR_ADVANCE);
        // The seek bar runs from 0 to 1000, and its progress is mp3Delay in ms, as the info text
        // shows.
        seekBar.setProgress(mp3Delay);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        // sets the wave form that shows the amplitude over time
        waveformView = (WaveformView) findViewById(R.id.waveform);
        waveformView.setListener(this);

        infoText = (TextView) findViewById(R.id.info);
        infoText.setText(mp3Delay + " ms");

        // maxPosition restarts at 0. When a sound file is already loaded, for example after
        // rotation, it is bound to the new view and the limit is read back.
        maxPosition = 0;
        previousEndPos = -1;
        previousStartPos = -1;
        if (soundFile != null) {
            waveformView.setSoundFile(soundFile);
            waveformView.setDensity(screenDensity);
            maxPosition = waveformView.getMaxPosition();
        }

        startMarker = (MarkerView) findViewById(R.id.startmarker);
        startMarker.setListener(this);
        startMarker.setAlpha(255);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        startMarkerReady = true;

        endMarker = (MarkerView) findViewById(R.id.endmarker);
        endMarker.setListener(this);
        endMarker.setAlpha(255);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarkerReady = true;

        refreshDisplay();
    }

    /**
     * Loads the audio file defined by wavPath.
     */
    private void loadAudioFile() {
        wavFile = new File(wavPath);
        fileExtension = wavPath.substring(wavPath.lastIndexOf('.'), wavPath.length());
        openedAt = System.currentTimeMillis();
        loadedAt = System.currentTimeMillis();
        isLoading = true;

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setTitle("Loading Freestyle");
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new CancelListener(this));
        loadingDialog.show();
        
        RecordProgressListener progressListener  = new RecordProgressListener(this); 
        // Subset play is turned off before the loading threads start, so playback uses the whole
        // file until it is allowed again.
        canPlaySubset = false;

        // does the background processing of the sound file
        new PreparePlayersThread(this).start();
        new ProcessRecordingThread(this, progressListener).start();
	}

    /**
     * Shows the loaded sound file in the waveform and resets the scroll state
     * and the markers to span the whole recording.
     */
    static void finishOpeningSoundFile(EditRecordActivity activity) {
        activity.waveformView.setSoundFile(activity.soundFile);
        activity.waveformView.setDensity(activity.screenDensity);
        activity.maxPosition = activity.waveformView.getMaxPosition();
        activity.previousEndPos = -1;
        activity.previousStartPos = -1;
        activity.isDragging = false;
        activity.scrollOffset = 0;
        activity.scrollTarget = 0;
        activity.flingVelocity = 0;
        // Resets the scroll state and places the markers at the first and last pixel, so the whole
        // recording is selected.
        activity.startMarkerPos = activity.waveformView.secondsToPixels(0.0);
        activity.endMarkerPos = activity.waveformView.secondsToPixels((double) activity.maxPosition);
        if (activity.endMarkerPos > activity.maxPosition) {
            activity.endMarkerPos = activity.maxPosition;
        }
        activity.refreshDisplay();
    }

	/**
	 * Handles the pausing of playback when playing, also handles the scrolling
	 * of the waveform.
	 */
	final synchronized void refreshDisplay() {

		int offsetMid = 0;
		if (isPlaying) {
			// The player reports time relative to its data source, so seekBaseMs is added back to
			// get ms within the whole recording.
			int now = mediaPlayer.getCurrentPosition() + seekBaseMs;
			int frames = waveformView.millisToPixels(now);
			waveformView.setPlaybackPosition(frames);
			// Keeps the playback cursor centred in the view while playing.
			setScrollTarget(frames - (waveformWidth / 2));
			// Playback stops once it reaches playEndMs, even when the player holds the whole file
			// and could run past the end marker.
			if (now >= playEndMs) {
				pausePlayback();
			}
		}

		if (!isDragging) {
			if (flingVelocity != 0) {
				// Each fling step scrolls by velocity / INTERVAL and shrinks the velocity by
				// PIXELS. For example, 1000 scrolls 33 px, then 920 scrolls 30 px, and so on until
				// the magnitude is 80 or less, when it drops to 0.
				int deltaVelocity = flingVelocity / INTERVAL;

				if (flingVelocity > PIXELS) {
					flingVelocity -= PIXELS;
				} else if (flingVelocity < -PIXELS) {
					flingVelocity += PIXELS;
				} else {
					flingVelocity = 0;
				}
				scrollOffset += deltaVelocity;
				// Hitting either end stops the fling. The end check runs first, so on a waveform
				// shorter than half the view the offset settles at 0.
				if (scrollOffset + (waveformWidth / 2) > maxPosition) {
					scrollOffset = maxPosition - (waveformWidth / 2);
					flingVelocity = 0;
				}
				if (scrollOffset < 0) {
					scrollOffset = 0;
					flingVelocity = 0;
				}
				scrollTarget = scrollOffset;
			} else {
				// Without a fling, the scroll eases toward scrollTarget by a tenth of the gap per
				// call, with a minimum of 1 px. For example, a gap of 250 moves 25 px, and gaps
				// from 1 to 19 move 1 px.
				int delta = scrollTarget - scrollOffset;
				if (delta > 10) {
					offsetMid = delta / 10;
				} else if (delta > 0) {
					offsetMid = 1;
				} else if (delta < -10) {
					offsetMid = delta / 10;
				} else if (delta < 0) {
					offsetMid = -1;
				}

				scrollOffset += offsetMid;
			}
		}

		waveformView.setPositions(
				startMarkerPos, 
				endMarkerPos, 
				scrollOffset
				);
		waveformView.invalidate();

	}
  
    /**
     * Helper method for limiting the passed position that asserts it fits
     * in the bounds of the wave form.
     * 
     * @param pos The position to be clamped.
     * 
     * @return The clamped position of the wave form.
     */
    private int clampPosition(int pos) {
        // maxPosition is 0 until a sound file is bound, so every position clamps to 0 before
        // loading finishes.
        if (pos < 0)
            pos = 0;
        else{
        	if (pos > maxPosition)
                pos = maxPosition;
        }
        
        return pos;
    }

    /**
     * Centers the timeline on the start marker.
     */
    private void centerOnStartMarker() {
        scrollToPosition(startMarkerPos - (waveformWidth / 2));
    }

    /**
     * Centers the timeline on the end marker.
     */
    private void centerOnEndMarker() {
        scrollToPosition(endMarkerPos - (waveformWidth / 2));
    }

    /**
     * Helper method for scrolling the waveform to the desired position.
     * 
     * @param pos The waveform position to be scrolled and refreshed.
     */
    private void scrollToPosition(int pos) {
        setScrollTarget(pos);
        refreshDisplay();
    }

    /**
     * Sets the scroll target, clamped to the waveform, unless dragging.
     *
     * @param newPos The desired scroll position.
     */
    private void setScrollTarget(int newPos) {
        // While a finger is dragging, the target is left alone so automatic scrolling does not
        // fight the touch. Touch up then sets the target to the current offset.
        if (!this.isDragging) {

            scrollTarget = newPos;

            // The target is clamped so the view centre never passes maxPosition. The lower clamp
            // is applied last, so it wins when the waveform is shorter than half the view.
            if (scrollTarget + (waveformWidth / 2) > maxPosition)
                scrollTarget = maxPosition - (waveformWidth / 2);
            
            if (scrollTarget < 0)
                scrollTarget = 0;
        }
    }

    /**
     * Synchronized method call that insures the mediaplayers are stopped and
     * playback of the media files is stopped.
     */
    final synchronized void pausePlayback() {
    
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
        
        if (secondaryPlayer != null && secondaryPlayer.isPlaying()){
        	secondaryPlayer.pause();
        }
                		
        // Clears the playback position in the waveform so no cursor is tied to a stopped player.
        waveformView.setPlaybackPosition(-1);
        isPlaying = false;
    }

    /**
     * Synchronized method call that will start playback for both the beat and the
     * freestyle audio files given a starting reference point measured in pixels
     * from the start of the recording. Verifies the state of the start and end
     * markers and provides an endpoint based on this for playback.
     * 
     * @param startPosition The pixel position where playback is to start.
     */
    synchronized void startPlayback(int startPosition) {
        
        // pauses instead when already playing
        if (isPlaying) {
            pausePlayback();
            return;
        }
        // nothing to play without a player
        if (mediaPlayer == null) {
            return;
        }
        
        try {
        	
            // sets the milliseconds for the time represented by the pixel location
            playStartMs = waveformView.pixelsToMillis(startPosition);

            // determines the end point of the playback based on the marker 
            // pixel positions
            if (startPosition < startMarkerPos) {
                playEndMs = waveformView.pixelsToMillis(startMarkerPos);
            }
            else{
            	if (startPosition > endMarkerPos){
            		playEndMs= waveformView.pixelsToMillis(maxPosition);
            	}
            	else{
                    playEndMs = waveformView.pixelsToMillis(endMarkerPos);
            	}
            }

            // plays from the start of the file unless a subset is loaded
            seekBaseMs = 0;

            // converts the start and end times to frames
            int startFrames = waveformView.secondsToFrames(playStartMs * .001);
            int endFrames = waveformView.secondsToFrames(playEndMs * .001);

            // sets the interval of frames for the wave
            int startByte = soundFile.framesToBytes(startFrames);
            int endByte = soundFile.framesToBytes(endFrames);

            // if can play subset is set, and the start byte and end byte are appropriate
            // settings for the recording
            if (canPlaySubset && startByte >= 0 && endByte >= 0) {
            	
                try {
                	
                    // reset the media player and get an input stream for the wav file
                    mediaPlayer.reset();
                    FileInputStream subsetInputStream = new FileInputStream(wavFile.getAbsolutePath());

                    // sets the data source for the file to play
                    mediaPlayer.setDataSource(subsetInputStream.getFD(), startByte,endByte - startByte);

                    // must call prepare on the player before playing
                    mediaPlayer.prepare();

                    // indicates the start of the playback
                    seekBaseMs = playStartMs;
                } 
                catch (Exception e) {
                	
                	// If the subset cannot be loaded, the whole file is reloaded and positions
                	// become absolute again.
                	System.out.println("Exception trying to play file subset");
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(wavFile.getAbsolutePath());
                    mediaPlayer.prepare();
                    seekBaseMs = 0;
                }
            }
            
            // sets the current media playes completion listener
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

            isPlaying = true;
 
            // when playing the whole file, both players seek to the start point
            if (seekBaseMs == 0) {
                mediaPlayer.seekTo(playStartMs);
                secondaryPlayer.seekTo(playStartMs);
            }

            playStartedAt = System.currentTimeMillis();

            mediaPlayer.start( );

            beatDelayHandler.sendBeatDelayed(this.mp3Delay);
            
            refreshDisplay();
        } 
        catch (Exception e) {
        }
    }

    /**
     * Asks the user for a name for the flow.
     */
    static void showNameDialog(EditRecordActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Name Your Flow");
        EditText nameInput = new EditText(activity);
        nameInput.setKeyListener(new NameKeyListener(activity));
        builder.setView(nameInput);
        builder.setPositiveButton("Ok", new SaveTitleDialogOkListener(activity, nameInput));
        builder.setNegativeButton("Cancel", new SaveTitleCancelListener(activity));
        builder.show();
    }
    
    /**
     * Cancelling the loading dialog stops the reading of the recording.
     */
    final void onProgressCancelled() {
        isLoading = false;
    }

    /**
     * Seconds from the start of the selection to the start of the beat.
     */
    final double getPadding() {
        return (mp3Delay - waveformView.pixelsToMillis(startMarkerPos)) / 1000.0;
    }

    /**
     * Writes the selection between the markers to its own file, which is what gets uploaded,
     * then asks for the flow's name.
     */
    final void showSaveTitleDialog() {
        try {
            outputPath = wavFile.getParent() + "/" + userName + System.currentTimeMillis() + ".wav";
            recordingFile = new File(outputPath);
            soundFile.writeFile(recordingFile, startMarkerPos, endMarkerPos - startMarkerPos);
            duration = (waveformView.pixelsToMillis(endMarkerPos) - waveformView.pixelsToMillis(startMarkerPos)) / 1000.0;
        } catch (Exception e) {
            e.printStackTrace();
            recordingFile = null;
        }
        showNameDialog(this);
    }

    public final double getDurationSeconds(){
    	// For example, 2500 ms gives 2.5 seconds.
    	return (double)this.durationMs / 1000.00D;
    }
}
