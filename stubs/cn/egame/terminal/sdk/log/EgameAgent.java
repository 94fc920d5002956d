// Stand-in for the telecom SDK's usage log: prints and counts pauses and resumes.
package cn.egame.terminal.sdk.log;

import android.content.Context;

public class EgameAgent {
	public static int pauses, resumes;

	public static void onPause(Context context) {
		pauses++;
		System.out.println("EgameAgent.onPause");
	}

	public static void onResume(Context context) {
		resumes++;
		System.out.println("EgameAgent.onResume");
	}
}
