/*
 * Init reply that ApiAsyncTask fills field by field from the same-named JSON keys, so renaming a
 * field stops it being filled. Absent strings stay null and result stays false.
 */
package com.qytx.model;

public class InitMsg {
	private boolean result;
	private String sessid, token, qq, phone, dscret, fpwd, termsofservice, iscut;

	public boolean isResult() { return result; }
	public String getSessid() { return sessid; }
	public String getToken() { return token; }
	public String getQq() { return qq; }
	public String getPhone() { return phone; }
	public String getDscret() { return dscret; }
	public String getFpwd() { return fpwd; }
	public String getTermsofservice() { return termsofservice; }
	public String getIscut() { return iscut; }
}
