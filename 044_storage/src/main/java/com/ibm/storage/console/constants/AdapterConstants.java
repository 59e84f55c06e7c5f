/*
 * Defines public string constants, each a dotted, fully qualified name of a message resource
 * bundle, so callers share one spelling when they load these bundles.
 */
package com.ibm.storage.console.constants;

public class AdapterConstants {
	
	/**
	 * Unlike the next three, this name points into a message package rather than an nls package.
	 */
	public static final String TYPE_ADAPTER_RESOURCE = "com.ibm.storage.console.message.AdapterResources";
	public static final String TYPE_CONSOLE_MESSAGE_RESOURCE = "com.ibm.storage.console.nls.f2c_ConsoleMessageResources_1tcpp2";
	public static final String TYPE_CMN_GUI_MESSAGE_RESOURCE = "com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4";
	public static final String TYPE_RAS_GUI_MESSAGE_RESOURCE = "com.ibm.storage.console.ess.ras.nls.f2d_RasMessageResources_1tcpp6";
	
}
