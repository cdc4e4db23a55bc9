// Stand-in for the QQ open SDK (com.tencent.connect), which no registry serves: the union id query.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        QQApi.answer(token, listener, "unionid", openId -> "UID_" + openId);
    }
}
