/*
 * Lets a user pay for an order from the launching Intent through two channels: the network row
 * runs the aibei SDK flow and the SMS row runs BXPay. A tap sets the payment id and calls
 * anonymousPay, which posts the order to the server. Its success handler stores the returned
 * orderid and starts aibeiPay or wiipay, each of which sends that id along. Outcomes go to
 * CYPlatformService's order listener via callbackSuccess or callbackError. The SMS row also calls
 * setPayCode first so that payCode matches the amount. The SMS row is hidden for amounts outside 1
 * to 10.
 */
package com.meltevo.platform.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bx.pay.BXPay;
import com.bx.pay.backinf.PayCallback;
import com.meltevo.platform.CYPlatformControl;
import com.meltevo.platform.CYPlatformService;
import com.meltevo.platform.api.HttpRequestHelper;
import com.meltevo.platform.api.IApiCallBack;
import com.meltevo.platform.model.CYBuyInfo;
import com.meltevo.platform.model.CYOrderInfo;
import com.meltevo.platform.model.CYUserInfo;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class CYPayActivity extends CYBaseActivity {

	/**
	 * Payment ids stored on the order and compared in anonymousPay's success handler to choose
	 * wiipay or aibeiPay.
	 */
	public static final String WIIPAY = "wiipay";
	public static final String AIBEI = "aibei";
	/**
	 * Intent extra key under which the caller must put a serializable CYOrderInfo.
	 */
	public static final String GS_ORDER_INFO = "gsOrderInfo";

	private LinearLayout llPayReturn;
	private RelativeLayout rlPayNetWork;
	private RelativeLayout rlPaySMS;
	private TextView tvPayNetWork;
	private TextView tvPaySMS;

	private CYOrderInfo gsOrderInfo;

	private Context context;

	private String orderid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public String getContentView() {
		return "cy_activity_pay";
	}

	@Override
	public void initView() {
		super.initView();
		llPayReturn = (LinearLayout) findViewById(fetchId("gs_pay_return_ll"));
		rlPayNetWork = (RelativeLayout) findViewById(fetchId("gs_pay_network_rl"));
		rlPaySMS = (RelativeLayout) findViewById(fetchId("gs_pay_sms_rl"));
		tvPayNetWork = (TextView) findViewById(fetchId("gs_pay_network_tv"));
		tvPaySMS = (TextView) findViewById(fetchId("gs_pay_sms_tv"));
	}

	@Override
	public void initData() {
		super.initData();

		context = this;

		gsOrderInfo = (CYOrderInfo) getIntent().getSerializableExtra(
				GS_ORDER_INFO);
		if (gsOrderInfo != null) {
			tvPaySMS.setText(gsOrderInfo.getMoney() + "元");
			tvPayNetWork.setText(gsOrderInfo.getMoney() + "元");
			// The money string must parse as a number here; e.g. "0.5" or "12" hide the SMS row,
			// while "1" and "10" keep it.
			double money = Double.parseDouble(gsOrderInfo.getMoney());
			if (money > 10 || money < 1) {
				rlPaySMS.setVisibility(View.GONE);
			}
		}

		// 返回
		llPayReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 通过爱贝支付
		rlPayNetWork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				anonymousPay(AIBEI);
			}
		});

		// 通过短信支付
		rlPaySMS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs before anonymousPay so that wiipay, started later from the reply handler,
				// reads the code for this order.
				setPayCode();
				anonymousPay(WIIPAY);
			}
		});
	}

	/**
	 * 支付请求
	 */
	public void anonymousPay(final String paymentId) {
		showProgressDialog("gs_pay_order_submit");
		// Stored on the order before posting so the request carries the chosen channel.
		gsOrderInfo.setPaymentId(paymentId);
		HttpRequestHelper.anonymousPay(gsOrderInfo,
				new IApiCallBack() {
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						closeProgressDialog();
						CYUserInfo gsUserInfo = JSON.parseObject(
								responseInfo.result, CYUserInfo.class);
						// Only status 1 counts as accepted; a null parse shows a generic network
						// error, any other status shows the server message, and both report
						// failure.
						if (gsUserInfo != null && gsUserInfo.getStatus() == 1) {
							System.out.println("orderid===" + gsUserInfo.getOrderid());
							orderid = gsUserInfo.getOrderid();
							CYPlatformControl.getInstance().gsUserInfo = gsUserInfo;
							if (paymentId.equals(AIBEI)) {
								aibeiPay();
							} else if (paymentId.equals(WIIPAY)) {
								wiipay();
							}
						} else {
							Toast.makeText(context,
									gsUserInfo != null ? gsUserInfo.getMsg() : "网络出错...",
									Toast.LENGTH_LONG).show();
							callbackError();
						}
					}

					@Override
					public void onFailure(HttpException error,
							String msg) {
						// Every completed request closes the progress dialog, on this path and in
						// onSuccess.
						closeProgressDialog();
						Toast.makeText(context, "网络出错...", Toast.LENGTH_LONG)
								.show();
						callbackError();
					}
				});
	}

	/**
	 * Created on the first SMS payment and reused for later taps while this activity lives.
	 */
	private BXPay bxpay;
	/**
	 * BXPay charge code; starts as "0001" and is replaced by setPayCode before each SMS payment.
	 */
	private String payCode = "0001";

	private void wiipay() {
		if (bxpay == null) {
			bxpay = new BXPay(this);
		}
		Map<String, String> devPrivate = new HashMap<String, String>();
		// The server order id goes into the developer-private map attached to the BXPay request.
		devPrivate.put("orderid", orderid);
		bxpay.setDevPrivate(devPrivate);
		bxpay.pay(payCode, new PayCallback() {
			@Override
			public void pay(Map resultInfo) {
				String result = (String) resultInfo.get("result");
				String paymentType = (String) resultInfo.get("payType");
				String payCode = (String) resultInfo.get("payCode");
				String value = (String) resultInfo.get("price");
				String orderId = (String) resultInfo.get("logCode");
				String msg = (String) resultInfo.get("showMsg");
				// Only the "result" entry decides the outcome: "success" reports success and any
				// other value reports failure.
				if (result.equals("success")) {
					callbackSuccess();
				} else {
					callbackError();
				}
			}
		});
	}

	/**
	 * Uses the order's own pay code when it is non-empty. Otherwise it maps whole-number money
	 * strings "1" to "10" to zero-padded four-digit codes, e.g. "7" gives "0007". A string such as
	 * "7.0" or "12" matches none and leaves the previous payCode in place.
	 */
	public void setPayCode() {
		if (TextUtils.isEmpty(gsOrderInfo.getPayCode())) {
			if (gsOrderInfo.getMoney().equals("1")) {
				payCode = "0001";
			} else if (gsOrderInfo.getMoney().equals("2")) {
				payCode = "0002";
			} else if (gsOrderInfo.getMoney().equals("3")) {
				payCode = "0003";
			} else if (gsOrderInfo.getMoney().equals("4")) {
				payCode = "0004";
			} else if (gsOrderInfo.getMoney().equals("5")) {
				payCode = "0005";
			} else if (gsOrderInfo.getMoney().equals("6")) {
				payCode = "0006";
			} else if (gsOrderInfo.getMoney().equals("7")) {
				payCode = "0007";
			} else if (gsOrderInfo.getMoney().equals("8")) {
				payCode = "0008";
			} else if (gsOrderInfo.getMoney().equals("9")) {
				payCode = "0009";
			} else if (gsOrderInfo.getMoney().equals("10")) {
				payCode = "0010";
			}
		} else {
			payCode = gsOrderInfo.getPayCode();
		}
	}

	public void aibeiPay() {
		CYBuyInfo c = new CYBuyInfo();
		// The wares id is fixed at 1 here, while the Alipay screen parses it from the order's pay
		// code.
		c.setWaresid(1);
		// Money is converted to integer hundredths, e.g. "12.5" becomes 1250.
		c.setPrice((int) (Double.parseDouble(gsOrderInfo.getMoney()) * 100));
		c.setCpprivateinfo("");
		c.setAppuserid("");
		c.setExorderno(orderid);

		SDKApi.preGettingData(this);
		PayRequest request = new PayRequest();
		request.addParam("notifyurl", c.getNotifyurl());
		request.addParam("appid", "YOUR_FENTENIX_APP_ID");
		request.addParam("waresid", c.getWaresid());
		request.addParam("exorderno", c.getExorderno());
		request.addParam("price", c.getPrice());
		request.addParam("cpprivateinfo", c.getCpprivateinfo());
		// The parameters added above are signed with the key into one request string passed to
		// startPay.
		String reqData = request.genSignedOrdingParams(
				"YOUR_FENTENIX_RSA_KEY");

		LogUtils.d("oooooooo" + c.getPrice());
		SDKApi.startPay(this, reqData, new IPayResultCallback() {
			@Override
			public void onPayResult(int resultCode, String signValue,
					String resultInfo) {
				// 1001 runs a signature check and reports success if it passes; 1003 shows a toast
				// and reports failure; 1004 shows a toast only, leaving the outcome unreported;
				// any other code reports failure.
				if (1001 == resultCode) {
					Log.e("xx", "signValue = " + signValue);
					if (signValue == null) {
						Log.e("xx", "signValue is null ");
						callbackError();
					}
					if (PayRequest.isLegalSign(signValue,

							"YOUR_FENTENIX_RSA_KEY")) {
						System.out.println("支付结果：支付成功" + resultInfo);
						Toast.makeText(context, "支付成功", Toast.LENGTH_LONG)
								.show();
						callbackSuccess();
					}
				} else if (1003 == resultCode) {
					Toast.makeText(context, "取消支付", Toast.LENGTH_LONG).show();
					callbackError();
				} else if (1004 == resultCode) {
					Toast.makeText(context, "稍后返回支付结果", Toast.LENGTH_LONG)
							.show();
				} else {
					callbackError();
				}
			}
		});
	}

	/**
	 * 支付回调,用户支付成功
	 */
	public void callbackSuccess() {
		// Status 1 tells the listener the payment succeeded; without a registered listener nothing
		// happens.
		if (CYPlatformService.getInstance().mOnOrderListener != null) {
			CYPlatformService.getInstance().mOnOrderListener.orderCallback(
					1, this.gsOrderInfo);
		}
	}

	/**
	 * 支付回调，用户支付失败
	 */
	public void callbackError() {
		// Status 0 tells the listener the payment failed, passing the same order object.
		if (CYPlatformService.getInstance().mOnOrderListener != null) {
			CYPlatformService.getInstance().mOnOrderListener.orderCallback(
					0, this.gsOrderInfo);
		}
	}
}
