/*
 * Maps a QuickAction menu choice to work on the activity's selectedBeat, reached through
 * owner.adapter.owner: id 1 opens the recorder, 2 and 3 vote, 4 shares, 5 opens comments and 6
 * downloads. LikeRequestTask or DislikeRequestTask sends each vote on a fresh thread. Each task
 * calls sendBeatAction with its word, which builds one POST with a Basic authorization header from
 * the saved credentials.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.util.Base64;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;
import com.landezo.theboothpro.service.UserPreferences;

import net.londatiga.android.QuickAction;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class BeatActionClickListener implements QuickAction.OnActionItemClickListener {
  /**
   * Its adapter's owner activity holds the selected beat and the contexts used below.
   */
  final BeatItemMenuListener owner;

  BeatActionClickListener(BeatItemMenuListener listener) {
    this.owner = listener;
  }

  @Override
  public final void onItemClick(QuickAction quickAction, int position, int actionId) {
    // Each id is tested separately; an unknown id falls through every test and does nothing.
    if(actionId == 1) {
      String beatUrl = this.owner.adapter.owner.selectedBeat.getBeatUrl();
      int beatId = this.owner.adapter.owner.selectedBeat.getBeatId();
      Intent intent = new Intent(this.owner.adapter.owner.getBaseContext(), RecordActivity.class);
      intent.putExtra("EXTRA_BEAT_URI", beatUrl);
      intent.putExtra("EXTRA_BEAT_ID", beatId);
      this.owner.adapter.owner.startActivity(intent);
    }

    if(actionId == 2) {
      // A new thread per vote keeps the blocking network call off the UI thread.
      Thread likeThread = new Thread(new LikeRequestTask(this));
      likeThread.start();
    }

    if(actionId == 3) {
      Thread dislikeThread = new Thread(new DislikeRequestTask(this));
      dislikeThread.start();
    }

    if(actionId == 4) {
      ShareHelper.share(this.owner.adapter.owner.selectedBeat.getBeatUrl(), this.owner.adapter.owner.selectedBeat.displayName, this.owner.adapter.owner.selectedBeat.name, this.owner.adapter.owner);
    }

    if(actionId == 5) {
      RecordBeatsActivity.openComments(this.owner.adapter.owner);
    }

    if(actionId == 6) {
      new TrackDownloader(this.owner.adapter.owner.selectedBeat.getBeatUrl(), this.owner.adapter.owner.selectedBeat.name, this.owner.adapter.owner);
    }

  }

  // Posts the given vote ("Like" or "Dislike") for the selected beat.
  static void sendBeatAction(BeatActionClickListener listener, String action) {
    // Credentials are read by index: 0 email, 1 password, 2 username.
    String[] credentials = UserPreferences.getCredentials(listener.owner.adapter.owner.appContext);
    String email = credentials[0];
    String password = credentials[1];
    String username = credentials[2];
    // The beat id is read on the worker thread, so it is the beat selected when the thread runs.
    int beatId = listener.owner.adapter.owner.selectedBeat.getBeatId();
    try {
      HttpClient client = new DefaultHttpClient();
      // The action word becomes the last path segment, for example beatLikeUrl + "/Dislike".
      HttpPost post = new HttpPost(String.valueOf(RecordBeatsActivity.beatLikeUrl) + "/" + action);
      // Base64.NO_WRAP keeps the encoded value on one line, as a header value
      // must be.
      post.setHeader("Authorization", "Basic " + Base64.encodeToString((String.valueOf(email) + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP));
      // The username and the beat id's decimal text are sent Base64-encoded in custom headers.
      post.setHeader("x-flow-meta-user", Base64.encodeToString(username.getBytes("UTF-8"), Base64.NO_WRAP));
      post.setHeader("x-flow-meta-beatID", Base64.encodeToString(Integer.toString(beatId).getBytes("UTF-8"), Base64.NO_WRAP));
      // The reply is discarded, and the tasks calling this receive no result.
      client.execute(post);
    } catch (Exception e) {
    }
  }
}
