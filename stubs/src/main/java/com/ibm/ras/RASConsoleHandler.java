package com.ibm.ras;

/**
 * Stand-in for the RAS toolkit: writes each record to standard error.
 */
public class RASConsoleHandler extends RASHandler {

    protected void write(String record) {
        System.err.println(record);
    }
}
