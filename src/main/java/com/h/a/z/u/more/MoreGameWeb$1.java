package com.h.a.z.u.more;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.LoadTimeoutThread;

/**
 * Watches each page load of a MoreGameWeb: a page that has not finished within LOAD_TIME_OUT
 * times out.
 */
public class MoreGameWeb$1 extends WebViewClient {

	public volatile boolean isTimeOut;
	public final MoreGameWeb this$0;

	public MoreGameWeb$1(MoreGameWeb web) {
		this.this$0 = web;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		isTimeOut = true;
		new LoadTimeoutThread(this).start();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		isTimeOut = false;
	}
}
