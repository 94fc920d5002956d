/*
 * Starts the billing SDK once per process, when the application is created and so before any
 * activity, with a result listener built on this application.
 */
package com.h.a.z.u.f;

import android.app.Application;

import com.unicom.dcLoader.Utils;

import unnamed.UnipayResultListener;

/**
 * The game's Application: starts the Unicom billing SDK with the SDK's result listener.
 */
public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Utils.getInstances().initSDK(this, new UnipayResultListener(this));
	}
}
