package com.ibm.csm.cli.log;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.corporate.Level;

/**
 * Base implementation of Logging interface
 */
class CSMCLIBaseLog implements CSMCLIILog {

    /**
     * Every method delegates to this one logger. Entry and exit are logged at DEBUG_MID, trace at
     * DEBUG_MIN, debug at DEBUG_MAX and exception at ERROR.
     */
    private CorporateLevelLogger logger;

    /* <p/>This method instantiates a CSMCLIBaseLog
     */
    public CSMCLIBaseLog(String component) {
        logger = CSMCLILogBackend.getCorpLogger(component);
    }
    
    /**
     * Log an entry
     * @param obj Object containing whatever information you want to log
     * @param methodName Current method name
     */
    public void entry(Object obj, String methodName) {
        logger.entry(Level.DEBUG_MID, obj, methodName);    
    }

    /**
     * Log an entry
     * @param obj Object containing whatever information you want to log
     * @param methodName Current method name
     * @param parameter1 String representing the parameter
     */
    public void entry(Object obj, String methodName, String parameter1) {
        logger.entry(Level.DEBUG_MID, obj, methodName, parameter1);
    }

    /**
     * Log an entry
     * @param obj Object containing whatever information you want to log
     * @param methodName Current method name
     * @param params the parameters passed to the method
     */
    public void entry(Object obj, String methodName, Object[] params) {
        logger.entry(Level.DEBUG_MID, obj, methodName, params);    
    }

    /**
     * Log an exit
     * @param obj Object containing whatever information you want to log
     * @param methodName Current method name
     */
    public void exit(Object obj, String methodName) {
        logger.exit(Level.DEBUG_MID, obj, methodName);
    }

    /**
     * Log an exit
     * @param obj Object containing whatever information you want to log
     * @param methodName Current method name
     * @param returnCode Return code of the method
     */
    public void exit(Object obj, String methodName, Object returnCode) {
        logger.exit(Level.DEBUG_MID, obj, methodName, returnCode);
    }

    /**
     * Log an exception
     * @param obj Object containing whatever information you want to log
     * @param methodName Current method name
     * @param exception_details Exception details
     */
    public void exception(Object obj, String methodName, Throwable exception_details) {
        logger.exception(Level.ERROR, obj, methodName, exception_details);
    }

    public void trace(Object obj, String methodName, String sourceID) {
        logger.text(Level.DEBUG_MIN, obj, methodName, sourceID);
    }

    /**
     * Each element of data goes on its own line after text, indented by four tabs. For text "a"
     * and data {"x","y"} the message is "a\n\t\t\t\tx\n\t\t\t\ty". An empty array logs text alone,
     * and a null array throws NullPointerException before anything is logged.
     */
    public void trace(Object obj, String methodName, String text, String[] data) {
        StringBuffer sb = new StringBuffer();
        sb.append(text);
        for (int i = 0;i < data.length;i++) {
            sb.append("\n");
            sb.append("\t\t\t\t").append(data[i]);
        }
        logger.text(Level.DEBUG_MIN, obj, methodName, sb.toString());
    }
    
    public void debug(Object obj, String methodName, String sourceID) {
        logger.text(Level.DEBUG_MAX, obj, methodName, sourceID);
    }

    /**
     * fatal, error, warning and info put the level name in the message text itself; error(obj, m,
     * "disk") logs "ERROR: disk".
     */
    public void fatal(Object obj, String methodName, String sourceID) {
        StringBuffer sb = new StringBuffer("FATAL: ");
        sb.append(sourceID);
        logger.text(Level.FATAL, obj, methodName, sb.toString());
    }

    public void error(Object obj, String methodName, String sourceID) {
        StringBuffer sb = new StringBuffer("ERROR: ");
        sb.append(sourceID);
        logger.text(Level.ERROR, obj, methodName, sb.toString());
    }

    public void warning(Object obj, String methodName, String sourceID) {
        StringBuffer sb = new StringBuffer("WARNING: ");
        sb.append(sourceID);
        logger.text(Level.WARN, obj, methodName, sb.toString());
    }

    public void info(Object obj, String methodName, String sourceID) {
        StringBuffer sb = new StringBuffer("INFO: ");
        sb.append(sourceID);
        logger.text(Level.INFO, obj, methodName, sb.toString());
    }

    /**
     * Both message overloads log at Level.ALL, unlike the text methods, and pass sourceID and
     * inserts through unchanged.
     */
    public void message(Object obj, String methodName, String sourceID) {
        logger.message(Level.ALL, obj, methodName, sourceID);
    }
    
    public void message(Object obj, String methodName, String sourceID, String[] inserts) {
        logger.message(Level.ALL, obj, methodName, sourceID, inserts);
    }

    public boolean isLogging() {
        return logger.isLogging();
    }

    /**
     * Get log level DEBUG
     * @return true if DEBUG else false
     */
    public boolean isDebug() {
        // Each level check is true when the logger's level value is at or below its threshold:
        // 1000 debug, 2000 trace and entry/exit, 4000 info, 6000 error, 7000 fatal. A level value
        // of 4000 therefore makes isInfo, isError and isFatal true, and isDebug, isTrace and
        // isEntryExit false.
        if (logger.getLevel().getValue() <= 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get log level TRACE
     * @return true if TRACE else false
     */
    public boolean isTrace() {
        if (logger.getLevel().getValue() <= 2000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get log level FATAL
     * @return true if FATAL else false
     */
    public boolean isFatal() {
        if (logger.getLevel().getValue() <= 7000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get log level ERROR
     * @return true if ERROR else false
     */
    public boolean isError() {
        if (logger.getLevel().getValue() <= 6000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get log level INFO
     * @return true if INFO else false
     */
    public boolean isInfo() {
        if (logger.getLevel().getValue() <= 4000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get log level of ENTRY/EXIT
     * @return true if ENTRY/EXIT else false
     */
    public boolean isEntryExit() {
        // Uses the same 2000 threshold as isTrace, so the two always return the same value.
        if (logger.getLevel().getValue() <= 2000) {
            return true;
        } else {
            return false;
        }
    }
}
