// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.aweme.common.model), which no registry
// serves: a request that Douyin sends to the app.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
    public abstract int getType();
}
