// Stand-in for Umeng's vendor push channel (org.android.agoo.huawei), which no registry serves: the
// vendor's push service isn't here, so registering does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
