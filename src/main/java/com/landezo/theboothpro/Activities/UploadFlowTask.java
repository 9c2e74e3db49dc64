/*
 * Uploads a recorded freestyle file as a chunked POST while a horizontal progress dialog tracks
 * the bytes sent. onPreExecute sizes the dialog to the file length, doInBackground runs
 * uploadFile, and ProgressEntity reports bytes to onProgress, which throttles publishProgress so
 * onProgressUpdate moves the bar on the UI thread. uploadFile sends filePaths[0] to serviceUrl
 * plus "/UploadFlow/" and filePaths[1], with Basic auth and Base64 metadata headers taken from the
 * activity. onPostExecute then reads success: after a 200 reply it counts the upload, deletes the
 * local file and finishes the activity, otherwise it shows the no-connection message.
 */
package com.landezo.theboothpro.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Helper.ProgressEntity;
import com.landezo.theboothpro.Helper.ProgressListener;
import com.landezo.theboothpro.service.UserPreferences;

final class UploadFlowTask extends AsyncTask<Object, Object, Object> implements ProgressListener {
    final RecordActivity activity;
    private ProgressDialog progressDialog;
    /**
     * Byte count the upload must pass before the next progress report; it grows by a fixed 262144
     * per report.
     */
    private int lastReportedBytes = 0;
    /**
     * Set in uploadFile on the background thread and read in onPostExecute; stays false unless the
     * server answered exactly 200.
     */
    private boolean success = false;

    @Override
    protected final Object doInBackground(Object...args) {
        return uploadFile();
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (success) {
            try {
                RecordActivity.preferences = activity.appContext.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
                // A missing count reads as 0, so the first successful upload stores 1.
                int previousUploads = RecordActivity.preferences.getInt("uploads", 0);
                int uploads = previousUploads + 1;
                SharedPreferences.Editor editor = RecordActivity.preferences.edit();
                editor.putInt("uploads", uploads);
                editor.commit();
                File file = new File(activity.filePaths[0]);
                // The recording is deleted only after a successful upload, and the result of
                // delete is ignored.
                file.delete();
            } catch (Exception e1) {
            }
            progressDialog.setMessage("Done");
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception ignore) {}
            activity.finish();
        } else {
            try {
                progressDialog.setMessage("Failed.");
                try {
                    progressDialog.dismiss();
                    progressDialog = null;
                } catch (Exception ignore) {}
                // Every failure, including a reply other than 200, reaches the user as the
                // no-connection message.
                NetworkHelper.showNoConnectionMessage(activity);
            } catch (Exception ignore) {}
        }
    }

    @Override
    protected final void onProgressUpdate(Object...values) {
        // The values are the Integer[] built in onProgress, so the cast holds, and element 0 is
        // the byte count.
        Integer[] updates = (Integer[]) values;
        progressDialog.setProgress(updates[0].intValue());
    }

    UploadFlowTask(RecordActivity recordActivity) {
        activity = recordActivity;
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Uploading Freestyle...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        File file = new File(activity.filePaths[0]);
        // The length is cast to int, so a file over 2147483647 bytes wraps to a wrong maximum.
        int fileLength = (int) file.length();
        progressDialog.setMax(fileLength);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    private Void uploadFile() {
        // With null file paths nothing is sent and success stays false.
        if (activity.filePaths != null) {
            String[] details = UserPreferences.getCredentials(activity.appContext);
            String login = details[0];
            String password = details[1];
            String user = details[2];
            try {
                FileInputStream inputStream;
                BasicHttpParams timeoutControl = new BasicHttpParams();
                int cancellationTimeout = 30000;
                // Connecting may take up to 30 s; once connected, a read may wait up to 120 s for
                // data.
                HttpConnectionParams.setConnectionTimeout(timeoutControl, cancellationTimeout);
                cancellationTimeout = 120000;
                HttpConnectionParams.setSoTimeout(timeoutControl, cancellationTimeout);
                HttpClient client = new DefaultHttpClient(timeoutControl);
                StringBuilder sb = new StringBuilder();
                // Index 1 of filePaths names the upload in the URL, while index 0 is the local
                // path read below.
                sb.append(RecordActivity.serviceUrl).append("/UploadFlow/").append(activity.filePaths[1]);
                String urlString = sb.toString();
                HttpPost post = new HttpPost(urlString);
                StringBuilder sb1 = new StringBuilder();
                sb1.append(login).append(":").append(password);
                String credentials = sb1.toString();
                // NO_WRAP: a line break inside the Authorization header would break it.
                String encodedCredentials = Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP);
                String authorization = "Basic " + encodedCredentials;
                post.setHeader("Authorization", authorization);
                encodedCredentials = Base64.encodeToString(user.getBytes("UTF-8"), Base64.NO_WRAP);
                post.setHeader("x-flow-meta-user", encodedCredentials);
                // The duration header carries recordedSeconds and the padding header
                // durationSeconds, each as Base64 of Double.toString text, for example "12.5" for
                // 12.5 seconds.
                encodedCredentials = Base64.encodeToString(Double.toString(activity.recordedSeconds).getBytes("UTF-8"), Base64.NO_WRAP);
                post.setHeader("x-flow-meta-duration", encodedCredentials);
                encodedCredentials = Base64.encodeToString(Double.toString(activity.durationSeconds).getBytes("UTF-8"), Base64.NO_WRAP);
                post.setHeader("x-flow-meta-padding", encodedCredentials);
                encodedCredentials = Base64.encodeToString(Integer.toString(activity.beatId).getBytes("UTF-8"), Base64.NO_WRAP);
                post.setHeader("x-flow-meta-beatID", encodedCredentials);
                encodedCredentials = Base64.encodeToString(activity.title.getBytes("UTF-8"), Base64.NO_WRAP);
                post.setHeader("x-flow-meta-flowTitle", encodedCredentials);
                File file = new File(activity.filePaths[0]);
                ProgressEntity entity = new ProgressEntity((inputStream = new FileInputStream(file)), file.length());
                entity.setContentType("binary/octet-stream");
                entity.setChunked(true);
                entity.setProgressListener(this);
                post.setEntity(entity);
                HttpResponse response = client.execute(post);
                int responseCode = response.getStatusLine().getStatusCode();
                inputStream.close();
                // Only an exact 200 counts as success; a 201 or any other code leaves success
                // false.
                if (responseCode == 200) {
                    success = true;
                }
            } catch (Exception e) {
                success = false;
            }
        }
        return null;
    }

    // Publishes progress at most once per 256 KiB uploaded.
    @Override
    public final void onProgress(int progress) {
        // For example, a first call with 1000 bytes passes 0, is published and raises the
        // threshold to 262144, and calls up to 262144 are then skipped. The threshold rises by a
        // fixed step rather than to progress, so after a jump to 1000000 bytes the next few calls
        // each publish until it catches up.
        if (progress > lastReportedBytes) {
            Integer[] progressValues = new Integer[] {Integer.valueOf(progress)};
            publishProgress(progressValues);
            int increment = 262144;
            lastReportedBytes += increment;
        }
    }
}
