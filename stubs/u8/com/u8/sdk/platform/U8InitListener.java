// Stand-in for the U8 SDK core (com.u8.sdk.platform), which no registry serves: what the SDK tells
// the game.
package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

public interface U8InitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken data);

    void onSwitchAccount(UToken data);

    void onLogout();

    void onPayResult(int code, String orderID);

    void onSinglePayResult(int code, U8Order order);

    void onProductQueryResult(List<ProductQueryResult> result);

    void onRealnameResult(URealNameInfo realNameInfo);

    void onDestroy();

    void onResult(int code, String msg);
}
