/*
 * Robolectric tests of the billing channels and quit paths. setUp turns each SDK's paying switch
 * off, zeroes the DK step count and starts the game, and pay() then selects a channel by its code.
 * Results are read from rec, where the proxy r writes e.g. onFailure(1, "unpaid") as "F1:unpaid",
 * from Unity messages, or from the last native log line.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.h.a.z.u.Facade;
import com.h.a.z.u.Facade4Unity;
import com.h.a.z.u.TestSupport;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.f.AbsDKPaymentAdaptor;
import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.f.qihoo.QihooUserInfo;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.yummysdk.lib.YMBillingInterface;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	final List<String> rec = new ArrayList<>();
	// records each result as its kind's letter (S, F, C, T), the pay id and the args
	final IPaymentResult r = (IPaymentResult) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { IPaymentResult.class },
			(o, m, a) -> rec.add(m.getName().charAt(2) + "" + a[0] + ":" + Facade4Unity.argsToString((Object[]) a[1])));
	final QihooSdkManager q = QihooSdkManager.getInstance();
	Activity act;

	@Before
	public void setUp() throws Exception {
		// These switches and the DK count are static, so they are reset before each start; a
		// leftover count could switch payment to DKCM in the middle of a test.
		Matrix.setPaying(false);
		EgamePay.setPaying(false);
		YMBillingInterface.setPaying(false);
		GameInterface.setPaying(false);
		AbsDKPaymentAdaptor.saveNormalSteps(0);
		UnityPlayer.messages.clear();
		// Cleared so the first 360 billing has to obtain a user.
		q.userInfo = null;
		act = TestSupport.start();
	}

	Facade pay(String mnc, IPaymentResult cb) {
		Facade f = Facade.Instance();
		// A null cb leaves Facade's callback as the start left it.
		if (cb != null)
			f.setPaymentCallback(cb);
		f.initPayment(mnc);
		return f;
	}

	static String lastNative() throws Exception {
		List<String> l = Files.readAllLines(Paths.get(System.getenv("JNIAPI_LOG")));
		return l.get(l.size() - 1);
	}

	// runs code that calls System.exit, which throws instead
	static void noExit(Runnable code) {
		// checkPermission allows everything, while checkExit turns System.exit into a
		// SecurityException; finally removes the manager so later exits work again.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			code.run();
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void qihooBillsThroughLoginUserAndPayToUnity() throws Exception {
		// PaymentResultForwarder reports to Unity, e.g. PaymentOnSuccess with "1:", which is the
		// pay id, a colon and any extras.
		Facade f = pay("360", new PaymentResultForwarder(null));
		Matrix.setPaying(true);
		f.doBilling(1);
		assertTrue(TestSupport.await(() -> TestSupport.unityMessage("PaymentOnSuccess") != null));
		assertEquals("1:", TestSupport.unityMessage("PaymentOnSuccess"));
		QihooUserInfo user = q.userInfo;
		assertTrue(user.isValid());
		UnityPlayer.messages.clear();
		f.doBilling(1);
		// No wait this time: the answer is already there when doBilling returns, and the same user
		// object is kept.
		assertEquals("1:", TestSupport.unityMessage("PaymentOnSuccess"));
		assertSame(user, q.userInfo);
		// the pay intent
		Intent i = q.buildPayIntent(false, q.createPayInfo(6));
		Bundle b = i.getExtras();
		assertEquals("600", b.getString("amount"));
		assertEquals("100", b.getString("product_id"));
		assertEquals("https://openapi.360.cn/status.html", b.getString("notify_uri"));
		assertTrue(b.getString("app_order_id").matches("\\d{14,}"));
		assertEquals(user.getUserId(), b.getString("qihoo_user_id"));
		assertEquals(1025, b.getInt("function_code"));
		// unpaid, and a price point missing from the card
		Matrix.setPaying(false);
		f.doBilling(1);
		// Not paying fails with "unpaid"; pay id 9 has no card entry and gives both a failure and
		// a cancel, without extras.
		assertEquals("1:unpaid", TestSupport.unityMessage("PaymentOnFailure"));
		f.doBilling(9);
		assertEquals("9:", TestSupport.unityMessage("PaymentOnFailure"));
		assertEquals("9:", TestSupport.unityMessage("PaymentOnCancel"));
	}

	@Test
	public void telecomBillsToNativeMoreGamePauseResume() throws Exception {
		Facade f = pay("CT", null);
		f.doBilling(1);
		// Facade's callback here reports to native code: code 2 for the failure, then 0 once
		// EgamePay pays.
		assertEquals("JNIApi.onPaymentResult(2, 1)", lastNative());
		EgamePay.setPaying(true);
		f.doBilling(1);
		assertEquals("JNIApi.onPaymentResult(0, 1)", lastNative());
		int m = EgamePay.moreGameCalls, p = EgameAgent.pauses, s = EgameAgent.resumes;
		f.moreGame();
		f.onPause();
		f.onResume();
		assertEquals(m + 1, EgamePay.moreGameCalls);
		assertEquals(p + 1, EgameAgent.pauses);
		assertEquals(s + 1, EgameAgent.resumes);
	}

	@Test
	public void telecomWithoutCardSectionCancels() throws Exception {
		PluginConfig.setPaymentData(new JSONObject("{\"CM\": {}}"));
		// The card holds only a CM section, so CT has no entry for pay id 3 and cancels with code
		// 1.
		pay("CT", null).doBilling(3);
		assertEquals("JNIApi.onPaymentResult(1, 3)", lastNative());
	}

	@Test
	public void dkcmPaysOrFallsBackToCmAndReturns() throws Exception {
		Facade f = pay("DKCM", r);
		YMBillingInterface.setPaying(true);
		f.doBilling(1);
		YMBillingInterface.setPaying(false);
		f.doBilling(1);
		assertEquals("[S1:, F1:1]", rec.toString());
		// One looper pass runs the posted switch to CM.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Facade.getPaymentAdaptor(f) instanceof com.h.a.z.u.f.cm.PaymentAdaptor);
		// Within three seconds the same id is billed through CM, which fails with "unpaid", and
		// the step count running out brings DKCM back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("[S1:, F1:1, F1:unpaid]", rec.toString());
		assertTrue(Facade.getPaymentAdaptor(f) instanceof com.h.a.z.u.f.dkcm.PaymentAdaptor);
		// Thirty idle seconds bring no further result, so nothing else is scheduled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(3, rec.size());
		// a pay id missing from the card fails with code 0 without the SDK (which says 1), and
		// the same id is billed again through CM (which lacks it too)
		rec.clear();
		f.doBilling(9);
		assertEquals("[F9:0]", rec.toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// CM cancels an id without a card entry, hence C9: with no extras.
		assertEquals("[F9:0, C9:]", rec.toString());
	}

	@Test
	public void cmBillsAndQuitEndsTheGame() throws Exception {
		Facade f = pay("CM", r);
		GameInterface.setPaying(true);
		f.doBilling(2);
		f.doBilling(9);
		// Pay id 9 has no card entry, so CM cancels it without the SDK.
		assertEquals("[S2:, C9:]", rec.toString());
		MobclickAgent.calls.clear();
		try {
			noExit(() -> f.exit(null));
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		}
		// The analytics SDK was told of the process end before the exit.
		assertTrue(MobclickAgent.calls.contains("onKillProcess"));
	}

	@Test
	public void qihooExitStaysOnWhichZeroQuitsOtherwise() throws Exception {
		pay("360", null).exit(null);
		// On the 360 channel, exit alone neither finishes the activity nor opens a dialog; an
		// ExitCallback answer with which 1 does finish it.
		assertFalse(act.isFinishing());
		assertNull(ShadowDialog.getLatestDialog());
		noExit(() -> new ExitCallback(q).onFinished("{\"which\":1}"));
		assertTrue(act.isFinishing());
	}

	@Test
	public void errorCodeCallbackCodesAndFlags() {
		ErrorCodeCallback c = new ErrorCodeCallback(new PayCallback(q, r, 7, 1));
		// Eight answers yield six entries, so two reach no callback; the asserts also check that
		// codes 4010201 and 4009911 clear loginReady and offlineReady in turn, and that -2 sets
		// both again.
		c.onFinished("{\"error_code\":0}");
		c.onFinished("{\"error_code\":4010201,\"error_msg\":\"a\"}");
		assertFalse(QihooSdkManager.loginReady);
		c.onFinished("{\"error_code\":4009911,\"error_msg\":\"b\"}");
		assertFalse(QihooSdkManager.offlineReady);
		c.onFinished("{\"error_code\":-2}");
		assertTrue(QihooSdkManager.loginReady && QihooSdkManager.offlineReady);
		c.onFinished("{\"error_code\":-1}");
		c.onFinished("{\"error_code\":5,\"error_msg\":\"c\"}");
		c.onFinished("{bad");
		c.onFinished("");
		assertEquals("[S7:, F7:a, F7:b, C7:, F7:c, F7:]", rec.toString());
	}

	@Test
	public void handleErrnoAndUserInfoParse() {
		q.userInfo = QihooUserInfo.parse("{\"status\":\"ok\",\"data\":{\"id\":\"7\",\"name\":\"n\",\"avatar\":\"a\"}}");
		assertEquals("7", q.userInfo.getUserId());
		// handleErrnoOf returns true and drops the user only for the non-numeric errno here; 0 and
		// unparsable text leave both as they were.
		assertFalse(QihooSdkManager.handleErrnoOf(q, "{\"errno\":0}"));
		assertFalse(QihooSdkManager.handleErrnoOf(q, "bad"));
		assertNotNull(q.userInfo);
		assertTrue(QihooSdkManager.handleErrnoOf(q, "{\"errno\":\"x\"}"));
		assertNull(q.userInfo);
		// parse takes the user with or without the status/data wrapper, but rejects a non-ok
		// status, an entry with only an id, and empty text.
		assertEquals("n", QihooUserInfo.parse("{\"id\":\"8\",\"name\":\"n\",\"avatar\":\"a\"}").getName());
		assertNull(QihooUserInfo.parse("{\"status\":\"error\",\"data\":{\"id\":\"9\",\"name\":\"n\",\"avatar\":\"a\"}}"));
		assertNull(QihooUserInfo.parse("{\"status\":\"ok\",\"data\":{\"id\":\"9\"}}"));
		assertNull(QihooUserInfo.parse(""));
	}

	@Test
	public void readConfigFlagValues() throws Exception {
		// buildLoginIntent is private, so it is called by reflection.
		Method m = QihooSdkManager.class.getDeclaredMethod("buildLoginIntent", boolean.class);
		m.setAccessible(true);
		PluginConfig.setProperties(new JSONObject().put("360", new JSONObject()
				.put("isShowClose", 2).put("isSupportOffline", 0).put("isShowSwitchButton", -2).put("isHideWellcome", 1)));
		q.init(Robolectric.buildActivity(Activity.class).get());
		Bundle b = ((Intent) m.invoke(q, true)).getExtras();
		// Worked values: 2 and 1 give true, 0 and -2 give false, and, further down, -1 gives true,
		// so the flags are not a plain non-zero test.
		assertEquals("[true, false, false, true, false]", "[" + b.get("login_show_close_icon") + ", " + b.get("support_offline") + ", "
				+ b.get("show_autologin_switch") + ", " + b.get("hide_wellcom") + ", " + b.get("autologin_noui") + "]");
		PluginConfig.setProperties(new JSONObject().put("360", new JSONObject().put("isShowSwitchButton", -1)));
		q.init(Robolectric.buildActivity(Activity.class).get());
		assertTrue(((Intent) m.invoke(q, true)).getBooleanExtra("show_autologin_switch", false));
	}
}
