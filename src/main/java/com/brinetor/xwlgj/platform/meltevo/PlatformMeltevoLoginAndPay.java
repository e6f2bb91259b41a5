/*
 * Connects the game's generic login and payment interface to the CYPlatform SDK through one lazily
 * created shared instance. init stores the activity, the game info and a fresh LoginInfo, then
 * reports completion through the SDK state callback, so setPlatformSDKStateCallback has to run
 * first. callLogin shows a waiting view while login() runs the SDK login. On success the callback
 * fills login_info, reports it to the SDK and to the game through notifyLoginResult, and sets the
 * logged-in flag. callPayRecharge turns a PayInfo into an SDK order whose custom field carries
 * JSON about the product, the user and the server, and successful payments are reported back to
 * the SDK.
 */
package com.brinetor.xwlgj.platform.meltevo;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.meltevo.platform.CYPlatform;
import com.meltevo.platform.CYPlatformControl;
import com.meltevo.platform.listener.OnLoginListener;
import com.meltevo.platform.listener.OnLogoutListener;
import com.meltevo.platform.listener.OnOrderListener;
import com.meltevo.platform.model.CYLoginResult;
import com.meltevo.platform.model.CYOrderInfo;
import com.meltevo.platform.model.CYPayResult;
import com.meltevo.platform.model.CYUserInfo;
import com.brinetor.IGameActivity;
import com.brinetor.IPlatformLoginAndPay;
import com.brinetor.PlatformAndGameInfo;
import com.brinetor.Util;
import com.brinetor.xwlgj.FeedBackDialog;
import com.brinetor.xwlgj.GameActivity;
import com.brinetor.xwlgj.GameInterface;
import com.brinetor.xwlgj.LastLoginHelp;
import com.brinetor.xwlgj.YouaiConfig;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

public class PlatformMeltevoLoginAndPay implements IPlatformLoginAndPay {
	
	private static final String TAG = PlatformMeltevoLoginAndPay.class.getSimpleName();
	/**
	 * Created by the first getInstance call; unInit clears the fields but keeps this reference.
	 */
	private static PlatformMeltevoLoginAndPay sInstance = null;
	
	private IGameActivity mGameActivity;
	private GameInterface.IPlatformSDKStateCallback mPlatformSDKStateCallback;
	private GameInterface.IGameUpdateStateCallback mGameUpdateStateCallback;
	private GameInterface.IGameAppStateCallback mGameAppStateCallback;
	private Activity game_ctx = null;

	private PlatformAndGameInfo.GameInfo game_info = null;
	private PlatformAndGameInfo.LoginInfo login_info = null;
	private PlatformAndGameInfo.VersionInfo version_info = null;
	private PlatformAndGameInfo.PayInfo pay_info = null;
	
	private int	auto_recalllogin_count = 0;
    /**
     * Set only by a successful login callback and cleared by callLogout; while it is true,
     * callLogin does nothing.
     */
    private boolean mIsLogined = false;
	
	private PlatformMeltevoLoginAndPay() {
	}
	
	public static PlatformMeltevoLoginAndPay getInstance() {
		if (sInstance == null)
			sInstance = new PlatformMeltevoLoginAndPay();
		return sInstance;
	}

	//接口函数------------------------------------------------------------------------------------------------------------------------------
	/////////////////////////////////////////////////////////////////////////
	//1, IPlatformLoginAndPay 接口
	/////////////////////////////////////////////////////////////////////////
	@Override
	public void onLoginGame() {
	
	}
	
