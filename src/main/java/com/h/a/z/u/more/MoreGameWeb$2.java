package com.h.a.z.u.more;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.JsConfirmClickListener;

/**
 * Answers a page's JavaScript confirm with a dialog whose OK confirms it.
 */
public class MoreGameWeb$2 extends WebChromeClient {

	public final MoreGameWeb this$0;

	public MoreGameWeb$2(MoreGameWeb web) {
		this.this$0 = web;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		new AlertDialog.Builder(this$0.owner).setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this, result))
				.setCancelable(false).show();
		return true;
	}
}
