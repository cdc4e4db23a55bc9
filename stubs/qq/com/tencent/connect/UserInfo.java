// Stand-in for the QQ open SDK (com.tencent.connect), which no registry serves: the user info query.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        QQApi.answer(token, listener, "nickname", openId -> "QQ用户" + openId.substring(Math.max(0, openId.length() - 4)));
    }
}
