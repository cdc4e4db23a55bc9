// Stand-in for the U8 SDK core (com.u8.sdk.plugin), which no registry serves: it hands the user
// calls to the channel's user plugin.
package com.u8.sdk.plugin;

import com.u8.sdk.U8SDK;
import com.u8.sdk.U8UserAdapter;

public class U8User {
    private static final U8User instance = new U8User();

    private U8UserAdapter userPlugin;

    public static U8User getInstance() {
        return instance;
    }

    public void init(U8UserAdapter plugin) {
        this.userPlugin = plugin;
    }

    public boolean isSupport(String method) {
        return userPlugin != null && userPlugin.isSupportMethod(method);
    }

    public void login() {
        userPlugin.login();
    }

    /** The plugin signs out of its channel, and the SDK tells its listeners. */
    public void logout() {
        if (userPlugin != null) {
            userPlugin.logout();
        }
        U8SDK.getInstance().onLogout();
    }

    public void queryAntiAddiction() {
        if (isSupport("queryAntiAddiction")) {
            userPlugin.queryAntiAddiction();
        }
    }

    public boolean realNameRegister() {
        if (!isSupport("realNameRegister")) {
            return false;
        }
        userPlugin.realNameRegister();
        return true;
    }
}
