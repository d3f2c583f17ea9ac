/*
 * Stores strings in private SharedPreferences through apply(), which writes to disk
 * asynchronously. saveAccount keeps one account in the qytx_account file, and each save replaces
 * the last.
 */
package com.qytx.utils;

import android.content.Context;

public class Seference {
	private final Context context;

	public Seference(Context context) {
		this.context = context;
	}

	public void savePreferenceData(String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public void saveAccount(String uname, String pwd, String uid) {
		context.getSharedPreferences("qytx_account", Context.MODE_PRIVATE).edit()
				.putString("uname", uname).putString("pwd", pwd).putString("uid", uid).apply();
	}
}
