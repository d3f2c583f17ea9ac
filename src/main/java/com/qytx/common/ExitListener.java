/*
 * Callback given a message string once exit succeeds; there is no failure callback.
 */
package com.qytx.common;

public interface ExitListener {
	void ExitSuccess(String msg);
}
