/*
 * Defines severity levels as static shorts, from 0 for fatal through 5 for unknown.
 */
package com.ibm.storage.mdm.dm.events;

public class DMEventConstants {
    public static short SEVERITY_FATAL = 0;
    public static short SEVERITY_MINOR = 2;
    public static short SEVERITY_UNKNOWN = 5;
    public static short SEVERITY_WARNING = 3;
    public static short SEVERITY_INFO = 4;
    public static short SEVERITY_ERROR = 1;
}
