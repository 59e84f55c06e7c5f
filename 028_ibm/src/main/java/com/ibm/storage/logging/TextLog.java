/*
 * Sends probe calls to the trace logger and picks the trace overload from the shape of the probe
 * array. When the first element is a String, it is the message text, and any later elements become
 * inserts. One shared instance keeps the logger and per-call fields, so logState is synchronized
 * to stop concurrent calls from overwriting each other's values.
 */
package com.ibm.storage.logging;

import com.ibm.log.util.LogUtil;
import com.ibm.ras.RASTraceLogger;

import java.util.Vector;

public class TextLog extends LogStateImpl {
	private static TextLog textLog = new TextLog();
	private long type;
	private Object array[];
	private RASTraceLogger dmTrLog;
	String text;
	private String className;
	private String methodName;
	private StringBuffer inserts = new StringBuffer();
	private Object insert1;
	private Object insert2;

	/**
	 * Private constructor
	 */
	private TextLog() {
		// The logger reference is copied once, when the single static instance is built.
		dmTrLog = dmTrLogger;
	}

	/**
	 * To return instance of text log
	 * 
	 * @return TextLog object
	 */

	public static TextLog getInstance() {
		return textLog;
	}

	/**
	 * Probe SVCTraceLog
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
	
	public synchronized void logState(long type, String className, String methodName,Object[] probeArray) {
		this.type = type;
		this.className = className;
		this.methodName = methodName;
		this.array = probeArray;
		// Examples: {"x"} logs x; {"x", 5} logs x with insert 5; {"x", 5, 6} logs x with inserts 5
		// and 6. If the first element is not a String, no branch matches and nothing is logged.
		if (array == null || array.length == 0)
			dmTrLog.trace(type, this.className, methodName, "Trace");
		else if ((array.length == 1) && (array[0] instanceof String)) {
			text = (String) array[0];
			dmTrLog.trace(type, this.className, methodName, text);
		}

		else if (array.length == 2 && array[0] instanceof String) {

			text = (String) array[0];

			insert1 = array[1];

			dmTrLog.trace(type, this.className, methodName, text, insert1);

		}

		else if (array.length > 2 && array[0] instanceof String) {

			text = (String) array[0];			

			Vector vector_array = LogUtil.arrayToVector(this.array);

			// Drops the text element so that only the remaining elements are passed as inserts.
			vector_array.remove(0);

			Object[] inserts = vector_array.toArray();

			dmTrLog.trace(type, this.className, methodName, text,inserts);
		}

	}

}
