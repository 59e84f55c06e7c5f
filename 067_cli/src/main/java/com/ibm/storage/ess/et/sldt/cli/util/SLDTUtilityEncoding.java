/*
 * Picks the character encoding that ProfileXMLParser uses to read and write the profile and to
 * render device lists. getInstance creates the single instance on first use, and the choice does
 * not change afterwards.
 */
package com.ibm.storage.ess.et.sldt.cli.util;

import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

public class SLDTUtilityEncoding {
	public static Logger logger =
			SLDTUtilityLogger.getLogger(SLDTUtilityEncoding.class);

	public final static String UTF_8_ENCODING = "UTF-8";

	private static SLDTUtilityEncoding sldtUtilityEncoding = null;

	/**
	 * The encoding name.
	 */
	private String encoding;

	/**
	 * Constructor
	 */
	private SLDTUtilityEncoding() {
		// The hmtuEncoding property is used when it names a charset this JVM supports. An
		// unsupported name is logged and, like a missing or empty one, falls back to UTF-8, and to
		// the platform default if UTF-8 is unsupported.
		boolean hasEncoding = false;
		encoding = System.getProperty("hmtuEncoding");
		if (encoding != null && !"".equals(encoding)) {
			if (!Charset.isSupported(encoding)) {
				logger.error("The encoding (" + encoding
						+ ") is not supported. Try to use "
						+ UTF_8_ENCODING);
			} else {
				hasEncoding = true;
			}
		} else {
			logger.debug("no encoding is specified outside");
		}

		if (!hasEncoding) {
			encoding = UTF_8_ENCODING;

			if (!Charset.isSupported(encoding)) {
				logger.debug("The encoding (" + encoding
						+ ") is not supported. Try to use the default encoding");
				encoding = Charset.defaultCharset().name();
			}
		}
		logger.debug("The hmtu encoding is " + encoding);

	}

	/**
	 * @return the instance of SLDTUtilityEncoding. The singleton design pattern
	 *         is used here.
	 */
	public static SLDTUtilityEncoding getInstance() {
		if (sldtUtilityEncoding == null) {
			sldtUtilityEncoding = new SLDTUtilityEncoding();
		}

		return sldtUtilityEncoding;
	}

	/**
	 * @return the encoding name.
	 */
	public String getEncoding() {
		return encoding;
	}
}
