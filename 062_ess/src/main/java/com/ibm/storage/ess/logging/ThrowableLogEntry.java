package com.ibm.storage.ess.logging;

/**
 * A LogEntry that carries a Throwable, made by Logger.throwable.
 */
public class ThrowableLogEntry extends LogEntry {
	private Throwable throwable;

	ThrowableLogEntry(Level le, Logger lo, long ts, Throwable t) {
		super(le, lo, ts, null, null, String.valueOf(t), null);
		throwable = t;
	}

	/**
	 * Gets the Throwable that was logged
	 * @return the throwable
	 */
	public Throwable getThrowable() {
		return throwable;
	}
}
