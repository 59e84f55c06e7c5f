/*
 * Supplies labels for the table-based parameter editing windows through MessageHandler, reusing
 * shared numbers for back, name and value. The two parameterised getters ask the REST client on
 * every call and turn any exception into an empty string.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

import java.util.Arrays;

public abstract class SelectTableStrings {

	public static String getButtonString() {
		
		return MessageHandler.getMessage(15320);
	}
	
	public static String getContinueString() {
		
		return MessageHandler.getMessage(15380);
	}
	
	public static String getSaveAndContinueString() {
		
		// Uses the named constant, which initialize also lists for preloading.
		return MessageHandler.getMessage(MessageHandler.UI_SAVE_AND_CONTINUE_BUTTON);
	}
	
	public static String getSaveString() {
		
		// 15457 is not in the preload list, so the first call fetches it on demand and caches it.
		return MessageHandler.getMessage(15457);
	}
	
	public static String getNameString() {
		
		return MessageHandler.getMessage(15329);
	}
	
	public static String getValueString() {
		
		return MessageHandler.getMessage(15330);
	}
	
	public static String getDbConnectionString(String appId) {
		
		// The app id is appended after " - ", so "DB1" gives the header text followed by " - DB1".
		// A null appId appears as "null".
		return MessageHandler.getMessage(15339) + " - " + appId;
	}
	
	public static String getManageOffloadSectionString() {
		
		return MessageHandler.getMessage(15340);
	}
	
	public static String getManageCloningSectionString() {
		
		return MessageHandler.getMessage(15475);
	}
	
	public static String getManageOracleSectionString() {
		
		return MessageHandler.getMessage(15341);
	}
	
	public static String getManageDeviceClassSectionString() {
		
		return MessageHandler.getMessage(15342);
	}
	
	public static String getDeleteSectionString() {
		
		return MessageHandler.getMessage(15381);
	}
	
	public static String getDeleteUtlFileString(String utlFileName) {
		
		try {
			return MessageHandler.getMessage(15459, Arrays.asList(utlFileName));
		} catch (Exception e) {
			// Ignore 
		}
		return "";

	}
	
	public static String getShowFileButtonString() {
		
		return MessageHandler.getMessage(15473);
	}
	
	public static String getContentOfString() {
		
		return MessageHandler.getMessage(15474);
	}
	
	public static String getParamEmptyErrorString(String paramName) {
		
		try {
			// Unlike the plain getters, a failure here shows no dialog and does not stop the UI.
			return MessageHandler.getMessage(15481,Arrays.asList(paramName));
		} catch (Exception e) {
			// Ignore 
		}
		return "";
	}
}
