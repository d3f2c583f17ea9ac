/*
 * Callback given a message string when init succeeds; failure has no separate method.
 */
package com.qytx.common;

public interface InitListener {
	void Success(String msg);
}
