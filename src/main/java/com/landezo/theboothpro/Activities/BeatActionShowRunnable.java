package com.landezo.theboothpro.Activities;

/**
 * Posted back to the UI handler so showActions builds and shows the popup on the main thread.
 */
final class BeatActionShowRunnable implements Runnable {

    final BeatActionClickListener2 owner;


    BeatActionShowRunnable(BeatActionClickListener2 ownerobj) {
        owner = ownerobj;
    }


    @Override
    public final void run() {
        BeatActionClickListener2.showActions(owner);
    }
}
