package com.ibm.ras;

/**
 * Stand-in for the RAS (logging and trace) toolkit of the application server: names of the event
 * attributes the loggers fill in.
 */
public interface RASConstants {
    String KEY_CLASS_NAME = "className";
    String KEY_METHOD_NAME = "methodName";
    String KEY_LOGGER = "logger";
    String KEY_MESSAGE_KEY = "messageKey";
}
