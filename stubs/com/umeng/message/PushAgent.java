// Stand-in for the push SDK's agent: remembers being enabled.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static final PushAgent INSTANCE = new PushAgent();
	public boolean enabled;

	public static PushAgent getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Umeng registers for push; this sets a flag.
	 */
	public void enable() {
		enabled = true;
		System.out.println("PushAgent.enable");
	}
}
