/*
 * Builds and shows a yes/no exit confirmation, in Chinese when the facade's language code starts
 * with zh and in English otherwise. Confirming finishes the activity and may exit the process.
 * Cancelling, whether by button or by dismissal, passes an empty string to the optional callback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;

import com.h.a.z.u.Facade;

public final class ExitDialogTask implements Runnable {
	final Activity owner;
	final Facade.ICallbackListener callback;

	public ExitDialogTask(Activity owner, Facade.ICallbackListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void run() {
		try {
			/**
			 * 弹出退出游戏提示框
			 */
			AlertDialog.Builder menu = new AlertDialog.Builder(owner);
			// Lowercasing first means a code such as ZH_CN also picks the Chinese text.
			if (Facade.getLangCode().toLowerCase().startsWith("zh")) {
				menu.setTitle("退出").setMessage("您确认退出吗?").setPositiveButton("确定", new ExitConfirmZhListener(this))
						.setNegativeButton("取消", new CancelZhListener(this));
			} else {
				menu.setTitle("EXIT").setMessage("Are you sure to exit?")
						.setPositiveButton("YES", new ExitConfirmEnListener(this))
						.setNegativeButton("CANCEL", new CancelEnListener(this));
			}
			menu.setOnCancelListener(new DismissListener(this));
			menu.show();
		} catch (Exception e) {
			// Failures while building or showing the dialog are only logged, so no dialog appears
			// and the callback is never called.
			e.printStackTrace();
		}
	}
}
