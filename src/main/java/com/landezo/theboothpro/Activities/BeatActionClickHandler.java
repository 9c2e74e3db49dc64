/*
 * Turns a QuickAction menu choice into an action on the selectedBeat of the activity reached
 * through owner.adapter.owner: opening the recorder, voting, sharing, opening comments or
 * downloading. Each vote starts a new thread whose task calls back into sendBeatAction. That
 * method reads the stored credentials and posts to beatLikeUrl plus "/Like" or "/Dislike".
 * selectedBeat must be set before an item is picked, and a vote thread reads it again after the
 * click has returned.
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

/**
 * Same dispatch as BeatActionClickListener, but votes go through RecordBeatsDislikedLikeTask and
 * RecordBeatsDislikedDislikeTask.
 */
final class BeatActionClickHandler implements QuickAction.OnActionItemClickListener {
  /**
   * Menu listener whose adapter leads to the activity that supplies selectedBeat, the contexts and
   * startActivity for every action.
   */
  final BeatItemMenuListener owner;

  BeatActionClickHandler(BeatItemMenuListener listener) {
    this.owner = listener;
  }

  @Override
  public final void onItemClick(QuickAction quickAction, int position, int actionId) {
    // Ids 1 to 6 are tested one by one; any other id does nothing.
    if(actionId == 1) {
      String beatUrl = this.owner.adapter.owner.selectedBeat.getBeatUrl();
      int beatId = this.owner.adapter.owner.selectedBeat.getBeatId();
      // The recorder receives both the beat's URL and its id as extras.
      Intent intent = new Intent(this.owner.adapter.owner.getBaseContext(), RecordActivity.class);
      intent.putExtra("EXTRA_BEAT_URI", beatUrl);
      intent.putExtra("EXTRA_BEAT_ID", beatId);
      this.owner.adapter.owner.startActivity(intent);
    }

    if(actionId == 2) {
      // The vote runs on its own thread because sendBeatAction makes a blocking HTTP request,
      // which Android does not allow on the UI thread.
      Thread likeThread = new Thread(new RecordBeatsDislikedLikeTask(this));
      likeThread.start();
    }

    if(actionId == 3) {
      Thread dislikeThread = new Thread(new RecordBeatsDislikedDislikeTask(this));
      dislikeThread.start();
    }

    if(actionId == 4) {
      ShareHelper.share(this.owner.adapter.owner.selectedBeat.getBeatUrl(), this.owner.adapter.owner.selectedBeat.displayName, this.owner.adapter.owner.selectedBeat.name, this.owner.adapter.owner);
    }

    if(actionId == 5) {
      RecordBeatsActivity.openComments(this.owner.adapter.owner);
    }

    if(actionId == 6) {
      // Only the constructor is called, and no reference to the downloader is kept.
      new TrackDownloader(this.owner.adapter.owner.selectedBeat.getBeatUrl(), this.owner.adapter.owner.selectedBeat.name, this.owner.adapter.owner);
    }

  }

  // Posts the given vote ("Like" or "Dislike") for the selected beat.
  static void sendBeatAction(BeatActionClickHandler handler, String action) {
    // The array is read by position: email at 0, password at 1, username at 2.
    String[] credentials = UserPreferences.getCredentials(handler.owner.adapter.owner.appContext);
    String email = credentials[0];
    String password = credentials[1];
    String username = credentials[2];
    int beatId = handler.owner.adapter.owner.selectedBeat.getBeatId();
    try {
      HttpClient client = new DefaultHttpClient();
      // For "Like" the URL is beatLikeUrl + "/Like"; String.valueOf turns a null base into the
      // text "null" instead of throwing.
      HttpPost post = new HttpPost(String.valueOf(RecordBeatsActivity.beatLikeUrl) + "/" + action);
      // Base64.NO_WRAP keeps header values on a single line.
      post.setHeader("Authorization", "Basic " + Base64.encodeToString((String.valueOf(email) + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP));
      post.setHeader("x-flow-meta-user", Base64.encodeToString(username.getBytes("UTF-8"), Base64.NO_WRAP));
      // The beat id is sent as the Base64 of its decimal text, so id 42 is sent as the Base64 of
      // "42".
      post.setHeader("x-flow-meta-beatID", Base64.encodeToString(Integer.toString(beatId).getBytes("UTF-8"), Base64.NO_WRAP));
      // The response is not read, and nothing is returned to the task that called this.
      client.execute(post);
    } catch (Exception e) {
    }
  }
}
