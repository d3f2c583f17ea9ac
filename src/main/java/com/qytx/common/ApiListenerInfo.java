/*
 * One-method callback handed an untyped result object; it declares no failure method.
 */
package com.qytx.common;

public interface ApiListenerInfo {
	void onSuccess(Object obj);
}
