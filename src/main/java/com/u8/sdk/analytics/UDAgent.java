/*
 * Collects device details from the activity, registers them with the backend through
 * DeviceApi.init and hands the server's answer to U8SDK. It also uploads role data for the
 * logged-in user through RoleApi.upload. One lazily created UDAgent is shared through getInstance.
 * init does not depend on login, but submitUserInfo needs U8SDK to already hold a UToken, so role
 * uploads made before one exists are dropped with only a log line. Neither method returns a result
 * to its caller; outcomes go to U8SDK callbacks or to the log.
 */
package com.u8.sdk.analytics;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.impl.DeviceApi;
import com.u8.sdk.base.api.impl.RoleApi;
import com.u8.sdk.utils.GUtils;
import com.u8.sdk.verify.UInitResult;
import com.u8.sdk.verify.UToken;

import java.util.Locale;

import org.json.JSONObject;

public class UDAgent {

    private static UDAgent instance = null;

    private UDAgent() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UDAgent getInstance() {
        if (instance == null) {
            instance = new UDAgent();
        }
        return instance;
    }

    /**
     * Exceptions thrown while the device record is filled in or the request is started are caught
     * and logged here, so init does not throw them to the caller.
     */
    public void init(Activity activity) {
        try {
            UDevice device = new UDevice();
            device.setDeviceID(GUtils.getDeviceID(activity));
            device.setDeviceType(Build.MODEL);
            device.setOsVersion("" + Build.VERSION.SDK_INT);
            device.setScreenWidth("" + GUtils.getScreenWidth(activity));
            device.setScreenHeight("" + GUtils.getScreenHeight(activity));
            device.setLanguage(Locale.getDefault().getLanguage());
            device.setOsType(1);
            // The oaid, IMEI, Android ID and MAC identifiers are sent as empty strings.
            device.setOaid("");
            device.setImei("");
            device.setAndroidID("");
            // Replaces the Build.MODEL value set above, so the device type that is sent is the one
            // from GUtils.getModel.
            device.setDeviceType(GUtils.getModel(activity));
            device.setMac("");
            DeviceApi.init(device, new IApiListener<UInitResult>() {
                @Override
                public void onFailed(int errCode, String msg) {
                    Log.e("U8SDK", "sdk device init failed. msg:" + msg);
                    U8SDK.getInstance().onResult(63, msg);
                }

                @Override
                public void onSuccess(UInitResult response) {
                    Log.d("U8SDK", "sdk device init success. remote params:" + response.getRemoteParams());
                    // U8SDK is told of success before the result JSON is built, so a JSON error
                    // below still leaves init marked successful and only skips the onResult(62)
                    // notice.
                    U8SDK.getInstance().onU8InitSuc(response);

                    try {
                        JSONObject jsonData = new JSONObject();
                        jsonData.put("gameParams", response.getRemoteParams());
                        jsonData.put("ip", response.getIp());
                        jsonData.put("serverTimestamp", response.getTimestamp());
                        jsonData.put("localTimestamp", response.getLocalTimestamp());
                        U8SDK.getInstance().onResult(62, jsonData.toString());
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("U8SDK", "submit device info failed." + e.getMessage());
            e.printStackTrace();
        }
    }

    public void submitUserInfo(Activity activity, UserExtraData roleData) {
        try {
            UToken token = U8SDK.getInstance().getUToken();
            if (token == null) {
                Log.e("U8SDK", "utoken is null. submit user info failed.");
                return;
            }
            
            RoleApi.upload(roleData, token.getUserID(), GUtils.getDeviceID(activity), new IApiListener() {

                @Override
                public void onSuccess(Object response) {
                    Log.d("U8SDK", "role data upload success");
                }

                @Override
                public void onFailed(int errCode, String msg) {
                    Log.e("U8SDK", "role data upload failed. msg:" + msg);
                }
            });
        }
        catch (Exception e) {
            Log.e("U8SDK", "role data upload failed." + e.getMessage());
            e.printStackTrace();
        }
    }

}
