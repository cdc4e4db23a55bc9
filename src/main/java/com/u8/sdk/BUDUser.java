/*
 * User adapter that sends both login and switch-login to the same BUDSDK login call. At
 * construction it registers itself as the special-interface handler, so a "bud_login_result" call
 * later routes its parameters to BUDSDK to finish login. The game-center hooks do nothing or
 * return false or null.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.plugin.U8SpecialInterface;
import com.u8.sdk.utils.Arrays;

public class BUDUser extends U8UserAdapter implements ISpecialInterface {

    private String[] supportedMethods = {"login", "switchLogin"};

    public BUDUser(Activity activity) {
        U8SpecialInterface.getInstance().setSpecialInterface(this);
    }

    @Override
    public void login() {
        BUDSDK.getInstance().login();
    }

    @Override
    public void switchLogin() {
        BUDSDK.getInstance().login();
    }

    @Override
    public boolean isFromGameCenter(Activity activity) {
        return false;
    }

    @Override
    public void showGameCenter(Activity activity) {

    }

    @Override
    public void showPostDetail(Activity activity, String s, String s1) {

    }

    @Override
    public void performFeature(Activity activity, String s) {

    }

    @Override
    public String getOtherChannel(Activity activity) {
        return null;
    }

    @Override
    public void callSpecailFunc(Activity act, String name, SDKParams params) {
        // The name match ignores case, so "BUD_LOGIN_RESULT" is handled too; any other name is
        // silently ignored.
        if ("bud_login_result".equalsIgnoreCase(name)) {
            BUDSDK.getInstance().handleGameLoginResult(params);
        }
    }

    @Override
    public boolean isSupportMethod(String name) {
        return Arrays.contain(supportedMethods, name);
    }
}
