package com.syrerio.sanmgmt.logging;

import com.ibm.log.Level;

/**
 * Record types that the loggers take as their first argument. Message types carry the severity
 * level; trace types carry a debug level and their own bit.
 */
public interface IRecordType {
    long TYPE_INFO = Level.INFO;
    long TYPE_WARN = Level.WARN;
    long TYPE_ERR = Level.ERROR;
    long TYPE_ERROR = Level.ERROR | 0x1000L;
    long TYPE_ERROR_EXC = Level.ERROR | 0x2000L;
    long TYPE_FATAL = Level.FATAL;
    long TYPE_ENTRY = Level.DEBUG_MID | 0x4000L;
    long TYPE_EXIT = Level.DEBUG_MID | 0x8000L;
    long TYPE_API = Level.DEBUG_MIN | 0x10000L;
    long TYPE_MISC_DATA = Level.DEBUG_MAX | 0x20000L;
    long TYPE_OBJ_CREATE = Level.DEBUG_MAX | 0x40000L;
}
