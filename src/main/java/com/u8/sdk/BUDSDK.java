/*
 * Lazily created singleton that routes login through U8SDK. login only emits result code -1000
 * with an empty payload, and the uid later supplied in the game's parameters is wrapped as JSON
 * and reported as the login result.
 */
package com.u8.sdk;

import org.json.JSONObject;

public class BUDSDK {

    public static BUDSDK instance;

    public static BUDSDK getInstance() {
        if (instance == null) {
            instance = new BUDSDK();
        }

        return instance;
    }

    public void login() {

        U8SDK.getInstance().onResult(-1000, "");
    }

    public void handleGameLoginResult(SDKParams params) {
        try {
            JSONObject obj = new JSONObject();

            obj.put("uid", params.getString("uid"));

            U8SDK.getInstance().onLoginResult(obj.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
