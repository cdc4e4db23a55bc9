// Stand-in for Umeng push (com.umeng.message), which no registry serves: the registration result.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
