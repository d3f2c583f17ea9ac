/*
 * Process-wide static state: the base URL and app credentials that every request reads, plus
 * session values copied in from server replies.
 */
package com.qytx.config;

import android.content.Context;

import java.util.HashMap;

public class AppConfig {
	public static String appId, appKey, URL, ExtURL;
	public static String Sessid, Token, reyunkey, FPWD, TERMSOFSERVICEURL;
	public static String gametoken, time, uid, USERURL, ORDERURL, userName;
	public static HashMap<String, String> initMap = new HashMap<String, String>();

	/**
	 * Gives 0 when no resource has that name and type.
	 */
	public static int resourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
