/*
 * Turns a UDevice into form parameters for the device endpoints and adapts the JSON reply to an
 * IApiListener. init and update send the same ten fields to different paths. init parses the
 * reply's data object into a UInitResult, while update ignores the reply body. Transport failures
 * from ApiRequest are passed to the listener unchanged.
 */
package com.u8.sdk.base.api.impl;

import com.u8.sdk.analytics.UDevice;
import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;
import com.u8.sdk.verify.UInitResult;

import org.json.JSONObject;

public class DeviceApi {

    public static void init(UDevice device, final IApiListener<UInitResult> listener) {
        new ApiRequest.Builder("/inner/device/init")
                .addParam("deviceID", device.getDeviceID())
                .addParam("oaid", device.getOaid())
                .addParam("imei", device.getImei())
                .addParam("mac", device.getMac())
                .addParam("deviceType", device.getDeviceType())
                .addParam("osType", ""+device.getOsType())
                .addParam("osVersion", device.getOsVersion())
                .addParam("screenHeight", device.getScreenHeight())
                .addParam("screenWidth", device.getScreenWidth())
                .addParam("language", device.getLanguage())
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onFailed(int errCode, String msg) {
                        listener.onFailed(errCode, msg);
                    }

                    @Override
                    public void onSuccess(JSONObject d) {
                        JSONObject resData = d.optJSONObject("data");
                        // A reply without a data object is reported as failure code 3 rather than
                        // as a success with empty fields.
                        if(resData == null) {
                            listener.onFailed(3, "init failed. response parse failed");
                            return;
                        }

                        // optString yields an empty string for any key missing from data, so a
                        // partial reply still succeeds with a blank remoteParams, timestamp or ip.
                        UInitResult ret = new UInitResult(resData.optString("remoteParams"),
                                resData.optString("timestamp"),
                                resData.optString("ip")
                                );
                        
                        listener.onSuccess(ret);
                    }
                });
    }

    public static void update(UDevice device, final IApiListener listener) {
        new ApiRequest.Builder("/inner/device/update")
                .addParam("deviceID", device.getDeviceID())
                .addParam("oaid", device.getOaid())
                .addParam("imei", device.getImei())
                .addParam("mac", device.getMac())
                .addParam("deviceType", device.getDeviceType())
                .addParam("osType", ""+device.getOsType())
                .addParam("osVersion", device.getOsVersion())
                .addParam("screenHeight", device.getScreenHeight())
                .addParam("screenWidth", device.getScreenWidth())
                .addParam("language", device.getLanguage())
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onFailed(int errCode, String msg) {
                        listener.onFailed(errCode, msg);
                    }

                    @Override
                    public void onSuccess(JSONObject d) {
                        // Any successful reply, whatever its content, reaches the listener as the
                        // fixed message "update device success".
                        listener.onSuccess("update device success");
                    }
                });
    }
}
