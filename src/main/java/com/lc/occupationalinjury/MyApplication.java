/*
 * Sets both statics in onCreate, which runs before any activity starts, so activities can use
 * MyApplication.basePreferences directly.
 */
package com.lc.occupationalinjury;

import android.app.Application;

public class MyApplication extends Application {

    public static MyApplication application;

    public static BasePreferences basePreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        basePreferences = new BasePreferences(this);
    }
}
