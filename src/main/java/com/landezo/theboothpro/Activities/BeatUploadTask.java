/*
 * Uploads the user's selected beat file to the upload server behind a horizontal progress dialog.
 * onPreExecute sizes the dialog to the file length. doInBackground copies the file to a temp path,
 * renames it to the output file and streams it in a chunked POST whose entity reports progress
 * back through onProgress. The outcome is kept in uploadSucceeded rather than returned, and
 * onPostExecute reads it either to raise the stored upload count and close the activity or to show
 * a load-failure message.
 */
package com.landezo.theboothpro.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;

import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Helper.ProgressEntity;
import com.landezo.theboothpro.Helper.ProgressListener;
import com.landezo.theboothpro.service.UserPreferences;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Raw AsyncTask: parameters, progress and result are all Object, so onProgressUpdate casts its
 * argument back to Integer[].
 */
final class BeatUploadTask extends AsyncTask implements ProgressListener {
    private ProgressDialog progressDialog;
    final UploadBeatActivity activity;
    /**
     * Threshold that the next reported count must exceed before it is published; it advances by
     * 262144 after each publish.
     */
    private int lastProgressBytes = 0;
    /**
     * Becomes true only on HTTP 200; it stays false with no network, on any exception and on other
     * status codes.
     */
    private boolean uploadSucceeded = false;

    BeatUploadTask(UploadBeatActivity uploadBeatActivity) {
        super();
        this.activity = uploadBeatActivity;
    }

    @Override
    protected final void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage("Uploading Beat...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The bar's maximum is the file size cast to int, the same unit that onProgress publishes.
        this.progressDialog.setMax((int) this.activity.selectedFile.length());
        this.progressDialog.setProgress(0);
        this.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object... args) {
        return uploadBeat();
    }

    private Void uploadBeat() {
        // Indices 0, 1 and 2 are read as username, auth token and user, so the array needs at
        // least three entries.
        String[] credentials = UserPreferences.getCredentials(this.activity.context);
        String username = credentials[0];
        String authToken = credentials[1];
        String user = credentials[2];
        UploadBeatActivity.resetUploadState(this.activity);
        // With no network the method returns null and uploadSucceeded stays false, so
        // onPostExecute takes the failure branch.
        if (!NetworkHelper.isNetworkAvailable(this.activity)) {
            NetworkHelper.showNoConnectionMessage(this.activity);
        } else {
            try {
                BasicHttpParams httpParams = new BasicHttpParams();
                // 30 s to connect and 120 s of socket inactivity before execute fails with an
                // exception.
                HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
                HttpConnectionParams.setSoTimeout(httpParams, 120000);
                HttpClient httpClient = new DefaultHttpClient(httpParams);
                File tempFile = new File(UploadBeatActivity.tempBeatPath);
                // The copy goes to the temp path and is then renamed to outputFile, so the URL and
                // the body both use outputFile. If no file ends up at outputFile, opening it below
                // throws FileNotFoundException and the catch records a failure.
                this.activity.copyFile(this.activity.selectedFile, tempFile);
                tempFile.renameTo(this.activity.outputFile);
                HttpPost uploadRequest = new HttpPost(UploadBeatActivity.uploadUrl + "/UploadBeat/" + this.activity.outputFile.getName());
                // Base64.NO_WRAP: a line break inside a header value would break the
                // request.
                uploadRequest.setHeader("Authorization", "Basic " + Base64.encodeToString((username + ":" + authToken).getBytes("UTF-8"), Base64.NO_WRAP));
                uploadRequest.setHeader("x-flow-meta-user", Base64.encodeToString(user.getBytes("UTF-8"), Base64.NO_WRAP));
                uploadRequest.setHeader("x-flow-meta-beatTitle", Base64.encodeToString(this.activity.beatTitle.getBytes("UTF-8"), Base64.NO_WRAP));
                // The length passed here is outputFile's size after the rename.
                ProgressEntity progressEntity = new ProgressEntity(new FileInputStream(this.activity.outputFile.getAbsoluteFile()), this.activity.outputFile.length());
                progressEntity.setContentType("binary/octet-stream");
                // Chunked transfer encoding sends the body without a fixed Content-Length header.
                progressEntity.setChunked(true);
                // Registers this task, so onProgress receives the entity's counts while execute
                // runs.
                progressEntity.setProgressListener(this);
                uploadRequest.setEntity(progressEntity);
                HttpResponse httpResponse = httpClient.execute(uploadRequest);
                int uploadStatusCode = httpResponse.getStatusLine().getStatusCode();
                // Any other status, including other 2xx codes, counts as failure.
                if (uploadStatusCode == 200) {
                    this.uploadSucceeded = true;
                }
            } catch (Exception e) {
                this.uploadSucceeded = false;
            }
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(Object... progress) {
        this.progressDialog.setProgress(((Integer[]) progress)[0].intValue());
    }

    // Publishes progress roughly once every 256 KiB uploaded
    @Override
    public final void onProgress(int progress) {
        // Example: with the threshold at 0, a report of 100000 publishes and moves the threshold
        // to 262144. Reports up to 262144 are then dropped, and a report of 300000 publishes and
        // moves it to 524288.
        if (progress > this.lastProgressBytes) {
            // publishProgress has onProgressUpdate run on the main thread.
            publishProgress(new Integer[]{Integer.valueOf(progress)});
            this.lastProgressBytes += 262144;
        }
    }

    @Override
    protected final void onPostExecute(Object resultObj) {
        if (this.uploadSucceeded) {
            try {
                // The counter in "UserDetails" is read, incremented and written back synchronously
                // with commit().
                UploadBeatActivity.prefs = this.activity.context.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
                int uploadCount = UploadBeatActivity.prefs.getInt("uploads", 0) + 1;
                SharedPreferences.Editor edit = UploadBeatActivity.prefs.edit();
                edit.putInt("uploads", uploadCount);
                edit.commit();
                try {
                    // After a successful rename nothing is left at the temp path, so this delete
                    // may find no file.
                    new File(UploadBeatActivity.tempBeatPath).delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.progressDialog.setMessage("Done");
                try {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                } catch (Exception e2) {
                }
                // The activity closes only on success; after a failure the upload screen stays
                // open.
                this.activity.finish();
            } catch (Exception e3) {
            }
        } else {
            try {
                this.progressDialog.setMessage("Failed.");
                try {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                } catch (Exception e4) {
                }
                NetworkHelper.showLoadFailedMessage(this.activity);
            } catch (Exception e5) {
            }
        }
    }
}
