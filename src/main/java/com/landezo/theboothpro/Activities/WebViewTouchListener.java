/*
 * Gives the login WebView focus on touch down or up when it lacks focus, so its page fields can
 * take keyboard input. Returning false lets the WebView handle the event as usual.
 */
package com.landezo.theboothpro.Activities;

import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchListener implements View.OnTouchListener {
    final TwitterLoginWebThread owner;

    WebViewTouchListener(TwitterLoginWebThread twitterLoginWebThread) {
        this.owner = twitterLoginWebThread;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                    break;
                }
                break;
        }
        return false;
    }
}
