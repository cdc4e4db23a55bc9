// Stand-in for Umeng's vendor push channel (org.android.agoo.honor), which no registry serves: the
// vendor's push service isn't here, so registering does nothing.
package org.android.agoo.honor;

import android.content.Context;

public class HonorRegister {
    public static void register(Context context) {
    }
}
