// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.douyin.api), which no registry serves.
// Authorization needs the Douyin app, which the PackageManager is asked for; Douyin's answer comes
// back to the app's DouYinEntryActivity as an intent whose extras handleIntent reads.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

public class DouYinOpenApi {
    static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String EXTRA_TYPE = "douyin_resp_type";
    public static final String EXTRA_ERROR_CODE = "douyin_error_code";
    public static final String EXTRA_ERROR_MSG = "douyin_error_msg";
    public static final String EXTRA_AUTH_CODE = "douyin_auth_code";

    private final Activity activity;
    private final String clientKey;

    public DouYinOpenApi(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    public boolean isAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean authorize(Authorization.Request request) {
        Intent intent = new Intent().setPackage(DOUYIN_PACKAGE)
                .putExtra("client_key", clientKey)
                .putExtra("scope", request.scope)
                .putExtra("caller_package", activity.getPackageName());
        activity.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        // Only authorization answers, read from this stub's own extra keys, reach onResp; the SDK
        // also delivers share answers there, which go to onErrorIntent here.
        if (extras == null || extras.getInt(EXTRA_TYPE, 0) != Authorization.TYPE_AUTH) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.errorCode = extras.getInt(EXTRA_ERROR_CODE, 0);
        response.errorMsg = extras.getString(EXTRA_ERROR_MSG);
        response.authCode = extras.getString(EXTRA_AUTH_CODE);
        handler.onResp(response);
        return true;
    }
}
