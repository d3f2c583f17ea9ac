/*
 * Pay reply filled by ApiAsyncTask; the web-pay test expects payself 1 to open purl in
 * QytxPymentActivity.
 */
package com.syrorix.model;

public class Fgpy {
	private boolean result;
	private String msg, orderid, uid, payself, purl;

	public boolean isResult() { return result; }
	public String getMsg() { return msg; }
	public String getOrderid() { return orderid; }
	public String getUid() { return uid; }
	public String getPayself() { return payself; }
	public String getPurl() { return purl; }
}
