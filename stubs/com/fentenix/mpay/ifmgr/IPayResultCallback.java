// Plain stand-in for the Fentenix pay SDK's result callback.
package com.fentenix.mpay.ifmgr;

public interface IPayResultCallback {
	public void onPayResult(int resultCode, String signValue, String resultInfo);
}
