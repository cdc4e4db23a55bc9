/*
 * Requests one page of the game's server list and returns the reply's data object as a JSON
 * string. The page number and size are passed through as strings without any checks. A reply whose
 * data is not an object makes parseServersResult return null, which the callback reports as
 * failure code 4.
 */
package com.u8.sdk.base.api.impl;

import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;
import com.u8.sdk.log.Log;

import org.json.JSONObject;

public class ServerApi {

    public static void fetchAllServers(int currPage,
                                       int pageSize,
                                       final IApiListener<String> listener) {
        new ApiRequest.Builder("/inner/game/server/client")
                .addParam("currPage", ""+currPage)
                .addParam("pageSize", ""+pageSize)
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onFailed(int errCode, String msg) {
                        listener.onFailed(errCode, msg);
                    }

                    @Override
                    public void onSuccess(JSONObject d) {
                        String ret = parseServersResult(d);
                        if(ret!=null) {
                            listener.onSuccess(ret);
                        }
                        else {
                            listener.onFailed(4, "fetchAllServers response parse failed");
                        }
                    }
                });
    }

    private static String parseServersResult(JSONObject res)  {
        try {
            JSONObject resData = res.optJSONObject("data");
            if (resData == null) {
                return null;
            }

            // The data object is handed back as text so the caller decides how to read the page;
            // none of its fields are inspected here.
            return resData.toString();
        }
        catch  (Exception e) {
            Log.e("U8SDK", "parseServersResult failed. response parse failed with exception.", e);
            e.printStackTrace();
            return null;
        }
    }
}
