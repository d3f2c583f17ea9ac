/*
 * Own-account login screen: it reads the account and password fields, refuses empty input locally,
 * and sends both as a JSON data string through QySDK's login request, with itself as listener. A
 * successful reply is copied into static AppConfig fields and reported through
 * Fgysdk.wrapLoginInfo, and then the screen closes. Refusals and network failures only show a
 * message and leave the screen open for another try.
 */
package com.qytx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.qytx.config.AppConfig;
import com.qytx.http.ApiRequestListener;
import com.qytx.model.LoginMessage;
import com.qytx.sdk.QySDK;
import com.syrorix.sdk.Fgysdk;
import com.syrorix.util.HashmapToJson;

import java.util.HashMap;

public class QytxLoginActivity extends Activity implements ApiRequestListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "qytx_login", "layout"));
	}

	private String text(String name) {
		return ((EditText) findViewById(AppConfig.resourceId(this, name, "id"))).getText().toString();
	}

	public void login(View view) {
		String uname = text("qytx_account"), pwd = text("qytx_password");
		if (uname.isEmpty() || pwd.isEmpty()) {
			Fgysdk.Show(this, "\u8d26\u53f7\u548c\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			return;
		}
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("uname", uname);
		paramMap.put("pwd", pwd);
		// Fgysdk.ver_id fills QySDK's agent slot, and QySDK adds appid and appkey beside data.
		QySDK.get().startFusionLogin(this, AppConfig.appId, AppConfig.appKey, Fgysdk.ver_id, new HashmapToJson().toJson(paramMap), this);
	}

	@Override
	public void onSuccess(Object obj) {
		LoginMessage result = (LoginMessage) obj;
		if (!result.getResult()) {
			Fgysdk.Show(this, result.getMsg());
			return;
		}
		// Later requests read these statics; for example, QySDK's pay request sends
		// AppConfig.gametoken.
		AppConfig.gametoken = result.getGametoken();
		AppConfig.time = result.getTime();
		AppConfig.uid = result.getUid();
		AppConfig.USERURL = result.getUserurl();
		AppConfig.ORDERURL = result.getOrderurl();
		AppConfig.userName = result.getUname();
		Fgysdk.wrapLoginInfo("success", result.getMsg(), result.getUid(), result.getTime(), result.getGametoken(), AppConfig.Sessid);
		finish();
	}

	@Override
	public void onError(int statusCode) {
		// statusCode is -1 when no response arrived, and it is not used here.
		Fgysdk.Show(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!");
	}
}
