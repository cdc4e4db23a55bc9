/*
 * Sends the two real-name calls, status query and identity verification, as ApiRequests to the
 * inner idcard endpoints and turns each JSON reply into a RealNameInfo. Both methods share
 * parseIDCardResult. A reply it cannot parse reaches the listener as onFailed with code 4, while
 * request failures pass through with their own code and message. Results come back only through
 * the listener.
 */
package com.u8.sdk.realname.protocol.api;

import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;
import com.u8.sdk.log.Log;
import com.u8.sdk.realname.data.RealNameInfo;

import org.json.JSONObject;

/**
 *    实名认证相关接口
 */
public class IDCardApi {

    /**
     * 查询实名认证状态
     * @param uid
     * @param listener
     */
    public static void query(final Long uid, final IApiListener<RealNameInfo> listener) {
        // The uid is sent as text; through string concatenation a null uid becomes the text
        // "null".
        ApiRequest req = new ApiRequest.Builder("/inner/idcard/query")
                .addParam("uid", "" + uid)
                .build();
        req.execute(new IResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                RealNameInfo parseData = parseIDCardResult(json);
                if (parseData != null) {
                    listener.onSuccess(parseData);
                } else {
                    listener.onFailed(4, "IDCardApi.query response parse failed");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onFailed(code, msg);
            }
        });

    }

    /**
     * 发起实名认证
     * @param uid
     * @param listener
     */
    public static void verify(final Long uid, String name, String idCard, final IApiListener<RealNameInfo> listener) {
        /**
         uid	是	int	用户id
         name	是	string	真实姓名
         idCard	是	string	身份证号
         */
        ApiRequest req = new ApiRequest.Builder("/inner/idcard/verify")
                .addParam("uid", "" + uid)
                .addParam("name", name.trim())
                .addParam("idCard", idCard.trim())
                .build();
        // name and idCard must be non-null, because trim is called on both while the request is
        // built, before anything is sent.
        req.execute(new IResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                RealNameInfo parseData = parseIDCardResult(json);
                if (parseData != null) {
                    listener.onSuccess(parseData);
                } else {
                    listener.onFailed(4, "IDCardApi.verify response parse failed");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onFailed(code, msg);
            }
        });
    }

    /**
     * Reads the reply's data object. A missing uid (getString throws) or non-numeric uid
     * (parseLong throws) is caught and gives null. verified and limitState are true only for the
     * value 1, and age defaults to 0. Example: {"data":{"uid":"42","verified":1}} gives uid 42,
     * verified, age 0, not limited.
     */
    private static RealNameInfo parseIDCardResult(JSONObject json) {
        try {
            JSONObject data = json.optJSONObject("data");
            // A reply without a data object counts as unparseable, not as an unverified user.
            if (data == null) {
                return null;
            }
            RealNameInfo user = new RealNameInfo();
            user.setUid(Long.parseLong(data.getString("uid")));
            user.setVerified(data.optInt("verified", 0) == 1);
            user.setAge(data.optInt("age", 0));
            user.setLimitState(data.optInt("limitState", 0) == 1);
            return user;
        } catch (Exception e) {
            Log.e("U8SDK", "parseIDCardResult failed. response parse failed with exception.", e);
            e.printStackTrace();
        }
        return null;
    }
}
