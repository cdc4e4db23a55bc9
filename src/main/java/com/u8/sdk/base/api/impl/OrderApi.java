/*
 * Creates and queries payment orders on the backend. createOrder converts the price to a whole
 * number of hundredths, sends it with the product, role and server fields from PayParams, and
 * returns the server's order ID in a UOrder. queryOrder returns only the order's status code. Both
 * pass transport failures to the listener unchanged and report a reply without a data object as
 * failure code 3.
 */
package com.u8.sdk.base.api.impl;

import android.text.TextUtils;

import com.u8.sdk.PayParams;
import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;
import com.u8.sdk.log.Log;
import com.u8.sdk.verify.UOrder;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi {

    public static void createOrder(PayParams params, Long userID, String deviceID, final IApiListener<UOrder> listener) {
        int money;
        // A non-empty primary price string takes precedence over the integer price; for example
        // "12.34" becomes 1234, and an integer price of 6 becomes 600.
        if(!TextUtils.isEmpty(params.getPrimaryPrice())){
            // intValue drops any fraction left after scaling, so "0.999" gives 99.9 and then 99. A
            // string that is not a number makes the BigDecimal constructor throw before any
            // request is sent.
            money = new BigDecimal(params.getPrimaryPrice()).multiply(new BigDecimal(100)).intValue();
        }
        else {
            money = params.getPrice()*100;
        }
        Log.d("U8SDK", "create order begin . money:" + money);
        new ApiRequest.Builder("/inner/order/create")
                .addParam("uid", "" + userID)
                .addParam("deviceID", deviceID)
                .addParam("cpOrderID", params.getCpOrderId())
                .addParam("extra", params.getExtension())
                .addParam("payNotifyUrl", params.getPayNotifyUrl())
                .addParam("price", "" + money)
                .addParam("currency", "CNY")
                .addParam("productID", params.getProductId())
                .addParam("productName", params.getProductName())
                .addParam("productDesc", params.getProductDesc())
                .addParam("roleID", params.getRoleId())
                .addParam("roleName", params.getRoleName())
                .addParam("roleLevel", ""+params.getRoleLevel())
                .addParam("serverID", params.getServerId())
                .addParam("serverName", params.getServerName())
                .addParam("vip", params.getVip())
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onFailed(int errCode, String msg) {
                        listener.onFailed(errCode, msg);
                    }

                    @Override
                    public void onSuccess(JSONObject d) {
                        try {
                            JSONObject resData = d.optJSONObject("data");
                            if(resData == null) {
                                listener.onFailed(3, "createOrder failed. response parse failed");
                                return;
                            }
                            // getString throws when orderID is missing, and the catch below turns
                            // that into failure code 3. A missing extension becomes an empty
                            // string, and a missing productID falls back to the one that was
                            // requested.
                            UOrder ret = new UOrder(resData.getString("orderID"),
                                    resData.optString("extension", ""),
                                    resData.optString("productID", params.getProductId()));
                            listener.onSuccess(ret);
                        }
                        catch (JSONException e) {
                            Log.e("U8SDK", "createOrder failed. response parse failed with exception.", e);
                            listener.onFailed(3, "createOrder failed. response parse failed");
                        }
                    }
                });
    }

    public static void queryOrder(String orderID, final IApiListener<Integer> listener) {
        new ApiRequest.Builder("/inner/order/query")
                .addParam("orderID", orderID)
                .build().execute(new IResponseCallback() {
                        @Override
                        public void onFailed(int errCode, String msg) {
                                listener.onFailed(errCode, msg);
                        }

                        @Override
                        public void onSuccess(JSONObject d) {
                                JSONObject resData = d.optJSONObject("data");
                                if(resData == null) {
                                        listener.onFailed(3, "queryOrder failed. response parse failed");
                                        return;
                                }

                                // A reply that has data but no status field is reported as a
                                // success with status 0.
                                int ret = resData.optInt("status", 0);
                                listener.onSuccess(ret);
                        }
                });
    }
}
