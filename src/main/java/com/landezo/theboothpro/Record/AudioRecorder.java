package com.landezo.theboothpro.Record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into a file in the app's recordings folder: uncompressed, as a 16-bit
 * mono WAV file written from AudioRecord, or compressed, as AMR through MediaRecorder.
 */
public class AudioRecorder {

	/**
	 * Tried highest first; the first rate the device accepts is used.
	 */
	private static final int[] SAMPLE_RATES = { 44100, 22050, 11025, 8000 };

	private final boolean compressed;
	private RecorderState state = RecorderState.INITIALIZING;
	private File file;

	private AudioRecord audioRecord;
	private int sampleRate;
	private short[] buffer;
	private RandomAccessFile output;
	private Thread writer;
	private volatile int count;

	private MediaRecorder mediaRecorder;

	private double paddingSeconds;

	private AudioRecorder(boolean compressed) {
		this.compressed = compressed;
	}

	public static AudioRecorder getInstance(boolean compressed) {
		return new AudioRecorder(compressed);
	}

	/** The file is named fileName and kept in the recordings folder. */
	public void setOutputFile(String fileName) {
		File folder = new File(Environment.getExternalStorageDirectory(), "TheBooth/recordings");
		folder.mkdirs();
		file = new File(folder, fileName);
	}

	/** Sets the recorder up; a device that cannot record leaves it in the ERROR state. */
	public void prepare() {
		// Prepare works only once per reset and only after setOutputFile; any other case sets
		// ERROR.
		if (state != RecorderState.INITIALIZING || file == null) {
			state = RecorderState.ERROR;
			return;
		}
		try {
			if (compressed) {
				mediaRecorder = new MediaRecorder();
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				mediaRecorder.setOutputFile(file.getAbsolutePath());
				mediaRecorder.prepare();
				state = RecorderState.READY;
				return;
			}
			for (int rate : SAMPLE_RATES) {
				int size = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
				// getMinBufferSize returns an error code (zero or negative) for a rate the device
				// lacks.
				if (size <= 0)
					continue;
				AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, size * 2);
				if (record.getState() == AudioRecord.STATE_INITIALIZED) {
					audioRecord = record;
					sampleRate = rate;
					// size is in bytes, so size / 2 shorts fill one minimum buffer per read.
					buffer = new short[size / 2];
					state = RecorderState.READY;
					return;
				}
				// A rejected AudioRecord is released before the next rate is tried.
				record.release();
			}
			state = RecorderState.ERROR;
		} catch (Exception e) {
			e.printStackTrace();
			state = RecorderState.ERROR;
		}
	}

	/** Starts recording; the time it took to start is the padding before what follows it. */
	public void run() {
		if (state != RecorderState.READY)
			return;
		long startedAt = System.nanoTime();
		try {
			if (compressed) {
				mediaRecorder.start();
			} else {
				output = new RandomAccessFile(file, "rw");
				// The file is emptied first and given a header with data length 0, so samples
				// start at byte 44. stop() rewrites the header.
				output.setLength(0);
				output.write(wavHeader(sampleRate, 1, 0));
				audioRecord.startRecording();
				writer = new Thread(new Runnable() {
					public void run() {
						writeSamples();
					}
				});
			}
			// Must be set before the writer starts, because writeSamples loops only while
			// RECORDING.
			state = RecorderState.RECORDING;
			if (writer != null)
				writer.start();
		} catch (Exception e) {
			e.printStackTrace();
			state = RecorderState.ERROR;
		}
		// Measured even when starting failed.
		paddingSeconds = (System.nanoTime() - startedAt) / 1E9;
	}

	private void writeSamples() {
		byte[] bytes = new byte[buffer.length * 2];
		while (state == RecorderState.RECORDING) {
			int read = audioRecord.read(buffer, 0, buffer.length);
			// Zero or an error code is skipped and the read is tried again.
			if (read <= 0)
				continue;
			for (int i = 0; i < read; i++) {
				// Low byte first, the order WAV samples need.
				bytes[2 * i] = (byte) buffer[i];
				bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
			}
			try {
				output.write(bytes, 0, read * 2);
				// count is in samples (mono, so bytes are count × 2). It is volatile so getCount
				// on another thread sees it.
				count += read;
			} catch (IOException e) {
				e.printStackTrace();
				// ERROR ends the loop. stop() then returns early, since the state is no longer
				// RECORDING.
				state = RecorderState.ERROR;
			}
		}
	}

	/** Ends the recording; a WAV file gets its final sizes. */
	public void stop() throws IOException, InterruptedException {
		if (state != RecorderState.RECORDING)
			return;
		// STOPPED ends the writer loop, and join waits for its last block before the header is
		// rewritten.
		state = RecorderState.STOPPED;
		if (compressed) {
			mediaRecorder.stop();
			return;
		}
		writer.join();
		audioRecord.stop();
		output.seek(0);
		// For example, 44100 samples give 88200 data bytes and a RIFF size of 88236.
		output.write(wavHeader(sampleRate, 1, count * 2));
		output.close();
		output = null;
	}

	/** Back to the state before prepare, keeping the output file name. */
	public void reset() throws IOException, InterruptedException {
		// A running take is finished first. An AudioRecord stays allocated, and a ready one is not
		// released here.
		stop();
		if (mediaRecorder != null)
			mediaRecorder.reset();
		state = RecorderState.INITIALIZING;
	}

	public void release() throws IOException, InterruptedException {
		stop();
		if (audioRecord != null)
			audioRecord.release();
		if (mediaRecorder != null)
			mediaRecorder.release();
		audioRecord = null;
		mediaRecorder = null;
	}

	/** Deletes the output file unless it holds a finished take. */
	public void cleanup() {
		// Any state other than STOPPED, including ERROR, means the take is incomplete.
		if (state != RecorderState.STOPPED && file != null)
			file.delete();
	}

	public RecorderState getState() {
		return state;
	}

	/** The output file's path and its name. */
	public String[] getFilePaths() {
		return new String[] { file.getAbsolutePath(), file.getName() };
	}

	/** Samples recorded so far. */
	public int getCount() {
		return count;
	}

	public double getPaddingSeconds() {
		return paddingSeconds;
	}

	/** The 44-byte header of a 16-bit PCM WAV file holding dataLength bytes of samples. */
	static byte[] wavHeader(int sampleRate, int channels, int dataLength) {
		// WAV fields are little-endian.
		java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		// The RIFF size is the file length minus 8: 44 - 8 + dataLength.
		header.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
		// A 16-byte fmt chunk, format 1 (PCM).
		header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
		// Byte rate is rate × channels × 2 (44100 mono gives 88200); block align is channels × 2;
		// 16 bits per sample.
		header.putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
		header.put("data".getBytes()).putInt(dataLength);
		return header.array();
	}
}
