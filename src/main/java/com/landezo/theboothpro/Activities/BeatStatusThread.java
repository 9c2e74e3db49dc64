/*
 * Worker thread that looks up the user's vote on the selected beat, stores it as the activity's
 * currentItem, and then posts showActions back to the listener's handler.
 */
package com.landezo.theboothpro.Activities;

final class BeatStatusThread extends Thread {

    final BeatsDropDownClickListener owner;


    BeatStatusThread(BeatsDropDownClickListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {

        owner.owner.activity.currentItem = owner.fetchBeatStatus(owner.owner.activity.currentBeat
                .getBeatId());
        owner.handler.post(owner.showActionRunnable);
    }
}
