/*
 * Stand-in for the logging toolkit's Level object as the corporate loggers (CorporateLevelLogger,
 * LevelFilter) take it: a named threshold whose value grows with the severity, from DEBUG_MAX
 * (1000) to FATAL (7000). ALL lets every event pass, NONE none. (com.ibm.log.Level keeps the
 * record-type masks the level loggers use.)
 */
package com.ibm.log.corporate;

public final class Level implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public static final Level ALL = new Level("ALL", 0L);
    public static final Level DEBUG_MAX = new Level("DEBUG_MAX", 1000L);
    public static final Level DEBUG_MID = new Level("DEBUG_MID", 2000L);
    public static final Level DEBUG_MIN = new Level("DEBUG_MIN", 3000L);
    public static final Level INFO = new Level("INFO", 4000L);
    public static final Level WARN = new Level("WARN", 5000L);
    public static final Level ERROR = new Level("ERROR", 6000L);
    public static final Level FATAL = new Level("FATAL", 7000L);
    public static final Level NONE = new Level("NONE", Long.MAX_VALUE);

    private static final Level[] LEVELS = {ALL, DEBUG_MAX, DEBUG_MID, DEBUG_MIN, INFO, WARN, ERROR, FATAL, NONE};

    private final String name;
    private final long value;

    private Level(String name, long value) {
        this.name = name;
        this.value = value;
    }

    /** @return the level of that name (any case); an unknown name throws IllegalArgumentException. */
    public static Level getLevel(String name) {
        for (Level level : LEVELS) {
            if (level.name.equalsIgnoreCase(name == null ? "" : name.trim())) {
                return level;
            }
        }
        throw new IllegalArgumentException("unknown level: " + name);
    }

    /** @return the level whose value a LogEvent's type holds, or null. */
    public static Level getLevel(long value) {
        for (Level level : LEVELS) {
            if (level.value == value) {
                return level;
            }
        }
        return null;
    }

    public long getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /** @return whether an event of the given level passes this threshold. */
    public boolean passes(long eventValue) {
        return this != NONE && eventValue >= value;
    }

    public String toString() {
        return name;
    }
}
