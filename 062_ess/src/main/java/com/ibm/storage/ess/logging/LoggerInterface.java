package com.ibm.storage.ess.logging;

/**
 * This class represents the interface that applications should implement
 * in order to use the logging API provided by this package.
 */
public abstract class LoggerInterface {
    /**
     * Logs a message using the default accepted log levels.
     * @param message The message to be logged.
     */
    public void error(String message) {
        // The class and method names are passed as null and no data is attached, so every
        // implementation of the four-argument error method must accept null in all three of those
        // arguments.
        this.error(message, null, null, null);
    }

    /**
     * Logs a message using the default accepted log levels.
     * @param message The message to be logged.
     */
    public void warning(String message) {
        // Same null routing as error. The level is chosen only by which abstract method is called,
        // never by an argument.
        this.warning(message, null, null, null);
    }

    /**
     * Logs a message using the default accepted log levels.
     * @param message The message to be logged.
     */
    public void trace(String message) {
        // Plain trace messages share the trace level with the enter and exit records below, so
        // turning trace off silences both.
        this.trace(message, null, null, null);
    }

    /**
     * Logs a message using the default accepted log levels.
     * @param message The message to be logged.
     */
    public void debug_general(String message) {
        this.debug_general(message, null, null, null);
    }

    /**
     * Logs a message using the default accepted log levels.
     * @param message The message to be logged.
     */
    public void debug_detailed(String message) {
        this.debug_detailed(message, null, null, null);
    }
    // The following methods are here to capture entry/exit type methods without requiring an array of objects allocation
    /**
     * Logs method entry.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     */
    public void enter(String className, String methodName) {
        // Entry and exit are logged at trace level with the fixed messages "enter" and "exit". A
        // formatter or filter that wants to tell them apart must look at the message text. This
        // form attaches null data rather than an empty array.
        this.trace("enter", className, methodName, null);
    }

    /**
     * Logs method entry.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param param1 The first parameter to the method being logged.
     */
    public void enter(String className, String methodName, Object param1) {
        // The single argument is wrapped in a one-element array, so a null argument is logged as
        // {null}. A literal null in the call resolves to the Object[] overload instead, because it
        // is more specific, and then data itself is null.
        this.trace("enter", className, methodName, new Object[] { param1 });
    }

    /**
     * Logs method entry.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param param1 The first parameter to the method being logged.
     */
    public void enter(String className, String methodName, int param1) {
        // Primitive overloads box the value so that the abstract trace method only ever sees
        // Object arrays. For example, enter("C", "m", 5) logs data {Integer 5}. Each call
        // allocates a wrapper and a one-element array even when trace is disabled, so callers on
        // hot paths can check traceLoggingEnabled first.
        this.trace("enter", className, methodName, new Object[] { new Integer(param1) });
    }

    /**
     * Logs method entry.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param param1 The first parameter to the method being logged.
     */
    public void enter(String className, String methodName, long param1) {
        this.trace("enter", className, methodName, new Object[] { new Long(param1) });
    }

    /**
     * Logs method entry.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param param1 The first parameter to the method being logged.
     */
    public void enter(String className, String methodName, float param1) {
        this.trace("enter", className, methodName, new Object[] { new Float(param1) });
    }

    /**
     * Logs method entry.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param param1 The first parameter to the method being logged.
     */
    public void enter(String className, String methodName, double param1) {
        this.trace("enter", className, methodName, new Object[] { new Double(param1) });
    }

    /**
     * Logs method entry.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param param1 The first parameter to the method being logged.
     */
    public void enter(String className, String methodName, boolean param1) {
        this.trace("enter", className, methodName, new Object[] { new Boolean(param1) });
    }

    /**
     * Logs method entry.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param param1 The first parameter to the method being logged.
     */
    public void enter(String className, String methodName, char param1) {
        this.trace("enter", className, methodName, new Object[] { new Character(param1) });
    }

    /**
     * Logs method entry.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param params Array representation of the parameters being passed into the method.
     */
    public void enter(String className, String methodName, Object[] params) {
        // The caller's array is handed on as the data argument itself, without a copy at this
        // level. Changing it before the entry is written may change what is logged.
        this.trace("enter", className, methodName, params);
    }

    /**
     * Logs method exit.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     */
    public void exit(String className, String methodName) {
        // Mirrors enter: trace level, fixed message "exit", null data.
        this.trace("exit", className, methodName, null);
    }

    /**
     * Logs method exit.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param retVal The object value being returned by the method.
     */
    public void exit(String className, String methodName, Object retVal) {
        // As with enter, a null return value becomes {null}, while a literal null argument picks
        // the Object[] overload and gives null data.
        this.trace("exit", className, methodName, new Object[] { retVal });
    }

    /**
     * Logs method exit.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param retVal The object value being returned by the method.
     */
    public void exit(String className, String methodName, int retVal) {
        this.trace("exit", className, methodName, new Object[] { new Integer(retVal) });
    }

    /**
     * Logs method exit.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param retVal The object value being returned by the method.
     */
    public void exit(String className, String methodName, long retVal) {
        this.trace("exit", className, methodName, new Object[] { new Long(retVal) });
    }

