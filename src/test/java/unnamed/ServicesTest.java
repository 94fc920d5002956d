/*
 * Robolectric tests that drive the Facade and Facade4Unity entry points against the stubbed SDKs
 * and check what comes back: callback strings, Unity messages, dialogs, started intents and
 * analytics calls. Most tests first call TestSupport.start() to get a running activity. They then
 * call the facade and run the main looper with idle(), so queued work has run before the asserts.
 * The stubs record into static lists (UnityPlayer.messages, MobclickAgent.calls) that reset()
 * empties. got gathers the strings handed to any callback a test passes as got::add.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.h.a.z.u.Facade;
import com.h.a.z.u.Facade4Unity;
import com.h.a.z.u.TestSupport;
import com.h.a.z.u.ad.IAd;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.more.MoreGameWeb;
import com.h.a.z.u.more.MoreGameWebChromeClient;
import com.h.a.z.u.more.MoreGameWebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	/**
	 * JUnit makes a new instance for each test method, so every test starts with an empty list.
	 */
	final List<String> got = new ArrayList<>();

	@Before
	public void reset() {
		// The stub recorders are static and outlive a test, so they are emptied before each one.
		UnityPlayer.messages.clear();
		MobclickAgent.calls.clear();
	}

	static void idle() {
		// Runs everything queued on the main looper, so posted callbacks and dialogs exist before
		// the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gameServicesReachTheServiceFacadeCreates() throws Exception {
		Activity a = TestSupport.start();
		Facade f = Facade.Instance();
		f.onCreate(a, got::add, null, true);
		// Waits for the facade's asynchronous init before any game-service call.
		assertTrue(TestSupport.await(Facade::isInitDone));
		f.signIn();
		f.unlockAchievement("a");
		f.incrementAchievement("b", 2);
		f.incrementAchievement("b", 3);
		f.revealAchievement("c");
		f.showAchievements();
		f.submitScore("l", 5);
		f.showLeaderBoards("l");
		f.showAllLeaderBoards();
		// Slot 1 is saved and read back as "1:x". Slot 2 was never saved and comes back as "2:"
		// with empty data.
		f.saveToCloud(1, "x");
		f.loadFromCloud(1);
		f.loadFromCloud(2);
		f.signOut();
		List<String> loaded = new ArrayList<>();
		// This runs after signOut, yet the asserts below still expect the stored achievement
		// state.
		f.loadAchievements(loaded::add);
		idle();
		assertTrue(got.contains("1:x"));
		assertTrue(got.contains("2:"));
		JSONObject j = new JSONObject(loaded.get(0));
		assertTrue(j.getJSONObject("a").getBoolean("unlocked"));
		// Steps add up across calls: 2 + 3 = 5.
		assertEquals(5, j.getJSONObject("b").getInt("steps"));
		assertTrue(j.getJSONObject("c").getBoolean("revealed"));
	}

	@Test
	public void adsReachUnityWithModeAndPos() throws Exception {
		TestSupport.start();
		// Mode and position are ints that IAd's valueOf maps to enums. As the last asserts show,
		// valueOf(3) for a mode and valueOf(-1) for a position give null, and those two calls
		// report AdOnFailed instead of AdOnShow.
		Facade4Unity.ShowAd(1, 2);
		Facade4Unity.ShowAd(0, 0);
		Facade4Unity.ShowAd(3, 0);
		Facade4Unity.ShowAd(0, -1);
		idle();
		// Each Unity ad message carries "mode:pos". Here the (1, 2) ad is the one found reporting
		// a hide.
		assertEquals("1:2", TestSupport.unityMessage("AdOnHide"));
		List<String> failed = new ArrayList<>();
		for (String[] m : UnityPlayer.messages) {
			if (m[1].equals("AdOnFailed")) failed.add(m[2]);
			if (m[1].equals("AdOnShow")) got.add(m[2]);
		}
		assertEquals(List.of("3:0", "0:-1"), failed);
		assertEquals(List.of("1:2", "0:0"), got);
		assertEquals(IAd.AD_MODE.VIDEO, IAd.AD_MODE.valueOf(2));
		assertEquals(IAd.AD_POS.TOP, IAd.AD_POS.valueOf(0));
		assertNull(IAd.AD_MODE.valueOf(3));
		assertNull(IAd.AD_POS.valueOf(-1));
	}

	AlertDialog exitDialog() {
		Facade.Instance().exit(got::add);
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void exitDialogAsksInEnglishAndQuitsOnYes() throws Exception {
		Activity a = TestSupport.start();
		// With no payment adaptor set, exit shows the AlertDialog checked below.
		Facade.setPaymentAdaptor(Facade.Instance(), null);
		AlertDialog d = exitDialog();
		assertEquals("Are you sure to exit?", shadowOf(d).getMessage());
		assertEquals("CANCEL", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// CANCEL and cancelling the dialog each call the exit callback with an empty string,
		// giving two "" entries. Neither records onKillProcess.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		exitDialog().cancel();
		idle();
		assertEquals(List.of("", ""), got);
		assertFalse(MobclickAgent.calls.contains("onKillProcess"));
		PluginConfig.putDB("QUIT", "false");
		d = exitDialog();
		assertEquals("YES", d.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// YES records onKillProcess and finishes the activity without calling the exit callback
		// again, so got still holds only the two earlier entries.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(MobclickAgent.calls.contains("onKillProcess"));
		assertTrue(a.isFinishing());
		assertEquals(2, got.size());
	}

	@Test
	public void exitDialogAsksInChineseByLangCode() throws Exception {
		Locale old = Locale.getDefault();
		// The default locale is JVM-wide, so it is restored in finally to keep later tests in
		// English.
		Locale.setDefault(Locale.CHINA);
		try {
			TestSupport.start();
			Facade.setPaymentAdaptor(Facade.Instance(), null);
			AlertDialog d = exitDialog();
			assertEquals("您确认退出吗?", shadowOf(d).getMessage());
			assertEquals("确定", d.getButton(AlertDialog.BUTTON_POSITIVE).getText());
			// Declining calls the exit callback once with "".
			d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle();
			assertEquals(List.of(""), got);
		} finally {
			Locale.setDefault(old);
		}
	}

	/**
	 * Shares with the given image flag and takes the next started activity. It checks that this is
	 * a chooser wrapping an ACTION_SEND with subject "T" and text "hi", then returns the inner
	 * intent.
	 */
	Intent shared(boolean image) {
		Facade.Instance().share(image, "T", "hi");
		idle();
		Intent c = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, s.getAction());
		assertEquals("T", s.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("hi", s.getStringExtra(Intent.EXTRA_TEXT));
		return s;
	}

	@Test
	public void shareStartsChooserAndStoresScreenshotAsJpeg() throws Exception {
		TestSupport.start();
		// Without an image no stream is attached. With one, the screenshot is stored under a media
		// content URI whose first bytes are FF D8, the JPEG start-of-image marker.
		assertNull(shared(false).getParcelableExtra(Intent.EXTRA_STREAM));
		Uri uri = shared(true).getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(uri.toString().startsWith("content://media/"));
		InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
		assertEquals(0xFF, in.read());
		assertEquals(0xD8, in.read());
		in.close();
	}

	@Test
	public void moreGamePageFallsBackOnlyWhenLoadTimesOut() throws Exception {
		TestSupport.start();
		Facade.setPaymentAdaptor(Facade.Instance(), null);
		Facade.Instance().moreGame();
		idle();
		WebView w = ((MoreGameWeb) ShadowDialog.getLatestDialog()).webView;
		assertEquals(PluginConfig.MORE_GAMES_URL, shadowOf(w).getLastLoadedUrl());
		MoreGameWebViewClient c = (MoreGameWebViewClient) shadowOf(w).getWebViewClient();
		long old = PluginConfig.LOAD_TIME_OUT;
		// Set to 50 so the timeout fires within the sleeps below. It is static, so the old value
		// is put back in finally.
		PluginConfig.LOAD_TIME_OUT = 50;
		try {
			// A page that finishes before the timeout keeps the original URL.
			c.onPageStarted(w, PluginConfig.MORE_GAMES_URL, null);
			c.onPageFinished(w, PluginConfig.MORE_GAMES_URL);
			Thread.sleep(300);
			idle();
			assertEquals(PluginConfig.MORE_GAMES_URL, shadowOf(w).getLastLoadedUrl());
			// A page that starts but never finishes gets the fallback page once the timeout
			// passes, and a MORE_GAME TIMEOUT event is sent to analytics.
			c.onPageStarted(w, PluginConfig.MORE_GAMES_URL, null);
			assertTrue(TestSupport.await(() -> MoreGameWeb.FALLBACK_PAGE.equals(shadowOf(w).getLastLoadedUrl())));
			assertTrue(MobclickAgent.calls.contains("onEvent:MORE_GAME:TIMEOUT:0"));
		} finally {
			// Gives any pending timeout time to run before the static is restored.
			Thread.sleep(100);
			PluginConfig.LOAD_TIME_OUT = old;
		}
		boolean[] ok = { false };
		// The receiver runs when the confirm is answered and stores whether it was confirmed.
		JsResult r = new JsResult(x -> ok[0] = x.getResult()) {
		};
		// onJsConfirm returns true and shows the JS message in an AlertDialog. Pressing that
		// dialog's positive button confirms the result.
		assertTrue(((MoreGameWebChromeClient) shadowOf(w).getWebChromeClient()).onJsConfirm(w, "u", "sure?", r));
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("sure?", shadowOf(d).getMessage());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ok[0]);
	}
}
