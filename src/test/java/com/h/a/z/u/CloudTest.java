/*
 * Robolectric tests of the cloud calls against the local server. Each test starts a fresh activity
 * through Facade.onCreate without waiting, so calls made before init() show that they are held and
 * answered once init finishes. Answers are checked through Rec's entries in got, taken in order by
 * next(), and through Unity messages, lines of the native call log, and the leaderboard page read
 * straight from the server.
 */
package com.h.a.z.u;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.h.a.z.u.IMyCloud.*;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.more.MoreGameWeb;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class CloudTest {

	/**
	 * Synchronized, as callbacks and the test thread reach it from different threads.
	 */
	static final List<String> got = Collections.synchronizedList(new ArrayList<>());
	static final Rec R = new Rec();
	final IvyCloud cloud = IvyCloud.Instance();

	/**
	 * Records each answer with a prefix: r: for a submit result, s: for loaded data, f: for a load
	 * failure, v: for a verify result.
	 */
	static class Rec implements OnSubmitListener, OnDataLoadedListener, OnVerifiedListener {
		public void onResult(SUBMIT_RESULT r) {
			got.add("r:" + r);
		}

		public void onSuccess(String d) {
			got.add("s:" + d);
		}

		public void onFailure(String m) {
			got.add("f:" + m);
		}

		public void onVerified(boolean v) {
			got.add("v:" + v);
		}
	}

	/** A game's fresh start up to Facade.onCreate; init finishes only when the main looper runs. */
	@Before
	public void early() throws Exception {
		// IvyCloud is a singleton that outlives each test, so its private uid is cleared by
		// reflection to make every test start without one.
		Field uid = IvyCloud.class.getDeclaredField("uid");
		uid.setAccessible(true);
		uid.set(cloud, null);
		got.clear();
		UnityPlayer.messages.clear();
		TestSupport.server();
		TestSupport.loadNative();
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		Facade.Instance().onCreate(a, null, null, true);
	}

	@After
	public void restart() {
		// Brings the server back after tests such as serverDownGivesEachFailureOnce that stop it.
		TestSupport.server();
	}

	static void init() throws Exception {
		// Init must still be pending, so the calls made before init() are known to have come
		// first; then it must finish within five seconds.
		assertFalse(Facade.isInitDone());
		assertTrue(TestSupport.await(Facade::isInitDone));
	}

	static String next() throws Exception {
		assertTrue(TestSupport.await(() -> !got.isEmpty()));
		return got.remove(0);
	}

	static String page() throws Exception {
		// Fetches the leaderboard for this app and the current uid, whose row the page marks
		// "(you)".
		return new String(new URL(PluginConfig.CLOUD_API_URL + "?a=leaderboard&appid=" + IvyCloud.Instance().getAppID() + "&uid="
				+ IvyCloud.getUidOf(IvyCloud.Instance()))
				.openStream().readAllBytes());
	}

	static String log() throws Exception {
		Path p = Paths.get(System.getenv("JNIAPI_LOG"));
		return Files.exists(p) ? Files.readString(p) : "";
	}

	@Test
	public void savesUserData() throws Exception {
		cloud.saveUserData("a=1", false, R);
		init();
		assertEquals("r:SUCCESS", next());
		cloud.saveUserData("a=2", true, R);
		assertEquals("r:SUCCESS", next());
	}

	@Test
	public void loadsSavedUserData() throws Exception {
		cloud.requestUserData(true, R);
		init();
		// The first load returns whatever the server already holds, so only the prefix is checked;
		// after saving lv=7 the next load must return exactly that.
		assertTrue(next().startsWith("s:"));
		cloud.saveUserData("lv=7", false, R);
		assertEquals("r:SUCCESS", next());
		cloud.requestUserData(false, R);
		assertEquals("s:lv=7", next());
	}

	@Test
	public void submitsScores() throws Exception {
		cloud.submitScore("j3", 50);
		init();
		// The listener-less submitScore reports nothing, so success is seen by fetching the page
		// until the score shows.
		assertTrue(TestSupport.await(() -> page().contains(": 50 ")));
		cloud.submitScore("j3", 70, "x3", R);
		assertEquals("r:SUCCESS", next());
		assertTrue(page().contains(": 70 x3"));
	}

	@Test
	public void scoreWithExtraGetsUidFirst() throws Exception {
		init();
		cloud.submitScore("bars.speedrun", 3900, "lap=2", R);
		assertEquals("r:SUCCESS", next());
		// The row must carry this test's uid, so the uid was in place before the score went out.
		assertTrue(page().contains("<b>" + IvyCloud.getUidOf(cloud) + " (you): 3900 lap=2</b>"));
	}

	@Test
	public void showsLeaderBoardPage() throws Exception {
		cloud.submitScore("j4", 444, "x4", R);
		cloud.showAllLeaderBoards();
		init();
		assertEquals("r:SUCCESS", next());
		// Both calls came before init; the leaderboard opens as a MoreGameWeb whose loaded URL is
		// the cloud API page holding the earlier score.
		assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MoreGameWeb));
		MoreGameWeb web = (MoreGameWeb) ShadowDialog.getLatestDialog();
		String url = shadowOf(web.webView).getLastLoadedUrl();
		assertTrue(url.startsWith(PluginConfig.CLOUD_API_URL));
		assertTrue(new String(new URL(url).openStream().readAllBytes()).contains("444 x4"));
		cloud.showAllLeaderBoards();
		// A second call opens a new dialog rather than reusing the first.
		assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() != web));
	}

	@Test
	public void verifiesCodes() throws Exception {
		cloud.verifyCode("GIFT-1001", R);
		init();
		assertEquals("v:true", next());
		cloud.verifyCode("GIFT-9999", R);
		assertEquals("v:false", next());
		cloud.verifyCode("", R);
		assertEquals("v:false", next());
	}

	static String unity(String method) throws Exception {
		assertTrue(TestSupport.await(() -> TestSupport.unityMessage(method) != null));
		return TestSupport.unityMessage(method);
	}

	static void nativeGot(int from, String call) throws Exception {
		// Only log text after offset from counts, so lines from earlier steps cannot satisfy the
		// wait; the call text is the assertion message.
		assertTrue(call, TestSupport.await(() -> log().substring(from).contains(call)));
	}

	@Test
	public void unityStartsGetCloudAnswers() throws Exception {
		long before = System.currentTimeMillis();
		Facade4Unity.GetName();
		init();
		assertEquals("", unity("OnIvyGetNameSuccess"));
		Facade4Unity.SubmitName("Ann");
		assertEquals("1", unity("OnIvySubmitNameSuccess"));
		// Cleared so the answers below belong to this batch, not to the first GetName.
		UnityPlayer.messages.clear();
		Facade4Unity.GetName();
		Facade4Unity.GetExtra();
		Facade4Unity.GetSales();
		Facade4Unity.GetMSecTime();
		Facade4Unity.VerifyCode("WELCOME2026");
		assertEquals("Ann", unity("OnIvyGetNameSuccess"));
		assertEquals("{\"event\": \"double-coins\", \"until\": \"2027-01-31\"}", unity("OnIvyGetExtraSuccess"));
		assertEquals("{\"2\": {\"price\": 8, \"was\": 12}}", unity("OnIvyGetSalesSuccess"));
		long time = Long.parseLong(unity("OnIvyGetMSecTimeSuccess"));
		// The server time must fall between the test's start and now, so it is in milliseconds
		// since the epoch.
		assertTrue(before <= time && time <= System.currentTimeMillis());
		assertEquals("1", unity("OnIvyVerified"));
	}

	@Test
	public void nativeStartsAndMailRule() throws Exception {
		int n = log().length();
		JNIApi.saveUserData("n=1", false);
		JNIApi.submitScore("n9", 9, "e9");
		JNIApi.verifyCode("GIFT-9999");
		JNIApi.checkNewMail();
		init();
		nativeGot(n, "JNIApi.onDataLoadedSuccess(1, \"1\")");
		nativeGot(n, "JNIApi.onDataLoadedSuccess(9, \"1\")");
		nativeGot(n, "JNIApi.onVerifyCode(false)");
		nativeGot(n, "JNIApi.hasNewMail(true)");
		assertTrue(page().contains(" (you): 9 e9"));
		// A fresh offset, so the hasNewMail(true) above cannot satisfy the hasNewMail(false)
		// check.
		n = log().length();
		JNIApi.verifyMail("welcome-2026");
		nativeGot(n, "JNIApi.onVerifyMail(true)");
		JNIApi.checkNewMail();
		nativeGot(n, "JNIApi.hasNewMail(false)");
		JNIApi.verifyMail("no-such-mail");
		nativeGot(n, "JNIApi.onVerifyMail(false)");
	}

	@Test
	public void serverDownGivesEachFailureOnce() throws Exception {
		init();
		// Stopped after init, so each request below fails at the connection.
		TestSupport.server().stop();
		cloud.saveUserData("d", false, R);
		cloud.requestUserData(true, R);
		cloud.verifyCode("GIFT-1001", R);
		cloud.submitScore("j7", 1, "", R);
		cloud.submitScore("j7", 2);
		// Five calls but four answers, since the listener-less submitScore reports nothing; the
		// sleep lets a late or duplicate answer show up.
		assertTrue(TestSupport.await(() -> got.size() >= 4));
		Thread.sleep(300);
		List<String> all = new ArrayList<>(got);
		// Sorted because the answers come in no fixed order.
		Collections.sort(all);
		assertEquals(Arrays.asList("f:10004", "r:FAILURE", "r:FAILURE", "v:false"), all);
	}

	@Test
	public void parseStringNamesResultOfReply() {
		assertEquals(SUBMIT_RESULT.SUCCESS, SUBMIT_RESULT.parseString("1"));
		assertEquals(SUBMIT_RESULT.FAILURE, SUBMIT_RESULT.parseString("0"));
		assertEquals(SUBMIT_RESULT.FAILURE, SUBMIT_RESULT.parseString("ok"));
		assertEquals(SUBMIT_RESULT.FAILURE, SUBMIT_RESULT.parseString(""));
	}

	@Test
	public void receiversWithoutListener() throws Exception {
		byte[] one = "1".getBytes();
		// Each receiver must take a null listener on both its success and failure paths without
		// throwing.
		new SubmitResultReceiver(cloud, null).onSuccess(one);
		new SubmitResultReceiver(cloud, null).onFailure("e");
		new VerifyResultReceiver(cloud, null).onSuccess(one);
		new VerifyResultReceiver(cloud, null).onFailure("e");
		new IvyHttpReceiveHandler(null).onSuccess(one);
		new IvyHttpReceiveHandler(null).onFailure("e");
		new SubmitScoreReceiver(cloud, null).onFailure("e");
		new SubmitScoreReceiver(cloud, null).onSuccess(one);
	}
}
