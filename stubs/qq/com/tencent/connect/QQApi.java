// Stand-in for the QQ open SDK (com.tencent.connect), which no registry serves: its user API calls
// answer, on the main thread, from the session that QQ's login opened; without a valid session
// they report an error, as QQ's servers would.
package com.tencent.connect;

import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Function;

class QQApi {
    /** Answers {key: value of the session's open id}. */
    static void answer(QQToken token, IUiListener listener, String key, Function<String, String> value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || !token.isSessionValid()) {
                listener.onError(new UiError(100030, "session invalid", "no valid QQ session"));
                return;
            }
            try {
                listener.onComplete(new JSONObject().put(key, value.apply(token.openId)));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), null));
            }
        });
    }
}
