/*
 * A singleton front for a Java or native game. onCreate records the activity in static state,
 * loads PluginConfig, derives the operator code, builds the game service and ad network, and runs
 * InitTask. It then fetches xData, and either outcome of that fetch calls startPayment, which
 * posts PaymentInitTask to the UI thread. Init completion is tracked by the static initDone flag
 * and the waiting list: afterInit queues listeners until finishInit sets the flag, runs the
 * onCreate listener, and then runs the queued ones. Most calls wrap their work in a task posted to
 * the activity's UI thread, so onCreate must have run first.
 */
package com.h.a.z.u;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.h.a.z.u.ad.IAd;
import com.h.a.z.u.ad.IAdListener;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.f.AbsPaymentAdaptor;
import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.more.MoreGameWeb;
import com.h.a.z.u.u.HttpHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import standin.AdNetwork;
import standin.GameService;
import unnamed.AchievementLoadTask;
import unnamed.AchievementsTask;
import unnamed.AllLeaderBoardsTask;
import unnamed.BillingTask;
import unnamed.ExitDialogTask;
import unnamed.IncrementAchievementTask;
import unnamed.InitTask;
import unnamed.LeaderBoardTask;
import unnamed.LoadFromCloudTask;
import unnamed.NativePaymentResultForwarder;
import unnamed.PauseTask;
import unnamed.PaymentInitTask;
import unnamed.ResumeTask;
import unnamed.RevealAchievementTask;
import unnamed.SaveToCloudTask;
import unnamed.ScoreSubmitTask;
import unnamed.ShareTask;
import unnamed.SignInTask;
import unnamed.SignOutTask;
import unnamed.UnlockAchievementTask;

/**
 * The SDK's front for a Java or native game: it starts the SDK and runs each of its jobs.
 */
public class Facade {

	public interface ICallbackListener {
		void callback(String data);
	}

	public interface ICompleteListener {
		void success();
	}

	public static final String[] MNC_NAMES = { "CM", "CU", "CT" };
	/**
	 * Holds mncCodeOf's result from the latest onCreate, in the range -1 to 2. It is 0 until
	 * onCreate runs.
	 */
	public static int MNC_CODE = 0;

	private static final Facade instance = new Facade();
	/**
	 * Static and shared by every caller. It is set under the class lock in onCreate and is null
	 * before that.
	 */
	private static Activity activity;
	private static boolean initDone;
	/**
	 * Listeners that afterInit queued before init finished. This list is guarded by the
	 * Facade.class lock together with initDone.
	 */
	private static final List<ICompleteListener> waiting = new ArrayList<ICompleteListener>();

	public boolean umengEnabled;
	private ICompleteListener completeListener;
	/**
	 * onCreate replaces this with a fresh forwarder, so a callback set earlier through
	 * setPaymentCallback does not survive the next onCreate.
	 */
	private IPaymentResult paymentCallback = new NativePaymentResultForwarder();
	private AbsPaymentAdaptor paymentAdaptor;
	private ICloudService gameService;
	private IAd ad;
	private int cmbType;
	private String xData;

	public static Facade Instance() {
		return instance;
	}

	public static Activity getActivity() {
		return activity;
	}

	/**
	 * Returns null before onCreate has stored an activity.
	 */
	public static Context getContext() {
		return activity != null ? activity.getApplicationContext() : null;
	}

	public static String getLangCode() {
		return Locale.getDefault().getLanguage();
	}

	public static ICloudService getGameService(Facade facade) {
		return facade.gameService;
	}

	public static AbsPaymentAdaptor getPaymentAdaptor(Facade facade) {
		return facade.paymentAdaptor;
	}

	public static void setPaymentAdaptor(Facade facade, AbsPaymentAdaptor adaptor) {
		facade.paymentAdaptor = adaptor;
	}

	public static int getCmbType(Facade facade) {
		return facade.cmbType;
	}

	public static void setCmbType(Facade facade, int type) {
		facade.cmbType = type;
	}

	public static String getUMengConfig(Facade facade) {
		return PluginConfig.getProperty("umeng_appkey", "");
	}

