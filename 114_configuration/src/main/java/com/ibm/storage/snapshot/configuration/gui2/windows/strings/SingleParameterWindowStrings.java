/*
 * Supplies the single-parameter window's labels from MessageHandler. The OK label is the
 * exception: it comes from the lanterna dialog button constant, so it is not looked up by number.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

import com.googlecode.lanterna.gui2.dialogs.MessageDialogButton;

public abstract class SingleParameterWindowStrings {

	public static String getCancelString() {
		
		// Cancel uses 15320, the number other windows use for Back.
		return MessageHandler.getMessage(15320);
	}
	
	public static String getChoicesString() {
		
		// Choices shares 15330 with the value column label of the table and details windows.
		return MessageHandler.getMessage(15330);
	}
	
	public static String getDescriptionString() {
		
		return MessageHandler.getMessage(15344);
	}
	
	public static String getOkString() {
		
		// The text is whatever MessageDialogButton.OK.toString returns, independent of the message
		// catalogue.
		return MessageDialogButton.OK.toString();
	}
	
	public static String getSelectFileString() {
		
		return MessageHandler.getMessage(15352);
	}
	
	public static String getAddStorageConfigString() {
		
		return MessageHandler.getMessage(15347);
	}
	
	/**
	 * Numbers 15290 to 15293 label the storage, offload, Oracle and manage-selected choices.
	 */
	public static String getManageStorageString() {
		
		return MessageHandler.getMessage(15290);
	}
	
	public static String getAddOffloadConfigString() {
		
		return MessageHandler.getMessage(15291);
	}
	
	public static String getAddOracleConfigString() {
		
		return MessageHandler.getMessage(15292);
	}
	
	public static String getManageSelectedString() {
		
		return MessageHandler.getMessage(15293);
	}
	
	public static String getAnotherInstanceString() {

		return MessageHandler.getMessage(15348);
	}
	
	public static String getRemoveProfileInsatnceString() {

		return MessageHandler.getMessage(15349);
	}
	
	public static String getSelectASectionString() {

		return MessageHandler.getMessage(15350);
	}
	
	public static String getDeviceClassNameString() {

		return MessageHandler.getMessage(15351);
	}
	
	public static String getAvailableDeviceClassesString() {

		return MessageHandler.getMessage(15426);
	}
}
