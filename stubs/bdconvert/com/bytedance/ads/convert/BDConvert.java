// Stand-in for the BDConvert ad conversion SDK (com.bytedance.ads.convert), which no registry
// serves: its start, which the stand-in's event reporting doesn't need.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();

    private BDConvert() {
    }

    public void init(Context context, BDConvertConfig config, Activity activity) {
    }
}
