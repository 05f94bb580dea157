package com.wellevel.pool.acra;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ErrorReporter;

@org.acra.annotation.ReportsCrashes(formKey = "")
public class CrashReportApplication extends Application {
   @Override
   public void onCreate() {
       // The following line triggers the initialization of ACRA
       ACRA.init(this);
       // Hands a CrashReportSender to ErrorReporter.getInstance() after ACRA.init and before
       // super.onCreate().
       ErrorReporter.getInstance().setReportSender(new CrashReportSender());
       super.onCreate();
   }
}
