/*
 * Shows a page's confirm as an alert on the dialog's owner that back cannot dismiss, with OK
 * handled by JsConfirmClickListener; returning true makes the WebView wait on result rather than
 * prompt by itself.
 */
package com.h.a.z.u.more;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.JsConfirmClickListener;

/**
 * Answers a page's JavaScript confirm with a dialog whose OK confirms it.
 */
public class MoreGameWebChromeClient extends WebChromeClient {

	public final MoreGameWeb web;

	public MoreGameWebChromeClient(MoreGameWeb web) {
		this.web = web;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		new AlertDialog.Builder(web.owner).setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this, result))
				.setCancelable(false).show();
		return true;
	}
}
