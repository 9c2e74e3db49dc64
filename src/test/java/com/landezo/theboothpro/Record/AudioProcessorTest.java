/*
 * Checks that AudioProcessor.process answers null for the two paths without a .wav ending, and
 * throws IOException for a .wav file whose bytes are not WAV data.
 */
package com.landezo.theboothpro.Record;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class AudioProcessorTest {

	/**
	 * Answers true for every progress fraction it is given.
	 */
	private final RecordProgressCallback keepGoing = fraction -> true;

	@Test
	public void readsOnlyWavFilesAndRefusesOtherContent() throws Exception {
		assertNull(AudioProcessor.process("/sdcard/take", keepGoing));
		assertNull(AudioProcessor.process("/sdcard/take.amr-nb", keepGoing));

		File notWav = File.createTempFile("take", ".wav");
		Files.write(notWav.toPath(), "ID3 an mp3 under a wav name".getBytes());
		try {
			AudioProcessor.process(notWav.getPath(), keepGoing);
			fail("read a file that is not WAV");
		} catch (IOException expected) {
		} finally {
			// Deletes the temporary file whether or not the read threw.
			notWav.delete();
		}
	}
}
