/*
 * Tests the record screen and the trimming editor with a microphone that delivers numbered samples
 * at 44100 per second, headphones plugged in, free storage, and media players that report 60
 * seconds for any file. setUp makes a fresh user and beat on the BoothServer and resets the shared
 * sample counter. openRecordScreen waits until the beat has downloaded, recordTake picks the first
 * quality option and stops after a second, and uploadedFlow finds an upload among the newest
 * flows. Because sample n is always sample(n), the tests can check recorded and trimmed WAV data
 * sample by sample.
 */
package com.landezo.theboothpro.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landezo.theboothpro.Objects.Flow;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.TestBooth;
import com.landezo.theboothpro.service.FlowsServiceClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import server.BoothServer;

/**
 * The record screen and the editor, with a microphone that gives a known run of samples in real
 * time, headphones plugged in, free space, and media players that know every file.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

	/** A device that cannot record: no buffer size suits its microphone. */
	@Implements(AudioRecord.class)
	public static class NoMicrophone {
		/**
		 * Replaces AudioRecord's native buffer size query for tests that use this shadow, so
		 * recording setup always sees ERROR_BAD_VALUE.
		 */
		@Implementation
		protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
			return AudioRecord.ERROR_BAD_VALUE;
		}
	}

	/**
	 * Index of the next sample the microphone will deliver; the tests read it to know how much has
	 * been recorded, and setUp and the re-record test reset it to 0.
	 */
	private static final AtomicInteger supplied = new AtomicInteger();
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Only compared byte for byte with the downloaded copy, so any content works.
	 */
	private final byte[] beatMp3 = "ID3 a beat".getBytes();
	private BoothServer server;
	private String user;
	private int beatId;

	/**
	 * Sample n is n times 7 truncated to 16 bits; for example sample(5120) is 35840, which wraps
	 * to -29696.
	 */
	private static short sample(int n) {
		return (short) (n * 7);
	}

	@Before
	public void setUp() throws Exception {
		server = TestBooth.server();
		// nanoTime modulo a million gives each test a different user name, and so a different beat
		// title, from the other tests in the run.
		user = TestBooth.signIn("rec" + (System.nanoTime() % 1000000));
		beatId = server.addBeat(user, "Beat of " + user, beatMp3);
		// Registers free space for external storage so the screen's storage check passes.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
		// Every media source reports 60000 ms of duration and no preparation delay, so any player
		// can prepare any file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
		supplied.set(0);
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				try {
					// Sleeps for as long as the samples would take to arrive at 44.1 kHz; for
					// example 4410 samples take 100 ms.
					Thread.sleep(size * 1000L / 44100);
				} catch (InterruptedException e) {
					// An interrupted read returns no samples.
					return 0;
				}
				for (int i = 0; i < size; i++)
					data[offset + i] = sample(supplied.getAndIncrement());
				return size;
			}
		});
	}

	private RecordActivity openRecordScreen() {
		Intent intent = new Intent(app, RecordActivity.class).putExtra("EXTRA_BEAT_ID", beatId);
		RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
		// The record button becomes clickable once the screen has prepared the beat, so tests
		// start from that point.
		TestBooth.waitFor(() -> activity.findViewById(R.id.record).isClickable());
		return activity;
	}

	/** Records about a second in high quality and stops; gives the take's path and name. */
	private String[] recordTake(RecordActivity activity) {
		activity.findViewById(R.id.record).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		return stopAfterASecond(activity);
	}

	private String[] stopAfterASecond(RecordActivity activity) {
		// 44100 samples are one second of audio at the rate read in the WAV header below.
		TestBooth.waitFor(() -> supplied.get() >= 44100);
		// Moves the main looper's clock ahead by one second, so anything the screen timed on it
		// runs before stop is pressed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.findViewById(R.id.stop).performClick();
		// Index 0 of filePaths is the path of the WAV file for the take.
		return activity.filePaths;
	}

	private static void nameAndConfirm(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		clickOk(dialog);
	}

	private static void clickOk(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main thread, so its effects are visible when this
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Flow uploadedFlow(String title) throws Exception {
		assertTrue(server.titles("flow").contains(title));
		// The flow is fetched back from the service to get its beat id and URL, which the server's
		// title list does not give.
		for (Object o : FlowsServiceClient.fetchFlows("/flows/NewestFlows", app))
			if (((Flow) o).getTitle().equals(title))
				return (Flow) o;
		throw new AssertionError(title + " not in the newest flows");
	}

	@Test
	public void opensForTheBeatAndDownloadsItsMp3() throws Exception {
		RecordActivity activity = openRecordScreen();

		assertEquals("Beat of " + user, ((TextView) activity.findViewById(R.id.player_track_name)).getText().toString());
		File mp3 = new File(Environment.getExternalStorageDirectory(), "TheBooth/tmp/tmp.mp3");
		assertArrayEquals(beatMp3, Files.readAllBytes(mp3.toPath()));
		assertFalse(activity.findViewById(R.id.share).isEnabled());
	}

	@Test
	public void recordsOverTheBeatIntoAWavFile() throws Exception {
		RecordActivity activity = openRecordScreen();
		String[] take = recordTake(activity);

		// The header is little-endian: offset 22 holds the channel count (1, mono), 24 the sample
		// rate, and 40 the data size in bytes; the 16-bit samples start after the 44-byte header.
		ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(take[0]).toPath())).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals("RIFF", new String(wav.array(), 0, 4));
		assertEquals(1, wav.getShort(22));
		assertEquals(44100, wav.getInt(24));
		int samples = wav.getInt(40) / 2;
		assertEquals(wav.capacity() - 44, samples * 2);
		assertTrue(samples >= 44100);
		// The data must begin with sample 0 and run without gaps, so no sample was dropped or
		// repeated.
		for (int n = 0; n < samples; n++)
			assertEquals(sample(n), wav.getShort(44 + 2 * n));
		assertTrue(activity.findViewById(R.id.share).isEnabled());
		assertFalse(activity.previewPlayer.isPlaying());
	}

	@Test
	public void discardsTheTakeAndRecordsAgain() {
		RecordActivity activity = openRecordScreen();
		String[] first = recordTake(activity);

		activity.findViewById(R.id.record).performClick();
		// The counter is reset before the discard is confirmed, so the new take starts again at
		// sample 0.
		supplied.set(0);
		clickOk(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(new File(first[0]).exists());
		assertFalse(activity.findViewById(R.id.share).isEnabled());
		// Discarding starts the beat preview again for the next take.
		assertTrue(activity.previewPlayer.isPlaying());

		String[] second = stopAfterASecond(activity);
		assertFalse(second[0].equals(first[0]));
		// A second of 16-bit mono is 88200 bytes, so a longer file holds at least that second.
		assertTrue(new File(second[0]).length() > 44100 * 2);
	}

	@Test
	public void uploadsTheNamedTakeWithItsBeat() throws Exception {
		RecordActivity activity = openRecordScreen();
		byte[] take = Files.readAllBytes(new File(recordTake(activity)[0]).toPath());

		activity.findViewById(R.id.share).performClick();
		nameAndConfirm("Take of " + user);
		TestBooth.waitFor(activity::isFinishing);

		Flow flow = uploadedFlow("Take of " + user);
		assertEquals(beatId, flow.getBeatId());
		assertArrayEquals(take, TestBooth.download(flow.flowUrl));
	}

	@Test
	public void editsPlaysAndUploadsTheTrimmedTake() throws Exception {
		RecordActivity recorder = openRecordScreen();
		recordTake(recorder);
		recorder.findViewById(R.id.editor).performClick();
		Intent next = shadowOf(recorder).getNextStartedActivity();
		EditRecordActivity editor = Robolectric.buildActivity(EditRecordActivity.class, next).setup().get();
		TestBooth.waitFor(() -> editor.maxPosition > 0 && editor.mediaPlayer != null && editor.secondaryPlayer != null);
		int frames = editor.maxPosition;
		// The editor counts frames of 2048 data bytes, or 1024 samples, rounding up; for example
		// 90000 data bytes give 44 frames.
		assertEquals((new File(next.getStringExtra("EXTRA_WAV_PATH")).length() - 44 + 2047) / 2048, frames);

		// Moving the start marker right by 5 pixels puts it at 5, and moving the end marker left
		// by 6 puts it at frames - 6, one pixel per frame.
		drag(editor.findViewById(R.id.startmarker), 100, 105);
		drag(editor.findViewById(R.id.endmarker), 300, 294);
		assertEquals(5, editor.startMarkerPos);
		assertEquals(frames - 6, editor.endMarkerPos);

		editor.findViewById(R.id.play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(editor.mediaPlayer.isPlaying());
		// Playback starts at the time of pixel 5, the start marker.
		assertEquals(editor.waveformView.pixelsToMillis(5), editor.mediaPlayer.getCurrentPosition());
		// The second player starts mp3Delay ms after the first, so the clock is moved just past
		// that delay before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(editor.mp3Delay + 10));
		assertTrue(editor.secondaryPlayer.isPlaying());

		editor.findViewById(R.id.share).performClick();
		assertFalse(editor.mediaPlayer.isPlaying());
		nameAndConfirm("Trim of " + user);
		TestBooth.waitFor(editor::isFinishing);

		byte[] trimmed = TestBooth.download(uploadedFlow("Trim of " + user).flowUrl);
		// Trimming removes 5 frames at the start and 6 at the end, so the upload holds frames - 11
		// frames of 2048 bytes after the 44-byte header.
		assertEquals(44 + (frames - 11) * 2048, trimmed.length);
		// The first trimmed sample is number 5 * 1024 = 5120 of the take, because 5 frames of 1024
		// samples were cut.
		assertEquals(sample(5 * 1024), ByteBuffer.wrap(trimmed).order(ByteOrder.LITTLE_ENDIAN).getShort(44));
	}

	@Test
	public void theEditorComesBackFromItsSavedState() throws Exception {
		RecordActivity recorder = openRecordScreen();
		recordTake(recorder);
		recorder.findViewById(R.id.editor).performClick();
		ActivityController<EditRecordActivity> first =
				Robolectric.buildActivity(EditRecordActivity.class, shadowOf(recorder).getNextStartedActivity()).setup();
		TestBooth.waitFor(() -> first.get().maxPosition > 0);
		Bundle state = new Bundle();
		first.saveInstanceState(state);

		// The restored editor is built without the intent, so its beat id and mp3Delay can only
		// come from the saved bundle.
		EditRecordActivity restored = Robolectric.buildActivity(EditRecordActivity.class).setup(state).get();
		TestBooth.waitFor(() -> restored.maxPosition == first.get().maxPosition);
		assertEquals(beatId, restored.beatId);
		assertEquals(first.get().mp3Delay, restored.mp3Delay);
	}

	private static void drag(View marker, float from, float to) {
		// One press, one move and one release at the same height, 10 ms apart, move a marker from
		// one x to another.
		marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
		marker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 10, 0));
		marker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 10, 0));
	}

	@Test
	public void recordingWantsHeadphones() {
		RecordActivity activity = openRecordScreen();
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(false);

		activity.findViewById(R.id.record).performClick();
		assertEquals("Plug in headphones to record.", ShadowToast.getTextOfLatestToast());
		// No sample was read, so recording never started.
		assertEquals(0, supplied.get());
	}

	@Test
	@Config(shadows = NoMicrophone.class)
	public void aDeviceThatCannotRecordIsTold() {
		Intent intent = new Intent(app, RecordActivity.class).putExtra("EXTRA_BEAT_ID", beatId);
		RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
		String title = app.getString(R.string.unsupported_device_title);
		TestBooth.waitFor(() -> title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));

		clickOk(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());
	}
}
