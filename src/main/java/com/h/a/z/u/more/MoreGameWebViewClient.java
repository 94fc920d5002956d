/*
 * Each page start sets isTimeOut and starts a new LoadTimeoutThread for this client;
 * onPageFinished clears the flag, so it stays true only while the latest load is unfinished.
 */
package com.h.a.z.u.more;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.LoadTimeoutThread;

/**
 * Watches each page load of a MoreGameWeb: a page that has not finished within LOAD_TIME_OUT
 * times out.
 */
public class MoreGameWebViewClient extends WebViewClient {

	/**
	 * volatile so writes from these callbacks are seen by other threads such as LoadTimeoutThread.
	 */
	public volatile boolean isTimeOut;
	public final MoreGameWeb web;

	public MoreGameWebViewClient(MoreGameWeb web) {
		this.web = web;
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
