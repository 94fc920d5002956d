/*
 * Confirm button of the Chinese exit dialog: it notifies UMengHelper, finishes the owning
 * activity, and also exits the process when getDB("QUIT", true) returns true.
 */
package unnamed;

import android.content.DialogInterface;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.umeng.UMengHelper;

class ExitConfirmZhListener implements DialogInterface.OnClickListener {
	final ExitDialogTask task;

	ExitConfirmZhListener(ExitDialogTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UMengHelper.onKillProcess(task.owner);
		task.owner.finish();

		if (PluginConfig.getDB("QUIT", true)) {
			System.exit(0);
		}
	}
}
