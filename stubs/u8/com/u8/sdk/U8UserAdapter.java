// Stand-in for the U8 SDK core (com.u8.sdk), which no registry serves: the base of a channel's user
// plugin; a plugin overrides what its channel offers.
package com.u8.sdk;

public abstract class U8UserAdapter {
    public abstract void login();

    public void switchLogin() {
    }

    public void logout() {
    }

    public void queryAntiAddiction() {
    }

    public void realNameRegister() {
    }

    public boolean isSupportMethod(String name) {
        return false;
    }
}
