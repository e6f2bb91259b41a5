// Plain stand-in for the Fentenix pay SDK's order request: signs and checks "k=v&...&sign=" strings.
package com.fentenix.mpay.tools;

public class PayRequest {

	private final StringBuilder params = new StringBuilder();

	public void addParam(String name, Object value) {
		if (params.length() > 0) {
			params.append('&');
		}
		params.append(name).append('=').append(value);
	}

	public String genSignedOrdingParams(String key) {
		return params + "&sign=" + sign(params.toString(), key);
	}

	/** True when the data carries the signature that the key gives its content. */
	public static boolean isLegalSign(String signedData, String key) {
		if (signedData == null) {
			return false;
		}
		int at = signedData.lastIndexOf("&sign=");
		return at >= 0 && signedData.substring(at + 6).equals(sign(signedData.substring(0, at), key));
	}

	private static String sign(String content, String key) {
		return Integer.toHexString((content + key).hashCode());
	}
}
