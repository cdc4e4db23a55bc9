/*
 * Fetches messages of a given type through MessageApi and either shows the first one in a dialog
 * or reports all of them as JSON through U8SDK's result channel. checkAndShowMessage passes the
 * first message to MessageWebDialog on the activity's UI thread. Its callback fires when that
 * dialog closes, or at once when there is nothing to show or the request fails. fetchAllMessages
 * reports success under code 66 and failure under code 67.
 */
package com.u8.sdk.message;

import android.app.Activity;

import com.u8.sdk.U8SDK;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.impl.MessageApi;
import com.u8.sdk.log.Log;
import com.u8.sdk.verify.UMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MessageManager {

	private static MessageManager instance;

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static MessageManager getInstance(){
		if(instance == null){
			instance = new MessageManager();
		}
		
		return instance;
	}

	public interface IMessageCallback{
		public void onMessageClosed();
	}

	/**
	 * noticeCallback may be null, in which case the flow ends without telling anyone.
	 */
	public void checkAndShowMessage(final Activity context, int type, final IMessageCallback noticeCallback){
		MessageApi.getMessages(type, new IApiListener<List<UMessage>>() {
			
			@Override
			public void onSuccess(List<UMessage> ret) {
				Log.d("U8SDK", "ug get notice success." + (ret == null ? "" : ret.toString()));
				// A null or empty list means there is nothing to show, so the callback is invoked
				// at once rather than waiting for a dialog that never opens.
				if(ret == null || ret.size() == 0){
					if (noticeCallback != null) {
						noticeCallback.onMessageClosed();
					}
					return;
				}
				
				// Only the first message is shown; given three messages, the second and third are
				// dropped here.
				final UMessage notice = ret.get(0);
			
				// Building the dialog is posted to the activity's UI thread because Android views
				// must be created there.
				context.runOnUiThread(new Runnable() {
					public void run() {
						MessageWebDialog.showDialog(context, notice.getTitle(), notice.getContent(), noticeCallback);
					}
				});

			}
			
			@Override
			public void onFailed(int code, String msg) {
				Log.e("U8SDK", "checkAndShowNotice failed. code:" + code + ";msg:" + msg);
				// A failed request also ends the flow through the callback, the same as an empty
				// result.
				if (noticeCallback != null) {
					noticeCallback.onMessageClosed();
				}
			}
		});
	}
	
	/**
	 * The Integer is unboxed into the int overload, so a null type throws a NullPointerException
	 * here.
	 */
	public void checkAndShowMessage(Activity ctx,Integer type)
	{
		checkAndShowMessage(ctx, type, null);
	}
	
	
	public void fetchAllMessages(Activity ctx,Integer type){
		
		MessageApi.getMessages(type, new IApiListener<List<UMessage>>() {
			
			@Override
			public void onSuccess(List<UMessage> ret) {
				Log.d("U8SDK", "fetchAllMessages success." + (ret == null ? "" : ret.toString()));
				
				JSONArray arr = new JSONArray();
				// A message whose toJSON throws is left out; the others are still reported. No list
				// reports an empty array.
				if (ret != null) {
					for (UMessage msg : ret) {
						try {
							arr.put(msg.toJSON());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				
				// Success is reported under code 66 with the array text, for example "[]" when the
				// list is null or empty.
				U8SDK.getInstance().onResult(66, arr.toString());
			}
			
			@Override
			public void onFailed(int code, String msg) {
				Log.e("U8SDK", "fetchAllMessages failed. code:" + code + ";msg:" + msg);
				// Failure is reported under code 67 with only the message text; the numeric code
				// is just logged.
				U8SDK.getInstance().onResult(67, msg);
			}
		});
	}
}
