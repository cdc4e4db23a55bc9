/*
 * Hooks the real-name plugin into U8SDK. init registers an SDK listener; on each auth result it
 * picks CHANNEL mode when the channel supports the status query and DEFAULT otherwise. After a
 * successful login, it stores the user and, after an optional delay from URN_TRIGGER_DELAY_SECS,
 * dispatches to ChannelRealName or DefaultRealName. realNameType is shared between the auth
 * handler, the result handler and doCheckRealName, and init must be called before login so the
 * auth result reaches this listener.
 */
package com.u8.sdk.realname.core;

import android.os.Handler;

import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.U8SDK;
import com.u8.sdk.base.IU8SDKListener;
import com.u8.sdk.log.Log;
import com.u8.sdk.realname.api.ChannelRealName;
import com.u8.sdk.realname.api.DefaultRealName;
import com.u8.sdk.realname.utils.Constants;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

public class URNPlatform {

	private static final String TAG = "U8SDK";

    private static URNPlatform instance;

    /**
     * Null until the first auth result, and updated on every auth result, including failed logins.
     */
    private Constants.RealNameType realNameType;
    /**
     * Set only in checkRealName; getUserID dereferences it, so it needs a successful login first.
     */
    private UToken currLoginedUser;

	private URNPlatform() { }

	public static URNPlatform getInstance(){
		if(instance == null){
			instance = new URNPlatform();
		}
		return instance;
	}

	public void init() {
		try{
			U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
				@Override
				public void onLoginResult(String args) {

				}

				@Override
				public void onResult(int code, final String desc) {
					// 仅处理渠道实名的结果
                    if(realNameType != Constants.RealNameType.CHANNEL){
                        return;
                    }

					switch (code){
						case 27:
							// desc must be a decimal age; Integer.valueOf throws
							// NumberFormatException otherwise, and the try in init does not cover
							// calls made later through this callback.
							int age = Integer.valueOf(desc);
							ChannelRealName.getInstance().onRealNameResult(Constants.RealNameResultType.UI_RESULT, age);
							break;
						case 29:
							int ageQuery = Integer.valueOf(desc);
							ChannelRealName.getInstance().onRealNameResult(Constants.RealNameResultType.QUEYR_RESULT, ageQuery);
							break;
					}
				}

				@Override
				public void onSwitchAccount() {

				}

				@Override
				public void onSwitchAccount(String account) {

				}

				@Override
				public void onLogout() {

				}

				@Override
				public void onAuthResult(final UToken authResult) {
					// The mode is chosen before the success check below, so it reflects the
					// channel's capability even when the login failed.
					if(ChannelRealName.getInstance().isQuerySupport()){
						realNameType = Constants.RealNameType.CHANNEL;
					}else{
						realNameType = Constants.RealNameType.DEFAULT;
					}
					Log.d("U8SDK_UniRealName", "URNPlatform curr realNameType:" + realNameType);

					if(authResult != null && authResult.isSuc()) {
						Log.d(TAG, "onAuthResult called. begin to check real name in UniRealName plugin." + authResult.getUserID());
						// Runs checkRealName on the main thread, which also gives the Handler
						// created there a Looper to post to.
						U8SDK.getInstance().runOnMainThread(new Runnable() {
							@Override
							public void run() {
								checkRealName(authResult);
							}
						});
					} else {
						Log.w(TAG, "login failed. skip real name check.");
					}

				}

				@Override
				public void onProductQueryResult(List<ProductQueryResult> result) {

				}

				@Override
				public void onSinglePayResult(int code, U8Order order) {

				}

				@Override
				public void onRealNameResult(URealNameInfo realNameInfo) {

				}


			});

			U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
				@Override
				public void onStart() {

				}

				@Override
				public void onPause() {

				}

				@Override
				public void onResume() {

				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public UToken getCurrLoginedUser() {
		return currLoginedUser;
	}

	public Long getUserID() {
		return currLoginedUser.getUserID();
	}

	private void checkRealName(UToken user) {
		try{
			currLoginedUser = user;

			// A missing parameter comes back as null and is treated as 0; e.g. a value of 5 posts
			// doCheckRealName after 5000 ms, while 0 or a negative value runs it at once.
			Integer delaySecs = U8SDK.getInstance().getSDKParams().getInt("URN_TRIGGER_DELAY_SECS");
			if(delaySecs == null) {
				delaySecs = 0;
			}

			if(delaySecs > 0) {
				Log.d("U8SDK_UniRealName", "will do check real name after " + delaySecs + " seconds.");
				// new Handler() binds to the calling thread's Looper, which here is the main
				// thread.
				Handler delayHandler = new Handler();
				delayHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						doCheckRealName();
					}
				}, delaySecs * 1000);
			} else {
				doCheckRealName();
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void doCheckRealName() {
		try {
			Log.d("U8SDK_UniRealName", "begin do real name in UniRealName plugin. curr real name type:" + realNameType);

			switch (realNameType){
				case CHANNEL:
					ChannelRealName.getInstance().doRealName();
					break;
				case DEFAULT:
					// The stored user is passed on because DefaultRealName keeps it for its query
					// and dialog.
					DefaultRealName.getInstance().doRealName(currLoginedUser);
					break;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
