/*
 * Hosts the url extra in a JavaScript-enabled WebView and exposes this activity to the page as
 * qytx. When the page calls callBack, the order id goes to Fgysdk.callBack and the screen closes.
 */
package com.qytx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syrorix.sdk.Fgysdk;

public class QytxPymentActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		web.getSettings().setJavaScriptEnabled(true);
		web.addJavascriptInterface(this, "qytx");
		web.loadUrl(getIntent().getStringExtra("url"));
		setContentView(web);
	}

	@JavascriptInterface
	public void callBack(String orderid) {
		Fgysdk.callBack(orderid);
		finish();
	}
}
