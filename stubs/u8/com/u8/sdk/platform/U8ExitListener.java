// Stand-in for the U8 SDK core (com.u8.sdk.platform), which no registry serves.
package com.u8.sdk.platform;

public interface U8ExitListener {
    void onGameExit();
}
