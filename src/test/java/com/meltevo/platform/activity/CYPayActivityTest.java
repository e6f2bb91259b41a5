/*
 * Tests the recharge path from the game's platform object to CYPayActivity for a user logged in
 * through startGameLoggedIn. recharge asks for product "30" at a given price and returns the pay
 * screen that opens. choose clicks a pay option, waits for a toast newer than any shown before,
 * and returns its text. The tests check the order passed to the screen, when the SMS option is
 * offered, which payment id each choice sends, and the payment report for a paid order.
 */
package com.meltevo.platform.activity;

import static com.meltevo.platform.PlatformTestSupport.SERVER;
import static com.meltevo.platform.PlatformTestSupport.id;
import static com.meltevo.platform.PlatformTestSupport.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brinetor.PlatformAndGameInfo;
import com.brinetor.xwlgj.platform.meltevo.MeltevoActivity;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.meltevo.platform.PlatformTestSupport;
import com.meltevo.platform.model.CYOrderInfo;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CYPayActivityTest {

	private MeltevoActivity game;

	@Before
	public void setUp() throws Exception {
		PlatformTestSupport.reset();
		// A logged-in user is needed so that the order carries a puid.
		game = PlatformTestSupport.startGameLoggedIn("payer", "secret");
	}

	@After
	public void tearDown() {
		SDKApi.setAnswerPaid(false);
	}

	private CYPayActivity recharge(int price) throws Exception {
		PlatformAndGameInfo.PayInfo payInfo = new PlatformAndGameInfo.PayInfo();
		payInfo.product_id = "30";
		payInfo.product_name = "元宝";
		payInfo.price = price;
		// The test expects this call to start CYPayActivity, which openStarted then returns in its
		// started state.
		game.getGameConfig().mPlatform.callPayRecharge(payInfo);
		return PlatformTestSupport.openStarted(game);
	}

	/** Clicks the choice and runs the main looper until the game has been told the result. */
	private String choose(CYPayActivity pay, String choice) throws Exception {
		// The toast count is taken before the click, so an earlier toast cannot end the wait.
		int toasts = ShadowToast.shownToastCount();
		pay.findViewById(id(pay, choice)).performClick();
		PlatformTestSupport.runUntil(() -> ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void rechargeOpensThePayScreenWithTheOrderAndAnUnpaidNetworkPayFails() throws Exception {
		String puid = game.getGameConfig().mPlatform.getLoginInfo().account_uid_str;
		CYPayActivity pay = recharge(6);

		CYOrderInfo order = (CYOrderInfo) pay.getIntent().getSerializableExtra(CYPayActivity.GS_ORDER_INFO);
		assertEquals("1", order.getPayCode());
		assertEquals("6", order.getMoney());
		JSONObject custom1 = new JSONObject(order.getCustom1());
		// The puid is "default_" followed by the userID that the login reported to the platform.
		assertEquals("default_" + SERVER.lastParams("/api/Userinfos/Index").get("userID"), puid);
		assertEquals(puid, custom1.getString("puid"));
		assertEquals("30", custom1.getString("goodsId"));
		assertEquals(6, custom1.getInt("price"));
		assertEquals("61games", custom1.getString("platform"));
		// The price appears on the network option with the 元 sign, so price 6 shows as "6元".
		assertEquals("6元", ((TextView) pay.findViewById(id(pay, "gs_pay_network_tv"))).getText().toString());

		String shown = choose(pay, "gs_pay_network_rl");

		Map<String, String> anonymous = SERVER.lastParams("/api/init/anonymousPay");
		// From this screen the network choice orders through "aibei". With SDKApi unpaid by
		// default, the toast reports failure.
		assertEquals("aibei", anonymous.get("payment_id"));
		assertEquals("6", anonymous.get("money"));
		assertTrue(shown, shown.startsWith("支付失败"));
	}

	@Test
	public void smsPayIsOfferedOnlyFromOneToTenYuan() throws Exception {
		// The prices sit on both sides of each limit: 0 and 11 just outside, 1 and 10 the edges
		// that still show the SMS option. shown[i] is the visibility expected for prices[i].
		int[] prices = { 0, 1, 6, 10, 11, 30 };
		int[] shown = { View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE };
		for (int i = 0; i < prices.length; i++) {
			CYPayActivity pay = recharge(prices[i]);
			assertEquals("price " + prices[i], shown[i], pay.findViewById(id(pay, "gs_pay_sms_rl")).getVisibility());
		}
	}

	@Test
	public void paidNetworkPayIsReportedToThePlatform() throws Exception {
		SDKApi.setAnswerPaid(true);
		CYPayActivity pay = recharge(6);
		long reports = requests("/api/Payinfos/Index");

		String shown = choose(pay, "gs_pay_network_rl");
		// The payment report can arrive after the toast, so it is awaited on its own count.
		PlatformTestSupport.runUntil(() -> requests("/api/Payinfos/Index") > reports);

		assertTrue(shown, shown.startsWith("支付成功"));
		Map<String, String> report = SERVER.lastParams("/api/Payinfos/Index");
		// The report carries status "1" for paid, the product id "30" as paidID, and the price as
		// amount.
		assertEquals("1", report.get("status"));
		assertEquals("30", report.get("paidID"));
		assertEquals("6", report.get("amount"));
	}

	@Test
	public void unpaidSmsPayFails() throws Exception {
		CYPayActivity pay = recharge(6);

		String shown = choose(pay, "gs_pay_sms_rl");

		// The SMS choice orders through "wiipay". BXPay is never set to answer paid here, so it
		// answers "fail".
		assertEquals("wiipay", SERVER.lastParams("/api/init/anonymousPay").get("payment_id"));
		assertTrue(shown, shown.startsWith("支付失败"));
	}
}
