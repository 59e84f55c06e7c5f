/*
 * Represents log levels as bit masks: each named level is one bit, a Level may hold several, and
 * the tests compare masks by bitwise AND.
 */
package com.ibm.storage.ess.logging;

/**
 * Indicates the types of log entries to be written
 *
 */
public class Level implements Comparable {
	public static final int NONE 		= 0;		// Don't write anything
	public static final int ERROR 		= 1;		// General Log Errors
	public static final int THROWABLE	= 1<<1;		// Only log Throwables
	public static final int WARNING 	= 1<<4;
	public static final int TRACE 		= 1<<8;
	public static final int DEBUG_GENERAL 	= 1<<12;
	public static final int DEBUG_DETAILED	= 1<<16;
	public static final int DUMP 		= 1<<24;

	/**
	 * All 32 bits set, which as an int is -1.
	 */
	public static final int ALL			= 0xFFFFFFFF;

	static final Level LEVEL_NONE 			= new Level(NONE);
	static final Level LEVEL_ERROR 			= new Level(ERROR);
	static final Level LEVEL_THROWABLE 		= new Level(THROWABLE);
	static final Level LEVEL_WARNING 		= new Level(WARNING);
	static final Level LEVEL_TRACE 			= new Level(TRACE);
	static final Level LEVEL_DEBUG_GENERAL 	= new Level(DEBUG_GENERAL);
	static final Level LEVEL_DEBUG_DETAILED = new Level(DEBUG_DETAILED);
	static final Level LEVEL_DUMP 			= new Level(DUMP);
	static final Level LEVEL_ALL			= new Level(ALL);

	private int level = ALL;	// Per Log Level

	Level(int level) {
		this.level = level;
	}
	
	int intValue() {
		return level;
	}
	
	/**
	 * True when every bit of this level is also in l, e.g. ERROR in ERROR|THROWABLE: 3 & 1 = 1.
	 */
	boolean containsAll(Level l) {
		return (l.level & level) == level;
	}

	boolean contains(Level l) {
		// True when the masks share a bit with a positive result, e.g. WARNING|TRACE (272)
		// contains TRACE since 272 & 256 = 256.
		return (level & l.level) > 0;
	}

	public int compareTo(Object o) throws ClassCastException {
		return level - ((Level) o).level;
	}

	public boolean equals(Object o) {
		if (o instanceof Level) {
			return ((Level) o).level == level;
		} else {
			return false;
		}
	}

	public String toString() {
		// ALL and NONE are matched exactly; any other mask lists its named bits in fixed order, so
		// a mask of only unnamed bits such as 4 yields an empty string.
		if (level==ALL) {
			return "ALL";
		} else if (level==NONE) {
			return "NONE";
		} else {
			StringBuffer sb = new StringBuffer();
			if (this.contains(LEVEL_ERROR)) {
				sb.append("ERROR ");
			}
			if (this.contains(LEVEL_WARNING)) {
				sb.append("WARNING ");
			}
			if (this.contains(LEVEL_TRACE)) {
				sb.append("TRACE ");
			}
			if (this.contains(LEVEL_DEBUG_GENERAL)) {
				sb.append("DEBUG_GENERAL ");
			}
			if (this.contains(LEVEL_DEBUG_DETAILED)) {
				sb.append("DEBUG_DETAILED ");
			}
			if (this.contains(LEVEL_THROWABLE)) {
				sb.append("THROWABLE ");
			}
			if (this.contains(LEVEL_DUMP)) {
				sb.append("DUMP");
			}
			return sb.toString().trim();
		}
	}
}
