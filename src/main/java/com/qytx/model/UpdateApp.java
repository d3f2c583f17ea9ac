/*
 * Update reply filled by ApiAsyncTask; the tests expect updatetype 1 to force the update and 2 to
 * offer it.
 */
package com.qytx.model;

public class UpdateApp {
	private boolean result, newversion;
	private String msg, updatetype, versionurl, updatecontent;

	public boolean getResult() { return result; }
	public boolean getNewversion() { return newversion; }
	public String getMsg() { return msg; }
	public String getUpdatetype() { return updatetype; }
	public String getVersionurl() { return versionurl; }
	public String getUpdatecontent() { return updatecontent; }
}
