/*
 * Starts fusion server requests. Each method merges appid, appkey and agent with its own key-value
 * pairs into one map, then executes an ApiAsyncTask that posts the map to the path and parses the
 * reply into that path's model. The returned task is already running, and the listener is called
 * later on the main thread.
 */
package com.qytx.sdk;

import android.content.Context;

import com.qytx.config.AppConfig;
import com.qytx.http.ApiAsyncTask;
import com.qytx.http.ApiRequestListener;
import com.qytx.model.InitMsg;
import com.qytx.model.LoginMessage;
import com.qytx.model.UpdateApp;
import com.syrorix.model.Fgpy;

import java.util.HashMap;

public class QySDK {
	/**
	 * Returns a new instance on every call; QySDK has no fields, so any instance behaves the same.
	 */
	public static QySDK get() {
		return new QySDK();
	}

	private static ApiAsyncTask start(String path, Class<?> model, ApiRequestListener listener, String appId, String appKey, String agent, Object... pairs) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appId);
		params.put("appkey", appKey);
		params.put("agent", agent);
		// pairs alternate key and value, so (data, d, billno, b) adds data=d and billno=b. An odd
		// count throws, and a repeated key overwrites the earlier value, even appid.
		for (int i = 0; i < pairs.length; i += 2) {
			params.put((String) pairs[i], pairs[i + 1]);
		}
		return (ApiAsyncTask) new ApiAsyncTask(path, model, listener).execute(params);
	}

	public ApiAsyncTask startFusionInit(Context context, String appId, String appKey, String agent, ApiRequestListener listener) {
		return start("init", InitMsg.class, listener, appId, appKey, agent);
	}

	public ApiAsyncTask startFusionLogin(Context context, String appId, String appKey, String agent, String data, ApiRequestListener listener) {
		return start("login", LoginMessage.class, listener, appId, appKey, agent, "data", data);
	}

	public ApiAsyncTask startFusionPay(Context context, String appId, String appKey, String agent, String data, String billno, String amount,
			String extrainfo, String serverid, String istest, String rolename, String rolelevel, String roleid, ApiRequestListener listener) {
		// gametoken is read from AppConfig, so pay needs a prior successful login; until then the
		// value is null.
		return start("pay", Fgpy.class, listener, appId, appKey, agent, "data", data, "billno", billno, "amount", amount, "extrainfo", extrainfo,
				"serverid", serverid, "istest", istest, "rolename", rolename, "rolelevel", rolelevel, "roleid", roleid, "gametoken", AppConfig.gametoken);
	}

	public ApiAsyncTask startUpdateApp(Context context, String appId, String appKey, String agent, ApiRequestListener listener) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		return start("update", UpdateApp.class, listener, appId, appKey, agent, "versioncode", versionCode);
	}
}