	/**
	 * Precondition: setPlatformSDKStateCallback must already have run, because the completion
	 * notice goes through mPlatformSDKStateCallback. The GameInfo passed in is changed in place.
	 */
	@Override
	public void init(IGameActivity game_acitivity, PlatformAndGameInfo.GameInfo game_info) {
		//保存GameActivity引用
		mGameActivity = game_acitivity;
		//保存游戏信息
		game_ctx = game_acitivity.getActivity();
		this.game_info = game_info;
		//SDK类型由Platform指定
		this.game_info.use_platform_sdk_type = 1;
		this.game_info.debug_mode = 1; //调试设置为真
		// A new, empty LoginInfo replaces any earlier one. login() fills it and notifyLoginResult
		// and pay read it, so they depend on init having run.
		this.login_info = new PlatformAndGameInfo.LoginInfo();
		//初始化完毕后，回调GameActivtiy
		mPlatformSDKStateCallback.notifyInitPlatformSDKComplete();
	}
	
	@Override
	public void setPlatformSDKStateCallback(GameInterface.IPlatformSDKStateCallback callback) {
		mPlatformSDKStateCallback = callback;
	}

	@Override
	public void setGameUpdateStateCallback(GameInterface.IGameUpdateStateCallback callback) {
		mGameUpdateStateCallback = callback;
	}

	@Override
	public void setGameAppStateCallback(GameInterface.IGameAppStateCallback callback) {
		mGameAppStateCallback = callback;
	}
	
	@Override
	public int isSupportInSDKGameUpdate() {
		return 0;
	}

	@Override
	public int getPlatformLogoLayoutId() {
		return 0;
	}

	/**
	 * Drops every reference set by init and by the callback setters. After this, callLogin or pay
	 * would reach null fields until init and the setters run again.
	 */
	@Override
	public void unInit()
	{
		mGameActivity = null;
		mPlatformSDKStateCallback = null;
		mGameUpdateStateCallback = null;
		mGameAppStateCallback = null;
		game_ctx = null;
		game_info = null;
		login_info = null;
		version_info = null;
		pay_info = null;
	}
	
	@Override
	public PlatformAndGameInfo.GameInfo getGameInfo() {
		return game_info;
	}
	
	/**
	 * The waiting view shown here is closed only inside the login callback: on code 1 with user
	 * info present, or on code 0.
	 */
	@Override
	public void callLogin() {
		if (!mIsLogined){
			mGameAppStateCallback.showWaitingViewImp(true, -1, "正在登录");
			login();
		}
	}
	
	public void login() {
		CYPlatform.getInstance().login(game_ctx, new OnLoginListener() {

			@Override
			public void loginCallback(int code, CYUserInfo userInfo) {
				// Only codes 1 and 0 are handled; any other code leaves the waiting view on screen
				// and mIsLogined false.
				if (code == 1) {
					Toast.makeText(game_ctx, "欢迎：" + userInfo.getUsername(), Toast.LENGTH_LONG).show();
					// The fields come from the SDK control's gsUserInfo, not from the callback's
					// userInfo. If gsUserInfo is null, the waiting view stays and mIsLogined
					// remains false.
					if( CYPlatformControl.getInstance().gsUserInfo != null ) {
						login_info.login_result = 0;
						login_info.login_session = "";
						login_info.account_uid_str =  CYPlatformControl.getInstance().gsUserInfo.getUid();
						login_info.account_uid = "";
						login_info.account_nick_name = CYPlatformControl.getInstance().gsUserInfo.getUsername();
						// Passes the shared login_info object itself, so the uid prefixing inside
						// notifyLoginResult changes the same object the game receives.
						notifyLoginResult(login_info);
						mIsLogined = true;
						mGameAppStateCallback.showWaitingViewImp(false, -1, "已登录");
					}
				} else if (code == 0){
					Toast.makeText(game_ctx, "登录失败:", Toast.LENGTH_SHORT).show();
					mGameAppStateCallback.showWaitingViewImp(false, -1, "请重新登录");
				}
			}
		});
	}
	
