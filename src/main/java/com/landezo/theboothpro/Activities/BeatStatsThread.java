/*
 * Runs fetchBeatStats for the selected beat off the UI thread, stores the result in the activity's
 * beatVotes, then posts the menu-show runnable to the listener's handler.
 */
package com.landezo.theboothpro.Activities;

final class BeatStatsThread extends Thread {
    final BeatItemMenuListener owner;

    BeatStatsThread(BeatItemMenuListener beatItemMenuListener) {
        owner = beatItemMenuListener;
    }

    @Override
    public final void run() {
        int id = owner.adapter.owner.selectedBeat.getBeatId();
        owner.adapter.owner.beatVotes = owner.fetchBeatStats(id);
        owner.handler.post(owner.showMenuAction);
    }
}
