// Stand-in for the U8 SDK core (com.u8.sdk.base), which no registry serves: what the SDK tells
// each registered listener.
package com.u8.sdk.base;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

public interface IU8SDKListener {
    void onResult(int code, String msg);

    void onLoginResult(String result);

    void onSwitchAccount();

    void onSwitchAccount(String result);

    void onLogout();

    void onAuthResult(UToken authResult);

    void onProductQueryResult(List<ProductQueryResult> result);

    void onSinglePayResult(int code, U8Order order);

    void onRealNameResult(URealNameInfo realNameInfo);

    default void onPayResult(int code, String orderID) {
    }
}
