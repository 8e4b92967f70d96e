package com.rentano;

import android.app.Application;

import com.onesignal.OneSignal;

/**
 * Initialises OneSignal before any screen, so MainActivity's OneSignal.login(uid) can run.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.initWithContext(this, getString(R.string.onesignal_app_id));
    }
}
