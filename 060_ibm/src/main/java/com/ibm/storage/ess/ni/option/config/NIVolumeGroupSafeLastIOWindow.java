/*
 * Keeps one static window length in seconds, shared by every instance, starting at 300. The setter
 * accepts any int.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeGroupSafeLastIOWindow extends NIVolumeGroupOption {

	private static int lastIOWindow = 300; // default 300 seconds;
	
	public NIVolumeGroupSafeLastIOWindow() {
	}
	
	public static void setLastIOWindow(int seconds) {
		lastIOWindow = seconds;
	}
	
	public static int getLastIOWindow() {
		return lastIOWindow;
	}
}
