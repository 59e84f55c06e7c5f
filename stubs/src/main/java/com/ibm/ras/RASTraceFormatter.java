package com.ibm.ras;

/**
 * Stand-in for the RAS toolkit: formatter of trace events.
 */
public class RASTraceFormatter extends RASFormatter {

    public String getText(RASTraceEvent event) {
        return event.getText();
    }
}
