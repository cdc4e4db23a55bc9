// Stand-in for the QQ open SDK (com.tencent.connect), which no registry serves: the user info query.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        QQApi.unreachable(listener);
    }
}
