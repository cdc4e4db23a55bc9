/*
 * Fallback real-name flow for channels without a status query. doRealName stores the user and asks
 * the server through IDCardApi; both answers switch to the main thread, which then shows the
 * U8RealNameActivity dialog when the user is unverified or the query failed. Otherwise it runs the
 * age-limit check and reports code 29 with the age to U8SDK if entry is allowed.
 */
package com.u8.sdk.realname.api;

import android.util.Log;

import com.u8.sdk.U8SDK;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.realname.data.RealNameInfo;
import com.u8.sdk.realname.protocol.api.IDCardApi;
import com.u8.sdk.realname.rule.AgeLimitManager;
import com.u8.sdk.realname.ui.U8RealNameActivity;
import com.u8.sdk.verify.UToken;

/**
 * 默认实名流程，渠道不支持实名查询时使用
 */
public class DefaultRealName {

	private static DefaultRealName instance;

	private DefaultRealName() {
	}

	public static DefaultRealName getInstance() {
		if(instance == null) {
			instance = new DefaultRealName();
		}
		return instance;
	}

	/**
	 * Set by doRealName and read by queryRealName and callRealName, so doRealName must run before
	 * either.
	 */
	private volatile UToken userInfo;
	private final int MAX_RETRY_NUM = 3;
	private int retryNum = 0;

	public void doRealName(final UToken userInfo) {
		this.userInfo = userInfo;
		Log.d("U8SDK_UniRealName", "doRealName::userInfo ::" + userInfo.getUserID());

		queryRealName();
	}

	private void retryQueryRealName() {
		// The guard lets calls through while retryNum is 0 to 3, so at most four re-queries
		// happen, and this class never resets the counter.
		if(retryNum > MAX_RETRY_NUM) {
			return;
		}

		retryNum++;

		queryRealName();
	}

	/**
	 * Only an allowed entry is reported, e.g. age 20 gives onResult(29, "20"); URNPlatform's
	 * listener ignores this code in DEFAULT mode, so it does not loop back into ChannelRealName.
	 */
	public void doAgeLimit(int age) {
		UToken userInfo = U8SDK.getInstance().getUToken();
		if (userInfo == null) {
			Log.e("U8SDK_UniRealName", "doAgeLimit failed. UToken is null");
			return;
		}

		AgeLimitManager.getInstance().checkAgeLimit(U8SDK.getInstance().getContext(), userInfo.getUserID(), age, new AgeLimitManager.IAgeLimitCheckListener() {
			@Override
			public void onCheckResult(boolean canEnterGame) {
				Log.d("U8SDK_UniRealName", "checkAgeLimit result. can enter game:" + canEnterGame);
				if (canEnterGame) {
					U8SDK.getInstance().onResult(29, "" + age);
				}
			}
		});
	}

	private void queryRealName() {
		IDCardApi.query(userInfo.getUserID(), new IApiListener<RealNameInfo>() {
			@Override
			public void onSuccess(final RealNameInfo data) {
				U8SDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (!data.isVerified()) {
							callRealName();
						} else {
							doAgeLimit(data.getAge());
						}
					}
				});
			}

			// A failed query is handled like an unverified user, so the dialog is still shown.
			@Override
			public void onFailed(int code, String msg) {
				Log.e("U8SDK_UniRealName", "queryRealName failed. code:" + code + ";msg:" + msg);
				U8SDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						callRealName();
					}
				});
			}
		});
	}

	private void callRealName() {
		Log.d("U8SDK_UniRealName", "DefaultRealName callRealName..." + userInfo.getUserID());
		U8RealNameActivity.showDialog(U8SDK.getInstance().getContext(), userInfo);
	}


}
