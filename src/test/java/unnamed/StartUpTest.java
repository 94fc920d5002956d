/*
 * Robolectric tests of the start-up path. They check what Facade4Unity.OnCreate sends to Unity,
 * and which payment adaptor and CMB type PaymentInitTask picks from the SIM, province and payment
 * card. They also check how the province and push data are fetched and cached in PluginConfig's
 * store, and how pause and resume reach the SDKs. Much of this lives in statics (Facade.MNC_CODE,
 * PluginConfig's card and store, the stub recorders), so reset() clears the recorders and calls
 * TestSupport.server() both before and after each test. Background work is awaited with
 * TestSupport.await, and time-driven retries are pushed along by advancing the main looper's
 * clock.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.egame.terminal.sdk.log.EgameAgent;

import com.h.a.z.u.*;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.f.AbsPaymentAdaptor;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Before
	@After
	public void reset() {
		UnityPlayer.messages.clear();
		MobclickAgent.calls.clear();
		TestSupport.server();
	}

	static ShadowTelephonyManager sim() {
		// Shadow of the system TelephonyManager, used to set the SIM operator and SIM state before
		// the facade reads them.
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
	}

	static Object db(String key) {
		// Reads PluginConfig's store with null as the default, so a missing key reads as null.
		return PluginConfig.getDB(key, null);
	}

	static String unityInit(Intent launch) throws Exception {
		// Cleared so the SdkInitSuccess found afterwards comes from this start.
		UnityPlayer.messages.clear();
		Facade4Unity.OnCreate(Robolectric.buildActivity(Activity.class, launch).setup().get());
		assertTrue(TestSupport.await(() -> TestSupport.unityMessage("SdkInitSuccess") != null));
		// The message is reparsed and reprinted so it compares as a string with the entry read
		// from the data file.
		return new JSONObject(TestSupport.unityMessage("SdkInitSuccess")).toString();
	}

	@Test
	public void unityStartSendsXDataOrItsCachedCopy() throws Exception {
		String x = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/xdata.json"))))
				.getString("1001");
		assertEquals(x, unityInit(null));
		assertNull(TestSupport.unityMessage("ActivityCallback"));
		// With the server stopped, the second start must still send the same data, so it comes
		// from what the first start cached. Its launch intent also carries EXTRA_CALLBACK, which
		// is passed on to Unity as ActivityCallback; the first start sent none.
		TestSupport.server().stop();
		assertEquals(x, unityInit(new Intent().putExtra(DeviceHelper.EXTRA_CALLBACK, "push:7")));
		assertEquals("push:7", TestSupport.unityMessage("ActivityCallback"));
	}

	@Test
	public void nativeStartBillsThroughJni() throws Exception {
		// JNIAPI_LOG names the file where JNIApi calls are logged. Deleting it first means only
		// this test's billing can satisfy the wait.
		Path log = Paths.get(System.getenv("JNIAPI_LOG"));
		Files.deleteIfExists(log);
		TestSupport.start();
		// With no SIM operator set, start picks the adaptor from the cm package.
		assertTrue(Facade.getPaymentAdaptor(Facade.Instance()) instanceof com.h.a.z.u.f.cm.PaymentAdaptor);
		Facade.Instance().doBilling(1);
		// The GameInterface stub is never set paying, so doBilling(1) fails and reports
		// BILLING_FAIL (2) for billing index 1.
		assertTrue(TestSupport.await(
				() -> Files.exists(log) && Files.readString(log).contains("JNIApi.onPaymentResult(2, 1)")));
	}

	@Test
	public void simOperatorAndXDataChooseTheChannel() throws Exception {
		// Operator "46003" makes start pick the telcom adaptor. The checks after it look at the
		// properties and payment card that start loaded.
		sim().setSimOperator("46003");
		TestSupport.start();
		assertTrue(Facade.getPaymentAdaptor(Facade.Instance()) instanceof com.h.a.z.u.f.telcom.PaymentAdaptor);
		assertEquals("false", PluginConfig.getProperty("free_coin", null));
		assertTrue(PluginConfig.getPaymentData().has("DKCM"));
	}

	/** Runs PaymentInitTask on a facade without xData: the CMB type and the adaptor's package. */
	static String pick(int mnc, String card) throws Exception {
		Facade f = new Facade();
		// MNC_CODE is a static shared with every other facade, and PaymentInitTask can rewrite it:
		// mnc 7 is reset to 0 below.
		Facade.MNC_CODE = mnc;
		PluginConfig.setPaymentData(new JSONObject(card));
		new PaymentInitTask(f, Facade.getActivity()).run();
		AbsPaymentAdaptor a = Facade.getPaymentAdaptor(f);
		// For example, CMB type 0 with an adaptor in package ...f.cm gives "0cm". No adaptor at
		// all gives "0-".
		return Facade.getCmbType(f) + (a == null ? "-" : a.getClass().getPackage().getName().replaceAll(".*\\.", ""));
	}

	@Test
	public void paymentInitRules() throws Exception {
		TestSupport.start();
		// The province the filter rules are matched against; each rule begins with a province or
		// "all".
		PluginConfig.putDB("_province", "guangdong");
		// mnc 7 gets type 0 and the cm adaptor, and MNC_CODE is reset to 0.
		assertEquals("0cm", pick(7, "{}"));
		assertEquals(0, Facade.MNC_CODE);
		// merge: the local card's sections the server card lacks are added, its own kept
		assertEquals("0telcom", pick(2, "{\"CT\":{}}"));
		// The local card's CM section, holding "1", was added. A server card that brings its own
		// CM section keeps only its own.
		assertTrue(PluginConfig.getPaymentData().getJSONObject("CM").has("1"));
		pick(0, "{\"CM\":{\"9\":{}}}");
		assertFalse(PluginConfig.getPaymentData().getJSONObject("CM").has("1"));
		// filter: the type is the last character of the first matching rule
		assertEquals("2cm", pick(2, "{\"filter\":\"all_ct_all_2\"}"));
		// The adaptor depends on the type and the card's sections: type 2 gives cm, but a "360"
		// section turns it into qihoo.
		assertEquals("2qihoo", pick(2, "{\"360\":{},\"filter\":\"all_ct_all_2\"}"));
		// A last character that is not a digit gives type 0. A cm rule does not match mnc 2. With
		// two rules, the beijing one fails on province and the guangdong one gives 3.
		assertEquals("0telcom", pick(2, "{\"filter\":\"all_ct_all_x\"}"));
		assertEquals("0telcom", pick(2, "{\"filter\":\"all_cm_all_2\"}"));
		assertEquals("3telcom", pick(2, "{\"filter\":\"beijing_ct_all_2,guangdong_ct_all_3\"}"));
		// Type 3 with SKY still gives cm. Type 4 gives dkcm when a DKCM section exists and telcom
		// without one.
		assertEquals("3cm", pick(2, "{\"SKY\":{},\"filter\":\"all_ct_all_3\"}"));
		assertEquals("4dkcm", pick(2, "{\"DKCM\":{},\"filter\":\"all_ct_all_4\"}"));
		assertEquals("4telcom", pick(2, "{\"filter\":\"all_ct_all_4\"}"));
		// With the SIM absent, mnc 2 and an empty card give type 2 and the cm adaptor. The state
		// is set back to ready afterwards.
		sim().setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals("2cm", pick(2, "{}"));
		sim().setSimState(TelephonyManager.SIM_STATE_READY);
		// a local card with a "payment" string wraps the server card under PT, copied to the mnc
		Field o = PluginConfig.class.getDeclaredField("originPayment");
		o.setAccessible(true);
		o.set(null, new JSONObject("{\"payment\":\"sms\"}"));
		assertEquals("0telcom", pick(2, "{\"1\":{}}"));
		JSONObject card = PluginConfig.getPaymentData();
		assertTrue(card.getJSONObject("PT").has("1"));
		// PT and CT hold the same object, not two copies.
		assertSame(card.get("PT"), card.get("CT"));
	}

	@Test
	public void provinceIsAskedThenCached() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		PluginConfig.init(a);
		// The first call has no cached province, so it answers "unknown" while the lookup runs.
		// The answer is then stored under _province, and later calls return it.
		assertEquals("unknown", DeviceHelper.getProvince(a, false));
		assertTrue(TestSupport.await(() -> "guangdong".equals(db("_province"))));
		assertEquals("guangdong", DeviceHelper.getProvince(a, false));
		ProvinceGeoListener geo = new ProvinceGeoListener();
		// The GeoIP line is read by region name, so "Inner Mongolia" is stored as "neimenggu". A
		// reply that does not parse clears the stored province.
		geo.onSuccess("GeoIP: CN, Inner Mongolia, x".getBytes());
		assertEquals("neimenggu", db("_province"));
		geo.onSuccess("no answer".getBytes());
		assertNull(db("_province"));
	}

	@Test
	public void pushIsStoredShownAndRetriedLater() throws Exception {
		Activity a = TestSupport.start();
		NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// Start fetches the push data into ORIGIN_JSON and posts its notification.
		assertTrue(TestSupport.await(() -> db("ORIGIN_JSON") != null && !shadowOf(nm).getAllNotifications().isEmpty()));
		assertEquals("New levels",
				shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
		PluginConfig.removeDB("ORIGIN_JSON");
		// With appid "0" the fetch stores nothing; the wait is only for the request to end.
		PluginConfig.setProperties(new JSONObject("{\"appid\":\"0\"}"));
		new PushFetchTask(a).run();
		assertTrue(TestSupport.await(() -> !PushFetchTask.pushRequesting));
		PluginConfig.setProperties(new JSONObject("{\"appid\":\"1001\"}"));
		// appid 1001 is restored, yet a minute of looper time still stores nothing. Only advancing
		// by RETRY_DELAY lets the retry fetch and store the data.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertNull(db("ORIGIN_JSON"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PushFetchTask.RETRY_DELAY));
		assertTrue(TestSupport.await(() -> db("ORIGIN_JSON") != null));
	}

	@Test
	public void pauseAndResumeReachAnalyticsAndAdaptor() throws Exception {
		sim().setSimOperator("46003");
		TestSupport.start();
		// The EgameAgent counters are static and add up across tests, so the checks compare
		// against these baselines. The telcom adaptor chosen by operator 46003 passes pause and
		// resume on to EgameAgent.
		int p = EgameAgent.pauses, r = EgameAgent.resumes;
		MobclickAgent.calls.clear();
		Facade.Instance().onPause();
		Facade.Instance().onResume();
		shadowOf(Looper.getMainLooper()).idle();
		// calls was cleared after start, so it holds exactly these two calls, in order.
		assertEquals(Arrays.asList("onPause", "onResume"), MobclickAgent.calls);
		assertEquals(p + 1, EgameAgent.pauses);
		assertEquals(r + 1, EgameAgent.resumes);
	}
}
