/*
 * Runnable that loads a URL into the more-games web view.
 */
package unnamed;

import com.h.a.z.u.more.MoreGameWeb;

public class UrlLoadTask implements Runnable {
	final MoreGameWeb web;
	final String url;

	public UrlLoadTask(MoreGameWeb web, String url) {
		this.web = web;
		this.url = url;
	}

	@Override
	public void run() {
		// Stopping first cancels any page that is still loading before the new one starts.
		web.webView.stopLoading();
		web.webView.loadUrl(url);
	}
}
