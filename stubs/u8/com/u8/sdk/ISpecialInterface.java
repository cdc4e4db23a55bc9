// Stand-in for the U8 SDK core (com.u8.sdk), which no registry serves: the channel plugin's extra
// functions.
package com.u8.sdk;

import android.app.Activity;

public interface ISpecialInterface {
    boolean isFromGameCenter(Activity activity);

    void showGameCenter(Activity activity);

    void showPostDetail(Activity activity, String postId, String extra);

    void performFeature(Activity activity, String feature);

    String getOtherChannel(Activity activity);

    void callSpecailFunc(Activity activity, String name, SDKParams params);

    boolean isSupportMethod(String name);
}
