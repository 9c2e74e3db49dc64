/*
 * Runs CommentActivity.postComment in the background. If it returns 200, it reloads the comments
 * on the UI thread, clears the input box and hides the soft keyboard.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;

final class PostCommentTask extends AsyncTask
{
	final CommentActivity activity;
	
	protected final Object doInBackground(Object... params)
	{
		return this.activity.postComment();
	}

	protected final void onPostExecute(Object result)
	{
		// Any other result leaves the typed comment in the box so it can be sent again.
		if (((Integer)result).intValue() == 200)
		{
			this.activity.loadComments();
			this.activity.commentBox.setText("");
			InputMethodManager inputMethodManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	protected final void onPreExecute()
	{
	}

	PostCommentTask(CommentActivity commentActivity)
	{
		activity = commentActivity;
	}
}
