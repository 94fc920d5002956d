/*
 * Singleton wrapper around the Qihoo game-center SDK that handles login, fetching user info, the
 * user center and payment intents for one activity. init stores the activity, parses the "360"
 * plugin property as JSON config and initialises Matrix. Login and every intent builder read
 * activity and config, so init must run first. pay saves the pay id and price and then goes
 * through login. login either reports success at once when the cached user info is valid, or
 * starts the SDK login with the online or the offline dispatcher callback.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.f.qihoo.ProgressUtil;
import com.h.a.z.u.f.qihoo.QihooPayInfo;
import com.h.a.z.u.f.qihoo.QihooUserInfo;
import com.h.a.z.u.f.qihoo.QihooUserInfoTask;
import com.h.a.z.u.u.CommonUtil;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.Random;

import org.json.JSONObject;

public final class QihooSdkManager {

	/**
	 * Created eagerly, and the private constructor makes getInstance the only way to reach it.
	 */
	private static final QihooSdkManager instance = new QihooSdkManager();
	
	protected boolean landscape;
	protected QihooUserInfo userInfo;
	/**
	 * These static flags are shared by every use of the class, and requestUserInfo sets both back
	 * to true.
	 */
	protected static boolean loginReady = true;
	protected static boolean offlineReady = true;
	protected String accessToken = null;
	private JSONObject config;
	boolean offlineMode = false;
	private int price;
	int payId;
	Activity activity;
	
	/**
	 * Static listener for the current login. Each login call replaces it, including with null.
	 */
	static IPaymentResult resultCallback = null;
	
	private IDispatcherCallback userInfoCallback = new ExitCallback(this);
	
	IDispatcherCallback loginCallback = new AccessTokenCallback(this);
	
	private IDispatcherCallback offlineCallback = new OfflineLoginCallback(this);
	
	private IDispatcherCallback exitCallback = new TokenRefreshCallback(this);
	
	private IDispatcherCallback switchCallback = new TokenUpdateCallback(this);

	
	private QihooSdkManager() {
	}



	/**
	 * Builds the login intent with function code 257. Every optional extra comes from
	 * readConfigFlag, so config must already be set by init.
	 */
	private Intent buildLoginIntent(boolean landscape) {
		Intent intent = new Intent(this.activity, ContainerActivity.class);
		intent.putExtra("screen_orientation", landscape);
		intent.putExtra("function_code", 257);
		intent.putExtra("login_show_close_icon", this.readConfigFlag("isShowClose", false));
		intent.putExtra("support_offline", this.readConfigFlag("isSupportOffline", false));
		intent.putExtra("show_autologin_switch", this.readConfigFlag("isShowSwitchButton", true));
		intent.putExtra("hide_wellcom", this.readConfigFlag("isHideWellcome", false));
		intent.putExtra("autologin_noui", this.readConfigFlag("isAutoLoginHideUI", false));
		intent.putExtra("show_dlg_on_failed_autologin", this.readConfigFlag("isShowDlgOnFailedAutoLogin", false));
		intent.putExtra("social_share_debug", this.readConfigFlag("isDebugSocialShare", false));
		return intent;
	}

	// gives the dispatcher callbacks access to handleErrno
	static boolean handleErrnoOf(QihooSdkManager manager, String json) {
		return manager.handleErrno(json);
	}

	/**
	 * Returns true, and clears the cached user, when errno is -1 or missing, because optInt then
	 * yields -1. Any other errno, or text that is not JSON, returns false. Example: {} gives true
	 * and {"errno":0} gives false.
	 */
	private boolean handleErrno(String json) {
		try {
			JSONObject errJson = new JSONObject(json);
			int errno = errJson.optInt("errno", -1);
			if (-1 == errno) {
				this.userInfo = null;
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * A missing or non-numeric key, or a stored -1, keeps the default. Any other positive value
	 * means true, and zero or a negative value means false. Example: 1 gives true, 0 gives false,
	 * and an absent key with default true gives true.
	 */
	private boolean readConfigFlag(String key, boolean defaultValue) {
		int value = this.config.optInt(key, -1);
		if (value != -1) {
			defaultValue = true;
			if (value <= 0) {
				defaultValue = false;
			}
		}
		return defaultValue;
	}

	/**
	 * getName and getUserId are called on userInfo directly, so userInfo must be set before this
	 * method is called.
	 */
	private QihooPayInfo buildPayInfo(String amount) {
		String uid = this.userInfo != null ? this.userInfo.getUserId() : null;
		QihooPayInfo payInfo = new QihooPayInfo();
		payInfo.setQihooUserId(uid);// 360 user id
		payInfo.setAmount(amount);// price
		payInfo.setAppExt1("1");
		payInfo.setProductName("item");// 道具名 ， 用于展示
		payInfo.setProductId("100");
		payInfo.setNotifyUri("https://openapi.360.cn/status.html");
		payInfo.setAppName("qihoo");// 应用名称
		payInfo.setAppUserName(this.userInfo.getName());
		payInfo.setAppUserId(this.userInfo.getUserId());
		// The order id is the millisecond time followed by a random number from 0 to 99999, joined
		// as text. Example: time 123 and random 45 give "12345".
		payInfo.setAppOrderId("" + System.currentTimeMillis() + new Random().nextInt(100000));
		return payInfo;
	}

	
	public static QihooSdkManager getInstance() {
		return QihooSdkManager.instance;
	}

	
	/**
	 * Returns data.access_token from the reply. It returns null when the text is not JSON or
	 * either key is missing.
	 */
	final String parseAccessToken(String response) {
		String parsedToken = null;
		try {
			JSONObject json = new JSONObject(response);
			parsedToken = json.getJSONObject("data").getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parsedToken;
	}

	
	/**
	 * Resets both ready flags, shows a progress dialog, and fetches user info with the current
	 * access token and the app key. The dialog is handed to the callback.
	 */
	final void requestUserInfo() {
		loginReady = true;
		offlineReady = true;
		QihooUserInfoTask task = QihooUserInfoTask.create();
		ProgressDialog dlg = ProgressUtil.show(this.activity, "获取360用户信息", "正在请求应用服务器,请稍候……");
		task.fetchUserInfo(this.activity, this.accessToken, Matrix.getAppKey(this.activity), new UserInfoDialogCallback(this, dlg));
	}

	/**
	 * Copies each pay field into the extras with function code 1025. The orientation argument is
	 * used here, not the landscape field.
	 */
	protected Intent buildPayIntent(boolean orientation, QihooPayInfo mPayInfo) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", orientation);
		bundle.putString("qihoo_user_id", mPayInfo.getQihooUserId());
		bundle.putString("amount", mPayInfo.getAmount());
		bundle.putString("product_name", mPayInfo.getProductName());
		bundle.putString("product_id", mPayInfo.getProductId());
		bundle.putString("notify_uri", mPayInfo.getNotifyUri());
		bundle.putString("app_name", mPayInfo.getAppName());
		bundle.putString("app_user_name", mPayInfo.getAppUserName());
		bundle.putString("app_user_id", mPayInfo.getAppUserId());
		bundle.putString("app_ext_1", mPayInfo.getAppExt1());
		bundle.putString("app_ext_2", mPayInfo.getAppExt2());
		bundle.putString("app_order_id", mPayInfo.getAppOrderId());
		bundle.putInt("function_code", 1025);
		Intent intent = new Intent(this.activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	
	public QihooPayInfo createPayInfo(int amount) {
		// The amount is multiplied by 100 before it is formatted, so 6 becomes "600". An amount
		// above about 21 million overflows int.
		return this.buildPayInfo(String.valueOf(amount * 100));
	}

	
	/**
	 * payId is saved before login because login reports this.payId when the user is already valid.
	 */
	public void pay(int payId, int price, IPaymentResult paymentResult) {
		this.payId = payId;
		this.price = price;
		this.login(new PayCallback(this, paymentResult, payId, price));
	}

	
	public void init(Activity activity) {
		// A repeat call with the same activity does nothing. A new activity re-reads the config
		// and initialises Matrix again.
		if (this.activity != activity) {
			this.activity = activity;
			try {
				this.landscape = CommonUtil.isLandscape(this.activity);
				// A missing "360" property gives an empty config, so every flag takes its default.
				// An exception here is printed and skips the rest of the block.
				this.config = new JSONObject(PluginConfig.getProperty("360", "{}"));
				Matrix.init(activity);
				// With autoLogin set, login runs with no listener.
				if (this.readConfigFlag("autoLogin", false)) {
					this.login(null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	public void login(IPaymentResult paymentResult) {
		// When the cached user is already valid, no SDK call is made, and a non-null listener gets
		// onSuccess with the last saved payId.
		if (this.userInfo != null && this.userInfo.isValid()) {
			if (paymentResult != null) {
				paymentResult.onSuccess(this.payId);
			}
		} else {
			try {
				resultCallback = paymentResult;
				this.offlineMode = false;
				Intent intent = this.buildLoginIntent(this.landscape);
				IDispatcherCallback callback = this.loginCallback;
				// The offline callback is used when isSupportOffline is set, which matches the
				// support_offline extra put in the login intent.
				if (this.readConfigFlag("isSupportOffline", false))
					callback = this.offlineCallback;
				Matrix.execute(this.activity, intent, callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Returns false and does nothing until init has set an activity. Otherwise it opens the user
	 * center with function code 2050.
	 */
	public boolean showUserCenter() {
		if (this.activity != null) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("screen_orientation", this.landscape);
			bundle.putInt("function_code", 2050);
			bundle.putBoolean("ui_bg_invalid", true);
			Intent intent = new Intent(this.activity, ContainerActivity.class);
			intent.putExtras(bundle);
			Matrix.invokeActivity(this.activity, intent, userInfoCallback);
			return true;
		}
		return false;
	}

	
	public String getServerUrl() {
		// Once config is loaded, returns its "server" value, or an empty string if that key is
		// absent. The built-in fallback is used only before init.
		return this.config != null ? this.config.optString("server", "") : "http://203.0.113.10:10001/user.php";
	}
}
