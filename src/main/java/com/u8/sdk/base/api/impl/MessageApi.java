/*
 * Fetches the message list for a given position type and converts the reply's data array into
 * UMessage objects. The reply goes through parseMessageResult, which returns null on any parse
 * problem, and the callback then reports failure code 4 instead of a list.
 */
package com.u8.sdk.base.api.impl;

import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;
import com.u8.sdk.log.Log;
import com.u8.sdk.verify.UMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageApi {

    public static void getMessages(int posType, final IApiListener<List<UMessage>> listener) {
        new ApiRequest.Builder("/inner/message/all")
                .addParam("posType", posType+"")
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onFailed(int errCode, String msg) {
                        listener.onFailed(errCode, msg);
                    }

                    @Override
                    public void onSuccess(JSONObject d) {
                        List<UMessage> ret = parseMessageResult(d);
                        if(ret!=null) {
                            listener.onSuccess(ret);
                        }
                        else {
                            listener.onFailed(4, "get message response parse failed");
                        }
                    }
                });
    }

    private static List<UMessage> parseMessageResult(JSONObject res)  {
        try {
            // An empty data array yields an empty list and still counts as success; only a missing
            // or non-array data value returns null.
            JSONArray resData = res.optJSONArray("data");
            if (resData == null) {
                return null;
            }

            List<UMessage> lstMessage = new ArrayList<>();
            for (int i=0; i<resData.length(); i++) {
                // getJSONObject throws if an entry is not an object, which drops the whole list
                // rather than skipping that one entry.
                JSONObject item = resData.getJSONObject(i);
                UMessage m = new UMessage();
                m.buildFromJSON(item);
                lstMessage.add(m);
            }
            return lstMessage;
        }
        catch  (JSONException e) {
            Log.e("U8SDK", "get message failed. response parse failed with exception.", e);
            return null;
        }
    }
}
