/*
 * Wraps Lanterna dialogs for the single MultiWindowTextGUI given at construction, so every dialog
 * opens on that screen. Choice methods show a modal MessageDialog and return the button the user
 * pressed, with buttons passed in the order they are displayed. Texts come either from the caller
 * or from the DialogTextStrings and MigrationStrings lookups. The remaining methods show password
 * input, file selection, waiting or plain message dialogs, each with a fixed title and button set.
 */
package com.ibm.storage.snapshot.configuration.gui2;

import com.googlecode.lanterna.gui2.MultiWindowTextGUI;
import com.googlecode.lanterna.gui2.dialogs.FileDialog;
import com.googlecode.lanterna.gui2.dialogs.FileDialogBuilder;
import com.googlecode.lanterna.gui2.dialogs.MessageDialog;
import com.googlecode.lanterna.gui2.dialogs.MessageDialogButton;
import com.googlecode.lanterna.gui2.dialogs.TextInputDialog;
import com.googlecode.lanterna.gui2.dialogs.WaitingDialog;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.DialogTextStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MigrationStrings;

import java.io.File;

public class DialogBuilder {

	/**
	 * Target screen for every dialog built here; set once by the constructor.
	 */
	private MultiWindowTextGUI multiWindowGui = null;

	public DialogBuilder(MultiWindowTextGUI _multiWindowGui) {
		multiWindowGui = _multiWindowGui;
	}

	public void showKeyboardHelp() {
		MessageDialog.showMessageDialog(multiWindowGui, DialogTextStrings.getKeyboardHelpTitle(),
				DialogTextStrings.getKeyboardHelpText(), MessageDialogButton.Close);
	}
	
	/**
	 * Returns MessageDialogButton.Cancel or MessageDialogButton.OK, whichever the user picked, so
	 * callers compare against these constants.
	 */
	public MessageDialogButton showCancelChoice() {
		return MessageDialog.showMessageDialog(multiWindowGui, DialogTextStrings.getWarningTitle(),
				DialogTextStrings.getOkOrCanclText(), MessageDialogButton.Cancel, MessageDialogButton.OK);
	}
	
	public MessageDialogButton showMigrationChoice(String sid, String targetPath) {
		return MessageDialog.showMessageDialog(multiWindowGui, DialogTextStrings.getWarningTitle(),
				DialogTextStrings.getMigrationConfirmText(sid, targetPath), MessageDialogButton.Cancel, MessageDialogButton.OK);
	}
	
	public MessageDialogButton showMigrationSuccessful() {
		return MessageDialog.showMessageDialog(multiWindowGui, "", MigrationStrings.getMigrationDoneString(), MessageDialogButton.OK);
	}

	public MessageDialogButton showYesNoChoice(String title, String text) {
		return MessageDialog.showMessageDialog(multiWindowGui, title, text, MessageDialogButton.No,
				MessageDialogButton.Yes);
	}
	
	public MessageDialogButton showRetryIgnoreChoice(String title, String text) {
		return MessageDialog.showMessageDialog(multiWindowGui, title, text, MessageDialogButton.Ignore,
				MessageDialogButton.Retry);
	}
	
	public MessageDialogButton showCancelRetryChoice(String title, String text) {
		return MessageDialog.showMessageDialog(multiWindowGui, title, text, MessageDialogButton.Cancel, 
				MessageDialogButton.Retry);
	}
	
	public MessageDialogButton showRetryChoice(String text) {
		return MessageDialog.showMessageDialog(multiWindowGui, "", text, MessageDialogButton.Retry);
	}
	
	public String showPasswordInput(String title, String text) {
		return TextInputDialog.showPasswordDialog(multiWindowGui, title, text, "");
	}
	
	/**
	 * Same warning dialog as showDeletePanel, filled with the fixed delete-section text.
	 */
	public MessageDialogButton showDeleteSectionChoice() {
		return showDeletePanel(DialogTextStrings.getDeleteCanclText());
	}

	public MessageDialogButton showDeletePanel(String dialogText) {
		return MessageDialog.showMessageDialog(multiWindowGui, DialogTextStrings.getWarningTitle(),
				dialogText, MessageDialogButton.Cancel, MessageDialogButton.OK);
	}
	
	public MessageDialogButton showDeleteRemoteSystemChoice() {
		return MessageDialog.showMessageDialog(multiWindowGui, DialogTextStrings.getWarningTitle(),
				DialogTextStrings.getDeleteRemoteSystemWarningText(), MessageDialogButton.Cancel, MessageDialogButton.OK);
	}

	public void showNotificationDialog(String title, String text) {
		// Passes an empty button array, so the dialog offers no button and hands nothing back to
		// the caller.
		MessageDialog.showMessageDialog(multiWindowGui, title, text, new MessageDialogButton[] {});
	}

	/**
	 * Returns the dialog object with an empty title so the caller can close it once the awaited
	 * work ends.
	 */
	public WaitingDialog showNonBlockingWaitingDialogWithoutTitle(String text) {
		return WaitingDialog.showDialog(multiWindowGui, "", text);
	}

	public void showErrorDialog(final String errorMessage) {
		// Starting the message with a newline leaves an empty line above the error text.
		String finalErrorMessage = "\n" + errorMessage;
		MessageDialog.showMessageDialog(multiWindowGui, DialogTextStrings.getErrorTitelString(),
				finalErrorMessage, MessageDialogButton.OK);
	}

	/**
	 * Returns the chosen File, or null when the user cancels.
	 */
	public File showFileDialog() {
		return new FileDialogBuilder().setTitle(DialogTextStrings.getOpenFileString())
				.setDescription("").setActionLabel(" " + DialogTextStrings.getOpenString()).build()
				.showDialog(multiWindowGui);
	}
	
	public File showFileDialog(String startDirectory) {
		FileDialogBuilder dialog = new FileDialogBuilder()
				.setTitle(DialogTextStrings.getOpenFileString())
				.setDescription("")
				.setActionLabel(" " + DialogTextStrings.getOpenString());
		// Pre-selects the given path so browsing starts from it instead of the default location.
		dialog.setSelectedFile(new File(startDirectory));
		
		File chosenFile = dialog
				.build()
				.showDialog(multiWindowGui);
		return chosenFile;
	}

	public void showMessageErrorExitDialog(int errorNumber) {
		// For errorNumber 42 the text reads Message with ID "42" not found., shown under the error
		// title with a Close button.
		String errorMessage = "\nMessage with ID \"" + errorNumber + "\" not found.";
		MessageDialog.showMessageDialog(multiWindowGui, DialogTextStrings.getErrorTitelString(),
				errorMessage, MessageDialogButton.Close);
	}
	
	public void showSimpleDialog(String title, String message) {
		MessageDialog.showMessageDialog(multiWindowGui, title, message, MessageDialogButton.OK);
	}
}
