/*
 * A singleton client for the cloud API. Each public call first checks Facade.isInitDone, and while
 * init is pending it queues itself through Facade.afterInit to run again later. Once ready, it
 * obtains the uid through requestUid, which reuses a cached uid or asks the cloud using a device
 * id persisted in PluginConfig's DB. Requests go through HttpHelper as flat name/value arrays, and
 * replies come back through receivers that wrap the caller's listener. onCreate should run first,
 * because appId stays "" and activity stays null until then.
 */
package com.h.a.z.u;

import android.app.Activity;
import android.text.TextUtils;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

import java.util.Arrays;
import java.util.UUID;

import unnamed.LeaderBoardOpener;
import unnamed.SaveUserDataTask;
import unnamed.SubmitDataRequester;
import unnamed.SubmitResultReceiver;
import unnamed.SubmitScoreReceiver;
import unnamed.SubmitScoreRequester;
import unnamed.SubmitScoreTask;
import unnamed.SubmitScoreWithExtraTask;
import unnamed.UserDataLoader;
import unnamed.UserDataRequester;
import unnamed.VerifyCodeRequester;
import unnamed.VerifyCodeTask;
import unnamed.VerifyResultReceiver;

/**
 * The SDK's cloud at CLOUD_API_URL. Each call waits for the SDK's init, gets the player's uid
 * from the cloud, then makes its request.
 */
public class IvyCloud implements IMyCloud {

	private static final IvyCloud instance = new IvyCloud();

	private Activity activity;
	private String appId = "";
	/**
	 * Cached after the first successful uid request and reused by every later call unless a
	 * refresh is requested. Nothing in this class clears it.
	 */
	private String uid;
	private boolean scoreSubmitted;

	public static IvyCloud Instance() {
		return instance;
	}

	public void onCreate(Activity activity) {
		this.activity = activity;
		this.appId = PluginConfig.getProperty("appid", "");
	}

	public String getAppID() {
		return appId;
	}

	public static String getUidOf(IvyCloud cloud) {
		return cloud.uid;
	}

	public static void setScoreSubmitted(IvyCloud cloud, boolean submitted) {
		cloud.scoreSubmitted = submitted;
	}

	public void saveUserData(String data, boolean isPublic, OnSubmitListener listener) {
		// While init is pending, the task is queued for finishInit and this call returns without
		// sending anything.
		if (!Facade.isInitDone()) {
			Facade.afterInit(new SaveUserDataTask(this, data, isPublic, listener));
			return;
		}
		requestUid(false, new SubmitDataRequester(this, new SubmitResultReceiver(this, listener), data, listener));
	}

	public void requestUserData(boolean forceRefresh, OnDataLoadedListener listener) {
		if (!Facade.isInitDone()) {
			Facade.afterInit(new UserDataLoader(this, forceRefresh, listener));
			return;
		}
		requestUid(forceRefresh, new UserDataRequester(this, listener));
	}

	public void verifyCode(String code, OnVerifiedListener listener) {
		if (!Facade.isInitDone()) {
			Facade.afterInit(new VerifyCodeTask(this, code, listener));
			return;
		}
		requestUid(false, new VerifyCodeRequester(this, new VerifyResultReceiver(this, listener), code, listener));
	}

	public void submitScore(String leaderBoardId, long score) {
		if (!Facade.isInitDone()) {
			Facade.afterInit(new SubmitScoreTask(this, leaderBoardId, score));
			return;
		}
		requestUid(false, new SubmitScoreRequester(this, leaderBoardId, score));
	}

	public void submitScore(String leaderBoardId, long score, String extra, OnSubmitListener listener) {
		if (!Facade.isInitDone()) {
			Facade.afterInit(new SubmitScoreWithExtraTask(this, leaderBoardId, score, extra, listener));
			return;
		}
		// This overload goes through post, so the init wait and uid step happen there. For
		// example, board "b", score 5 and extra "x" add id=b, score=5 and extra=x.
		post(new SubmitScoreReceiver(this, listener), "score", "id", leaderBoardId, "score", String.valueOf(score),
				"extra", extra);
	}

