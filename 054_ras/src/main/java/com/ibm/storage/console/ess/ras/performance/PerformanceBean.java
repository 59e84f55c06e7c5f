/*
 * Mutable holder for six counters, one pair each for reads and writes: bytes moved, operation
 * counts and accumulated times. Every field starts at zero, and each getter returns the last value
 * set. Setters store any long, including negative values, without checks.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.util.LogUtilities;

public class PerformanceBean {
	public PerformanceBean() {
		LogUtilities.logEntry(this, "PerformanceBean()", null);
		LogUtilities.logExit(this, "PerformanceBean()", null);
	}

	public long getBytesRead() {
		return bytesRead;
	}
	public void setBytesRead(long value) {
		bytesRead = value;
	}

	public long getBytesWrite() {
		return bytesWrite;
	}
	public void setBytesWrite(long value) {
		bytesWrite = value;
	}

	public long getReadOperations() {
		return readOperations;
	}
	public void setReadOperations(long value) {
		readOperations = value;
	}

	public long getWriteOperations() {
		return writeOperations;

	}
	public void setWriteOperations(long value) {
		writeOperations = value;
	}

	public long getAccumulatedReadTime() {
		return accumulatedReadTime;
	}
	public void setAccumulatedReadTime(long value) {
		accumulatedReadTime = value;
	}

	public long getAccumulatedWriteTime() {
		return accumulatedWriteTime;
	}
	public void setAccumulatedWriteTime(long value) {
		accumulatedWriteTime = value;
	}

	private long bytesRead;
	private long bytesWrite;
	private long readOperations;
	private long writeOperations;
	private long accumulatedReadTime;
	private long accumulatedWriteTime;
}
