// Stand-in for the U8 SDK core (com.u8.sdk.base.api), which no registry serves.
package com.u8.sdk.base.api;

import org.json.JSONObject;

public interface IResponseCallback {
    void onSuccess(JSONObject response);

    void onFailed(int errCode, String msg);
}
