/*
 * Reads a Windows batch script in which lines starting with "SET" hold settings, and replaces each
 * %NAME% reference in a value with that setting's value.
 */
package com.ibm.storage.mdm.dm.dirbase.wasctrl;

import java.io.IOException;
import java.util.StringTokenizer;

public final class WinConfigProvider extends ConfigProvider {

	public WinConfigProvider(String cfgFileName) throws IOException {
		super(cfgFileName);
	}

	/**
	 * Splits on '%' so tokens alternate between literal text and names; the first token is a name
	 * only when the value starts with '%'. For example, "%A%\bin" with A=C:\w gives "C:\w\bin",
	 * and an unknown name becomes "".
	 */
	protected String expandPropertySubstitution(String value) {
		StringBuffer resBuffer = null;
		StringTokenizer st = new StringTokenizer(value, "%");
		resBuffer = new StringBuffer(value.length());
		if (!value.startsWith("%")) {
			resBuffer.append(st.nextToken());
		}
		while (st.hasMoreTokens()) {
			String key = st.nextToken();
			String curProp = getProperty(key);
			resBuffer.append(curProp != null ? curProp : "");
			if (st.hasMoreTokens()) {
				resBuffer.append(st.nextToken());
			}
		}
		return resBuffer.toString();
	}

	protected boolean isPropertyLine(String line) {
		return line.trim().startsWith("SET");
	}
}
