// Stand-in for the U8 SDK core (com.u8.sdk.plugin), which no registry serves: it hands the
// channel's extra functions to the plugin that registered for them.
package com.u8.sdk.plugin;

import android.app.Activity;

import com.u8.sdk.ISpecialInterface;
import com.u8.sdk.SDKParams;

public class U8SpecialInterface {
    private static final U8SpecialInterface instance = new U8SpecialInterface();

    private ISpecialInterface specialInterface;

    public static U8SpecialInterface getInstance() {
        return instance;
    }

    public void setSpecialInterface(ISpecialInterface specialInterface) {
        this.specialInterface = specialInterface;
    }

    public boolean isFromGameCenter(Activity activity) {
        return specialInterface != null && specialInterface.isFromGameCenter(activity);
    }

    public void callSpecailFunc(Activity activity, String name, SDKParams params) {
        if (specialInterface != null) {
            specialInterface.callSpecailFunc(activity, name, params);
        }
    }
}
