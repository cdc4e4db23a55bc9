// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.douyin), which no registry serves: the
// client key that the SDK starts with.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
