// Stand-in for the channel game SDK's order of a payment.
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {
	private final String order, attach;
	private final int amount;
	private String productName, productDesc, callbackUrl;

	public PayInfo(String order, String attach, int amount) {
		this.order = order;
		this.attach = attach;
		this.amount = amount;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	@Override
	public String toString() {
		return order + " " + attach + " " + amount + " " + productName + " " + productDesc + " " + callbackUrl;
	}
}
