/*
 * Runs before any activity starts, so Global's context is already set by the time screens read the
 * user.
 */
package com.torreza.niuniu.global;

import android.app.Application;

/**
 * Hands the application's context to Global as the app starts.
 */
public class GlobalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Global.init(this);
    }
}
