/*
 * Tests CYAlipayActivity started with an order of money "8" and pay code "5". setUp installs an
 * order listener that records every result code and order. Each test clicks one pay choice, waits
 * for the first result, and then checks what the server received and what was reported. SDKApi's
 * paid flag decides the answer and is cleared in tearDown.
 */
package com.meltevo.platform.activity;

import static com.meltevo.platform.PlatformTestSupport.SERVER;
import static com.meltevo.platform.PlatformTestSupport.id;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fentenix.mpay.ifmgr.SDKApi;
import com.meltevo.platform.CYPlatformService;
import com.meltevo.platform.PlatformTestSupport;
import com.meltevo.platform.model.CYOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CYAlipayActivityTest {

	private final List<Integer> codes = new ArrayList<Integer>();

	private final List<CYOrderInfo> orders = new ArrayList<CYOrderInfo>();

	private CYAlipayActivity pay;

	@Before
	public void setUp() throws Exception {
		PlatformTestSupport.reset();
		// choose waits until this listener has run at least once, so codes and orders each end up
		// holding one entry per result.
		CYPlatformService.getInstance().mOnOrderListener = (code, order) -> {
			codes.add(code);
			orders.add(order);
		};
		CYOrderInfo order = new CYOrderInfo();
		order.setMoney("8");
		order.setPayCode("5");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CYAlipayActivity.class);
		intent.putExtra(CYAlipayActivity.GS_ORDER_INFO, order);
		pay = Robolectric.buildActivity(CYAlipayActivity.class, intent).setup().get();
	}

	@After
	public void tearDown() {
		// The flag is static, so a paid answer would otherwise carry into the next test.
		SDKApi.setAnswerPaid(false);
		CYPlatformService.getInstance().mOnOrderListener = null;
	}

	private void choose(String choice) throws InterruptedException {
		pay.findViewById(id(pay, choice)).performClick();
		PlatformTestSupport.runUntil(() -> !codes.isEmpty());
	}

	@Test
	public void unpaidAlipayIsReportedAsFailed() throws Exception {
		choose("gs_pay_network_rl");

		// On this screen the network choice is ordered as "alipay", while on CYPayActivity the
		// same choice uses "aibei".
		assertEquals("alipay", SERVER.lastParams("/api/init/anonymousPay").get("payment_id"));
		assertEquals("8", SERVER.lastParams("/api/init/anonymousPay").get("money"));
		assertEquals(List.of(0), codes);
		assertEquals("8", orders.get(0).getMoney());
	}

	@Test
	public void paidAibeiPayIsReportedAsPaid() throws Exception {
		SDKApi.setAnswerPaid(true);

		// Here the SMS choice is ordered as "aibei". With SDKApi answering paid, the reported code
		// is 1.
		choose("gs_pay_sms_rl");

		assertEquals("aibei", SERVER.lastParams("/api/init/anonymousPay").get("payment_id"));
		assertEquals(List.of(1), codes);
		assertEquals("5", orders.get(0).getPayCode());
	}
}
