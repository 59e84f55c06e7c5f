/*
 * Passes debug, entry, exit and entry-exit trace calls to ConsoleLog, always tagging them with
 * DmPkg.LOG_ID. The instance methods fulfil DMLogger and record this logger as the caller. The
 * static overloads take the caller object explicitly, so any class can trace without holding a
 * logger instance.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;

public class DMDefaultLogger implements DMLogger {

    public void logDebug(String methodName, String debug) {
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debug);
    }

    /**
     * Static twin of the instance method: the callerObj given here, not this logger, is what
     * ConsoleLog records as the source.
     */
    public static void logDebug(Object callerObj, String methodName, String debug){
        ConsoleLog.logDebug(DmPkg.LOG_ID, callerObj, methodName, debug);
    }

    public void logDebug(String methodName, Exception exp) {
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, exp);
    }

    public static void logDebug(Object callerObj, String methodName, Exception exp){
        ConsoleLog.logDebug(DmPkg.LOG_ID, callerObj, methodName, exp);
    }

    public void logEntry(String methodName) {
        ConsoleLog.logEntry(DmPkg.LOG_ID, this, methodName);
    }

    public static void logEntry(Object callerObj, String methodName){
        ConsoleLog.logEntry(DmPkg.LOG_ID, callerObj, methodName);
    }
    
    public void logEntryExit(String methodName) {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, methodName);
    }

    public static void logEntryExit(Object callerObj, String methodName){
        ConsoleLog.logEntryExit(DmPkg.LOG_ID, callerObj, methodName);
    }

    public void logExit(String methodName) {
        ConsoleLog.logExit(DmPkg.LOG_ID, this, methodName);
    }

    public static void logExit(Object callerObj, String methodName){
        ConsoleLog.logExit(DmPkg.LOG_ID, callerObj, methodName);
    }

}
