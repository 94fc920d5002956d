/*
 * Every event goes to the scene object named "SdkListener" via UnitySendMessage, so a scene
 * lacking that object receives none of them.
 */
package com.h.a.z.u.u;

import com.unity3d.player.UnityPlayer;

/**
 * Sends the SDK's events to the game object that listens for them in the Unity scene.
 */
public class UnityMassager {

	public static final String GAME_OBJECT = "SdkListener";

	public static void Send(String method, String data) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, method, data);
	}
}
