/*
 * Supplies the welcome menu's titles, button texts and button help texts by message number through
 * MessageHandler.getMessage. Several buttons come in OraPlain and OraSap variants with separate
 * numbers, so the caller picks the getter for the current mode. The global settings texts use
 * MessageHandler's named constants rather than literal numbers.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

public abstract class WelcomeWindowStrings {

	public static String getTitle () {
		return MessageHandler.getMessage (15311);
	}

	public static String getMenuTitle () {
		return MessageHandler.getMessage (15310);
	}

	public static String getFooterHelpText () {
		return MessageHandler.getMessage (15298);
	}

	public static String getExitButtonText () {
		// Same exit number as the migration and protected application selector windows.
		return MessageHandler.getMessage (15312);
	}

	public static String getProtectNewDbButtonText () {
		return MessageHandler.getMessage (15299);
	}

	public static String getProtectNewDbButtonHelp () {
		return MessageHandler.getMessage (15300);
	}

	public static String getManageProtectedDbsButtonTextOraPlain () {
		// Same number as the protected application selector's title.
		return MessageHandler.getMessage (15288);
	}

	public static String getManageProtectedDbsButtonTextOraSap () {
		return MessageHandler.getMessage (15449);
	}

	public static String getManageProtectedDbsButtonHelpOraPlain () {
		return MessageHandler.getMessage (15301);
	}

	public static String getManageProtectedDbsButtonHelpOraSap () {
		return MessageHandler.getMessage (15450);
	}

	public static String getCloneNewDbButtonText () {
		return MessageHandler.getMessage (15302);
	}

	public static String getCloneNewDbButtonHelp () {
		return MessageHandler.getMessage (15303);
	}

	public static String getManageClonedDbsButtonTextOraPlain () {
		// Same number as the cloning selector's title.
		return MessageHandler.getMessage (15304);
	}

	public static String getManageClonedDbsButtonTextOraSap () {
		return MessageHandler.getMessage (15451);
	}

	public static String getManageClonedDbsButtonHelpOraPlain () {
		return MessageHandler.getMessage (15305);
	}

	public static String getManageOffloadButtonTextOraSap () {
		// The offload texts 15471 and 15472 have no OraPlain counterpart in this class.
		return MessageHandler.getMessage (15471);
	}
	
	public static String getManageOffloadButtonHelpOraSap () {
		return MessageHandler.getMessage (15472);
	}

	public static String getManageClonedDbsButtonHelpOraSap () {
		return MessageHandler.getMessage (15452);
	}
	
	public static String getManageBackupSystemsButtonText () {
		return MessageHandler.getMessage (15306);
	}

	public static String getManageBackupSystemsButtonHelp () {
		return MessageHandler.getMessage (15307);
	}

	public static String getWaitingToStartDaemonsText () {
		// Start-daemon status texts. The stop-daemon texts are named constants in MessageHandler.
		return MessageHandler.getMessage (15388);
	}
	
	public static String getStartDaemonsOKText () {
		return MessageHandler.getMessage (15389);
	}

	/*
	 * "Global Settings" button
	 */

	public static String getGlobalSettingsButtonText() {
		return MessageHandler.getMessage(MessageHandler.UI_GLOBAL_SETTINGS_BUTTON_TEXT);
	}

	public static String getGlobalSettingsButtonHelp() {
		return MessageHandler.getMessage(MessageHandler.UI_GLOBAL_SETTINGS_BUTTON_HELP);
	}
	
	public static String getValidationErrorText(String exceptionMessage) {
		// The exception message is appended directly after the localized prefix with no separator.
		// A null argument appears as "null".
		return MessageHandler.getMessage(MessageHandler.UI_GLOBAL_SETTINGS_VALIDATION_ERROR) + exceptionMessage;
	}

}
