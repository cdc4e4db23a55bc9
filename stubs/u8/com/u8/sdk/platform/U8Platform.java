// Stand-in for the U8 SDK core's entry point (com.u8.sdk.platform), which no registry serves. init
// creates the BUD channel plugins, starts the real-name plugin, registers the device at the U8
// server and shows the server's notice, and from then on tells the game's U8InitListener what the
// SDK learns: a checked login as code 4 (5 when refused), the real-name plugin's result 29 as
// real-named, pay results and every other result.
package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.BUDPay;
import com.u8.sdk.BUDUser;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.analytics.UDAgent;
import com.u8.sdk.base.IU8SDKListener;
import com.u8.sdk.message.MessageManager;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.realname.core.URNPlatform;
import com.u8.sdk.realname.rule.OnlineManager;
import com.u8.sdk.verify.UMessage;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

public class U8Platform {
    public static final int CODE_INIT_SUCCESS = 1;
    public static final int CODE_LOGIN_SUCCESS = 4;
    public static final int CODE_LOGIN_FAILED = 5;
    public static final int CODE_REAL_NAME_AGE = 29;

    private static final U8Platform instance = new U8Platform();

    private U8InitListener initListener;

    public static U8Platform getInstance() {
        return instance;
    }

    public void init(Activity activity, U8InitListener listener) {
        this.initListener = listener;
        U8SDK sdk = U8SDK.getInstance();
        sdk.setContext(activity);
        U8User.getInstance().init(new BUDUser(activity));
        U8Pay.getInstance().init(new BUDPay());
        sdk.setSDKListener(new IU8SDKListener() {
            @Override
            public void onResult(int code, String msg) {
                if (code == CODE_REAL_NAME_AGE) {
                    initListener.onRealnameResult(new URealNameInfo(true, Integer.parseInt(msg), false));
                } else {
                    initListener.onResult(code, msg);
                }
            }

            @Override
            public void onLoginResult(String result) {
            }

            @Override
            public void onSwitchAccount() {
            }

            @Override
            public void onSwitchAccount(String result) {
            }

            @Override
            public void onLogout() {
                initListener.onLogout();
            }

            @Override
            public void onAuthResult(UToken authResult) {
                initListener.onLoginResult(authResult.isSuc() ? CODE_LOGIN_SUCCESS : CODE_LOGIN_FAILED,
                        authResult.isSuc() ? authResult : null);
            }

            @Override
            public void onProductQueryResult(List<ProductQueryResult> result) {
                initListener.onProductQueryResult(result);
            }

            @Override
            public void onSinglePayResult(int code, U8Order order) {
                initListener.onSinglePayResult(code, order);
            }

            @Override
            public void onRealNameResult(URealNameInfo realNameInfo) {
                initListener.onRealnameResult(realNameInfo);
            }

            @Override
            public void onPayResult(int code, String orderID) {
                initListener.onPayResult(code, orderID);
            }
        });
        URNPlatform.getInstance().init();
        UDAgent.getInstance().init(activity);
        MessageManager.getInstance().checkAndShowMessage(activity, UMessage.POPUP_POS_INIT);
        listener.onInitResult(CODE_INIT_SUCCESS, "init success");
    }

    public void login(Activity activity) {
        U8User.getInstance().login();
    }

    public void logout() {
        U8User.getInstance().logout();
    }

    public void pay(Activity activity, com.u8.sdk.PayParams params) {
        U8Pay.getInstance().pay(params);
    }

    /** The channel has no exit screen of its own, so the game's is shown. */
    public void exitSDK(final U8ExitListener listener) {
        U8SDK.getInstance().runOnMainThread(listener::onGameExit);
    }

    public void submitExtraData(UserExtraData data) {
        Activity activity = U8SDK.getInstance().getContext();
        UDAgent.getInstance().submitUserInfo(activity, data);
        if (data.getDataType() == UserExtraData.TYPE_ENTER_GAME) {
            OnlineManager.getInstance().startGame(activity, U8SDK.getInstance().getUToken());
        }
    }

    /** Whether the channel offers a real-name screen of its own; when it does, it is shown. */
    public boolean realNameRegister() {
        return U8User.getInstance().realNameRegister();
    }
}
