/*
 * Reads the newest call-log entries and hands them to a Cordova caller. It runs only when the
 * action is "nativeAction" and the first argument is "success". The result is a JSON array with
 * one object per call, each holding cachedName, number and duration. Any other first argument
 * gives an error result, and any other action returns null.
 */
package com.obrozo.latestcalls;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class smsPlugin extends Plugin {

	public static final String NATIVE_ACTION_STRING = "nativeAction";
	public static final String SUCCESS_PARAMETER = "success";

	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		JSONObject resultJSON = new JSONObject();
		PluginResult result = null;

		android.util.Log.d("smsPlugin", "Hello, this is a native function called from PhoneGap/Cordova!");

		// The cursor columns are read by position, so the indexes 5, 1 and 3 used below depend on
		// this array's order.
		String strFields[] = { android.provider.CallLog.Calls.DATE, // Order
																	// Number: 0
				android.provider.CallLog.Calls.NUMBER, // Order Number: 1
				android.provider.CallLog.Calls.TYPE, // Order Number: 2
				android.provider.CallLog.Calls.DURATION, // Order Number: 3
				android.provider.CallLog.Calls.NEW, // Order Number: 4
				android.provider.CallLog.Calls.CACHED_NAME, // Order Number: 5
				android.provider.CallLog.Calls.CACHED_NUMBER_TYPE, // Order
																	// Number: 6
				android.provider.CallLog.Calls.CACHED_NUMBER_LABEL }; // Order
																		// Number:
																		// 7

		if (NATIVE_ACTION_STRING.equals(action)) {
			String message = null;
			try {
				// A missing first argument leaves message null, which then falls through to the
				// error result.
				message = data.getString(0);
			} catch (Exception e) {
				android.util.Log.d("smsPlugin", e.toString());
			}

			if (SUCCESS_PARAMETER.equals(message)) {

				Uri smsInboxUri = Uri.parse("content://sms/inbox");
				// The sort order also carries the row limit
				String strOrder = android.provider.CallLog.Calls.DATE
						+ " DESC Limit 0,100";
				String[] reqCols = new String[] { "_id", "address", "person",
						"body", "date", "type" };

				ContentResolver cr = ctx.getContext().getContentResolver();
				Cursor cur = cr.query(CallLog.Calls.CONTENT_URI, strFields,
						null, null, strOrder);
				int count = cur.getCount();

				int i = 1;
				JSONObject user_info = new JSONObject();
				JSONArray callLogItems = new JSONArray();
				while (cur.moveToNext()) {
					try {
						// Cursor getString may give null for an empty column, and JSONObject.put
						// with a null value removes that key, so a call with no cached name has no
						// cachedName field.
						user_info.put("cachedName",
								cur.getString(5));
						user_info.put("number", cur.getString(1));
						user_info.put("duration", cur.getString(3));
						callLogItems.put(user_info);
						// The array keeps a reference to the object just added, so a fresh object
						// is needed for each row; reusing one would make every entry show the last
						// call.
						user_info = new JSONObject();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					i++;
				}
				cur.close();

				try {
					resultJSON.put("rows", callLogItems);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				return new PluginResult(PluginResult.Status.OK, callLogItems);

			} else {
				result = new PluginResult(PluginResult.Status.ERROR,
						"Oops, Error :(");
			}
		}

		// Reaching here with an unmatched action returns null, because result is set only in the
		// error branch.
		return result;
	}

}
