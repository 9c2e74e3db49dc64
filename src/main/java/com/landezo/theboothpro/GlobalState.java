/*
 * Application class holding private fields for a playback service intent, connection, interface,
 * bound flag and state, which starts at none. It declares no methods, so nothing here reads or
 * sets these fields.
 */
package com.landezo.theboothpro;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;

import com.projects.sebastian.Smuuz.Backend.IPlaybackService;
import com.projects.sebastian.Smuuz.Backend.PlaybackService.PlaybackState;

public class GlobalState extends Application{

    
    private Intent serviceIntent = null;
    
    private ServiceConnection serviceConnection = null;
    
    private IPlaybackService playbackService = null;
    
    private boolean serviceBound = false;
    
    private PlaybackState playbackState = PlaybackState.none;
}
