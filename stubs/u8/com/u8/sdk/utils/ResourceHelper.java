// Stand-in for the U8 SDK core's helpers (com.u8.sdk.utils), which no registry serves: resources
// looked up by name, written "R.type.name", in the app's package.
package com.u8.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class ResourceHelper {
    public static int getIdentifier(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }

    public static String getString(Context context, String name) {
        return context.getString(getIdentifier(context, name));
    }

    public static View getView(Activity activity, String name) {
        return activity.findViewById(getIdentifier(activity, name));
    }

    public static View getViewByWindow(Window window, String name) {
        return window.findViewById(getIdentifier(window.getContext(), name));
    }
}
