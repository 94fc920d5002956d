package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.h.a.z.u.more.MoreGameWeb$2;

public class JsConfirmClickListener implements DialogInterface.OnClickListener {
	final MoreGameWeb$2 owner;
	final JsResult result;

	public JsConfirmClickListener(MoreGameWeb$2 owner, JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
