package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class NIDisclaimerUtil {

	private static final Logger logger = NILoggerFactory.getLogger(NIDisclaimerUtil.class);

	private static final String SAVE_DIRECTORY_LPAR = "/usr/lpp/searas/etc/acceptance/";

	/**
	 * Writes the disclaimer text to its file in the acceptance directory.
	 *
	 * @param disclaimer the disclaimer to save
	 * @return 0 on success, 2 if writing fails, -1099694077 if the disclaimer is incomplete
	 */
	public static int acceptDisclaimer(NIDisclaimerInfo disclaimer) throws NIUnsupportedException {
		if (disclaimer == null) {
			return -1099694077;
		}
		// The directory is created before the disclaimer's text and name are checked, so it can
		// exist even when the incomplete code is returned.
		File dir = new File(SAVE_DIRECTORY_LPAR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String content = disclaimer.toText();
		String filename = disclaimer.toFileName();
		if (content == null || filename == null) {
			return -1099694077;
		}

		FileWriter fos = null;
		filename = SAVE_DIRECTORY_LPAR + filename;
		try {
			fos = new FileWriter(filename);
			fos.write(content);

		} catch (IOException e) {
			logger.error("Failed to write disclaimer to " + filename + ".");
			logger.throwable(e);
			return 2;
		} finally {
			// fos stays null when the FileWriter constructor throws. A failed close is only
			// logged, and the method still returns 0.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					logger.throwable(e);
				}
			}
		}
		return 0;
	}
}
