// Stand-in for the channel game SDK's result callback.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
	void onSuccess(String resultMsg);

	void onFailure(String resultMsg, int resultCode);
}
