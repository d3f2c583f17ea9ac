/*
 * Gets the filled model object, or the HTTP status (-1 if none was read).
 */
package com.qytx.http;

public interface ApiRequestListener {
	void onSuccess(Object obj);

	void onError(int statusCode);
}
