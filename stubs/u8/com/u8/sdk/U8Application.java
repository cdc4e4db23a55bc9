// Stand-in for the U8 SDK core (com.u8.sdk), which no registry serves: the application base that
// starts the SDK with the app.
package com.u8.sdk;

import android.app.Application;

public class U8Application extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        U8SDK.getInstance().onAppCreate(this);
    }
}
