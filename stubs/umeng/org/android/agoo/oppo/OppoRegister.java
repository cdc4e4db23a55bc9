// Stand-in for Umeng's vendor push channel (org.android.agoo.oppo), which no registry serves: the
// vendor's push service isn't here, so registering does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
