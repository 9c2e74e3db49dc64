/*
 * Application class whose ACRA annotation sets up crash reporting in toast mode with a
 * string-resource message; onCreate only calls super.
 */
package com.landezo.theboothpro;

import android.app.Application;

import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "YOUR_FORM_KEY",
	forceCloseDialogAfterToast = false,
	resToastText = R.string.crash_report_txt, mode = ReportingInteractionMode.TOAST)
public class BoothApplication extends Application {

    @Override
    public void onCreate() {
	super.onCreate();
    }
}
