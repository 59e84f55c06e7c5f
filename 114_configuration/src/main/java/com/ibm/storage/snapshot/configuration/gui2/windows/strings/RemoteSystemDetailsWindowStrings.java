/*
 * Supplies labels, help texts and status messages for the remote system details window. Plain
 * getters resolve a fixed number through the cached MessageHandler.getMessage, where a failure
 * ends the UI. The failure-text getters pass the hostname as the only parameter to the uncached
 * parameterised lookup. They swallow any exception and return an empty string instead.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

import java.util.Arrays;

public abstract class RemoteSystemDetailsWindowStrings {

	/**
	 * Start, stop and delete each have a waiting text and an OK text, taken from the consecutive
	 * numbers 15314 to 15319.
	 */
	public static String getWaitingForStartString() {

		return MessageHandler.getMessage(15314); 
	}

	public static String getWaitingForStopString() {

		return MessageHandler.getMessage(15315); 
	}

	public static String getWaitingForDeleteString() {

		return MessageHandler.getMessage(15316); 
	}

	public static String getStartedOKString() {

		return MessageHandler.getMessage(15317); 
	}

	public static String getStoppedOKString() {

		return MessageHandler.getMessage(15318); 
	}

	public static String getDeletedOKString() {

		return MessageHandler.getMessage(15319); 
	}

	public static String getBackButtonString() {

		// 15320 is shared with the back and cancel labels of other windows.
		return MessageHandler.getMessage(15320); 
	}

	public static String getSaveButtonString() {

		return MessageHandler.getMessage(15321); 
	}
	
	public static String getNewSystemButtonString() {

		return MessageHandler.getMessage(15346); 
	}

	public static String getDeleteButtonString() {

		return MessageHandler.getMessage(15322); 
	}

	public static String getStartButtonString() {

		return MessageHandler.getMessage(15323); 
	}

	public static String getStopButtonString () {

		return MessageHandler.getMessage(15324); 
	}

	public static String getHostnameString() {

		return MessageHandler.getMessage(15325); 
	}

	public static String getTypeString() {

		return MessageHandler.getMessage(15326); 
	}

	public static String getStorageConfigString() {

		return MessageHandler.getMessage(15327); 

	}
	
	public static String getNameString() {
		
		// Name and value use 15329 and 15330, the same numbers as the table window's name and
		// value labels.
		return MessageHandler.getMessage(15329);
	}
	
	public static String getPasswordString() {
		
		// The password label and its help text come from 15308 and 15309, outside this window's
		// main number range.
		return MessageHandler.getMessage(15308);
	}
	
	public static String getValueString() {
		
		return MessageHandler.getMessage(15330);
	}
	
	public static String getWaitingForUpdateString() {

		return MessageHandler.getMessage(15331); 
	}
	
	public static String getUpdatedOKString() {

		return MessageHandler.getMessage(15332); 
	}
	
	public static String getSystemHelpText() {

		return MessageHandler.getMessage(15333);

	}
	
	public static String getTypeHelpText() {

		return MessageHandler.getMessage(15334);

	}
	
	public static String getStorageConfigHelpText() {

		return MessageHandler.getMessage(15335);

	}
	
	public static String getPasswordHelpText() {

		return MessageHandler.getMessage(15309);

	}
	
	public static String getCloneUserIDHelpText() {

		return MessageHandler.getMessage(15353);

	}
	
	public static String getAcsgenRunningText() {

		return "15354";

	}

	public static String getNotEnoughSpaceText() {

		return "15087";

	}
	
	/**
	 * Each call goes to the REST client because parameterised text is not cached. On any failure
	 * this returns an empty string with no error dialog, unlike the plain getters.
	 */
	public static String getInstallNewRemoteSystemText(String hostname) {
		try {
			// Arrays.asList(hostname) builds a one-element list, so the hostname is the only
			// parameter sent with the message number.
			return MessageHandler.getMessage(15355, Arrays.asList(hostname));
		} catch (Exception e) {
			// Ignore 
		}
		return "";
	}
	
	public static String getStartRemoteSystemFailedText(String hostname) {
		try {
			return MessageHandler.getMessage(15356, Arrays.asList(hostname));
		} catch (Exception e) {
			// Ignore 
		}
		return "";
	}
	
	public static String getStopRemoteSystemFailedText(String hostname) {
		try {
			return MessageHandler.getMessage(15357, Arrays.asList(hostname));
		} catch (Exception e) {
			// Ignore 
		}
		return "";
	}
	
	public static String getDeleteRemoteSystemFailedText(String hostname) {
		try {
			return MessageHandler.getMessage(15358, Arrays.asList(hostname));
		} catch (Exception e) {
			// Ignore 
		}
		return "";
	}
	
	public static String getTitleAddString() {

		return MessageHandler.getMessage(15378);

	}
	
	public static String getTitleEditString() {

		return MessageHandler.getMessage(15379);

	}
	
	public static String getSSHRemoteSystemFailedText(String hostname) {
		try {
			// Same pattern as the other failure texts, here for SSH with 15359.
			return MessageHandler.getMessage(15359, Arrays.asList(hostname));
		} catch (Exception e) {
			// Ignore 
		}
		return "";
	}

	public static String getWrongPasswordString() {
		// The wrong-password and wrong-hostname texts are plain cached lookups, so a failed fetch
		// ends the UI.
		return MessageHandler.getMessage(15445);
	}

	public static String getWrongHostnameString() {
		return MessageHandler.getMessage(15446);
	}
}
