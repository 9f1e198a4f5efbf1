/*
 * Drives the plug-in under Robolectric. It registers the in-memory call-log provider, inserts the
 * JSON rows, runs execute and renders the status and message. The start test reads action, args
 * and calls from system properties, so any case can be tried by hand.
 */
package com.obrozo.latestcalls;

import android.content.ContentValues;
import android.provider.CallLog;

import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: does Cordova's part.
@RunWith(RobolectricTestRunner.class)
public class LatestCallsExample {

	static String run(String action, String args, String calls) throws JSONException {
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
		JSONArray rows = new JSONArray(calls);
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			ContentValues values = new ContentValues();
			// Every value is inserted as text. The date column is declared INTEGER, so SQLite
			// stores numeric text back as a number, and date 10 compares above 2.
			row.keys().forEachRemaining(key -> values.put(key, row.optString(key)));
			RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
		}
		smsPlugin plugin = new smsPlugin();
		plugin.ctx = RuntimeEnvironment::getApplication;
		PluginResult result = plugin.execute(action, new JSONArray(args), "1");
		// A null result, as for an unknown action, prints "no result".
		return result == null ? "no result" : result.status + " " + result.message;
	}

	@Test
	public void start() throws JSONException {
		System.out.println(run(System.getProperty("action", "nativeAction"),
				System.getProperty("args", "[success]"), System.getProperty("calls", "[]")));
	}
}
