package unnamed;

import android.content.DialogInterface;

class CancelZhListener implements DialogInterface.OnClickListener {
	final ExitDialogTask owner;

	CancelZhListener(ExitDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.callback != null) {
			owner.callback.callback("");
		}
		dialog.dismiss();
	}
}
