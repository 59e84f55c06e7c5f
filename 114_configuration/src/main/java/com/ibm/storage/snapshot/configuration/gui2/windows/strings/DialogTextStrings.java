/*
 * Supplies the texts of the shared dialogs: keyboard help, warning and error titles,
 * confirmations, daemon startup choices and password prompts. Most getters are plain
 * MessageHandler lookups by numeric ID. Three getters pass arguments to MessageHandler as a list
 * whose order must match the placeholders of the message. They return an empty string if the
 * lookup throws.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

import java.util.Arrays;

public abstract class DialogTextStrings {

	public static String getKeyboardHelpText() {
		return MessageHandler.getMessage(15287);
	}

	public static String getKeyboardHelpTitle() {
		return MessageHandler.getMessage(15281);
	}

	public static String getWarningTitle() {
		return MessageHandler.getMessage(15282);
	}

	public static String getOkOrCanclText() {
		return MessageHandler.getMessage(15283);
	}

	public static String getErrorTitelString() {
		return MessageHandler.getMessage(15284);
	}

	public static String getOpenFileString() {
		return MessageHandler.getMessage(15285);
	}

	public static String getOpenString() {
		return MessageHandler.getMessage(15286);
	}

	public static String getDeleteCanclText() {
		return MessageHandler.getMessage(15414);
	}

	public static String getDeleteRemoteSystemWarningText() {
		return MessageHandler.getMessage(15430);
	}

	/**
	 * Any exception from formatting is swallowed and an empty string is returned, so callers never
	 * see it. The argument order is sid, then targetPath.
	 */
	public static String getMigrationConfirmText(String sid, String targetPath) {
		try {
			return MessageHandler.getMessage(15415,
					Arrays.asList(new String[] { sid, targetPath }));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The title and the four texts below belong to the daemon startup dialog, which offers all,
	 * required or no daemons.
	 */
	public static String getDaemonStartupDialogTitle() {
		return MessageHandler.getMessage(15387);
	}

	public static String getDaemonStartupDialogText() {
		return MessageHandler.getMessage(15453);
	}

	public static String getDaemonStartupAllDaemonsText() {
		return MessageHandler.getMessage(15454);
	}

	public static String getDaemonStartupRequiredDaemonsText() {
		return MessageHandler.getMessage(15455);
	}

	public static String getDaemonStartupNoDaemonsText() {
		return MessageHandler.getMessage(15456);
	}

	/**
	 * The arguments are passed in this order: section name, connection string, user name. On any
	 * exception the result is an empty string.
	 */
	public static String getOraclePasswordText(String sectionName, String connectionString, String userName) {
		try {
			return MessageHandler.getMessage(15416,
					Arrays.asList(new String[] { sectionName, connectionString, userName }));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Takes a single argument and falls back to an empty string on any exception, as above.
	 */
	public static String getStoragePasswordText(String sectionName) {
		try {
			return MessageHandler.getMessage(15417,
					Arrays.asList(new String[] { sectionName }));
		} catch (Exception e) {
			return "";
		}
	}
	
	public static String getPasswordVerifyFailedText() {
		return MessageHandler.getMessage(15418);
	}
	
	public static String getPasswordVerifyText() {
		return MessageHandler.getMessage(15419);
	}

	/**
	 * Uses a named MessageHandler constant instead of a numeric ID.
	 */
	public static String getAcsdPasswordText() {
		return MessageHandler.getMessage(MessageHandler.UI_ASK_PASSWORD_ACSD);
	}
}
