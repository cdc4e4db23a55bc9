/*
 * Enforces play-time and payment limits for a logged-in minor. checkAgeLimit stores uid, age and
 * activity in the one shared instance and lets adults through at once. For minors it registers
 * itself as U8Pay's pay rule, queries the server limit state, shows a tip dialog and starts a
 * local countdown of the playable seconds that ticks once a minute. When the countdown runs out,
 * the player is marked limited and shown a dialog whose button quits the app. Each later payment
 * goes through check, which re-queries the server and applies age-banded caps.
 */
package com.u8.sdk.realname.rule;

import android.app.Activity;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.log.Log;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.realname.data.AgeLimitInfo;
import com.u8.sdk.realname.data.RealNameInfo;
import com.u8.sdk.realname.protocol.api.OnlineApi;
import com.u8.sdk.realname.ui.U8RealNameTipDialog;
import com.u8.sdk.rule.IPayRule;
import com.u8.sdk.rule.IPayRuleResult;
import com.u8.sdk.utils.ResourceHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

/**
 *   年龄限制管理器 (采用PayRule规则机制来控制支付)
 */
public class AgeLimitManager implements IPayRule  {

   /**
    * Both the timer period and the seconds taken off per tick, so a block can come up to one
    * interval late. Example: 150 seconds left becomes 90, then 30, then -30, which blocks at the
    * third tick after 180 seconds.
    */
   private final static int LOCAL_CHECK_INTERVAL_SECS = 60;// 本地剩余时长校验时间间隔（秒）

    private Activity context;

    private static final int STATE_STARTING = 0;// 正在上报开始
    private static final int STATE_STARTED = 1;// 已经上报开始
    private static final int STATE_STOPPED = 2;// 已经上报结束
    private static final int STATE_LIMITED = 3;// 处于限制状态

    /**
     * Overwritten by each checkAgeLimit call that passes the argument checks; the pay check reads
     * it, so the caps follow the last user checked.
     */
    private volatile int age = 0;// 当前登录账号的年龄
    /**
     * Replaced in startLeftTimeClock and nulled in stopLeftTimeClock, because a cancelled
     * java.util.Timer cannot schedule new tasks.
     */
    private volatile Timer timer = new Timer();// 本地定时器，用于更新剩余可游戏时长
    private volatile Long uid;// 用户id
    private volatile AgeLimitInfo limitInfo;// 当前玩家的年龄限制信息
    /**
     * Null until the first successful limit query. Each query resets it to the server's seconds,
     * and the Timer thread decrements it while other threads may read it.
     */
    private AtomicLong leftLimitTime;// 本地计算的剩余可游戏时长


    private static AgeLimitManager instance;
    private AgeLimitManager(){}
    /**
     * Created lazily on first call; every caller shares the same uid, age, limit info and timer.
     */
    public static AgeLimitManager getInstance() {
        if (instance == null) {
            instance = new AgeLimitManager();
        }
        return instance;
    }

    /**
     * 游戏登录后，检查年龄限制状态
     * @param user
     */
    public void checkAgeLimit(Activity context, RealNameInfo user, IAgeLimitCheckListener limitCheckListener) {
        // Null arguments end the call without invoking the listener.
        if (context == null || user == null
                || limitCheckListener == null) {
            return;
        }
        checkAgeLimit(context, user.getUid(), user.getAge(), limitCheckListener);
    }

    /**
     * 游戏登录后，检查年龄限制状态
     * @param context
     * @param limitCheckListener
     */
    public void checkAgeLimit(Activity context, Long uid, int age, IAgeLimitCheckListener limitCheckListener) {
        // The same holds for a null or non-positive uid: the listener is not called, and the
        // stored uid, age and activity stay as set by the previous call.
        if (context == null || uid == null || uid <= 0
                || limitCheckListener == null) {
            return;
        }

        this.age = age;
        this.uid = uid;
        this.context = context;

        // Adults pass at once; this call registers no pay rule and starts no timer, and a countdown
        // left by an earlier minor's login is stopped.
        if (this.age >= 18) {
            Log.w("U8SDK_UniRealName", "the user now is over 18. don't apply age limit");
            stopLeftTimeClock();
            limitCheckListener.onCheckResult(true);
            return;
        }

        doCheckAgeLimit(limitCheckListener);
    }

