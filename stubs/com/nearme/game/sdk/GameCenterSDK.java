// Stand-in for the channel game SDK: signs in its player, never takes a payment, logs each call.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;

import java.util.UUID;

import org.json.JSONObject;

public class GameCenterSDK {
	private static final GameCenterSDK sdk = new GameCenterSDK();
	public String player = "10001";
	private String signedIn;

	public static GameCenterSDK getInstance() {
		return sdk;
	}

	private static void log(Object call) {
		Log.i("GameCenterSDK", String.valueOf(call));
	}

	private void answer(ApiCallback callback, String result) {
		if (signedIn == null) {
			callback.onFailure("not signed in", -1);
		} else {
			callback.onSuccess(result);
		}
	}

	public void doLogin(Context context, ApiCallback callback) {
		log("doLogin " + player);
		signedIn = player;
		answer(callback, "1");
	}

	public void doGetTokenAndSsoid(ApiCallback callback) {
		log("doGetTokenAndSsoid");
		answer(callback, "{\"token\":\"" + UUID.randomUUID() + "\",\"ssoid\":" + JSONObject.quote(signedIn) + "}");
	}

	public void doGetVerifiedInfo(ApiCallback callback) {
		answer(callback, "1");
	}

	public void doPay(Context context, PayInfo payInfo, ApiCallback callback) {
		log("doPay " + payInfo);
		callback.onFailure("unpaid", -1);
	}

	public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
		log(param);
		callback.onSuccess("");
	}

	public void onExit(Activity activity, GameExitCallback callback) {
		log("onExit " + activity);
		callback.exitGame();
	}
}
