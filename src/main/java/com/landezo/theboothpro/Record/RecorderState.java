package com.landezo.theboothpro.Record;

/**
 * The states an AudioRecorder goes through.
 */
public enum RecorderState {
	INITIALIZING, READY, RECORDING, ERROR, STOPPED
}
