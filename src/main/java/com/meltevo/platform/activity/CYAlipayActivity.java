/*
 * Lets a user pay for an order handed over in the launching Intent, using one of two tappable
 * rows. A tap calls anonymousPay, which posts the order with its payment id to the server. On a
 * status-1 reply it stores the returned orderid in a field and starts the matching channel, alipay
 * or aibeiPay, which reads that field. Failures, and the results of the aibei flow, are reported
 * through callbackSuccess or callbackError to the order listener held by CYPlatformService.
 * initView must run before initData, because initData fills the amount labels and attaches the
 * click handlers.
 */
package com.meltevo.platform.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.android.app.libs.AlipayHelper;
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

public class CYAlipayActivity extends CYBaseActivity {

	/**
	 * Payment ids are written into the order by anonymousPay and compared in its success handler
	 * to pick which channel to start.
	 */
	public static final String ALIPAY = "alipay";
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
	private TextView tvPay1;
	private TextView tvPay2;

	/**
	 * Order read from the Intent in initData; it must be present before a row is tapped, since
	 * anonymousPay uses it directly.
	 */
	private CYOrderInfo gsOrderInfo;

	private Context context;

	/**
	 * Server-issued order id, set in anonymousPay's success path before either channel starts;
	 * both channels send it with the payment.
	 */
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
		// Views are found by resource name through fetchId, so these names must match the layout.
		llPayReturn = (LinearLayout) findViewById(fetchId("gs_pay_return_ll"));
		rlPayNetWork = (RelativeLayout) findViewById(fetchId("gs_pay_network_rl"));
		rlPaySMS = (RelativeLayout) findViewById(fetchId("gs_pay_sms_rl"));
		tvPayNetWork = (TextView) findViewById(fetchId("gs_pay_network_tv"));
		tvPaySMS = (TextView) findViewById(fetchId("gs_pay_sms_tv"));
		tvPay1 = (TextView) findViewById(fetchId("gs_pay1_tv"));
		tvPay2 = (TextView) findViewById(fetchId("gs_pay2_tv"));

		tvPay1.setText(getString(fetchString("gs_pay_alipay")));
		tvPay2.setText(getString(fetchString("gs_pay_other")));
	}

	@Override
	public void initData() {
		super.initData();

		context = this;

		gsOrderInfo = (CYOrderInfo) getIntent().getSerializableExtra(
				GS_ORDER_INFO);
		if (gsOrderInfo != null) {
			// Both labels show the same money string with a yuan suffix, e.g. "6" is shown as
			// "6元".
			tvPaySMS.setText(gsOrderInfo.getMoney() + "元");
			tvPayNetWork.setText(gsOrderInfo.getMoney() + "元");
		}

		// 返回
		llPayReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 使用支付宝
		rlPayNetWork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				anonymousPay(ALIPAY);
			}
		});

		// 通过爱贝支付
		rlPaySMS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				anonymousPay(AIBEI);
			}
		});

	}

	/**
	 * 支付请求
	 */
	public void anonymousPay(final String paymentId) {
		// The dialog is closed in both onSuccess and onFailure, so every completed request
		// dismisses it.
		showProgressDialog("gs_pay_order_submit");
		// Stored on the order before posting so the request carries the chosen channel.
		gsOrderInfo.setPaymentId(paymentId);
		HttpRequestHelper.anonymousPay(gsOrderInfo, new IApiCallBack() {

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				closeProgressDialog();
				CYUserInfo gsUserInfo = JSON.parseObject(responseInfo.result,
						CYUserInfo.class);
				// Only status 1 counts as accepted; a null parse shows a generic network error,
				// any other status shows the server message, and both report failure.
				if (gsUserInfo != null && gsUserInfo.getStatus() == 1) {
					System.out.println("orderid===" + gsUserInfo.getOrderid());
					orderid = gsUserInfo.getOrderid();
					// Published to the rest of the platform through the CYPlatformControl
					// singleton.
					CYPlatformControl.getInstance().gsUserInfo = gsUserInfo;
					if (paymentId.equals(AIBEI)) {
						aibeiPay();
					} else if (paymentId.equals(ALIPAY)) {
						System.out.println("00000000000000");
						alipay();
					}
				} else {
					Toast.makeText(context,
							gsUserInfo != null ? gsUserInfo.getMsg() : "网络出错...",
							Toast.LENGTH_LONG).show();
					callbackError();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				closeProgressDialog();
				Toast.makeText(context, "网络出错...", Toast.LENGTH_LONG).show();
				callbackError();
			}
		});
	}

	/**
	 * 支付宝
	 */
	public void alipay() {
		AlipayHelper helper = new AlipayHelper(this);
		// The order and server order id go to AlipayHelper; this class makes no success or failure
		// callback for this channel.
		helper.alipay(gsOrderInfo, orderid);
	}

	/**
	 * 爱贝支付
	 */
	public void aibeiPay() {
		CYBuyInfo c = new CYBuyInfo();
		// The order's pay code must be a decimal integer string, or parseInt throws here.
		c.setWaresid(Integer.parseInt(gsOrderInfo.getPayCode()));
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
		// All parameters added above are signed with the key into one string that startPay
		// consumes.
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
		// Status 0 tells the listener the payment failed, with the same order object.
		if (CYPlatformService.getInstance().mOnOrderListener != null) {
			CYPlatformService.getInstance().mOnOrderListener.orderCallback(
					0, this.gsOrderInfo);
		}
	}
}
