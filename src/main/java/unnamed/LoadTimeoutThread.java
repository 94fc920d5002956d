/*
 * Background thread that waits PluginConfig.LOAD_TIME_OUT and then, if the web client still flags
 * a timeout, reports it and shows the web view's fallback.
 */
package unnamed;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.more.MoreGameWeb;
import com.h.a.z.u.more.MoreGameWebViewClient;

public class LoadTimeoutThread extends Thread {
	final MoreGameWebViewClient webClient;

	public LoadTimeoutThread(MoreGameWebViewClient webClient) {
		super();
		this.webClient = webClient;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(PluginConfig.LOAD_TIME_OUT);
		} catch (InterruptedException e) {
			// An interruption only cuts the wait short; the timeout check below still runs.
			e.printStackTrace();
		}

		if (webClient.isTimeOut) {
			MoreGameWeb.reportTimeout(webClient.web);
			webClient.web.showFallback();
		}
	}
}
