// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.aweme.common.model), which no registry
// serves: Douyin's answer to a request of the app; error code 0 is success.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
