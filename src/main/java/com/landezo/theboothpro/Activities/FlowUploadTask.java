/*
 * Uploads EditRecordActivity's recording to the flows service as a chunked binary POST while a
 * horizontal progress dialog tracks the bytes sent. onPreExecute sizes the dialog to the file
 * length, and doInBackground runs uploadFlow. ProgressEntity reports bytes to onProgress, which
 * throttles them through publishProgress into onProgressUpdate. onPostExecute reads the uploaded
 * flag, which only a 200 response sets. On success it bumps a stored upload counter, deletes the
 * file and finishes the activity; otherwise it shows an alert.
 */
package com.landezo.theboothpro.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;

import com.landezo.theboothpro.Helper.Alerts;
import com.landezo.theboothpro.Helper.ProgressEntity;
import com.landezo.theboothpro.Helper.ProgressListener;
import com.landezo.theboothpro.service.UserPreferences;

import java.io.FileInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class FlowUploadTask
		extends AsyncTask<Object, Object, Object> implements ProgressListener {
	
	/**
	 * Byte count that the next progress report must exceed, moved forward in 256 KiB steps.
	 */
	private int nextProgressMark = 0;
    private boolean uploaded = false;
    private ProgressDialog progressDialog;

	@Override
	public final void onProgress(int bytesProgress) {
	    // Example: with the mark at 0, a report of 1000 bytes publishes and moves the mark to
	    // 262144; 200000 is then skipped; 300000 publishes and moves the mark to 524288. The mark
	    // moves by only one step each time, so a large jump can publish on several reports in a
	    // row.
	    if (bytesProgress > nextProgressMark) {
	        publishProgress(new Integer[]{bytesProgress});
	        nextProgressMark = nextProgressMark + (256*1024); 
	    }
	}
	
	@Override
    protected final void onPreExecute() 
    {
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setMessage("Uploading Freestyle...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog's maximum is the file length in bytes, the same unit that onProgress reports.
        this.progressDialog.setMax((int) this.activity.recordingFile.length());
        this.progressDialog.setProgress(0);
        this.progressDialog.show();
    }
	
	@Override
    protected final Void doInBackground(final Object... params) 
    {
		// Always returns null; the outcome travels through the uploaded field instead.
		return uploadFlow();
    }
	
	private final Void uploadFlow() {
		// With no recording nothing is sent and uploaded stays false, so onPostExecute takes the
		// failure path.
		if (this.activity.recordingFile != null) {
			// The credential array is read by position: user, secret, then user metadata.
			String[] auth = UserPreferences.getCredentials(activity);
			String user = auth[0];
			String credentials = auth[1];
            String userMeta = auth[2];

			// The URL is the service base plus "/UploadFlow/" plus the recording's file name.
			String flowLobUrl = String.valueOf(EditRecordActivity.flowsServiceUrl);
			flowLobUrl = flowLobUrl.concat("/UploadFlow/");
			flowLobUrl = flowLobUrl.concat(activity.recordingFile.getName());
			try {
				HttpParams httpParameters = new BasicHttpParams();
				// Set the timeout in milliseconds until a connection is established.
				int timeoutConnection = 10000; // Connection timeout
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
				// Set the default socket timeout (SO_TIMEOUT) 
				// in milliseconds which is the timeout for waiting for data.
				int soConnectionTimeout = 20000; // Socket timeout for uploading, fixed to 20 seconds
				HttpConnectionParams.setSoTimeout(httpParameters, soConnectionTimeout);
				HttpClient client = new DefaultHttpClient(httpParameters);
				HttpPost uploadFlow = new HttpPost(flowLobUrl);
				// HTTP Basic authentication over "user:secret", Base64-encoded without line breaks
				// as a header value needs.
				uploadFlow.setHeader("Authorization", "Basic " + Base64.encodeToString((user + ":" + credentials).getBytes("UTF-8"), Base64.NO_WRAP));
                // Each metadata header carries a UTF-8 value Base64-encoded without line breaks,
                // so titles with non-ASCII characters or separators stay valid inside a header.
                uploadFlow.setHeader("x-flow-meta-user", Base64.encodeToString(userMeta.getBytes("UTF-8"), Base64.NO_WRAP));
                uploadFlow.setHeader("x-flow-meta-duration", Base64.encodeToString(Double.toString(activity.duration).getBytes("UTF-8"), Base64.NO_WRAP));
                uploadFlow.setHeader("x-flow-meta-padding", Base64.encodeToString(Double.toString(activity.getPadding()).getBytes("UTF-8"), Base64.NO_WRAP));
                uploadFlow.setHeader("x-flow-meta-beatID", Base64.encodeToString(Integer.toString(activity.beatId).getBytes("UTF-8"), Base64.NO_WRAP));
                uploadFlow.setHeader("x-flow-meta-flowTitle", Base64.encodeToString(activity.title.getBytes("UTF-8"), Base64.NO_WRAP));
				FileInputStream fis = new FileInputStream(activity.recordingFile);
				// The declared length lets the entity report progress against the file size.
				ProgressEntity progReqEntity = new ProgressEntity(fis, activity.recordingFile.length());
				progReqEntity.setContentType("binary/octet-stream");
				// Chunked transfer streams the file instead of buffering it whole in memory.
				progReqEntity.setChunked(true);
				progReqEntity.setProgressListener(this);
				uploadFlow.setEntity(progReqEntity);
				// execute blocks on this background thread until the server replies or a timeout
				// fires.
				HttpResponse response = client.execute(uploadFlow);
				final int responseCode = response.getStatusLine().getStatusCode();
				fis.close();
				// Only status 200 counts as success; any other code leaves uploaded false.
				if (responseCode == HttpStatus.SC_OK) {
				    uploaded = true;
				}
			} catch (final Exception e) {
				// Any failure while building the request, sending or reading the reply is reported
				// as a failed upload.
				uploaded = false;
			}
		}
		return null;
	}
	
	@Override
    protected final void onProgressUpdate(final Object... values) 
    {   
		Integer[] progress = (Integer[]) values;
        // values[0] is the byte count from onProgress, so the bar advances against the file
        // length.
        this.progressDialog.setProgress(progress[0]);
    }
	
	@Override
	protected final void onPostExecute(final Object result) 
    {
		
		if (uploaded) {
			try {
				// The "uploads" counter in the private "UserDetails" preferences grows by one for
				// each successful upload.
				EditRecordActivity.sharedPrefs = activity.appContext.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
				int uploads = EditRecordActivity.sharedPrefs.getInt("uploads", 0);
				uploads++;
				SharedPreferences.Editor editor = EditRecordActivity.sharedPrefs.edit();
				editor.putInt("uploads", uploads);
				editor.commit();
				// The recording is deleted only after the counter is saved, and failures here are
				// swallowed so the screen still closes.
				activity.recordingFile.delete();
			} catch (Exception e) {
				// ignore
			}
		    this.progressDialog.setMessage("Done");
		    try {
				// The dialog is dismissed before finish, so it is not left attached to a closing
				// activity.
				this.progressDialog.dismiss();
				this.progressDialog = null;
			} catch (Exception e2) {
				// ignore
			}
		    activity.finish();
		}
		else {
			try {
		        this.progressDialog.setMessage("Failed.");
				try {
					this.progressDialog.dismiss();
					this.progressDialog = null;
				} catch (Exception e2) {
					// ignore
				}
		        // On failure the activity stays open and the recording is kept, so the user can
		        // try again.
		        Alerts.showUploadFailed(activity);
			} catch (Exception e2) {
				// ignore
			}
		}
    }
	
	final EditRecordActivity activity;
    
    FlowUploadTask(final EditRecordActivity a) {
	    super();
	    this.activity = a;
    }
}
