/*
 * Reads the QYTX_AGENT string from the app's manifest meta-data, returning an empty string when
 * there is no meta-data or no such string key.
 */
package com.qytx.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Utils {
	public static String getAgent(Context context) throws PackageManager.NameNotFoundException {
		Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		return meta == null ? "" : meta.getString("QYTX_AGENT", "");
	}
}
