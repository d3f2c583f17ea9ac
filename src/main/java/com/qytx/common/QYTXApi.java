/*
 * Main-looper Handler that delivers a message's obj on the UI thread: what 1 goes to
 * Fgysdk.mListener and what 2 to Fgysdk.paylistener, while other codes are ignored.
 */
package com.qytx.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syrorix.sdk.Fgysdk;

public class QYTXApi {
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Fgysdk.mListener.onSuccess(msg.obj);
			} else if (msg.what == 2) {
				Fgysdk.paylistener.onSuccess(msg.obj);
			}
		}
	};
}
