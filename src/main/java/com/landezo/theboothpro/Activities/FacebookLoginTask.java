/*
 * Registers a Facebook user with the app server and then signs in, as an AsyncTask. onPreExecute
 * shows a spinner, doInBackground runs registerUser off the UI thread, and onPostExecute acts on
 * the returned status back on the UI thread. registerUser reads email, password, facebookId and
 * the names from LoginActivity, so FacebookProfileThread must fill them first; it writes
 * loginStatus and uploadCount back to the activity.
 */
package com.landezo.theboothpro.Activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothpro.service.UserPreferences;

final class FacebookLoginTask extends AsyncTask
{
    final LoginActivity activity;
    private ProgressDialog progressDialog;
    
    FacebookLoginTask(LoginActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected final void onPreExecute()
    {
    	// Use progress spinner
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Signing in...");
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    protected final Object doInBackground(Object[] params)
    {
        // Post user details to flows server
        return registerUser();
    }

    protected final void onPostExecute(Object result)
    {
        String status = (String)result;
        
	    // Two statuses count as success: a new registration and an existing Facebook user. A null
	    // status, as when the request failed before any header was read, takes the failure branch.
	    if(status != null && (status.equals("Succeeded") || status.equals("Facebook Username Exist")))
	    {
                // These values are persisted before autoLogin; commit writes synchronously, so
                // they are stored before this block continues.
                UserPreferences.saveCredentials(activity.email, activity.password, activity.facebookId, activity.context);
                SharedPreferences.Editor editor = activity.prefs.edit();
        		editor.putString("fbaccess_token", activity.facebook.getAccessToken());
        		editor.putLong("fbaccess_expires", activity.facebook.getAccessExpires());
        		editor.putInt("uploads", activity.uploadCount);
        		editor.commit();
                // Any exception from dismissing the dialog is swallowed, so the success path still
                // reaches autoLogin.
                try
                {
                	progressDialog.dismiss();
	            	progressDialog = null;
                }
                catch(Exception exception){}
                
                activity.autoLogin();
	    }
	    else
        {
            try
            {
            	progressDialog.dismiss();
            	progressDialog = null;
            }
            catch(Exception exception){}
            activity.showError("Login Failed");
        }
    }
    
    // Login to flows server
    private String registerUser()
    {    	
	    String imgUrl = "http://graph.facebook.com/" + activity.facebookId + "/picture?type=large";
	    
	    try
	    {
	    	HttpClient httpclient = new DefaultHttpClient();
	    	HttpPost httppost = new HttpPost(LoginActivity.facebookRegisterUrl);

	    	// Each header value is the UTF-8 bytes of one field in Base64 with NO_WRAP, so no line
	    	// breaks enter the header.
	    	httppost.setHeader("x-user-meta-useremail", Base64.encodeToString(activity.email.getBytes("UTF-8"), Base64.NO_WRAP));
	    	httppost.setHeader("x-user-meta-username", Base64.encodeToString(activity.facebookId.getBytes("UTF-8"), Base64.NO_WRAP));
	    	httppost.setHeader("x-user-meta-facebookimage", Base64.encodeToString(imgUrl.getBytes("UTF-8"), Base64.NO_WRAP));
	    	httppost.setHeader("x-flow-meta-password", Base64.encodeToString(activity.password.getBytes("UTF-8"), Base64.NO_WRAP));
	    	httppost.setHeader("x-user-meta-displayname", Base64.encodeToString((activity.firstName + " " + activity.lastName).getBytes("UTF-8"), Base64.NO_WRAP));

	    	HttpResponse response = httpclient.execute(httppost);
			
	    	Header registerHeader = response.getFirstHeader("RegisterStatus");
	    	Header uploadHeader = response.getFirstHeader("Uploads");
	    	// If RegisterStatus is missing, getValue throws and the catch leaves loginStatus
	    	// unchanged, so the method returns whatever value it held before.
	    	activity.loginStatus = registerHeader.getValue();
	    	
	    	String uploadCountString = uploadHeader.getValue();
	    	activity.uploadCount = Integer.parseInt(uploadCountString);
	    	
	    } 
	    catch (Exception e) 
	    {
	    }

	    return activity.loginStatus;
    }
    
}
