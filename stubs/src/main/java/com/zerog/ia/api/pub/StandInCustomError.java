package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: the error report of the install log; log() writes the collected report to install.log
 * and starts a new one. Errors are counted in variable STANDIN_ERRORS.
 */
public class StandInCustomError implements CustomError {

    private final StandInSession session;
    private final StringBuilder report = new StringBuilder();
    private String description = "";
    private String remedy = "";

    public StandInCustomError(StandInSession session) { this.session = session; }

    public void setLogDescription(String s) { description = s == null ? "" : s; }
    public void appendMessage(String s) { report.append(s).append('\n'); }

    public void appendError(String s, int severity) {
        report.append(severity == ERROR ? "ERROR: " : "WARNING: ").append(s).append('\n');
        Object n = session.getVariable("STANDIN_ERRORS");
        session.setVariable("STANDIN_ERRORS", String.valueOf((n == null ? 0 : Integer.parseInt(n.toString())) + 1));
    }

    public void setRemedialText(String s) { remedy = s == null ? "" : s; }

    public void log() {
        StringBuilder b = new StringBuilder();
        if (description.length() > 0) b.append(description).append('\n');
        b.append(report);
        if (remedy.length() > 0) b.append("Remedy: ").append(remedy).append('\n');
        session.log(b.toString().trim());
        report.setLength(0);
        description = "";
        remedy = "";
    }
}