	/** Opens the cloud's leaderboard page, which the cloud builds from the submitted scores. */
	public void showAllLeaderBoards() {
		if (!Facade.isInitDone()) {
			Facade.afterInit(new LeaderBoardOpener(this));
			return;
		}
		// A null uid becomes an empty parameter rather than the text "null".
		String url = PluginConfig.CLOUD_API_URL + "?v=1&a=leaderboard&appid=" + appId + "&uid="
				+ (uid == null ? "" : uid);
		Facade.openWeb(activity, url);
	}

	/** The player's name, "" until one is submitted. */
	public void getName(OnDataLoadedListener listener) {
		// The getters add no extra names, so each request carries only v, a, appid and uid.
		post(new IvyHttpReceiveHandler(listener), "name");
	}

	public void submitName(String name, OnSubmitListener listener) {
		post(new SubmitResultReceiver(this, listener), "name", "name", name);
	}

	/** The game's extra data that the cloud holds. */
	public void getExtra(OnDataLoadedListener listener) {
		post(new IvyHttpReceiveHandler(listener), "extra");
	}

	/** The game's current sales. */
	public void getSales(OnDataLoadedListener listener) {
		post(new IvyHttpReceiveHandler(listener), "sales");
	}

	/** The cloud's clock in milliseconds. */
	public void getMSecTime(OnDataLoadedListener listener) {
		post(new IvyHttpReceiveHandler(listener), "time");
	}

	/** Whether the player has a mail not yet verified. */
	public void checkNewMail(OnVerifiedListener listener) {
		post(new VerifyResultReceiver(this, listener), "mail");
	}

	/** Whether the mail is one of the player's unverified mails; the cloud marks it verified. */
	public void verifyMail(String mailId, OnVerifiedListener listener) {
		post(new VerifyResultReceiver(this, listener), "mail", "mail", mailId);
	}

	/**
	 * Waits for init, gets the player's uid, then posts the action and its names and values to the
	 * cloud; a failed uid step is the receiver's failure.
	 */
	private void post(final HttpHelper.IReceiveListener receiver, final String action, final String... keyValues) {
		if (!Facade.isInitDone()) {
			Facade.afterInit(new Facade.ICompleteListener() {
				@Override
				public void success() {
					// The retried post checks init again and then proceeds normally.
					post(receiver, action, keyValues);
				}
			});
			return;
		}
		requestUid(false, new OnDataLoadedListener() {
			@Override
			public void onSuccess(String uid) {
				// The fixed part fills 8 slots, copyOf pads the array with nulls, and arraycopy
				// fills the tail. For example, action "name" with {"name","x"} gives 10 entries
				// ending in name, x.
				String[] request = Arrays.copyOf(new String[] { "v", "1", "a", action, "appid", appId, "uid", uid },
						8 + keyValues.length);
				System.arraycopy(keyValues, 0, request, 8, keyValues.length);
				HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, receiver, request);
			}

			@Override
			public void onFailure(String message) {
				// A uid failure reaches the receiver as if the request itself had failed.
				receiver.onFailure(message);
			}
		});
	}

	/** Hands the listener the player's uid, from the cloud when none is known or on refresh. */
	void requestUid(boolean refresh, OnDataLoadedListener listener) {
		// A cached uid answers synchronously on the caller's thread, with no request.
		if (uid != null && !refresh) {
			listener.onSuccess(uid);
			return;
		}
		// The device id is generated once and saved immediately, so later starts ask with the same
		// id.
		String device = PluginConfig.getDB("_device", null);
		if (device == null) {
			device = UUID.randomUUID().toString();
			PluginConfig.putDB("_device", device);
			PluginConfig.saveDB();
		}
		HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(new UidListener(listener)),
				new String[] { "v", "1", "a", "uid", "appid", appId, "device", device });
	}

	/** Keeps the uid that the cloud answers, then hands it on. */
	class UidListener implements OnDataLoadedListener {
		final OnDataLoadedListener next;

		UidListener(OnDataLoadedListener next) {
			this.next = next;
		}

		@Override
		public void onSuccess(String data) {
			// The reply arrives trimmed, so a whitespace-only reply also fails with "no uid" and
			// leaves the cached uid unchanged.
			if (TextUtils.isEmpty(data)) {
				next.onFailure("no uid");
				return;
			}
			// The uid is stored before it is passed on, so anything that next triggers already
			// finds it cached.
			uid = data;
			next.onSuccess(data);
		}

		@Override
		public void onFailure(String message) {
			next.onFailure(message);
		}
	}
}
