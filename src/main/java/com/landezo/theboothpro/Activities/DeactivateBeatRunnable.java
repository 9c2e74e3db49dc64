/*
 * Runs on the main thread after a deactivation request and reloads the activity's beat list.
 */
package com.landezo.theboothpro.Activities;

final class DeactivateBeatRunnable implements Runnable {
    final DeactivateBeatThread owner;

    DeactivateBeatRunnable(DeactivateBeatThread deactivateBeatThread) {
        this.owner = deactivateBeatThread;
    }

    @Override
    public final void run() {
        this.owner.activity.loadBeats();
    }
}
