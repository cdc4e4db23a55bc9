// Stand-in for the BDConvert ad conversion SDK (com.bytedance.ads.convert), which no registry
// serves: its settings.
package com.bytedance.ads.convert.config;

public class BDConvertConfig {
    public void setEnableLog(boolean enableLog) {
    }
}
