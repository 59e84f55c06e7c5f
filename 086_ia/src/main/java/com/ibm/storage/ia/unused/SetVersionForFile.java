/*
 * A command-line tool that renames a file by adding a maj.min.main.upd prefix, a platform tag
 * after "DB2" and a hyphen after each "TIV". main passes the seven arguments in order and prints
 * any exception.
 */
package com.ibm.storage.ia.unused;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SetVersionForFile {

	private void setVersionForFile(final String filename, final String maj,
			final String min, final String main, final String upd,
			final String version, final String platform)
			throws FileNotFoundException, IOException {

		File oldFile = new File(filename);
		String platform_tmp = "";

		// Only the first character matters: 'a' gives AIX, 'l' gives Linuxx86_64, and any other
		// character gives no tag.
		switch (platform.charAt(0)) {
			case 'a':
				platform_tmp = "AIX";
				break;

			case 'l':
				platform_tmp = "Linuxx86_64";
				break;

			default:
				platform_tmp = "";
		}

		String newFileName = oldFile.getParent() + "\\" + maj + "." + min + "."
				+ main + "." + upd + "-"
				+ oldFile.getName().replaceFirst("DB2", "DB2-" + platform_tmp);

		// For "ftp" the name is rebuilt from the original and only "DB2-" is matched. A name
		// without "DB2-" gets no tag.
		if (version.equals("ftp")) {
			newFileName = oldFile.getParent() + "\\" + maj + "." + min + "."
					+ main + "." + upd + "-"
					+ oldFile.getName().replaceFirst("DB2-", "DB2FTP-" + platform_tmp);
		}

		newFileName = newFileName.replaceAll("TIV", "TIV-");

		File newFile = new File(newFileName);
		// renameTo reports failure by returning false, so the failure is turned into an
		// IOException here.
		if (!oldFile.renameTo(newFile)) {
			throw new IOException("Could not rename " + oldFile + " to " + newFile);
		}
	}

	/**
	 * @param args
	 *            filename maj min main upd version platform
	 */

	public static void main(String[] args) {

		SetVersionForFile setversion = new SetVersionForFile();

		try {
			setversion.setVersionForFile(args[0], args[1], args[2], args[3],
					args[4], args[5], args[6]);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}
}
