// Stand-in for Cordova 2's plug-in result.
package org.apache.cordova.api;

public class PluginResult {
	/**
	 * Cordova's Status enum has more values.
	 */
	public enum Status { OK, ERROR }

	public final Status status;
	public final Object message;

	public PluginResult(Status status, Object message) {
		this.status = status;
		this.message = message;
	}
}
