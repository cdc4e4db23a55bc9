/*
 * Answers a pay request by packing the order and product ids into JSON and passing it to U8SDK's
 * result callback under code -1001; no purchase flow starts here.
 */
package com.u8.sdk;

import org.json.JSONObject;

public class BUDPay implements IPay {

    @Override
    public void pay(PayParams data) {
        try {
            JSONObject obj = new JSONObject();

            obj.put("orderId", data.getOrderID());
            obj.put("productId", data.getProductId());

            U8SDK.getInstance().onResult(-1001, obj.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isSupportMethod(String name) {
        return true;
    }
}
