/*
 * Runs one session in order on a FgysdkTest setup: init, channel login, a pay of 6, a role report
 * and exit, printing each outcome.
 */
package com.syrorix.sdk;

import com.qytx.model.LoginMessageinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		FgysdkTest game = new FgysdkTest();
		game.setUp();
		System.out.println("init: " + game.init());
		game.login();
		// Index 1, since init's result took index 0.
		LoginMessageinfo login = (LoginMessageinfo) game.results.get(1);
		System.out.println("login: " + login.getResult() + ", uid " + login.getUid());
		game.pay("6");
		System.out.println("pay: " + game.awaitResult(3));
		game.sdk.setExtData(game.activity, "enterServer", "r1", "Tom", "12", "s1", "zone", "0", "0", "", "", "");
		game.sdk.exit(game.activity, game.results::add);
		// Read without waiting, as FgysdkTest.exit also does.
		System.out.println("role report sent; exit: " + game.results.get(3));
	}
}
