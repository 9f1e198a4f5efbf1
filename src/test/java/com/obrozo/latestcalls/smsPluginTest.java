/*
 * Checks the plug-in's visible behaviour through run. Calls come back newest date first, with name
 * reported as cachedName and date and unset columns left out, and any argument but success fails
 * with an error.
 */
package com.obrozo.latestcalls;

import static com.obrozo.latestcalls.LatestCallsExample.run;
import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class smsPluginTest {

	@Test
	public void returnsCallsNewestFirst() throws JSONException {
		assertEquals("OK [{\"number\":\"556\",\"duration\":\"5\"},{\"cachedName\":\"Ann\",\"number\":\"555\",\"duration\":\"60\"}]",
				run("nativeAction", "[success]", "[{date:2,number:555,name:Ann,duration:60},{date:10,number:556,duration:5}]"));
	}

	@Test
	public void failsOnOtherArgumentsAndActions() throws JSONException {
		assertEquals("ERROR Oops, Error :(", run("nativeAction", "[x]", "[]"));
		assertEquals("ERROR Oops, Error :(", run("nativeAction", "[]", "[]"));
		// An action other than nativeAction yields null rather than an error.
		assertEquals("no result", run("otherAction", "[success]", "[]"));
	}
}
