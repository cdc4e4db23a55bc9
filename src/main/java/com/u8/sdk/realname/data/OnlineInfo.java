/*
 * Carries the parsed reply of an online start, update or stop call. OnlineManager keeps the latest
 * one and sends its session ID with the next update or stop.
 */
package com.u8.sdk.realname.data;

/**
 *     上报上下线响应结果
 */
public class OnlineInfo {

    private String sessionID;
    private Long uid;
    private Long currTimeStamp;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getCurrTimeStamp() {
        return currTimeStamp;
    }

    public void setCurrTimeStamp(Long currTimeStamp) {
        this.currTimeStamp = currTimeStamp;
    }

}
