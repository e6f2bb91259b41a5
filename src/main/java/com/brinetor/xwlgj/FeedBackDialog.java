/*
 * Shows a web page in a dialog. Each getInstance call builds a new dialog whose WebView starts
 * loading the URL at once, and the caller still has to show it.
 */
package com.brinetor.xwlgj;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

// 显示反馈页面的对话框
public class FeedBackDialog extends Dialog {

	public static FeedBackDialog getInstance(Context context, String url) {
		return new FeedBackDialog(context, url);
	}

	private FeedBackDialog(Context context, String url) {
		super(context);
		WebView webView = new WebView(context);
		webView.loadUrl(url);
		setContentView(webView);
	}
}