    /**
     * Logs method exit.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param retVal The object value being returned by the method.
     */
    public void exit(String className, String methodName, float retVal) {
        this.trace("exit", className, methodName, new Object[] { new Float(retVal) });
    }

    /**
     * Logs method exit.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param retVal The object value being returned by the method.
     */
    public void exit(String className, String methodName, double retVal) {
        this.trace("exit", className, methodName, new Object[] { new Double(retVal) });
    }

    /**
     * Logs method exit.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param retVal The object value being returned by the method.
     */
    public void exit(String className, String methodName, boolean retVal) {
        this.trace("exit", className, methodName, new Object[] { new Boolean(retVal) });
    }

    /**
     * Logs method exit.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param retVal The object value being returned by the method.
     */
    public void exit(String className, String methodName, char retVal) {
        this.trace("exit", className, methodName, new Object[] { new Character(retVal) });
    }

    /**
     * Logs method exit.
     * @param className The class name of the source class.
     * @param methodName The name of the source method.
     * @param retVal Array representation of the values being returned by the method.
     */
    public void exit(String className, String methodName, Object[] retVal) {
        // An array return value is passed as the data array itself, so each element is logged as a
        // separate item rather than as one array object. Casting the value to Object selects the
        // single-value overload instead.
        this.trace("exit", className, methodName, retVal);
    }
    
    // The following methods are here to allow a message to be logged with some objects without
    // specifying a caller.
    /**
     * Loggs a error message with the given list of objects.
     * @param message The message to log.
     * @param data Array of objects to be logged.
     */
    public void error(String message, Object[] data) {
        // These two-argument forms keep the level and the data but leave the class and method
        // names null. Any output that prints the caller must cope with both being null.
        this.error(message, null, null, data);
    }
    
    /**
     * Logs a warning message with the given list of objects.
     * @param message The message to log.
     * @param data Array of objects to be logged.
     */
    public void warning(String message, Object[] data) {
        this.warning(message, null, null, data);
    }
    
    /**
     * Logs a trace message with the given list of objects.
     * @param message The message to log.
     * @param data Array of objects to be logged.
     */
    public void trace(String message, Object[] data) {
        this.trace(message, null, null, data);
    }
    
    /**
     * Logs a general debug message with the given list of objects.
     * @param message The message to log.
     * @param data Array of objects to be logged.
     */
    public void debug_general(String message, Object[] data) {
        this.debug_general(message, null, null, data);
    }
    
    /**
     * Logs a detailed debug message with the given list of objects.
     * @param message The message to log.
     * @param data Array of objects to be logged.
     */
    public void debug_detailed(String message, Object[] data) {
        this.debug_detailed(message, null, null, data);
    }
    
    /**
     * Loggs a error message with the given list of objects.
     * @param message The message to log.
     * @param className The class name.
     * @param methodName The name of the source method.
     * @param data Array of objects to be logged.
     */
    public abstract void error(String message, String className, String methodName, Object[] data);
    
    /**
     * Logs a warning message with the given list of objects.
     * @param message The message to log.
     * @param className The class name.
     * @param methodName The name of the source method.
     * @param data Array of objects to be logged.
     */
    public abstract void warning(String message, String className, String methodName, Object[] data);
    
    /**
     * Logs a trace message with the given list of objects.
     * @param message The message to log.
     * @param className The class name.
     * @param methodName The name of the source method.
     * @param data Array of objects to be logged.
     */
    public abstract void trace(String message, String className, String methodName, Object[] data);
    
    /**
     * Logs a general debug message with the given list of objects.
     * @param message The message to log.
     * @param className The class name.
     * @param methodName The name of the source method.
     * @param data Array of objects to be logged.
     */
    public abstract void debug_general(String message, String className, String methodName, Object[] data);
    
    /**
     * Logs a detailed debug message with the given list of objects.
     * @param message The message to log.
     * @param className The class name.
     * @param methodName The name of the source method.
     * @param data Array of objects to be logged.
     */
    public abstract void debug_detailed(String message, String className, String methodName, Object[] data);
    
    /**
     * This method logs the given throwable.
     * @param t the Throwable object to log.
     */
    public abstract void throwable(Throwable t);
    
    /**
     * Returns true if this logger object error log enabled.
     * @return true the error logging.
     */
    public abstract boolean errorLoggingEnabled();
    
    /**
     * Returns true if this logger object warning log enabled.
     * @return true the warning logging.
     */
    public abstract boolean warningLoggingEnabled();

    /**
     * Returns true if this logger object trace log enabled.
     * @return true the trace logging.
     */
    public abstract boolean traceLoggingEnabled();

    /**
     * Returns true if this logger object general debug log enabled.
     * @return true the general debug logging.
     */
    public abstract boolean debug_generalLoggingEnabled();
    
    /**
     * Returns true if this logger object detailed debug log enabled.
     * @return true the detailed debug logging.
     */
    public abstract boolean debug_detailedLoggingEnabled();
    
    /**
     * Dumps the contents of the underlying logger.
     */
    public abstract void dump();
}
