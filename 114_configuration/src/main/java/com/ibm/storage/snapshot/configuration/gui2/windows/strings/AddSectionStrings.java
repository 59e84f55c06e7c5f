/*
 * Supplies the titles, prompts, help texts and error texts of the add-section dialogs. Each getter
 * looks up its text by numeric message ID through MessageHandler.getMessage on every call, and
 * nothing is stored in this class. The class is abstract and has only static methods, so it is
 * used without creating an instance.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

public abstract class AddSectionStrings {

	public static String getAddDBtoSPS() {
		return MessageHandler.getMessage(15360);
	}

	/**
	 * The same message ID is returned by getCloningSectionNamePrompt, so both prompts always show
	 * identical text.
	 */
	public static String getClientSectionNamePrompt() {
		return MessageHandler.getMessage(15361);
	}

	public static String getClientSectionVolumeManagerPrompt() {
		return MessageHandler.getMessage(15363);
	}

	public static String getClientSectionOffloadPrompt() {
		return MessageHandler.getMessage(15364);
	}

	public static String getAddOracleSection() {
		return MessageHandler.getMessage(15365);
	}

	public static String getOracleSectionNamePrompt() {
		return MessageHandler.getMessage(15366);
	}

	public static String getOracleSectionNameHelp() {
		return MessageHandler.getMessage(15367);
	}

	public static String getOracleSectionCloningPrompt() {
		return MessageHandler.getMessage(15368);
	}

	public static String getOracleSectionCloningHelp() {
		return MessageHandler.getMessage(15369);
	}

	public static String getAddDeviceClass() {
		return MessageHandler.getMessage(15370);
	}

	public static String getDeviceClassNamePrompt() {
		return MessageHandler.getMessage(15371);
	}

	public static String getDeviceClassNameHelp() {
		return MessageHandler.getMessage(15372);
	}

	public static String getDeviceClassTypePrompt() {
		return MessageHandler.getMessage(15373);
	}

	public static String getDeviceClassTypeHelp() {
		return MessageHandler.getMessage(15374);
	}

	public static String getAddOffloadSection() {
		return MessageHandler.getMessage(15375);
	}

	public static String getOffloadSectionNamePrompt() {
		return MessageHandler.getMessage(15376);
	}

	public static String getOffloadSectionNameHelp() {
		return MessageHandler.getMessage(15377);
	}
	
	/**
	 * The getErrorNo... getters give the texts for a missing section name, hardware type, volume
	 * group manager, cloning value or offload value.
	 */
	public static String getErrorNoSectionName() {
		return MessageHandler.getMessage(15382);
	}

	public static String getErrorNoHwType() {
		return MessageHandler.getMessage(15383);
	}

	public static String getErrorNoVgManager() {
		return MessageHandler.getMessage(15384);
	}

	public static String getErrorNoCloning() {
		return MessageHandler.getMessage(15385);
	}

	public static String getErrorNoOffload() {
		return MessageHandler.getMessage(15386);
	}

	/**
	 * This reuses the client section name prompt rather than a message of its own, so changing
	 * that message changes both.
	 */
	public static String getCloningSectionNamePrompt() {
		return MessageHandler.getMessage(15361);
	}
	
	/**
	 * Unlike the other titles here, this one is looked up by an ID outside this class's main
	 * block.
	 */
	public static String getAddCloneDBtoSPS() {
		return MessageHandler.getMessage(15302);
	}


}
