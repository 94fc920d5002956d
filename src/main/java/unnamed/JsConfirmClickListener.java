/*
 * Dialog button listener that confirms the JsResult the web page is waiting on, whatever button
 * index arrives, so that the page's pending JavaScript dialog call can return.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.h.a.z.u.more.MoreGameWebChromeClient;

public class JsConfirmClickListener implements DialogInterface.OnClickListener {
	final MoreGameWebChromeClient owner;
	final JsResult result;

	public JsConfirmClickListener(MoreGameWebChromeClient owner, JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
