/*
 * Supplies the window title, button labels and status texts of the global settings window through
 * named MessageHandler constants. The exception is the list of UTL files that were not updated,
 * which is built here as fixed English text.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

public abstract class GlobalConfigWindowStrings {

	public static String getTitle() {
		return MessageHandler.getMessage(MessageHandler.UI_GLOBAL_SETTINGS_WINDOW_TITLE);
	}

	public static String getCancelButtonString() {
		return MessageHandler.getMessage(MessageHandler.UI_GLOBAL_SETTINGS_CANCEL_BUTTON);
	}

	public static String getSaveButtonString() {
		return MessageHandler.getMessage(MessageHandler.UI_SAVE_AND_CONTINUE_BUTTON);
	}

	/**
	 * The start and stop daemon labels, the waiting text and the success text below support
	 * stopping and starting daemons from this window.
	 */
	public static String getStartDaemonsButtonString() {
		return MessageHandler.getMessage(MessageHandler.UI_START_DAEMONS_BUTTON);
	}

	public static String getStopDaemonsButtonString() {
		return MessageHandler.getMessage(MessageHandler.UI_STOP_DAEMONS_BUTTON);
	}

	public static String getWaitingToStopDaemonsText() {
		return MessageHandler.getMessage(MessageHandler.UI_WAIT_STOP_DAEMONS);
	}

	public static String getStopDaemonsOKText() {
		return MessageHandler.getMessage(MessageHandler.UI_STOP_DAEMONS_OK);
	}

	public static String getSetPasswordButtonText() {
		return MessageHandler.getMessage(MessageHandler.UI_SET_ACSD_PASSORD_BUTTON_TEXT);
	}

	/**
	 * Not localized. The given text is appended unchanged after a newline, so "a.utl, b.utl" gives
	 * the heading line followed by "a.utl, b.utl" on the next line.
	 */
	public static String getErrorNotAllUtlUpdated(String utlFiles) {
		return "The following UTL files are not updated:\n" + utlFiles;
	}
}
