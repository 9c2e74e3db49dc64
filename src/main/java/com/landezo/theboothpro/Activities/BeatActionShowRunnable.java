/*
 * Wraps BeatsDropDownClickListener.showActions as a Runnable so a background thread can post it to
 * the listener's handler.
 */
package com.landezo.theboothpro.Activities;

final class BeatActionShowRunnable implements Runnable {

    final BeatsDropDownClickListener owner;


    BeatActionShowRunnable(BeatsDropDownClickListener ownerobj) {
        owner = ownerobj;
    }


    @Override
    public final void run() {
        BeatsDropDownClickListener.showActions(owner);
    }
}
