package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: the installer's progress bar.
 */
public interface ProgressAccess {
    void setProgressPercentage(float percent);
    void setProgressStatusText(String s);
}
