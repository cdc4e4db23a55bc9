// Stand-in for the QQ open SDK (com.tencent.connect), which no registry serves: its user API calls
// go to QQ's servers, which can't be reached from here, so each reports a network error.
package com.tencent.connect;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQApi {
    static void unreachable(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(-2, "network unreachable", "QQ's servers can't be reached")));
    }
}
