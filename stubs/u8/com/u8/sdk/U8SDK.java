// Stand-in for the U8 SDK core (com.u8.sdk.U8SDK), which no registry serves. Its settings come from
// assets/u8_developer_config.properties (U8_APPID, U8_CHANNEL, U8_SERVER_URL and the params that
// getSDKParams serves); the system properties u8.serverUrl and u8.channel override the server URL
// and the channel. It checks a channel login at the U8 server and tells its listeners.
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.base.IU8SDKListener;
import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IResponseCallback;
import com.u8.sdk.log.Log;
import com.u8.sdk.verify.UInitResult;
import com.u8.sdk.verify.UToken;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class U8SDK {
    public static final int OFFICIAL_CHANNEL = 2;

    private static U8SDK instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IU8SDKListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ActivityCallbackAdapter> activityCallbacks = new CopyOnWriteArrayList<>();
    private Application application;
    private Activity context;
    private SDKParams sdkParams = new SDKParams();
    private UToken uToken;

    public static synchronized U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void onAppCreate(Application application) {
        this.application = application;
        Map<String, String> settings = new HashMap<>();
        try (InputStream in = application.getAssets().open("u8_developer_config.properties")) {
            Properties properties = new Properties();
            properties.load(new java.io.InputStreamReader(in, "UTF-8"));
            for (String name : properties.stringPropertyNames()) {
                settings.put(name, properties.getProperty(name));
            }
        } catch (Exception e) {
            Log.e("U8SDK", "load u8_developer_config.properties failed", e);
        }
        sdkParams = new SDKParams(settings);
    }

    public Application getApplication() {
        return application;
    }

    /** The activity that the game runs in, set by U8Platform.init. */
    public Activity getContext() {
        return context;
    }

    public void setContext(Activity activity) {
        this.context = activity;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public int getAppID() {
        return sdkParams.getInt("U8_APPID");
    }

    public int getCurrChannel() {
        String channel = System.getProperty("u8.channel", sdkParams.getString("U8_CHANNEL"));
        return channel == null || channel.isEmpty() ? OFFICIAL_CHANNEL : Integer.parseInt(channel.trim());
    }

    public String getServerUrl() {
        return System.getProperty("u8.serverUrl", sdkParams.getString("U8_SERVER_URL"));
    }

    public UToken getUToken() {
        return uToken;
    }

    /** One listener of each kind: a plugin started again replaces its earlier listener. */
    public void setSDKListener(IU8SDKListener listener) {
        listeners.removeIf(l -> l.getClass() == listener.getClass());
        listeners.add(listener);
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        activityCallbacks.removeIf(c -> c.getClass() == callback.getClass());
        activityCallbacks.add(callback);
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** The device is registered; the server's remote params aren't used here. */
    public void onU8InitSuc(UInitResult result) {
    }

    public void onResult(final int code, final String msg) {
        runOnMainThread(() -> {
            for (IU8SDKListener listener : listeners) {
                listener.onResult(code, msg);
            }
        });
    }

    public void onPayResult(final int code, final String orderID) {
        runOnMainThread(() -> {
            for (IU8SDKListener listener : listeners) {
                listener.onPayResult(code, orderID);
            }
        });
    }

    public void onLogout() {
        uToken = null;
        runOnMainThread(() -> {
            for (IU8SDKListener listener : listeners) {
                listener.onLogout();
            }
        });
    }

    /**
     * The channel plugin's login result, {"uid": ...}: checked at the U8 server, whose UToken goes
     * to every listener, failed or not.
     */
    public void onLoginResult(final String result) {
        for (IU8SDKListener listener : listeners) {
            listener.onLoginResult(result);
        }
        String uid;
        try {
            uid = new JSONObject(result).getString("uid");
        } catch (Exception e) {
            Log.e("U8SDK", "login result parse failed", e);
            onAuthResult(new UToken());
            return;
        }
        new ApiRequest.Builder("/inner/user/verify")
                .addParam("sdkUserID", uid)
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject data = response.optJSONObject("data");
                        if (data == null) {
                            onAuthResult(new UToken());
                            return;
                        }
                        onAuthResult(new UToken(data.optLong("userID"), data.optString("sdkUserID"),
                                data.optString("sdkUsername"), data.optString("token"),
                                data.optString("timestamp"), data.optBoolean("newAccount")));
                    }

                    @Override
                    public void onFailed(int errCode, String msg) {
                        Log.e("U8SDK", "login verify failed. code:" + errCode + ";msg:" + msg);
                        onAuthResult(new UToken());
                    }
                });
    }

    private void onAuthResult(final UToken token) {
        runOnMainThread(() -> {
            uToken = token.isSuc() ? token : null;
            for (IU8SDKListener listener : listeners) {
                listener.onAuthResult(token);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallbacks.forEach(c -> c.onActivityResult(requestCode, resultCode, data));
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        activityCallbacks.forEach(c -> c.onRequestPermissionResult(requestCode, permissions, grantResults));
    }

    public void onStart() {
        activityCallbacks.forEach(ActivityCallbackAdapter::onStart);
    }

    public void onResume() {
        activityCallbacks.forEach(ActivityCallbackAdapter::onResume);
    }

    public void onPause() {
        activityCallbacks.forEach(ActivityCallbackAdapter::onPause);
    }

    public void onStop() {
        activityCallbacks.forEach(ActivityCallbackAdapter::onStop);
    }

    public void onRestart() {
        activityCallbacks.forEach(ActivityCallbackAdapter::onRestart);
    }

    public void onNewIntent(Intent newIntent) {
        activityCallbacks.forEach(c -> c.onNewIntent(newIntent));
    }

    public void onDestroy() {
        activityCallbacks.forEach(ActivityCallbackAdapter::onDestroy);
    }
}
