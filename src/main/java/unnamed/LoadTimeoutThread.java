package unnamed;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.more.MoreGameWeb;
import com.h.a.z.u.more.MoreGameWeb$1;

public class LoadTimeoutThread extends Thread {
	final MoreGameWeb$1 webClient;

	public LoadTimeoutThread(MoreGameWeb$1 webClient) {
		super();
		this.webClient = webClient;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(PluginConfig.LOAD_TIME_OUT);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (webClient.isTimeOut) {
			MoreGameWeb.reportTimeout(webClient.this$0);
			webClient.this$0.showFallback();
		}
	}
}
