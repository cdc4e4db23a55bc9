/*
 * Reports a user's play session to the server. startGame opens the session, then a five-minute
 * timer sends still-playing updates, and stopGame cancels the timer and closes the session.
 * currOnlineInfo is replaced by each successful reply and supplies the session ID for the next
 * update or stop. The stopped flag stops a start reply that arrives after stopGame from restarting
 * the timer.
 */
package com.u8.sdk.realname.rule;

import android.app.Activity;

import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.log.Log;
import com.u8.sdk.realname.data.OnlineInfo;
import com.u8.sdk.realname.protocol.api.OnlineApi;
import com.u8.sdk.verify.UToken;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 在线管理器（上报上下线）
 */
public class OnlineManager {

    private static final int LOCAL_CHECK_INTERVAL_SECS = 60;// 本地校验时间间隔（秒）

    /**
     * Replaced on each start and nulled on stop, because a cancelled java.util.Timer cannot
     * schedule again.
     */
    private volatile Timer onlineTimer = new Timer();// 本地定时器，用于上报在线状态
    private volatile OnlineInfo currOnlineInfo;// 当前游戏中的登录状态
    private volatile UToken user;// 当前游戏中的登录用户
    private volatile boolean stopped;// stopGame 之后，迟到的开局回复不再启动定时上报


    private static OnlineManager instance;

    private OnlineManager(){}

    public static OnlineManager getInstance() {
        if (instance == null) {
            instance = new OnlineManager();
        }
        return instance;
    }

    /**
     * 游戏登录后上报接口
     * @param context
     * @param user
     */
    public void startGame(Activity context, UToken user) {
        // 开局上报，成功后启动在线状态定时上报

        if (context == null || user == null) {
            return;
        }
        this.user = user;
        // Cleared before the request, so a new session can start its timer even after an earlier
        // stopGame.
        this.stopped = false;

        // A.请求上报上线状态
        OnlineApi.start(this.user.getUserID(), new IApiListener<OnlineInfo>() {

            @Override
            public void onSuccess(OnlineInfo data) {
                // The periodic timer starts only after start succeeds, and not when the game has
                // stopped meanwhile; a failure is only logged and not retried.
                currOnlineInfo = data;
                // B.开启本地在线上报计时器
                if (!stopped) {
                    startOnlineTimeClock();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e("U8SDK_UniRealName", "startGame failed." + "code:" + code + ";msg:" + msg);
            }


        });
    }

    /**
     * 所有的游戏结束上报，最后调用此方法
     */
    public void stopGame() {
        // Call only after startGame has stored a user, because user is dereferenced here. If the
        // start reply has not arrived yet, the stop is sent with an empty session ID.
        Log.d("U8SDK_UniRealName", "OnlineManager stopGame.");

        // A.停止本地在线定时器
        stopped = true;
        stopOnlineTimeClock();
        // B.发送上报下线状态
        OnlineApi.stop(user.getUserID(), currOnlineInfo == null ? "" : currOnlineInfo.getSessionID(), new IApiListener<OnlineInfo>() {
            @Override
            public void onSuccess(OnlineInfo data) {
                currOnlineInfo = data;
                Log.d("U8SDK_UniRealName", "stopGame success.");
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.d("U8SDK_UniRealName", "stopGame failed." + "code:" + code + ";msg:" + msg);
            }
        });

    }



    /**
     * 启动在线状态定时上报计时器
     */
    private void startOnlineTimeClock() {
        // The first update is sent 300 seconds after the start reply, then every 300 seconds. For
        // example, a 12-minute session sends two updates before stop.
        int interval = 300;// 上报间隔，单位秒

        stopOnlineTimeClock();
        Log.d("U8SDK_UniRealName", "begin start local online timer to check online time.");
        try {
            onlineTimer = new Timer();
            // The task runs on the Timer thread and reads the session ID at each tick, so an ID
            // from a newer update reply is used on the next tick.
            onlineTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // 每隔一段时间，上报一次在线状态
                    OnlineApi.update(user.getUserID(), currOnlineInfo == null ? "" : currOnlineInfo.getSessionID(),
                            new IApiListener<OnlineInfo>() {
                        @Override
                        public void onSuccess(OnlineInfo data) {
                            currOnlineInfo = data;
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // A failed update is only logged; the next tick tries again with the
                            // same session ID.
                            Log.e("U8SDK_UniRealName", "online time timer upload failed." + "code:" + code + ";msg:" + msg);
                        }
                    });
                }
            }, interval * 1000, interval * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止在线状态上报计时器
     */
    private void stopOnlineTimeClock() {
        Log.d("U8SDK_UniRealName", "begin stop local online timer.");
        // When no timer exists this does nothing, so a repeated stop has no effect.
        if (onlineTimer != null) {
            try {
                onlineTimer.cancel();
                onlineTimer.purge();
                onlineTimer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
