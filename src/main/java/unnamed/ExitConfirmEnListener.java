package unnamed;

import android.content.DialogInterface;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.umeng.UMengHelper;

class ExitConfirmEnListener implements DialogInterface.OnClickListener {
	final ExitDialogTask owner;

	ExitConfirmEnListener(ExitDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UMengHelper.onKillProcess(owner.owner);
		owner.owner.finish();

		if (PluginConfig.getDB("QUIT", true)) {
			System.exit(0);
		}
	}
}
