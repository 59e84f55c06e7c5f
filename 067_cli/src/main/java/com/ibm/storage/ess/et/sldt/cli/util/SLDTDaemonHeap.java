/*
 * Turns the daemonXmx system property into a heap size such as 512m and a matching -Xmx option.
 * The value is worked out once, by a single instance created on first use. A missing or invalid
 * value leaves the size empty, and getWholeXmxSetting then returns an empty string.
 */
package com.ibm.storage.ess.et.sldt.cli.util;

import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class SLDTDaemonHeap {
	private static Logger logger =
			SLDTUtilityLogger.getLogger(SLDTDaemonHeap.class.getName());

	private static SLDTDaemonHeap sldtSaemonHeap = null;

	private String rawheapSize;

	/**
	 * Normalises a valid value to lower case with an m suffix: 512 becomes 512m and 2048M becomes
	 * 2048m.
	 */
	private SLDTDaemonHeap() {
		rawheapSize = System.getProperty("daemonXmx");
		if (!isValid(false)) {
			rawheapSize = "";
		} else {
			rawheapSize = rawheapSize.toLowerCase();
			if (!rawheapSize.endsWith("m")) {
				rawheapSize += "m";
			}
		}
	}

	public static SLDTDaemonHeap getInstance() {
		if (sldtSaemonHeap == null) {
			sldtSaemonHeap = new SLDTDaemonHeap();
		}

		return sldtSaemonHeap;
	}


	public String getHeapSize() {
		return rawheapSize;
	}

	public String getWholeXmxSetting() {
		if ("".equals(rawheapSize)) {
			return "";
		}

		return "-Xmx" + rawheapSize;
	}

	/**
	 * Verify the format of setting. Only positive integer number
	 * are allowed as number.
	 * 
	 * @param allowEmpty
	 * @return
	 */
	public boolean isValid(boolean allowEmpty) {
		boolean isValid = false;

		// Reads the property again rather than the stored field, and accepts only a whole number
		// without a leading zero, optionally ending in m or M: 1024 and 1024m pass, while 0512 and
		// 1g fail.
		String localRawheapSize = System.getProperty("daemonXmx");
		if ((localRawheapSize != null) && (localRawheapSize.length() > 0)) {
			Pattern pattern =
					Pattern.compile("^[1-9]{1}\\d*+[mM]{0,1}$");
			Matcher matcher = pattern.matcher(localRawheapSize);
			if (matcher.matches()) {
				isValid = true;
			} else {
				logger.error("The value, "
						+ localRawheapSize + " of daemonXmx option is invalid");
			}
		} else {
			if (allowEmpty) {
				isValid = true;
			}
		}

		return isValid;
	}
}
