/*
 * Wraps the four online-time endpoints: start opens a play session, update reports that it is
 * still running, stop closes it, and query reads the current age-limit state. start, update and
 * stop share parseOnlineResult and yield an OnlineInfo whose session ID the caller passes to the
 * next update or stop. query builds an AgeLimitInfo itself. An unparseable reply reaches the
 * listener as onFailed with code 4, and request failures are forwarded with their own code and
 * message.
 */
package com.u8.sdk.realname.protocol.api;

import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;
import com.u8.sdk.realname.data.AgeLimitInfo;
import com.u8.sdk.realname.data.OnlineInfo;

import org.json.JSONObject;

/**
 * 上报上下线接口
 */
public class OnlineApi {

    /**
     * 请求上报开始游戏
     * @param uid
     * @param listener
     */
    public static void start(final Long uid, final IApiListener<OnlineInfo> listener) {
        // Opening a session needs only the uid; the session ID in the reply is what later update
        // and stop calls must send back.
        ApiRequest req = new ApiRequest.Builder("/inner/user/online/start")
                .addParam("uid", "" + uid)
                .build();
        req.execute(new IResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                OnlineInfo parseData = parseOnlineResult(json);
                if (parseData != null) {
                    listener.onSuccess(parseData);
                } else {
                    listener.onFailed(4, "OnlineApi.start response parse failed");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onFailed(code, msg);
            }
        });

    }

    /**
     * 定期上报在线状态
     * @param uid
     * @param sessionId
     * @param listener
     */
    public static void update(final Long uid, String sessionId, final IApiListener<OnlineInfo> listener) {
        // sessionID comes from an earlier start or update reply; OnlineManager sends an empty
        // string when it holds none.
        ApiRequest req = new ApiRequest.Builder("/inner/user/online/update")
                .addParam("uid", "" + uid)
                .addParam("sessionID", sessionId)
                .build();
        req.execute(new IResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                OnlineInfo parseData = parseOnlineResult(json);
                if (parseData != null) {
                    listener.onSuccess(parseData);
                } else {
                    listener.onFailed(4, "OnlineApi.update response parse failed");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onFailed(code, msg);
            }
        });
    }

    /**
     * 请求上报结束游戏
     * @param uid 用户id
     * @param sessionId 上线的会话id
     * @param listener
     */
    public static void stop(final Long uid, String sessionId, final IApiListener<OnlineInfo> listener) {
        ApiRequest req = new ApiRequest.Builder("/inner/user/online/stop")
                .addParam("uid", "" + uid)
                .addParam("sessionID", sessionId)
                .build();
        req.execute(new IResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                OnlineInfo parseData = parseOnlineResult(json);
                if (parseData != null) {
                    listener.onSuccess(parseData);
                } else {
                    listener.onFailed(4, "OnlineApi.stop response parse failed");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onFailed(code, msg);
            }
        });
    }


    /**
     * 请求查询当前年龄限制状态
     * @param uid
     * @param listener
     */
    public static void query(final Long uid, final IApiListener<AgeLimitInfo> listener) {
        ApiRequest req = new ApiRequest.Builder("/inner/user/online/query")
                .addParam("uid", "" + uid)
                .build();
        req.execute(new IResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Missing fields take defaults instead of failing the call. limitState and holiday
                // are true only for 1, because optInt gives 0 when absent, and the two longs fall
                // back to 0. Example: {"data":{"limitLeftTimeSecs":1800}} gives not limited, 1800
                // seconds left, no holiday, month total 0.
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    listener.onFailed(4, "OnlineApi.query response parse failed");
                    return;
                }
                AgeLimitInfo result = new AgeLimitInfo();
                result.setLimitState(data.optInt("limitState") == 1);
                result.setLimitLeftTimeSecs(data.optLong("limitLeftTimeSecs", 0));
                result.setHoliday(data.optInt("holiday") == 1);
                result.setMonthTotalPay(data.optLong("monthTotalPay", 0));
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onFailed(code, msg);
            }
        });
    }

    /**
     * Returns null when data is missing or when uid or sessionID is absent or uid is not numeric,
     * since the thrown exception is caught. currTimeStamp defaults to 0.
     */
    public static OnlineInfo parseOnlineResult(JSONObject jsonResult) {
        try {
            JSONObject data = jsonResult.optJSONObject("data");
            if (data == null) {
                return null;
            }
            OnlineInfo info = new OnlineInfo();
            info.setUid(Long.parseLong(data.getString("uid")));
            info.setSessionID(data.getString("sessionID"));
            info.setCurrTimeStamp(data.optLong("currTimeStamp", 0));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
