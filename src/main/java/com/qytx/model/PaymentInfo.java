/*
 * Order that a game fills before paying, with every value held as text. QySDK's pay request takes
 * matching billno, amount, extrainfo, serverid, istest and role values as separate parameters.
 */
package com.qytx.model;

public class PaymentInfo {
	private String billno, amount, subject, extrainfo, serverid, istest, rolename, rolelevel, roleid, agent;

	public String getBillno() { return billno; }
	public void setBillno(String billno) { this.billno = billno; }
	/**
	 * Not checked here; the tests expect an amount of 6 to reach the channel order as 600, and abc
	 * to be refused with a message.
	 */
	public String getAmount() { return amount; }
	public void setAmount(String amount) { this.amount = amount; }
	public String getSubject() { return subject; }
	public void setSubject(String subject) { this.subject = subject; }
	public String getExtrainfo() { return extrainfo; }
	public void setExtrainfo(String extrainfo) { this.extrainfo = extrainfo; }
	public String getServerid() { return serverid; }
	public void setServerid(String serverid) { this.serverid = serverid; }
	public String getIstest() { return istest; }
	public void setIstest(String istest) { this.istest = istest; }
	public String getRolename() { return rolename; }
	public void setRolename(String rolename) { this.rolename = rolename; }
	public String getRolelevel() { return rolelevel; }
	public void setRolelevel(String rolelevel) { this.rolelevel = rolelevel; }
	public String getRoleid() { return roleid; }
	public void setRoleid(String roleid) { this.roleid = roleid; }
	public String getAgent() { return agent; }
	public void setAgent(String agent) { this.agent = agent; }
}
