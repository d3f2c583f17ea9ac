/*
 * Login outcome as plain strings, set by callers rather than parsed. The tests expect result to
 * read success or fail, and sessid to equal AppConfig.Sessid.
 */
package com.qytx.model;

public class LoginMessageinfo {
	private String result, msg, uid, time, gametoken, sessid;

	public String getResult() { return result; }
	public void setResult(String result) { this.result = result; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public void setTime(String time) { this.time = time; }
	public String getGametoken() { return gametoken; }
	public void setGametoken(String gametoken) { this.gametoken = gametoken; }
	public String getSessid() { return sessid; }
	public void setSessid(String sessid) { this.sessid = sessid; }
}
