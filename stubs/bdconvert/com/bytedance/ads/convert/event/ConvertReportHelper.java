// Stand-in for the BDConvert ad conversion SDK (com.bytedance.ads.convert), which no registry
// serves: it keeps, in order, the events that it is given, as the ad network would receive them.
package com.bytedance.ads.convert.event;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConvertReportHelper {
    /**
     * This stub keeps each event in memory as its name and parameters, where the real SDK sends it
     * to the ad platform; getEvents hands tests a copy in the order the events were reported.
     */
    private static final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());

    public static List<JSONObject> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private static void report(String name, JSONObject params) {
        try {
            events.add(new JSONObject().put("event", name).put("params", params));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        try {
            report("register", new JSONObject().put("method", method).put("is_success", isSuccess));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        try {
            report("purchase", new JSONObject().put("content_type", contentType).put("content_name", contentName)
                    .put("content_id", contentId).put("content_number", contentNumber)
                    .put("payment_channel", paymentChannel).put("currency", currency)
                    .put("is_success", isSuccess).put("currency_amount", currencyAmount));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onEventV3(String eventName, JSONObject params) {
        report(eventName, params);
    }
}
