/*
 * Holds operation progress: null texts become empty, percent clamps to 0..100, non-empty details
 * print.
 */
package com.installshield.wizard.service;

/**
 * Stand-in for the wizard installer runtime: progress of a long operation (status texts, percent
 * complete, canceled flag).
 */
public class MutableOperationState {

    private String statusDescription = "";
    private String statusDetail = "";
    private int percentComplete;
    private boolean canceled;

    public String getStatusDescription() { return statusDescription; }
    public void setStatusDescription(String s) { statusDescription = s == null ? "" : s; }
    public String getStatusDetail() { return statusDetail; }
    public void setStatusDetail(String s) {
        statusDetail = s == null ? "" : s;
        if (s != null && s.length() > 0) System.out.println("  .. " + s);
    }
    public int getPercentComplete() { return percentComplete; }
    public void setPercentComplete(int p) { percentComplete = Math.max(0, Math.min(100, p)); }
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean c) { canceled = c; }
}
