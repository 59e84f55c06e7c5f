/*
 * Stand-in for the web console's work-area applet base class: an applet of a console work area,
 * with the message line the work area shows (severity 1 information, 2 warning, 3 error).
 */
package com.ibm.webexec.herald;

import java.applet.Applet;

public class WorkAreaApplet extends Applet {

    private String message = "";
    private int severity = 0;

    /** Prepares the work area: no message shown. */
    public void initWorkAreaApplet() {
        message = "";
        severity = 0;
    }

    /** Shows the message with its severity in the work area's status line. */
    public void setMessage(String message, int severity) {
        this.message = message;
        this.severity = severity;
        String prefix = severity >= 3 ? "Error: " : severity == 2 ? "Warning: " : "";
        try {
            showStatus(prefix + message);
        } catch (RuntimeException noContext) {
            // not running in an applet viewer
            System.err.println(prefix + message);
        }
    }

    public String getMessage() {
        return message;
    }

    public int getSeverity() {
        return severity;
    }
}
