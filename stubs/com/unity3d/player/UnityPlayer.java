// Stand-in for Unity's UnityPlayer: prints and keeps each message.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
	public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<>());

	/**
	 * Unity invokes the GameObject's method; this only records.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println("UnitySendMessage " + gameObject + "." + method + ": " + message);
		messages.add(new String[] { gameObject, method, message });
	}
}
