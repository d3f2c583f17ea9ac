// Stand-in for the fusion server: init, login, pay, update and the order page for one app, on 127.0.0.1.
package com.qytx.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONObject;

public class FusionServer {
	public String iscut = "0", payself = "0", updatetype = "1";
	public int latest;
	private final String appid, appkey;
	private final HttpServer server;
	private final HashMap<String, String[]> accounts = new HashMap<String, String[]>();
	private final HashMap<String, String> gametokens = new HashMap<String, String>(), orders = new HashMap<String, String>();

	public FusionServer(String appid, String appkey) throws IOException {
		this.appid = appid;
		this.appkey = appkey;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private static String fresh() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1), body;
		try {
			if (path.equals("order")) {
				String orderid = exchange.getRequestURI().getQuery().substring(3);
				body = "<p>" + orderid + " " + orders.get(orderid) + "\u5143 \u672a\u652f\u4ed8</p><button onclick=\"qytx.callBack('" + orderid + "')\">\u8fd4\u56de</button>";
			} else {
				body = answer(path, new JSONObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next())).toString();
			}
		} catch (Exception e) {
			body = String.valueOf(e);
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private JSONObject answer(String path, JSONObject in) throws Exception {
		JSONObject out = new JSONObject().put("result", false);
		if (!appid.equals(in.optString("appid")) || !appkey.equals(in.optString("appkey"))) {
			return out.put("msg", "appid\u6216appkey\u9519\u8bef");
		}
		if (path.equals("init")) {
			return out.put("result", true).put("sessid", fresh()).put("token", fresh()).put("qq", "10000").put("phone", "4000000000")
					.put("dscret", fresh()).put("fpwd", url() + "fpwd").put("termsofservice", url() + "terms").put("iscut", iscut);
		}
		if (path.equals("login")) {
			JSONObject data = new JSONObject(in.getString("data"));
			String name = data.optString("uname"), pwd = data.optString("pwd");
			if (!data.optString("ssoid").isEmpty() && !data.optString("token").isEmpty()) {
				name = "ssoid_" + data.getString("ssoid");
				pwd = "";
			} else if (name.isEmpty() || pwd.isEmpty()) {
				return out.put("msg", "\u767b\u5f55\u4fe1\u606f\u4e0d\u5168");
			}
			String[] account = accounts.get(name);
			if (account == null) {
				accounts.put(name, account = new String[] { "" + (accounts.size() + 1), pwd });
			} else if (!account[1].equals(pwd)) {
				return out.put("msg", "\u5bc6\u7801\u9519\u8bef");
			}
			String gametoken = fresh();
			gametokens.put(gametoken, account[0]);
			return out.put("result", true).put("uid", account[0]).put("uname", name).put("pwd", pwd).put("gametoken", gametoken)
					.put("time", "" + System.currentTimeMillis() / 1000).put("userurl", url() + "user").put("orderurl", url() + "orders")
					.put("gameurl", url() + "game").put("msg", "\u767b\u5f55\u6210\u529f");
		}
		if (path.equals("pay")) {
			String uid = gametokens.get(in.optString("gametoken")), amount = in.optString("amount"), orderid = fresh();
			String refusal = uid == null ? "\u8bf7\u5148\u767b\u5f55" : in.optString("billno").isEmpty() ? "\u8ba2\u5355\u53f7\u4e0d\u80fd\u4e3a\u7a7a"
					: amount.matches("[1-9][0-9]{0,6}") ? null : "\u91d1\u989d\u9519\u8bef";
			if (refusal != null) {
				return out.put("msg", refusal);
			}
			orders.put(orderid, amount);
			return out.put("result", true).put("orderid", orderid).put("uid", uid).put("payself", payself).put("purl", url() + "order?id=" + orderid);
		}
		return out.put("result", true).put("newversion", in.getInt("versioncode") < latest).put("updatetype", updatetype)
				.put("versionurl", url() + "app.apk").put("updatecontent", "\u65b0\u7248\u672c " + latest);
	}
}
