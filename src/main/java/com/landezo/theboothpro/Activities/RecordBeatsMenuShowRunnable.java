package com.landezo.theboothpro.Activities;

/**
 * Posted by BeatStatsThread to the listener's handler, so showMenu builds and shows the
 * quick-action menu on that handler's thread.
 */
final class RecordBeatsMenuShowRunnable implements Runnable {
    final BeatItemMenuListener owner;

    RecordBeatsMenuShowRunnable(BeatItemMenuListener beatItemMenuListener) {
        owner = beatItemMenuListener;
    }

    @Override
    public final void run() {
        BeatItemMenuListener.showMenu(owner);
    }
}
