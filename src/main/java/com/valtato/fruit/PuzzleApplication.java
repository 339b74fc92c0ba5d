/*
 * Application start-up: sets the Facebook app ID before initializing the Facebook SDK, then turns
 * on its app-event logging; multidex support comes from the base class.
 */
package com.valtato.fruit;

import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class PuzzleApplication extends MultiDexApplication{
    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }
}
