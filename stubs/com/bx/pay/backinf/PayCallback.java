// Plain stand-in for the wiipay SDK's pay callback.
package com.bx.pay.backinf;

import java.util.Map;

public interface PayCallback {
	public void pay(Map resultInfo);
}
