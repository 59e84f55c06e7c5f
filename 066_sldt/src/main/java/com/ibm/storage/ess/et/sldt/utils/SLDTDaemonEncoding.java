package com.ibm.storage.ess.et.sldt.utils;

import com.ibm.storage.ess.et.sldt.SLDTDaemonConst;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

/**
 * The encoding the daemon uses for its XML files and replies: the hmtuEncoding system property
 * when the JVM supports it (the utility passes it to the daemon it starts), otherwise UTF-8.
 */
public class SLDTDaemonEncoding {
	private static Logger logger = SLDTDaemonLogger.getLogger(SLDTDaemonEncoding.class);

	public final static String UTF_8_ENCODING = "UTF-8";

	private static SLDTDaemonEncoding instance = null;

	private String encoding;

	private SLDTDaemonEncoding() {
		encoding = System.getProperty(SLDTDaemonConst.HMTU_ENCODING);
		if (encoding == null || "".equals(encoding) || !Charset.isSupported(encoding)) {
			if (encoding != null && !"".equals(encoding)) {
				logger.error("The encoding (" + encoding + ") is not supported. Try to use " + UTF_8_ENCODING);
			}
			encoding = UTF_8_ENCODING;
		}
		logger.debug("The hmtu encoding is " + encoding);
	}

	public static synchronized SLDTDaemonEncoding getInstance() {
		if (instance == null) {
			instance = new SLDTDaemonEncoding();
		}
		return instance;
	}

	public String getEncoding() {
		return encoding;
	}
}
