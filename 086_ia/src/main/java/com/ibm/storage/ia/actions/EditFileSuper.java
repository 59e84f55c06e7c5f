/*
 * Edits a text file in place for an installer action: on install it replaces each line holding a
 * search string with a fixed value and can append the value, and on uninstall it drops those
 * lines. A subclass hook fills the shared protected fields first, and both entry methods call it
 * before reading any field. Output goes to a temp_ file beside the target, which first gets a
 * permission-keeping copy of the original. The original is then deleted and the temp file renamed
 * over it, and errors are logged rather than thrown.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.ibm.storage.ia.helper.ProcessReader;
import com.ibm.storage.ia.helper.ProcessReaderCallback;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public abstract class EditFileSuper extends LogCustomCodeAction {

	/**
	 * Directory of the target file; quotes are stripped and a trailing separator added before use,
	 * so it must be non-empty.
	 */
	protected String path;
	protected String fileToEdit;
	/**
	 * Substring looked for on each line; a match counts only when it starts at or before the first
	 * '#', so commented-out occurrences are kept.
	 */
	protected String stringToFind;
	/**
	 * Whole line written in place of a match, or appended, or written as the full content of a
	 * newly created file.
	 */
	protected String value;
	protected boolean appendIfNotFound;
	protected boolean uninstall;
	/**
	 * Stays false unless a subclass setter sets it; only then is a missing file created on
	 * install.
	 */
	protected boolean createFileIfNotExisting = false;

	protected abstract void setInstallerVars();

	protected abstract void setUninstallerVars();

	/**
	 * Runs cp -p so the temp file carries the original's mode and owner before FileWriter
	 * truncates and refills it, which keeps, for example, executable bits; output is logged and
	 * only exit code 0 counts as success. On Windows nothing is copied and false is returned.
	 */
	private boolean copyFile(File fromFile, File toFile) {

		// use linux cp command to copy executions permissions
		if (!OSHelper.osWin) {
			String command = "cp -p " + fromFile.getAbsolutePath() + " " + toFile.getAbsolutePath();

			final String[] lastLine = { "" };
			ProcessReaderCallback callback = new ProcessReaderCallback() {

				public boolean onLineRead(String line) {

					lastLine[0] = line.trim();

					getLogger().add("    " + lastLine[0]);

					return true;
				}
			};
			int returnCode = ProcessReader.readProcessOutput(command, callback, getLogger());

			return (returnCode == 0);
		}
		return false;
	}

	@Override
	protected void doInstall(InstallerProxy aInstallerProxy) throws InstallException {

		setInstallerVars();

		path = path.replace("\"", "");
		// Example: a quoted "/etc" becomes /etc/, so adding fileToEdit gives a full path; a path
		// already ending in / or \ is kept as is.
		path = ((path.charAt(path.length() - 1) == '/') || (path.charAt(path.length() - 1) == '\\') ? path
				: path + OSHelper.fileSeparator);

		File editFile = new File(path + fileToEdit);
		File tempFile = new File(path + "temp_" + fileToEdit);

		getLogger().add("Editing file " + tempFile.getAbsolutePath() + ".", Logger.MsgType.DBG);

		if (editFile.exists()) {

			copyFile(editFile, tempFile);

			try {
				FileReader editFileReader = new FileReader(editFile);
				BufferedReader editFileBufferedReader = new BufferedReader(editFileReader);

				try {
					FileWriter tempFileWriter = new FileWriter(tempFile);
					BufferedWriter tempFileBufferedWriter = new BufferedWriter(tempFileWriter);

					String temp;
					int indexOfToFind;
					int indexOfStartingComment;
					boolean found = false;

					while (editFileBufferedReader.ready()) {
						temp = editFileBufferedReader.readLine();
						indexOfToFind = temp.indexOf(stringToFind);
						indexOfStartingComment = temp.indexOf("#");
						// Example with stringToFind "id": "id:3:initdefault:" is replaced, "#
						// id:3" is kept because '#' comes first, and a line containing "LOG_id" is
						// kept so the prefixed name is not taken for the key.
						if (indexOfToFind >= 0 && (indexOfToFind <= indexOfStartingComment || indexOfStartingComment == -1)
								&& !temp.contains("LOG_" + stringToFind)) {
							getLogger().add("REPLACE \"" + stringToFind + "\" with \"" + value + "\"", Logger.MsgType.DBG);
							tempFileBufferedWriter.write(value);
							tempFileBufferedWriter.newLine();
							found = true;
						} else {
							tempFileBufferedWriter.write(temp);
							tempFileBufferedWriter.newLine();
						}
					}
					// Appending happens only after the whole file was scanned with no replacement,
					// so the value becomes the last line.
					if (appendIfNotFound && !found) {
						getLogger().add("\"" + stringToFind + "\" NOT FOUND, appending it", Logger.MsgType.DBG);
						tempFileBufferedWriter.write(value);
						tempFileBufferedWriter.newLine();
					}

					// Reader and writer are closed before the swap; the original is deleted first
					// and the temp file renamed to its absolute name, and each outcome is only
					// logged.
					editFileBufferedReader.close();
					tempFileBufferedWriter.flush();
					tempFileBufferedWriter.close();

					String tempFileName = tempFile.getAbsolutePath();
					String editFileName = editFile.getAbsolutePath();

					boolean success = editFile.delete();
					getLogger().add(
							"Deleting editFile: " + editFileName + (success ? " successful" : " failed"),
							Logger.MsgType.DBG);

					File tempEditFile = new File(editFileName);
					success = tempFile.renameTo(tempEditFile);
					getLogger().add(
							"Renaming tempFile from / to: " + tempFileName + " / " + editFileName + (success ? " successful" : " failed"), Logger.MsgType.DBG);

				} catch (IOException e) {
					getLogger().add(e);
				}
			} catch (FileNotFoundException e) {
				getLogger().add(e);
			}
		} else {
			if (createFileIfNotExisting) {
				try {
					// If createNewFile returns false nothing is written; otherwise the value is
					// written with no trailing newline.
					if (editFile.createNewFile()) {
						File f = new File(path + fileToEdit);
						BufferedWriter bw = new BufferedWriter(new FileWriter(f));
						bw.write(value);
						bw.flush();
						bw.close();

						getLogger().add("Created file and wrote content: " + path + fileToEdit, Logger.MsgType.DBG);
					}
				} catch (IOException e) {
					getLogger().add(e);
				}
			} else {
				getLogger().add("The file you want to edit doesn't exist: " + path + fileToEdit, Logger.MsgType.ERROR);
			}
		}

	}

	@Override
	protected void doUninstall(UninstallerProxy aUninstallerProxy) throws InstallException {
		setUninstallerVars();
		// Uninstall uses only path, fileToEdit and stringToFind; value and appendIfNotFound play
		// no part here.
		if (!uninstall) {
			getLogger().add("No uninstall action required", Logger.MsgType.NONE);
			return;
		}
		path = path.replace("\"", "");
		path = ((path.charAt(path.length() - 1) == '/') || (path.charAt(path.length() - 1) == '\\') ? path
				: path + OSHelper.fileSeparator);

		File editFile = new File(path + fileToEdit);
		File tempFile = new File(path + "temp_" + fileToEdit);
		getLogger().add("Editing file " + tempFile.getPath() + ".", Logger.MsgType.DBG);
		if (editFile.exists()) {
			copyFile(editFile, tempFile);

			try {
				FileReader editFileReader = new FileReader(editFile);
				BufferedReader editFileBufferedReader = new BufferedReader(editFileReader);
				try {
					FileWriter tempFileWriter = new FileWriter(tempFile);
					BufferedWriter tempFileBufferedWriter = new BufferedWriter(tempFileWriter);

					String temp;
					int indexOfToFind;
					int indexOfStartingComment;

					while (editFileBufferedReader.ready()) {

						temp = editFileBufferedReader.readLine();
						indexOfToFind = temp.indexOf(stringToFind);
						indexOfStartingComment = temp.indexOf("#");
						// Same '#' rule as install but without the LOG_ exception, so every line
						// with the key before its comment marker is dropped.
						if ((indexOfToFind >= 0)
								&& (indexOfToFind <= indexOfStartingComment || indexOfStartingComment == -1)) {
							getLogger().add(
									"Deleting the line with the stringToFind = \"" + stringToFind + "\"",
									Logger.MsgType.DBG);
						} else {
							tempFileBufferedWriter.write(temp);
							tempFileBufferedWriter.newLine();
						}
					}

					editFileBufferedReader.close();
					tempFileBufferedWriter.flush();
					tempFileBufferedWriter.close();

					String tempFileName = tempFile.getAbsolutePath();
					String editFileName = editFile.getAbsolutePath();

					boolean success = editFile.delete();
					getLogger().add(
							"Deleting editFile: " + editFileName + (success ? " successful" : " failed"),
							Logger.MsgType.DBG);

					File tempEditFile = new File(editFileName);
					success = tempFile.renameTo(tempEditFile);
					getLogger().add(
							"Renaming tempFile from / to: " + tempFileName + " / " + editFileName
									+ (success ? " successful" : " failed"), Logger.MsgType.DBG);
				} catch (IOException e) {
					getLogger().add(e);

				}
			} catch (FileNotFoundException e) {
				getLogger().add(e);
			}
		} else {
			getLogger().add("The file you want to edit doesn't exist: " + path + fileToEdit, Logger.MsgType.ERROR);
		}

	}
}
