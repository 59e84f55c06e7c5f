// Stand-in for the director framework's trace and error log (com.syrerio.twg.log.TWGRas): writes
// each line with its component to System.err. Debug tracing is on when the system property
// twg.ras.debug is "true", high-detail (H) tracing when it is "high".
package com.syrerio.twg.log;

public class TWGRas {

    private static String level() {
        return System.getProperty("twg.ras.debug", "false");
    }

    public static void initialize() {
    }

    public static boolean isDebugEnabled(long component) {
        return "true".equals(level()) || isDebugEnabledH(component);
    }

    public static boolean isDebugEnabledH(long component) {
        return "high".equals(level());
    }

    private static void log(String kind, long component, String message) {
        System.err.println("[" + kind + " " + component + "] " + message);
    }

    public static void error(long component, String message) { log("ERROR", component, message); }
    public static void error(long component, Throwable t) { log("ERROR", component, String.valueOf(t)); t.printStackTrace(); }
    public static void error(long component, String message, Throwable t) { log("ERROR", component, message + ": " + t); }
    public static void debug(long component, String message) { log("DEBUG", component, message); }
    public static void debug(long component, String message, Throwable t) { log("DEBUG", component, message + ": " + t); }
    public static void debugH(long component, String message) { log("DEBUG", component, message); }
    public static void entry(long component, String message) { log("ENTRY", component, message); }
    public static void entryH(long component, String message) { log("ENTRY", component, message); }
    public static void exit(long component, String message) { log("EXIT", component, message); }
    public static void exitH(long component, String message) { log("EXIT", component, message); }
    public static void entryExit(long component, String message) { log("ENTRY/EXIT", component, message); }
    public static void entryExitH(long component, String message) { log("ENTRY/EXIT", component, message); }
}