    /**
     * Registers the pay rule before the query, so payments are checked even if this query fails.
     * Both outcomes report to the listener on the UI thread. A failed query reports false and
     * shows a dialog whose button finishes the activity and exits the process.
     */
    private void doCheckAgeLimit(final IAgeLimitCheckListener limitCheckListener) {
        // 注册支付规则
        U8Pay.getInstance().setPayRule(this);

        // 查询当前年龄限制状态
        OnlineApi.query(uid, new IApiListener<AgeLimitInfo>() {
            @Override
            public void onSuccess(AgeLimitInfo data) {
                limitInfo = data;
                // The countdown restarts from the server's figure on every check. For example,
                // 2400 seconds left means 40 one-minute ticks before the block.
                leftLimitTime = new AtomicLong(limitInfo.getLimitLeftTimeSecs());
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 检查登录限制条件
                        boolean checkOK = checkOnlineLimitTip();
                        if (checkOK) {
                            // 允许游戏，并启动本地剩余时长计时器
                            limitCheckListener.onCheckResult(true);
                            startLeftTimeClock();
                        } else {
                            limitCheckListener.onCheckResult(false);
                        }

                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                // 返回无法请求上线游戏，因此禁止游戏要求退出
                Log.e("U8SDK_UniRealName", "AgeLimitManager doStartGame failed. code:" + code + ";msg:" + msg);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        limitCheckListener.onCheckResult(false);
                        showOnlineTip(ResourceHelper.getString(context, "R.string.u8_rn_tip_rule"), false);
                    }
                });
            }
        });

    }

    /**
     * Returns false when limitState is set, either by the server or by the expired countdown, and
     * shows a dialog that quits the app when its button is tapped. Otherwise a minor gets a
     * closable reminder and the method returns true.
     */
    private boolean checkOnlineLimitTip() {
        // 1.检查不允许游戏状况
        if (this.limitInfo.isLimitState()) {
            // a. 限制状态. 禁止游戏
            Log.d("U8SDK_UniRealName", "online rule. curr time is in age limit. can not game.");
            showOnlineTip(ResourceHelper.getString(context, "R.string.u8_rn_tip_rule"), false);
            return false;
        }

        // b. 未成年人允许游戏，但给予提示
        if (age < 18) {
            showOnlineTip(ResourceHelper.getString(context, "R.string.u8_rn_tip_rule"), true);
        }

        return true;
    }

    /**
     * Adults pass with no request. Otherwise every payment triggers a new query, so the month
     * total is current. The verdict and any dialog run on the UI thread, and payOrder is handed
     * back with the verdict.
     */
    public void checkAgeLimitBeforePay(PayParams payOrder, IPayRuleResult listener) {
        if (age >= 18) {
            Log.d("U8SDK_UniRealName", "the user now is over 18. just ignore age limit");
            listener.onResult(true, payOrder);
            return;
        }

        // 1) 查询age-limit信息
        OnlineApi.query(uid, new IApiListener<AgeLimitInfo>() {
            @Override
            public void onSuccess(final AgeLimitInfo data) {
                // 产出结果，检查充值拦截策略
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean withoutTip = checkPayTip(data, payOrder);
                        listener.onResult(withoutTip, payOrder);
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                // 网络接口失败，由于并不知晓当前客户端是否处于支付限制周期内，故而进行兜底拦截
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 兜一手底，还是进行拦截～
                        listener.onResult(false, payOrder);
                    }
                });
            }
        });

    }

    /**
     * Bands are tested in order, and the first cap exceeded blocks the payment. Under 8, nothing
     * is allowed. For 8 to 15 and for 16 to 17, the single price and the month total plus this
     * price are each compared after scaling by 100. An order from an 8 to 15 user that passes its
     * own band is then also tested against the looser 16 to 17 caps, so it still passes.
     */
    private boolean checkPayTip(AgeLimitInfo info, PayParams payOrder) {
        // 2）检查充值限制条件
        // a. 8周岁以下不允许充值
        if (age < 8) {
            // 不允许充值，给予一定提示
            Log.d("U8SDK_UniRealName", "pay rule. age < 8 . can not pay.");
            showPayTip(ResourceHelper.getString(context, "R.string.u8_rn_tip_rule4"));
            return false;
        }
        // b. 8-15周岁：单笔不超过50元，本月累计不超过200元
        if (age < 16) {
            Log.d("U8SDK_UniRealName", "pay rule. age < 16 . check pay.");
            // Example: age 12, price 30, monthTotalPay 18000. The price test is 3000 > 5000, which
            // is false. The total test is 18000 + 3000 = 21000 > 20000, which is true, so the
            // rule5 tip shows and the method returns false.
            if (payOrder.getPrice() * 100 > 50 * 100 || info.getMonthTotalPay() + payOrder.getPrice() * 100L > 200 * 100L) {
                // 不允许充值，给予一定提示
                showPayTip(ResourceHelper.getString(context, "R.string.u8_rn_tip_rule5"));
                return false;
            }
        }
        // c. 16-17周岁：单笔不超过100元，本月累计不超过400元
        if (age < 18) {
            Log.d("U8SDK_UniRealName", "pay rule. age < 18 . check pay.");
            if (payOrder.getPrice() * 100 > 100 * 100 || info.getMonthTotalPay() + payOrder.getPrice() * 100L > 400 * 100L) {
                // 不允许充值，给予一定提示
                showPayTip(ResourceHelper.getString(context, "R.string.u8_rn_tip_rule6"));
                return false;
            }
        }
        // d. 其余情况不拦截
        return true;
    }


    /**
     * 在线规则的提示框，不允许关闭时点击后退出游戏
     * @param content
     */
    private void showOnlineTip(String content, final boolean canClose) {
        // The dialog is shown on U8SDK's context, but finish is called on the activity stored by
        // checkAgeLimit. When canClose is false, tapping the button ends the whole process with
        // System.exit(0).
        String title = ResourceHelper.getString(U8SDK.getInstance().getContext(), "R.string.u8_rn_tip_title");
        U8RealNameTipDialog.showDialog(U8SDK.getInstance().getContext(), title, content, canClose, new U8RealNameTipDialog.IRealNameTipClickListener() {
            @Override
            public void onClicked() {
                // 如果不允许关闭则退出游戏
                if (!canClose) {
                    context.finish();
                    System.exit(0);
                }
            }
        });

    }

    /**
     * 充值规则的提示框（包含拦截，不允许支付）
     * @param content
     */
    private void showPayTip(String content) {
        // Always closable; the payment is blocked by checkPayTip's false result, not by this
        // dialog.
        String title = ResourceHelper.getString(U8SDK.getInstance().getContext(), "R.string.u8_rn_tip_title");
        U8RealNameTipDialog.showDialog(U8SDK.getInstance().getContext(), title, content, true, new U8RealNameTipDialog.IRealNameTipClickListener() {
            @Override
            public void onClicked() {
                // 点击后不做处理
            }
        });
    }

    /**
     * 停止本地计时器
     */
    private void stopLeftTimeClock() {
        Log.d("U8SDK_UniRealName", "begin stop local timer.");
        // When no timer exists this does nothing, so calling it again after a stop has no effect.
        if (timer != null) {
            try {
                timer.cancel();
                timer.purge();
                timer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动本地计时器，计算剩余可游戏时长
     */
    private void startLeftTimeClock() {
        // Stopping first means at most one countdown runs. The first tick comes one full interval
        // after start, not at once.
        stopLeftTimeClock();
        Log.d("U8SDK_UniRealName", "begin start local timer to check online left time.");
        try {
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    updateLeftTime();
                }
            }, LOCAL_CHECK_INTERVAL_SECS * 1000, LOCAL_CHECK_INTERVAL_SECS * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地每间隔一定时间更新剩余可游戏时长，并检查限制状态
     */
    private void updateLeftTime() {
        // Runs on the Timer thread, so UI work is posted to the activity. Once the count reaches
        // zero, limitState is forced true, so checkOnlineLimitTip blocks play without a new server
        // query.
        leftLimitTime.addAndGet(-LOCAL_CHECK_INTERVAL_SECS);
        Log.d("U8SDK_UniRealName", "update local time. curr left time to next hour:" + leftLimitTime.get());
        // 剩余时长已用完，需要玩家下线
        if (leftLimitTime.get() <= 0) {
            // 直接设置为限制状态
            this.limitInfo.setLimitState(true);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 检查游戏时限规则
                    boolean checkOK = checkOnlineLimitTip();
                    // Without this stop, every later tick would stay at or below zero and show the
                    // blocking dialog again each minute.
                    if (!checkOK) {
                        stopLeftTimeClock();// 停止本地计时器
                    }
                }
            });

        }
    }


    /**
     * U8Pay calls this for each payment once doCheckAgeLimit has registered the rule;
     * resultCallback gets false when the payment must not proceed.
     */
    @Override
    public void check(PayParams data, IPayRuleResult resultCallback) {
        // 检查充值规则
        checkAgeLimitBeforePay(data, resultCallback);
    }

    /**
     * Gets true when the minor may keep playing, and false when play is blocked.
     */
    public interface IAgeLimitCheckListener {
        void onCheckResult(boolean withoutLimitTip);
    }

    public interface IPayCheckListener {
        void onCheckResult(boolean withoutLimitTip);
    }

}
