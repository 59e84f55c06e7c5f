/*
 * Read-only status of a logical PPRC path: a reason code and the path state in two int forms.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NILogicalPPRCPathStatus
{
    public int getReasonCode();

    public int getPathState();

    public int get2105PathState();
}
