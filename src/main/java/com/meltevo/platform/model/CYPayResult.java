/*
 * Payment outcome that CYPlatform.payResult sends to the server. Status and amount are strings, so
 * no number format is applied here.
 */
package com.meltevo.platform.model;

/** 支付信息上传 */
public class CYPayResult {

	private String status;
	private String userId;
	private String paidId;
	private String amount;
	private String paidType;
	private String describe;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPaidId() {
		return paidId;
	}

	public void setPaidId(String paidId) {
		this.paidId = paidId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPaidType() {
		return paidType;
	}

	public void setPaidType(String paidType) {
		this.paidType = paidType;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}
}