	/**
	 * The login is always reported to the SDK first, using the uid in login_info and the device
	 * string from the activity. The cast needs mGameActivity to be a GameActivity.
	 */
	@Override
	public void notifyLoginResult(PlatformAndGameInfo.LoginInfo login_result) {	
		//登录结果通知----------------------------------------------------------------------------------------------------------------------------
		CYLoginResult loginResult = new CYLoginResult();
        String szDevice = ((GameActivity)mGameActivity).getDeviceInfo();
        loginResult.setImei(szDevice);
        loginResult.setUserId(login_info.account_uid_str);
	    loginResult.setUserType("Android_61Games");
	    loginResult.setGameName("xwlgj");
	    loginResult.setGamePackage("com.brinetor.xwlgj.platform.sc");
	    CYPlatform.getInstance().loginResult(loginResult);
		
        if (login_result != null){
        	// The stored uid is prefixed in place, so a uid of 12345 becomes default_12345. Later
        	// orders and pay results read this prefixed value.
        	login_info.account_uid_str = "default_" + login_info.account_uid_str;
			mGameAppStateCallback.notifyLoginResut(login_result);
        }
	}

	@Override
	public PlatformAndGameInfo.LoginInfo getLoginInfo() {
		return login_info;
	}
	
	/**
	 * The flag is cleared before the SDK logout finishes, so callLogin can start a new login
	 * whatever the logout callback reports.
	 */
	@Override
	public void callLogout() {
		mIsLogined = false;
		logout();
	}
	
	public void logout() {
		CYPlatform.getInstance().logout(game_ctx, new OnLogoutListener() {
			
			@Override
			public void logoutCallback(int code) {
				if (code == 1) {
					Toast.makeText(game_ctx, "退出成功", Toast.LENGTH_LONG).show();
				}
			}
		});
		
	}
	
	@Override
	public void callCheckVersionUpate() {
	}
	
	@Override
	public void notifyVersionUpateInfo(PlatformAndGameInfo.VersionInfo version_info) {
	
	}
	
	/**
	 * The current time in milliseconds is used as the order number. The return value is always 0
	 * because the payment outcome arrives later, in the order callback.
	 */
	@Override
	public int callPayRecharge(PlatformAndGameInfo.PayInfo pay_info)
	{
		String mprice = pay_info.price+"";
		pay(mprice, System.currentTimeMillis()+"", pay_info);
		return 0;
		
	}
	
