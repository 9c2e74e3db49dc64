package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.service.FlowsServiceClient;

import java.io.IOException;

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
      // Only spaces are percent-encoded; other special characters reach the URL unchanged.
      this.owner.searchQuery = this.owner.searchQuery.replaceAll(" ", "%20");
      this.owner.beats = FlowsServiceClient.fetchBeats("/beats/search?beat=" + this.owner.searchQuery, this.owner.context);
    } catch (ClientProtocolException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Posted even when the fetch failed, so the UI still refreshes, possibly with stale or null
    // beats.
    this.owner.uiHandler.post(this.owner.loadRunnable);
  }
}