	/** A picture of the activity's window. */
	public static Bitmap getScreenshot(Facade facade) {
		// Width and height are clamped to at least 1 because createBitmap rejects zero sizes. For
		// example, a view that has not been laid out reports 0x0 and yields a 1x1 bitmap.
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Calls the listener on the main thread after the delay. */
	public static void postDelayNoThread(long delay, final ICallbackListener listener) {
		// The delay is in milliseconds, and the listener always receives "".
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.callback("");
			}
		}, delay);
	}

	public static synchronized boolean isInitDone() {
		return initDone;
	}

	/** Runs the listener now when init is done, else when it finishes. */
	public static void afterInit(ICompleteListener listener) {
		// The check and the enqueue share finishInit's lock. Otherwise a listener could be added
		// after the waiting list was copied and then never run.
		synchronized (Facade.class) {
			if (!initDone) {
				waiting.add(listener);
				return;
			}
		}
		// The listener runs on the caller's thread, outside the lock.
		listener.success();
	}

	public static void finishInit(Facade facade, Context context) {
		List<ICompleteListener> ready;
		// The flag is set and the list drained in one locked step. A listener run below that calls
		// afterInit therefore sees initDone as true and runs at once, instead of joining a list
		// that is already drained.
		synchronized (Facade.class) {
			initDone = true;
			ready = new ArrayList<ICompleteListener>(waiting);
			waiting.clear();
		}
		// The onCreate listener runs before the queued ones. A second finishInit runs it again but
		// finds the queue empty.
		if (facade.completeListener != null) {
			facade.completeListener.success();
		}
		for (ICompleteListener listener : ready) {
			listener.success();
		}
	}

	/** Opens a web page of the SDK (more games, leaderboards) over the activity. */
	public static void openWeb(final Activity owner, final String url) {
		owner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new MoreGameWeb(owner, url);
			}
		});
	}

	public void onCreate(Activity activity, ICallbackListener callbackListener, ICompleteListener completeListener,
			boolean umengEnabled) {
		synchronized (Facade.class) {
			Facade.activity = activity;
			// Resetting the flag makes afterInit callers after a second onCreate wait for the new
			// init.
			initDone = false;
		}
		this.completeListener = completeListener;
		this.umengEnabled = umengEnabled;
		// The payment state and xData are reset so that nothing from an earlier activity carries
		// over.
		this.paymentCallback = new NativePaymentResultForwarder();
		this.paymentAdaptor = null;
		this.xData = null;
		// This must come before the property reads and XDATA_URL below, which are empty until
		// PluginConfig is loaded.
		PluginConfig.init(activity);
		// For example, a SIM operator of "46001" stores 1, and "" stores -1.
		MNC_CODE = mncCodeOf(((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator());
		gameService = new GameService(callbackListener);
		ad = new AdNetwork();

		// InitTask runs synchronously on this thread, before the xData request is made.
		new InitTask(this, callbackListener).run();

		// Both outcomes end in startPayment, so payment init is attempted once per onCreate. On
		// failure, the last stored XDATA is used, which is null if a fetch has never succeeded.
		HttpHelper.makeRequest(false, PluginConfig.XDATA_URL, new HttpHelper.IReceiveListener() {
			@Override
			public void onSuccess(byte[] data) throws Exception {
				xData = new String(data, "UTF-8").trim();
				PluginConfig.putDB("XDATA", xData);
				PluginConfig.saveDB();
				startPayment();
			}

			@Override
			public void onFailure(String message) {
				xData = PluginConfig.getDB("XDATA", null);
				startPayment();
			}
		}, new String[] { "appid", PluginConfig.getProperty("appid", "") });
	}

	void startPayment() {
		activity.runOnUiThread(new PaymentInitTask(this, activity));
	}

	/** 0 for China Mobile, 1 for China Unicom, 2 for China Telecom, -1 for another operator. */
	static int mncCodeOf(String simOperator) {
		// A null value, a value without the 460 prefix, or one shorter than five characters gives
		// -1. For example, "4600" gives -1.
		if (simOperator == null || !simOperator.startsWith("460") || simOperator.length() < 5) {
			return -1;
		}
		// Characters 3 and 4 pick the case. For example, "46007" gives 0, "46011" gives 2, and
		// "46009" gives -1.
		switch (simOperator.substring(3, 5)) {
		case "00":
		case "02":
		case "07":
			return 0;
		case "01":
		case "06":
			return 1;
		case "03":
		case "05":
		case "11":
			return 2;
		default:
			return -1;
		}
	}

	public String getXData() {
		return xData;
	}

	public boolean hasFreeCoin() {
		// Anything other than a case-insensitive "true" parses as false.
		return Boolean.parseBoolean(PluginConfig.getProperty("free_coin", "false"));
	}

	public void setPaymentCallback(IPaymentResult callback) {
		this.paymentCallback = callback;
		if (paymentAdaptor != null) {
			// Also updates a live adaptor so its results reach the new callback.
			paymentAdaptor.callback = callback;
		}
	}

	/**
	 * Makes the adaptor that the payment card names, handing it its section of the card (an empty one
	 * when the card has none).
	 */
	public void initPayment(String mnc) {
		// The previous adaptor's onDestroy runs before any replacement, including when mnc names
		// no known adaptor.
		if (paymentAdaptor != null) {
			paymentAdaptor.onDestroy();
		}
		if ("360".equals(mnc)) {
			paymentAdaptor = new com.h.a.z.u.f.qihoo.PaymentAdaptor();
		} else if ("CT".equals(mnc)) {
			paymentAdaptor = new com.h.a.z.u.f.telcom.PaymentAdaptor();
		} else if ("CM".equals(mnc)) {
			paymentAdaptor = new com.h.a.z.u.f.cm.PaymentAdaptor();
		} else if ("DKCM".equals(mnc)) {
			paymentAdaptor = new com.h.a.z.u.f.dkcm.PaymentAdaptor();
		} else {
			// An unknown or null mnc leaves no adaptor, so doBilling will report failure.
			paymentAdaptor = null;
			return;
		}
		paymentAdaptor.callback = paymentCallback;
		// For example, initPayment("CM") hands the adaptor the card's "CM" object.
		JSONObject section = PluginConfig.getPaymentData().optJSONObject(mnc);
		paymentAdaptor.onCreate(activity, section != null ? section : new JSONObject());
	}

	public void doBilling(int payId) {
		// Without an adaptor, failure is reported synchronously on the caller's thread, and
		// nothing is posted.
		if (paymentAdaptor == null) {
			if (paymentCallback != null) {
				paymentCallback.onFailure(payId);
			}
			return;
		}
		activity.runOnUiThread(new BillingTask(this, payId, 1, ""));
	}

	public void trackEvent(String category, String action, Long value) {
		// Skipped when umeng tracking is off or before onCreate. A null value is sent as 0.
		if (umengEnabled && getContext() != null) {
			MobclickAgent.onEvent(getContext(), category, action, value == null ? 0 : value);
		}
	}

	public void showAd(IAd.AD_MODE mode, IAd.AD_POS pos, IAdListener listener) {
		ad.show(mode, pos, listener);
	}

	public void onPause() {
		activity.runOnUiThread(new PauseTask(this));
	}

	public void onResume() {
		activity.runOnUiThread(new ResumeTask(this, activity));
	}

	/** Quits through the adaptor when it handles quitting, else asks in the SDK's exit dialog. */
	public void exit(ICallbackListener listener) {
		// A true result from onQuit means the adaptor has taken over quitting, so no dialog is
		// shown.
		if (paymentAdaptor != null && paymentAdaptor.onQuit()) {
			return;
		}
		activity.runOnUiThread(new ExitDialogTask(activity, listener));
	}

	public void share(boolean isImage, String title, String text) {
		activity.runOnUiThread(new ShareTask(this, isImage, title, text));
	}

	public void moreGame() {
		if (paymentAdaptor != null && paymentAdaptor.moreGame()) {
			return;
		}
		openWeb(activity, PluginConfig.MORE_GAMES_URL);
	}

	/**
	 * Each of the game-service calls below only posts a task to the UI thread and returns at once.
	 * The work happens when the looper runs that task.
	 */
	public void signIn() {
		activity.runOnUiThread(new SignInTask(this));
	}

	public void signOut() {
		activity.runOnUiThread(new SignOutTask(this));
	}

	public void showAchievements() {
		activity.runOnUiThread(new AchievementsTask(this));
	}

	public void loadAchievements(ICloudService.LoadAchievementsListener listener) {
		activity.runOnUiThread(new AchievementLoadTask(this, listener));
	}

	public void unlockAchievement(String achievement) {
		activity.runOnUiThread(new UnlockAchievementTask(this, achievement));
	}

	public void incrementAchievement(String achievement, int steps) {
		activity.runOnUiThread(new IncrementAchievementTask(this, achievement, steps));
	}

	public void revealAchievement(String achievement) {
		activity.runOnUiThread(new RevealAchievementTask(this, achievement));
	}

	public void showLeaderBoards(String leaderboard) {
		activity.runOnUiThread(new LeaderBoardTask(this, leaderboard));
	}

	public void showAllLeaderBoards() {
		activity.runOnUiThread(new AllLeaderBoardsTask(this));
	}

	public void submitScore(String leaderboard, long score) {
		activity.runOnUiThread(new ScoreSubmitTask(this, leaderboard, score));
	}

	public void saveToCloud(int slot, String data) {
		activity.runOnUiThread(new SaveToCloudTask(this, slot, data));
	}

	public void loadFromCloud(int slot) {
		activity.runOnUiThread(new LoadFromCloudTask(this, slot));
	}
}
