/*
 * Application subclass that switches on ACRA crash reporting as the app process starts.
 */
package com.wellevel.client.acra;

import android.app.Application;

import org.acra.ACRA;

@org.acra.annotation.ReportsCrashes(
        formKey = "YOUR_FORM_KEY"
)
public class CrashReportApplication extends Application {

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so crash reporting is set up first.
        ACRA.init(this);
        super.onCreate();
    }
}
