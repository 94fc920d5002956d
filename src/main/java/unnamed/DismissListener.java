/*
 * Runs when the exit dialog is cancelled rather than answered by a button, and reports an empty
 * string to the callback just as the cancel buttons do.
 */
package unnamed;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnCancelListener {
	final ExitDialogTask task;

	DismissListener(ExitDialogTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (task.callback != null) {
			task.callback.callback("");
		}
	}
}
