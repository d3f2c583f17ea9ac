/*
 * Mutable ssoid and token pair; both start null, and the setters accept any value.
 */
package com.syrorix.model;

public class Fguser {
	private String ssoid, token;

	public String getSsoid() { return ssoid; }
	public void setSsoid(String ssoid) { this.ssoid = ssoid; }
	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
}
