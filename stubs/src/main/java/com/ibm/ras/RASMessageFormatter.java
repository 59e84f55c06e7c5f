package com.ibm.ras;

/**
 * Stand-in for the RAS toolkit: formatter of message events (date, time, message key, text).
 */
public class RASMessageFormatter extends RASFormatter {

    public RASMessageFormatter() {
        attribs = new String[] { KEY_MESSAGE_KEY };
    }
}
