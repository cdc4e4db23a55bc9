// Stand-in for the U8 SDK core (com.u8.sdk), which no registry serves: the channel's pay plugin.
package com.u8.sdk;

public interface IPay {
    void pay(PayParams data);

    boolean isSupportMethod(String name);
}
