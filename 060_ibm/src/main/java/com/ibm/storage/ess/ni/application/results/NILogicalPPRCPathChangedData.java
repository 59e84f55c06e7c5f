package com.ibm.storage.ess.ni.application.results;

/**
 * This class handles changed PPRC path data between a local/secondary Logical Sub System
 */
public interface NILogicalPPRCPathChangedData extends NILogicalPPRCPathData
{
    /**
     * Getting the old state for given logical path
     *
     * @return NILogicalPPRCPathStatus
     */
    public NILogicalPPRCPathStatus getOldStatus();
}
