// Stand-in for Umeng's vendor push channel (org.android.agoo.vivo), which no registry serves: the
// vendor's push service isn't here, so registering does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
