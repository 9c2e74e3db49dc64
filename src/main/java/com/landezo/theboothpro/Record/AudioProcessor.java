package com.landezo.theboothpro.Record;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A recorded take read frame by frame: the gain of each frame draws the editor's waveform, and a
 * run of frames can be written out as a file of its own (the trimmed selection). Reads the
 * uncompressed 16-bit PCM WAV files the recorder writes.
 */
public class AudioProcessor {

	/** Samples of each channel in one frame, one waveform column at the closest zoom. */
	static final int SAMPLES_PER_FRAME = 1024;

	private File file;
	private int sampleRate;
	private int channels;
	private long dataOffset;
	private int dataLength;
	private int numFrames;
	private int[] frameGains;

	/**
	 * Reads the file at path, telling listener the fraction read; returns null when the file's
	 * extension is missing or not one this class reads. When the listener asks to stop, what was
	 * read so far is returned.
	 */
	public static AudioProcessor process(String path, RecordProgressCallback listener) throws IOException {
		// Only the extension is checked, case-insensitively. "Take.WAV" is read, while "take" or
		// "take.mp3" gives null.
		String[] parts = new File(path).getName().toLowerCase().split("\\.");
		if (parts.length < 2 || !parts[parts.length - 1].equals("wav"))
			return null;
		AudioProcessor processor = new AudioProcessor();
		processor.read(new File(path), listener);
		return processor;
	}

	private void read(File wav, RecordProgressCallback listener) throws IOException {
		file = wav;
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(wav)));
		try {
			byte[] id = new byte[4];
			in.readFully(id);
			if (!new String(id, "US-ASCII").equals("RIFF"))
				throw new IOException("Not a WAV file");
			// Skips the RIFF size and the "WAVE" form type, so the chunk list starts at byte 12.
			in.skipBytes(8);
			long pos = 12;
			while (true) {
				in.readFully(id);
				// WAV sizes are little-endian and DataInputStream reads big-endian, hence
				// reverseBytes. A file ending before a "data" chunk throws EOFException from
				// readFully.
				int size = Integer.reverseBytes(in.readInt());
				pos += 8;
				String chunk = new String(id, "US-ASCII");
				if (chunk.equals("fmt ")) {
					// Reads 8 of the fmt chunk's bytes (format code, channels, rate) and skips the
					// rest. Bits per sample is not read, so 16-bit samples are assumed.
					in.skipBytes(2);
					channels = Short.reverseBytes(in.readShort());
					sampleRate = Integer.reverseBytes(in.readInt());
					in.skipBytes(size - 8);
				} else if (chunk.equals("data")) {
					dataOffset = pos;
					// The size is read as unsigned and capped at the bytes the file actually holds
					// past the header.
					dataLength = (int) Math.min(size & 0xffffffffL, wav.length() - pos);
					break;
				} else {
					in.skipBytes(size);
				}
				pos += size;
			}
			// The loop stops at "data", so a fmt chunk placed after it is never seen and this
			// check fails.
			if (channels < 1 || sampleRate < 1)
				throw new IOException("No format in WAV file");

			int frameBytes = SAMPLES_PER_FRAME * channels * 2;
			// Rounds up. For example, mono (2048 bytes a frame) with 5000 data bytes gives 3
			// frames, the last holding 904 bytes.
			numFrames = (dataLength + frameBytes - 1) / frameBytes;
			frameGains = new int[numFrames];
			byte[] frame = new byte[frameBytes];
			for (int i = 0; i < numFrames; i++) {
				int length = Math.min(frameBytes, dataLength - i * frameBytes);
				in.readFully(frame, 0, length);
				int peak = 0;
				// Each 16-bit sample is little-endian: the low byte is masked and the high byte
				// carries the sign. The peak covers all interleaved channels.
				for (int b = 0; b + 1 < length; b += 2)
					peak = Math.max(peak, Math.abs((short) ((frame[b] & 0xff) | (frame[b + 1] << 8))));
				// Scales the peak of 0..32768 to a gain of 0..128.
				frameGains[i] = peak >> 8;
				// When the listener returns false, numFrames counts only the frames read.
				// frameGains keeps its full length, with zeros after that point.
				if (!listener.onProgress((double) (i + 1) / numFrames)) {
					numFrames = i + 1;
					break;
				}
			}
		} finally {
			in.close();
		}
	}

	public int getNumFrames() {
		return numFrames;
	}

	public int[] getFrameGains() {
		return frameGains;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public int getSamplesPerFrame() {
		return SAMPLES_PER_FRAME;
	}

	/** Where frame number frames starts in the file. */
	public int framesToBytes(int frames) {
		// One frame is 1024 × channels × 2 bytes. For example, mono frame 10 with dataOffset 44
		// starts at 44 + 20480 = 20524.
		return (int) dataOffset + frames * SAMPLES_PER_FRAME * channels * 2;
	}

	/** Writes frames startFrame to startFrame + frameCount as a WAV file of their own. */
	public void writeFile(File out, int startFrame, int frameCount) throws IOException {
		int start = framesToBytes(startFrame) - (int) dataOffset;
		// The end is clipped to the data. A run past the end yields fewer bytes, and a start past
		// the end yields none (a header alone).
		int length = Math.max(0, Math.min(framesToBytes(startFrame + frameCount) - (int) dataOffset, dataLength) - start);
		byte[] data = new byte[length];
		RandomAccessFile in = new RandomAccessFile(file, "r");
		try {
			in.seek(dataOffset + start);
			in.readFully(data);
		} finally {
			in.close();
		}
		FileOutputStream os = new FileOutputStream(out);
		try {
			// The header keeps the source's rate and channel count. The whole selection is held in
			// memory first.
			os.write(AudioRecorder.wavHeader(sampleRate, channels, length));
			os.write(data);
		} finally {
			os.close();
		}
	}
}
