/*
 * Stand-in for the logging toolkit's Level class (com.ibm.log): the severity and detail levels
 * that loggers take as their first argument.
 */
package com.ibm.log;

public class Level {
    public static final long NONE = 0L;
    public static final long DEBUG_MAX = 0x10L;
    public static final long DEBUG_MID = 0x20L;
    public static final long DEBUG_MIN = 0x40L;
    public static final long INFO = 0x100L;
    public static final long WARN = 0x200L;
    public static final long ERROR = 0x400L;
    public static final long FATAL = 0x800L;

    private final long value;

    private Level() {
        this(NONE);
    }

    private Level(long value) {
        this.value = value;
    }

    /** @return the level of a record type, as an object (for the loggers that take one). */
    public static Level getLevel(long type) {
        return new Level(type);
    }

    /** @return this level's name, as getName(long) gives it. */
    public String getName() {
        return getName(value);
    }

    public long getValue() {
        return value;
    }

    /** @return a short upper-case name for a level or record type, such as "ERROR". */
    public static String getName(long type) {
        if ((type & FATAL) != 0) return "FATAL";
        if ((type & ERROR) != 0) return "ERROR";
        if ((type & WARN) != 0) return "WARN";
        if ((type & INFO) != 0) return "INFO";
        if ((type & DEBUG_MIN) != 0) return "DEBUG_MIN";
        if ((type & DEBUG_MID) != 0) return "DEBUG_MID";
        if ((type & DEBUG_MAX) != 0) return "DEBUG_MAX";
        return "TRACE";
    }
}
