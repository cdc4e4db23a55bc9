// Stand-in for the U8 real-name plugin's constants (com.u8.sdk.realname.utils), which no registry
// serves.
package com.u8.sdk.realname.utils;

public class Constants {
    /** CHANNEL: the channel verifies; DEFAULT: the plugin's own form and the U8 server. */
    public enum RealNameType {
        CHANNEL, DEFAULT
    }

    public enum RealNameResultType {
        UI_RESULT, QUEYR_RESULT
    }
}
