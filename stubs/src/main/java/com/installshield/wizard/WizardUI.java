package com.installshield.wizard;

/**
 * Stand-in for the wizard installer runtime: the user interface a wizard runs in.
 */
public interface WizardUI {
    Wizard getWizard();
    void setBusy(String message);
    void displayUserMessage(String title, String message, int type);
    /** Stopped: the user cannot go on (Next disabled), only cancel. */
    void setStopped(boolean stopped);
    boolean isStopped();
}
