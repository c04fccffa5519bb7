package com.ralvalin.wooho.photoplay;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.ralvalin.wooho.photoplay.library.Constants;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // LightsFragment reads FacebookSdk.getApplicationContext(), which needs the SDK set up. The
        // app id and the (off) automatic event logging are given here, as the manifest has no
        // Facebook meta-data.
        FacebookSdk.setApplicationId(Constants.facebook_app_id);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.sdkInitialize(this);
    }
}
