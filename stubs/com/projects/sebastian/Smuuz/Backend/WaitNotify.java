/*
 * Stand-in for a piece of the playback backend (outside code): a signal one thread raises
 * for others waiting on this object.
 */
package com.projects.sebastian.Smuuz.Backend;

public class WaitNotify {
	private boolean signalled = false;

	public synchronized void doNotify() {
		signalled = true;
		notifyAll();
	}
}
