/*
 * Wraps an Android Dialog that shows a titled message whose HTML body is rendered in a WebView.
 * showDialog is the entry point: it builds the dialog with a masked style, fills in the title,
 * content and callback, then calls doShow. doShow sets the layout, wires the close button and
 * loads the HTML. Back presses and outside touches are disabled, so the close button is the only
 * way out; dismiss closes the dialog and then notifies the callback. Layouts, styles and views are
 * looked up by resource name through ResourceHelper.
 */
package com.u8.sdk.message;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u8.sdk.utils.ResourceHelper;

public class MessageWebDialog {
	private WebView webview;						//用于显示公知的web页面
	private String content;							//公告内容
	private String title;							//公告标题
	private Context context;
	private MessageManager.IMessageCallback noticeCallback;
	private Dialog dialog;

	/**
	 * theme is a style resource id. Because cancelling is disabled, the dialog stays open until
	 * dismiss is called.
	 */
	public MessageWebDialog(Context context, int theme){
		this.context = context;
		this.dialog = new Dialog(context, theme);
		this.dialog.setCancelable(false);
		this.dialog.setCanceledOnTouchOutside(false);
		this.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
		this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private void doShow(){
		this.dialog.show();
		Window window = this.dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The layout id is resolved by name at run time, and every view looked up below must exist
		// in that layout.
		window.setContentView(ResourceHelper.getIdentifier(context, "R.layout.uframework_notice_dialog_view") );
		LinearLayout btn_close = (LinearLayout)ResourceHelper.getViewByWindow(window, "R.id.uframework_btn_close");			//关闭按钮
		btn_close.setClickable(true);
		// The close button is the only path to dismiss, and therefore to the callback.
		btn_close.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView title_view = (TextView)ResourceHelper.getViewByWindow(window, "R.id.uframework_notice_title");		//公告标题
		title_view.setText(this.title);
		this.webview = (WebView)ResourceHelper.getViewByWindow(window, "R.id.uframework_webview");	//公告内容--Web页面
		// This must run before loadDataWithBaseURL, so that JavaScript and DOM storage are already
		// on when the content loads.
		initWebView(context);
		// The content string is rendered directly as HTML with a null base URL, decoded as utf-8.
		this.webview.loadDataWithBaseURL(null, this.content, "text/html", "utf-8", null);
	}

	private void initWebView(Context context){
		WebSettings webSettings = this.webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		// LOAD_NO_CACHE makes the WebView skip its cache for any resources the HTML loads.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
	}

	public static void showDialog(Context context, String title, String content, MessageManager.IMessageCallback noticeCallback){
		MessageWebDialog d = new MessageWebDialog(context, ResourceHelper.getIdentifier(context, "R.style.uframework_dialog_with_mask"));
		d.context = context;
		d.content = content;
		d.title = title;
		d.noticeCallback = noticeCallback;
		d.doShow();
	}

	/**
	 * A failure while dismissing is only printed, so the callback still runs afterwards.
	 */
	public void dismiss() {
		if (this.dialog != null) {
			try {
				this.dialog.dismiss();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		if (this.noticeCallback != null) {
			this.noticeCallback.onMessageClosed();
		}
	}
}
