package unnamed;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnCancelListener {
	final ExitDialogTask owner;

	DismissListener(ExitDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.callback != null) {
			owner.callback.callback("");
		}
	}
}
