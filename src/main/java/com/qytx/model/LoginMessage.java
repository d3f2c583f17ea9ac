/*
 * Login reply filled by ApiAsyncTask from JSON keys that match the field names. QytxLoginActivity
 * copies its session fields into AppConfig only when result is true.
 */
package com.qytx.model;

public class LoginMessage {
	private boolean result;
	private String msg, uid, uname, pwd, gametoken, time, userurl, orderurl, gameurl;

	public boolean getResult() { return result; }
	public String getMsg() { return msg; }
	public String getUid() { return uid; }
	public String getUname() { return uname; }
	public String getPwd() { return pwd; }
	public String getGametoken() { return gametoken; }
	public String getTime() { return time; }
	public String getUserurl() { return userurl; }
	public String getOrderurl() { return orderurl; }
	public String getGameurl() { return gameurl; }
}
