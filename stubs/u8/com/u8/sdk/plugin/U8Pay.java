// Stand-in for the U8 SDK core (com.u8.sdk.plugin), which no registry serves. A payment passes the
// pay rule first (when one is set), then the U8 server makes the order, whose id goes with the
// params to the channel's pay plugin. A refusal or a failed order ends in pay result 11.
package com.u8.sdk.plugin;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.impl.OrderApi;
import com.u8.sdk.log.Log;
import com.u8.sdk.rule.IPayRule;
import com.u8.sdk.utils.GUtils;
import com.u8.sdk.verify.UOrder;
import com.u8.sdk.verify.UToken;

public class U8Pay {
    public static final int PAY_SUCCESS = 10;
    public static final int PAY_FAILED = 11;

    private static final U8Pay instance = new U8Pay();

    private IPay payPlugin;
    private IPayRule payRule;

    public static U8Pay getInstance() {
        return instance;
    }

    public void init(IPay plugin) {
        this.payPlugin = plugin;
    }

    public void setPayRule(IPayRule rule) {
        this.payRule = rule;
    }

    public void pay(final PayParams params) {
        if (payRule == null) {
            createOrder(params);
            return;
        }
        payRule.check(params, (canPay, data) -> {
            if (canPay) {
                createOrder(data);
            } else {
                U8SDK.getInstance().onPayResult(PAY_FAILED, null);
            }
        });
    }

    private void createOrder(final PayParams params) {
        UToken user = U8SDK.getInstance().getUToken();
        if (user == null) {
            Log.e("U8SDK", "pay failed. not logged in");
            U8SDK.getInstance().onPayResult(PAY_FAILED, null);
            return;
        }
        OrderApi.createOrder(params, user.getUserID(), GUtils.getDeviceID(U8SDK.getInstance().getApplication()),
                new IApiListener<UOrder>() {
                    @Override
                    public void onSuccess(final UOrder order) {
                        params.setOrderID(order.getOrderID());
                        U8SDK.getInstance().runOnMainThread(() -> payPlugin.pay(params));
                    }

                    @Override
                    public void onFailed(int errCode, String msg) {
                        Log.e("U8SDK", "create order failed. code:" + errCode + ";msg:" + msg);
                        U8SDK.getInstance().onPayResult(PAY_FAILED, null);
                    }
                });
    }
}