	public void pay(String money, String orderNo, PlatformAndGameInfo.PayInfo pay_info) {
		// These entries become the order's custom1 JSON string; zone is the server id recorded in
		// LastLoginHelp.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("product_name", pay_info.product_name);
		map.put("price", pay_info.price);
		map.put("puid", login_info.account_uid_str);
		map.put("goodsId", pay_info.product_id);
		map.put("zone", LastLoginHelp.mServerID);
		map.put("platform", "61games");
		// If encoding throws, the stack trace is printed and the order is sent with a null
		// custom1.
		String custom1 = null;
		try {
			custom1 = Util.encodeJson(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		CYOrderInfo orderInfo = new CYOrderInfo();
		orderInfo.setMoney(money);
		orderInfo.setOrderNo(orderNo);
		orderInfo.setName("斗武林支付");
		// Next, the product id is mapped to a fixed pay code: product 30 gets code 1 and product 4
		// gets code 2, for example. Any id not listed sets no pay code, and product_id must be
		// non-null for equals to be called.
		orderInfo.setCustom1(custom1);
		//商品ID对应的计费点
		if (pay_info.product_id.equals("30"))
			orderInfo.setPayCode("1");
		else if (pay_info.product_id.equals("1"))
			orderInfo.setPayCode("3");
		else if (pay_info.product_id.equals("4"))
			orderInfo.setPayCode("2");
		else if (pay_info.product_id.equals("5"))
			orderInfo.setPayCode("7");
		else if (pay_info.product_id.equals("6"))
			orderInfo.setPayCode("6");
		else if (pay_info.product_id.equals("8"))
			orderInfo.setPayCode("5");
		else if (pay_info.product_id.equals("9"))
			orderInfo.setPayCode("4");
		else if (pay_info.product_id.equals("10"))
			orderInfo.setPayCode("9");
		else if (pay_info.product_id.equals("11"))
			orderInfo.setPayCode("8");
		
		//启动支付
		CYPlatform.getInstance().placeOrder(game_ctx, orderInfo, new OnOrderListener() {
			
			@Override
			public void orderCallback(int code, CYOrderInfo order) {
				// Only code 1 counts as success. Every other code shows the failure toast and
				// sends nothing to the SDK.
				if (code == 1) {
					String msg = "支付成功" + "  开发商订单号：" + order.getOrderNo() + " 金额：" + order.getMoney();
					Toast.makeText(game_ctx, msg, Toast.LENGTH_LONG).show();
					System.out.println(msg);
					// Success is reported with the price from the requested PayInfo, not with the
					// order's money string. The status 1 and the describe value GOLD are fixed.
					CYPayResult payResult = new CYPayResult();
					payResult.setStatus("1");
					payResult.setUserId(login_info.account_uid_str);
					// pay_info here is the pay method's parameter, captured by the listener, so it
					// describes the same purchase as this order.
					payResult.setPaidId(pay_info.product_id.toString());
					payResult.setAmount(pay_info.price+"");
					payResult.setPaidType("Android_61fames");
					payResult.setDescribe("GOLD");

					CYPlatform.getInstance().payResult(payResult);
				} else {
					String msg = "支付失败" + "  开发商订单号：" + order.getOrderNo() + " 金额：" + order.getMoney();
					Toast.makeText(game_ctx, msg, Toast.LENGTH_LONG).show();
					System.out.println(msg);
				}
			}
		});
	}
	
	@Override
	public void notifyPayRechargeRequestResult(PlatformAndGameInfo.PayInfo pay_info)
	{
	}
	
	@Override
	public void callAccountManage() {
    }

	/**
	 * Returns null, so this platform supplies no order serial and callers get none.
	 */
	@Override
	public  String generateNewOrderSerial (){
		return null;
	}

	@Override
	public void callPlatformFeedback() {
		// The feedback dialog opens only after the native side reports that the main frame has
		// been entered; otherwise the call does nothing.
		if (Cocos2dxHelper.nativeHasEnterMainFrame()) {
			// Only the player name is URL-encoded with Uri.encode; the other LastLoginHelp values
			// are appended unchanged.
			String _url = YouaiConfig.UrlFeedBack + "?puid=" + LastLoginHelp.mPuid + "&gameId=" + LastLoginHelp.mGameid
						   + "&serverId=" + LastLoginHelp.mServerID + "&playerId=" + LastLoginHelp.mPlayerId
						   + "&playerName=" + Uri.encode(LastLoginHelp.mPlayerName) + "&vipLvl=" + LastLoginHelp.mVipLvl
						   + "&platformId=" + LastLoginHelp.mPlatform;
			FeedBackDialog.getInstance(game_ctx, _url).show();
		}
	}

	@Override
	public void callPlatformSupportThirdShare(com.brinetor.PlatformAndGameInfo.ShareInfo share_info) {
	}
	@Override
	public void onGamePause() {		
	}
	@Override
	public void onGameResume() {	
	}
	@Override
	public void onGameExit() {
	}
	
	
	@Override
	public void callPlatformGameBBS () {
	}
	@Override
	public void callToolBar(boolean visible)
	{
	}
	@Override
	public boolean isTryUser()
	{
		return false;
	}
	@Override
	public void callBindTryToOkUser()
	{
	}
	@Override
	public void receiveGameSvrBindTryToOkUserResult(int result)
	{
	}
	@Override
	public void callGuest()
	{
	}
	@Override
	public void callElogout()
	{
	}
	@Override
	public void callPlatformSupportThirdShareTow(String title, String content, String imgpath)
	{
	}
}
