/*
 * PaymentInfo plus the payself, uid and purl strings that the Fgpy pay reply also carries.
 */
package com.syrorix.model;

import com.qytx.model.PaymentInfo;

public class RhPymentInfo extends PaymentInfo {
	private String payself, uid, purl;

	public String getPayself() { return payself; }
	public void setPayself(String payself) { this.payself = payself; }
	public void setUid(String uid) { this.uid = uid; }
	public String getPurl() { return purl; }
	public void setPurl(String purl) { this.purl = purl; }
}
