package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.service.FlowsServiceClient;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * Runs the beat search off the UI thread, then hands the results to the UI handler.
 */
final class SearchBeatQueryThread extends Thread {
  final SearchBeatActivity owner;

  SearchBeatQueryThread(SearchBeatActivity activity) {
    this.owner = activity;
  }

  @Override
  public final void run() {
    try {
      // The query is percent-encoded as a whole, spaces as %20, so any character stays part of it.
      this.owner.searchQuery = URLEncoder.encode(this.owner.searchQuery, "UTF-8").replace("+", "%20");
      this.owner.beats = FlowsServiceClient.fetchBeats("/beats/search?beat=" + this.owner.searchQuery, this.owner.context);
    } catch (ClientProtocolException e) {
      e.printStackTrace();
      this.owner.beats = null;
    } catch (IOException e) {
      e.printStackTrace();
      this.owner.beats = null;
    } catch (JSONException e) {
      e.printStackTrace();
      this.owner.beats = null;
    }

    // Posted even when the fetch failed, so the UI still refreshes; beats is then null, not the
    // results of an earlier search.
    this.owner.uiHandler.post(this.owner.loadRunnable);
  }
}
