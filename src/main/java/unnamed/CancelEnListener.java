/*
 * Negative button of the English exit dialog: it passes an empty string to the task's callback, if
 * there is one, and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CancelEnListener implements DialogInterface.OnClickListener {
	final ExitDialogTask task;

	CancelEnListener(ExitDialogTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (task.callback != null) {
			task.callback.callback("");
		}
		dialog.dismiss();
	}
}
