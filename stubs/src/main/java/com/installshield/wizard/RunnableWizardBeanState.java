package com.installshield.wizard;

/**
 * Stand-in for the wizard installer runtime: the state of a running action (canceled flag, status
 * texts, percent complete) that its progress display shows.
 */
public class RunnableWizardBeanState {

    private boolean canceled;
    private String statusDescription = "";
    private String statusDetail = "";
    private int percentComplete;

    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean c) { canceled = c; }

    public String getStatusDescription() { return statusDescription; }
    public void setStatusDescription(String s) {
        statusDescription = s == null ? "" : s;
        if (s != null && s.length() > 0) System.out.println("  .. " + s);
    }

    public String getStatusDetail() { return statusDetail; }
    public void setStatusDetail(String s) { statusDetail = s == null ? "" : s; }

    public int getPercentComplete() { return percentComplete; }
    public void setPercentComplete(int p) { percentComplete = Math.max(0, Math.min(100, p)); }
}
