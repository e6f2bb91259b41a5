/*
 * Order that CYPlatform.placeOrder hands to the pay Activity as a Serializable Intent extra and
 * that OnOrderListener returns. The amount is kept as a string, as are the ID fields and the three
 * free custom fields, so no number format is imposed here. Every field starts as null until it is
 * set.
 */
package com.meltevo.platform.model;

import java.io.Serializable;

/** 订单信息 */
public class CYOrderInfo implements Serializable {

	/**
	 * Fixed, so the serialized form keeps the same class version rather than one computed from the
	 * class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String money;
	private String orderNo;
	private String name;
	private String serverId;
	private String payCode;
	private String paymentId;
	private String custom1;
	private String custom2;
	private String custom3;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public String getCustom1() {
		return custom1;
	}

	public void setCustom1(String custom1) {
		this.custom1 = custom1;
	}

	public String getCustom2() {
		return custom2;
	}

	public void setCustom2(String custom2) {
		this.custom2 = custom2;
	}

	public String getCustom3() {
		return custom3;
	}

	public void setCustom3(String custom3) {
		this.custom3 = custom3;
	}
}
