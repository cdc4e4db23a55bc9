// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.aweme.authorize.model), which no
// registry serves: the authorization request and its answer, which carries the auth code.
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {
    public static final int TYPE_AUTH = 2;

    public static class Request {
        public String scope;
    }

    public static class Response extends BaseResp {
        public String authCode;

        @Override
        public int getType() {
            return TYPE_AUTH;
        }
    }
}
