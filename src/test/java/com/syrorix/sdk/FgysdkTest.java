/*
 * Robolectric tests that drive Fgysdk against a local FusionServer sharing AppConfig's appid and
 * appkey. Every listener appends to one results list, and the helpers idle the main looper until a
 * result count or a toast appears, so the assertions depend on callback order. Several tests
 * change static AppConfig, Fgysdk or server fields midway to force refusals.
 */
package com.syrorix.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nearme.game.sdk.GameCenterSDK;
import com.qytx.activity.QytxLoginActivity;
import com.qytx.activity.QytxPymentActivity;
import com.qytx.config.AppConfig;
import com.qytx.model.LoginMessageinfo;
import com.qytx.model.PaymentInfo;
import com.qytx.server.FusionServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FgysdkTest {
	/**
	 * Same text that QytxLoginActivity.onError shows; the tests expect it on every network
	 * failure.
	 */
	private static final String NETWORK = "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!";
	final List<Object> results = new ArrayList<Object>();
	private FusionServer server;
	Activity activity;
	Fgysdk sdk;

	@Before
	public void setUp() throws Exception {
		server = new FusionServer("1001", "key");
		AppConfig.appId = "1001";
		AppConfig.appKey = "key";
		AppConfig.URL = server.url();
		AppConfig.ExtURL = server.url() + "notify";
		// These Fgysdk statics outlive a test, so they are reset here. An is value of 1 is
		// expected to send login straight to the own-account screen.
		Fgysdk.mRhysdk = null;
		Fgysdk.is = "0";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = Fgysdk.getInstatnce(activity);
	}

	private static void await(BooleanSupplier done) {
		// Idles the main looper for up to 5 seconds (5,000,000,000 ns); the final assert turns a
		// timeout into a test failure.
		for (long end = System.nanoTime() + 5000000000L; !done.getAsBoolean() && System.nanoTime() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	Object awaitResult(int count) {
		// Waits for exactly count entries, so an extra early result makes it time out.
		await(() -> results.size() == count);
		return results.get(count - 1);
	}

	private void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	Object init() {
		sdk.FgInit(activity, results::add);
		return awaitResult(1);
	}

	String login() {
		sdk.FgLogin(activity, results::add);
		return ((LoginMessageinfo) awaitResult(results.size() + 1)).getResult();
	}

	private int id(String name) {
		return AppConfig.resourceId(activity, name, "id");
	}

	private QytxLoginActivity loginScreen() {
		sdk.FgLogin(activity, results::add);
		// Builds the screen from the intent the SDK started, so the SDK must have taken the
		// own-account path.
		return Robolectric.buildActivity(QytxLoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	private void submit(Activity screen, String uname, String pwd) {
		((TextView) screen.findViewById(id("qytx_account"))).setText(uname);
		((TextView) screen.findViewById(id("qytx_password"))).setText(pwd);
		screen.findViewById(id("login_button")).performClick();
	}

	void pay(String amount) {
		PaymentInfo payment = new PaymentInfo();
		payment.setBillno("b1");
		payment.setAmount(amount);
		payment.setSubject("gold");
		sdk.FgPay(activity, payment, results::add);
	}

	@Test
	public void initFillsAppConfigOrToasts() {
		assertEquals("success", init());
		assertEquals("10000", AppConfig.initMap.get("qq"));
		// Wrong credentials give fail. Once the server is stopped no reply comes, so only the
		// network toast is awaited.
		AppConfig.appKey = "";
		results.clear();
		assertEquals("fail", init());
		server.stop();
		sdk.FgInit(activity, results::add);
		awaitToast(NETWORK);
	}

	@Test
	public void channelLogin() {
		init();
		assertEquals("success", login());
		assertEquals(AppConfig.Sessid, ((LoginMessageinfo) results.get(1)).getSessid());
		assertEquals(server.url() + "game", activity.getSharedPreferences("gameuser", 0).getString("gameurl", null));
	}

	@Test
	public void ownAccountLogin() {
		// An iscut of 1 in the init reply is expected to route login to the own-account screen.
		server.iscut = "1";
		init();
		QytxLoginActivity screen = loginScreen();
		submit(screen, "tom", "pw");
		assertEquals("success", ((LoginMessageinfo) awaitResult(2)).getResult());
		assertEquals("tom", AppConfig.userName);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void loginRefusals() {
		// With no channel player, the channel login fails.
		GameCenterSDK.getInstance().player = null;
		assertEquals("fail", login());
		Fgysdk.is = "1";
		QytxLoginActivity screen = loginScreen();
		// Checked without waiting, because empty input is refused before any request is sent.
		submit(screen, "tom", "");
		assertEquals("\u8d26\u53f7\u548c\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
		submit(screen, "tom", "pw");
		awaitResult(2);
		// A fresh screen, since the first one finished on success; a new password for tom is
		// refused.
		screen = loginScreen();
		submit(screen, "tom", "other");
		awaitToast("\u5bc6\u7801\u9519\u8bef");
		Fgysdk.is = "0";
		GameCenterSDK.getInstance().player = "10001";
		AppConfig.appKey = "";
		assertEquals("fail", login());
		server.stop();
		submit(screen, "tom", "pw");
		awaitToast(NETWORK);
		assertFalse(screen.isFinishing());
		assertEquals("fail", login());
	}

	@Test
	public void channelPay() {
		login();
		pay("6");
		// The channel never completes the payment, giving close. Its logged order shows the amount
		// 6 as 600, with ExtURL as the callback.
		assertEquals("close", awaitResult(2));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GameCenterSDK");
		assertTrue(logs.get(logs.size() - 1).msg.endsWith(" 600 gold gold " + AppConfig.ExtURL));
	}

	@Test
	public void payRefusals() {
		login();
		pay("abc");
		awaitToast("\u91d1\u989d\u9519\u8bef");
		server.stop();
		pay("6");
		awaitToast(NETWORK);
		// Refusals only show a toast, so the login result is the only entry stored.
		assertEquals(1, results.size());
	}

	@Test
	public void webPay() {
		server.payself = "1";
		login();
		pay("6");
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Activity page = Robolectric.buildActivity(QytxPymentActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		WebView web = (WebView) shadowOf(page).getContentView();
		// The order id is the page's id query parameter; calling the JavaScript interface directly
		// does what the page's button would do.
		String orderid = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("id");
		((QytxPymentActivity) shadowOf(web).getJavascriptInterface("qytx")).callBack(orderid);
		assertEquals(orderid, awaitResult(2));
		assertTrue(page.isFinishing());
	}

	@Test
	public void updateOptionalForcedOrNone() {
		login();
		// A higher latest makes the server report a new version. updatetype 2 is expected to give
		// an optional dialog, and 1 a forced one.
		server.latest = 1;
		server.updatetype = "2";
		login();
		await(() -> Fgysdk.data != null);
		assertNull(Fgysdk.coerce);
		assertEquals("\u65b0\u7248\u672c 1", ((TextView) Fgysdk.data.findViewById(id("text_updata"))).getText().toString());
		Fgysdk.data.findViewById(id("next_button_updata")).performClick();
		assertFalse(Fgysdk.data.isShowing());
		server.updatetype = "1";
		login();
		await(() -> Fgysdk.coerce != null);
		assertFalse(shadowOf(Fgysdk.coerce).isCancelable());
		assertEquals(View.GONE, Fgysdk.coerce.findViewById(id("next_button_updata")).getVisibility());
		Fgysdk.coerce.findViewById(id("button_updata")).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(server.url() + "app.apk", intent.getDataString());
		assertFalse(Fgysdk.coerce.isShowing());
	}

	@Test
	public void roleReport() {
		sdk.setExtData(activity, "enterServer", "r1", "Tom", "12", "s1", "zone", "0", "0", "", "", "");
		// The level arrives as an int, followed by a fixed chapter of default and a null extra.
		assertEquals("r1 Tom 12 s1 zone default null", ShadowLog.getLogsForTag("GameCenterSDK").get(0).msg);
	}

	@Test
	public void exit() {
		// Checked without idling the looper, so exit is expected to report synchronously.
		sdk.exit(activity, results::add);
		assertTrue(activity.isFinishing());
		assertEquals("exit", results.get(0));
	}
}
