/*
 * Posts one JSON body to AppConfig.URL plus a path off the main thread, copies the reply into a
 * new model instance by reflection, and reports on the main thread. Any exception yields null and
 * so onError, including the one that an HTTP error status raises when the body is read.
 */
package com.qytx.http;

import android.os.AsyncTask;

import com.qytx.config.AppConfig;
import com.syrorix.util.HashmapToJson;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONObject;

public class ApiAsyncTask extends AsyncTask<HashMap<String, Object>, Void, Object> {
	private final String path;
	private final Class<?> model;
	private final ApiRequestListener listener;
	/**
	 * Remains -1 if the failure comes before a response code is read, for example on a refused
	 * connection.
	 */
	private int status = -1;

	public ApiAsyncTask(String path, Class<?> model, ApiRequestListener listener) {
		this.path = path;
		this.model = model;
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(HashMap<String, Object>... params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.URL + path).openConnection();
			conn.setDoOutput(true);
			conn.getOutputStream().write(new HashmapToJson().toJson(params[0]).getBytes("UTF-8"));
			status = conn.getResponseCode();
			JSONObject json = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
			Object result = model.newInstance();
			// Fields match JSON keys by name: absent booleans become false and absent strings
			// null. A field of any other type makes set throw, and the reply goes to onError.
			for (Field field : model.getDeclaredFields()) {
				field.setAccessible(true);
				field.set(result, field.getType() == boolean.class ? json.optBoolean(field.getName()) : json.optString(field.getName(), null));
			}
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result != null) {
			listener.onSuccess(result);
		} else {
			listener.onError(status);
		}
	}
}
