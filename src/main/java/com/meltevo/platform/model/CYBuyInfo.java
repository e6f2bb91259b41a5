/*
 * Product and order details for one payment. The price and product ID are integers. notifyurl has
 * a getter only, and appuserid has a setter only.
 */
package com.meltevo.platform.model;

/** 爱贝支付的商品信息 */
public class CYBuyInfo {

	private String notifyurl;
	private int waresid;
	private int price;
	private String cpprivateinfo;
	private String appuserid;
	private String exorderno;

	public String getNotifyurl() {
		return notifyurl;
	}

	public int getWaresid() {
		return waresid;
	}

	public void setWaresid(int waresid) {
		this.waresid = waresid;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getCpprivateinfo() {
		return cpprivateinfo;
	}

	public void setCpprivateinfo(String cpprivateinfo) {
		this.cpprivateinfo = cpprivateinfo;
	}

	public void setAppuserid(String appuserid) {
		this.appuserid = appuserid;
	}

	public String getExorderno() {
		return exorderno;
	}

	public void setExorderno(String exorderno) {
		this.exorderno = exorderno;
	}
}
