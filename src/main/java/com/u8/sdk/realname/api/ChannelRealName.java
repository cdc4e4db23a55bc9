/*
 * Runs the real-name check through the channel's own user plugin. doRealName asks the channel for
 * its anti-addiction status, and the answer comes back asynchronously into onRealNameResult, where
 * URNPlatform's SDK listener forwards codes 27 and 29. An age of zero or less from a query opens
 * the channel's registration UI if the channel supports it; a positive age, or any result from
 * that UI, goes to the age-limit check.
 */
package com.u8.sdk.realname.api;

import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.realname.rule.AgeLimitManager;
import com.u8.sdk.realname.utils.Constants;
import com.u8.sdk.verify.UToken;

public class ChannelRealName {

    private static ChannelRealName instance;

    private ChannelRealName() {
    }

    public static ChannelRealName getInstance() {
        if (instance == null) {
            instance = new ChannelRealName();
        }
        return instance;
    }

    /**
     * Capabilities are looked up by method name on U8User, so these strings must match the channel
     * plugin's supported names.
     */
    public boolean isQuerySupport() {
        return U8User.getInstance().isSupport("queryAntiAddiction");
    }

    public boolean isUISupport() {
        return U8User.getInstance().isSupport("realNameRegister");
    }

    /**
     * The current user comes from U8SDK rather than from a stored field; if no user is logged in
     * the check is skipped, and the outcome is only logged.
     */
    private void doAgeLimit(int age) {
        UToken userInfo = U8SDK.getInstance().getUToken();
        if (userInfo == null) {
            return;
        }

        AgeLimitManager.getInstance().checkAgeLimit(U8SDK.getInstance().getContext(), userInfo.getUserID(), age, new AgeLimitManager.IAgeLimitCheckListener() {
            @Override
            public void onCheckResult(boolean canEnterGame) {
                Log.d("U8SDK_UniRealName", "checkAgeLimit result. can enter game:" + canEnterGame);
            }
        });
    }

    /**
     * Example: QUEYR_RESULT with age 0 calls callRealName, while QUEYR_RESULT with age 17 calls
     * doAgeLimit(17); UI_RESULT always goes to doAgeLimit, even with age 0.
     */
    public void onRealNameResult(Constants.RealNameResultType type, int age) {

        Log.d("U8SDK_UniRealName", "onRealNameResult.type:" + type + ";age:" + age);
        switch (type) {
            case QUEYR_RESULT:
                // 未实名，则一直会去调用实名的界面；已经实名了，则不会再去调用
                if (age <= 0) {
                    callRealName();
                } else {
                    // 已经是有年龄的状态了，则需要检查访问限制
                    doAgeLimit(age);
                }
                break;
            case UI_RESULT:
                // 进行了实名认证，处理实名结果
                doAgeLimit(age);
                break;
        }
    }

    /**
     * Only starts the query; nothing is decided here, because the result arrives later through
     * onRealNameResult.
     */
    public void doRealName() {
        queryRealName();
    }

    /**
     *
     * 查询当前实名，目前只有渠道提供此接口
     */
    private void queryRealName() {
        U8User.getInstance().queryAntiAddiction();
    }


    /**
     * 请求渠道实名入口
     */
    private void callRealName() {
        if (isUISupport()) {
            U8User.getInstance().realNameRegister();
        } else {
            // 当前渠道不支持realNameRegister接口，仅打印日志
            Log.w("U8SDK_UniRealName", "curr channel don't provide realNameRegister api. will tip a toast");
        }
    }
}
