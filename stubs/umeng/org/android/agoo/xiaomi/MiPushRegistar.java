// Stand-in for Umeng's vendor push channel (org.android.agoo.xiaomi), which no registry serves: the
// vendor's push service isn't here, so registering does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey, boolean isCheck) {
    }
}
