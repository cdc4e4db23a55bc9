/*
 * Wraps the role endpoints. fetchMyRoles asks for a user's roles and hands back the reply's data
 * array as a JSON string. upload sends one role snapshot taken from UserExtraData. Transport
 * failures pass to the listener unchanged. fetchMyRoles reports failure code 4 when data is not an
 * array, and upload ignores the reply body and calls onSuccess with null.
 */
package com.u8.sdk.base.api.impl;

import android.text.TextUtils;

import com.u8.sdk.UserExtraData;
import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;
import com.u8.sdk.log.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoleApi {

    public static void fetchMyRoles(String uid, final IApiListener<String> listener) {
        new ApiRequest.Builder("/inner/role/my")
                .addParam("uid", uid)
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onFailed(int errCode, String msg) {
                        listener.onFailed(errCode, msg);
                    }

                    @Override
                    public void onSuccess(JSONObject d) {
                        String ret = parseMyRolesResult(d);
                        if(ret!=null) {
                            listener.onSuccess(ret);
                        }
                        else {
                            listener.onFailed(4, "fetchMyRoles response parse failed");
                        }
                    }
                });
    }

    private static String parseMyRolesResult(JSONObject res)  {
        try {
            JSONArray resData = res.optJSONArray("data");
            if (resData == null) {
                return null;
            }

            // The array is returned as serialized text rather than parsed, so callers parse it
            // themselves; an empty array gives "[]".
            return resData.toString();
        }
        catch  (Exception e) {
            Log.e("U8SDK", "parseMyRolesResult failed. response parse failed with exception.", e);
            e.printStackTrace();
            return null;
        }
    }

    public static void upload(UserExtraData roleData, Long uid, String deviceID, final IApiListener listener) {
        new ApiRequest.Builder("/inner/role/upload")
                .addParam("type", roleData.getDataType()+"")
                .addParam("uid", uid+"")
                .addParam("roleID", roleData.getRoleID())
                .addParam("roleName", TextUtils.isEmpty(roleData.getRoleName()) ? "" : roleData.getRoleName())
                .addParam("roleLevel", TextUtils.isEmpty(roleData.getRoleLevel()) ? "1" : roleData.getRoleLevel())
                .addParam("deviceID", deviceID)
                .addParam("serverID", roleData.getServerID()+"")
                .addParam("serverName", TextUtils.isEmpty(roleData.getServerName()) ? "" : roleData.getServerName())
                .addParam("vip", TextUtils.isEmpty(roleData.getVip()) ? "" : roleData.getVip())
                .addParam("createTime", roleData.getRoleCreateTime()+"")
                .addParam("lastLevelUpTime", roleData.getRoleLevelUpTime()+"")
                .addParam("extraData", !TextUtils.isEmpty(roleData.getCustomData()) ? roleData.getCustomData().trim() : "")
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onFailed(int errCode, String msg) {
                        listener.onFailed(errCode, msg);
                    }

                    @Override
                    public void onSuccess(JSONObject d) {
                        listener.onSuccess(null);
                    }
                });
    }
}
