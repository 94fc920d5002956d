/*
 * Shows a titled progress dialog that cannot be cancelled and returns it so the caller can dismiss
 * it later. Any exception while building or showing it yields null, so callers must check before
 * dismissing.
 */
package com.h.a.z.u.f.qihoo;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtil {

	public static ProgressDialog show(Context context, String title, String message) {
		ProgressDialog progressDialog = null;
		try {
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(title);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(false);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog = null;
		}
		return progressDialog;
	}
}
