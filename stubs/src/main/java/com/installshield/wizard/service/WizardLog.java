package com.installshield.wizard.service;

/**
 * Stand-in for the wizard installer runtime: the wizard's log (a file).
 */
public interface WizardLog {
    void logEvent(Object source, String type, Object message);
    String getLogOutput();
    void setLogOutput(String path);
    void copyLogOutput(String path, boolean append);
}
