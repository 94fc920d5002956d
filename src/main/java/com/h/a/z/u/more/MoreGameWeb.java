/*
 * A full-screen dialog holding a JavaScript-enabled WebView; the constructor shows it at once and
 * posts the first load through UrlLoadTask, while the client classes it installs time each load
 * and answer confirm prompts. showFallback loads the inline notice the same way.
 */
package com.h.a.z.u.more;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.h.a.z.u.Facade;
import com.h.a.z.u.u.PluginUtils;

import unnamed.UrlLoadTask;

/**
 * A full-screen window over the game that shows one of the SDK's web pages, or a short notice
 * when the page does not load in time.
 */
public class MoreGameWeb extends Dialog {

	/**
	 * A data: URL, so the notice shows without any network.
	 */
	public static final String FALLBACK_PAGE = "data:text/html;charset=utf-8,"
			+ "<html><body><h3>The page could not be loaded. Please try again later.</h3></body></html>";

	public final WebView webView;
	final Activity owner;

	public MoreGameWeb(Activity owner, String url) {
		super(owner, android.R.style.Theme_NoTitleBar_Fullscreen);
		this.owner = owner;
		webView = new WebView(owner);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MoreGameWebViewClient(this));
		webView.setWebChromeClient(new MoreGameWebChromeClient(this));
		setContentView(webView);
		setCancelable(true);
		show();
		owner.runOnUiThread(new UrlLoadTask(this, url));
	}

	public void showFallback() {
		owner.runOnUiThread(new UrlLoadTask(this, FALLBACK_PAGE));
	}

	public static void reportTimeout(MoreGameWeb web) {
		// getUrl can be null before any page has loaded, which then prints as "null".
		PluginUtils.println("web page timed out: " + web.webView.getUrl());
		Facade.Instance().trackEvent("MORE_GAME", "TIMEOUT", Long.valueOf(0));
	}
}
