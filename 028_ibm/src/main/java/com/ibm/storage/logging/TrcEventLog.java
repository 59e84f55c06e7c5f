package com.ibm.storage.logging;

import com.ibm.ras.RASTraceLogger;

/**
 * Singleton logging an empty message text with the probe array passed whole as inserts.
 */
public class TrcEventLog extends LogStateImpl {
	private static TrcEventLog trcEventLog = new TrcEventLog();
	private long type;
	private String classDetails;
	private Object[] parameters;
	private RASTraceLogger dmTrLog;
	private String className = null;
	private String methodName = "";

	/**
	 * Private constructor
	 */
	private TrcEventLog() {
		// Captures the logger value once, when the singleton is created.
		dmTrLog = dmTrLogger;
	}

	/**
	 * To return instance of trace event log
	 * 
	 * @return TrcEventLog object
	 */
	public static TrcEventLog getInstance() {
		return trcEventLog;
	}

	/**
	 * Log SVCTraceLog
	 * 
	 * @param type
	 *            long
	 * @param className
	 *            String
	 * @param methodName
	 *            String
	 * @param probeArray
	 *            Object[]
	 */
	public void logState(long type, String className, String methodName,
			Object[] probeArray) {
		this.type = type;
		this.className = className;
		this.parameters = probeArray;
		this.methodName = methodName;

		// A null or empty array is traced without inserts. Any other array, including non-String
		// elements, is passed through unchanged.
		if (probeArray == null || probeArray.length == 0) {
			dmTrLog.trace(type, className, methodName, "");

		}
		else {
			dmTrLog.trace(type, className, methodName, "", probeArray);
		}
	}
}
