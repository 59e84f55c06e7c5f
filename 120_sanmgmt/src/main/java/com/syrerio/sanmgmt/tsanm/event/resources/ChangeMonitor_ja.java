/*
 * Supplies Japanese error messages for the Change Monitor's initialization, status-update and
 * shutdown failures, keyed by string constants that callers pass to ResourceBundle lookups.
 */
package com.syrerio.sanmgmt.tsanm.event.resources;

import java.util.ListResourceBundle;

public class ChangeMonitor_ja extends ListResourceBundle 
{

    private final static String COPYRIGHT =
        "com.syrerio.sanmgmt.Constants.COPYRIGHT";

	public static final String CLASS_NAME = "com.syrerio.sanmgmt.tsanm.event.resources.ChangeMonitor_ja";
	
	/**
	 * Each key's value equals its own name, so these constants can be used directly as lookup
	 * keys.
	 */
	public static final String ChangeMonitor_initializeError = "ChangeMonitor_initializeError";
	public static final String ChangeMonitor_getStatusError = "ChangeMonitor_getStatusError";
	public static final String ChangeMonitor_shutdownError = "ChangeMonitor_shutdownError";

	/**
	 * ListResourceBundle builds its key table from this array.
	 */
	public Object[][] getContents() { return contents_; }

	/**
	 * Each row pairs a key with its message text, which starts with a message ID.
	 */
	private static final Object[][] contents_ = {
		{ ChangeMonitor_initializeError, "BTACM0000E Change Monitor の初期化中にエラーが発生しました。" },
		{ ChangeMonitor_getStatusError, "BTACM0001E Change Monitor 内で状況を更新するときにエラーが発生しました。" },
		{ ChangeMonitor_shutdownError, "BTACM0002E Change Monitor のシャットダウン中にエラーが発生しました。" }		
    };
}
