// Stand-in for Cordova 2's plug-in API.
package org.apache.cordova.api;

import android.content.Context;

import org.json.JSONArray;

public abstract class Plugin {
	public CordovaInterface ctx;

	public abstract PluginResult execute(String action, JSONArray data, String callbackId);

	public interface CordovaInterface {
		Context getContext();
	}
}
