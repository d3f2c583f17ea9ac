/*
 * Turns a map into JSON object text; instances keep no state.
 */
package com.syrorix.util;

import java.util.HashMap;

import org.json.JSONObject;

public class HashmapToJson {
	public String toJson(HashMap<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
