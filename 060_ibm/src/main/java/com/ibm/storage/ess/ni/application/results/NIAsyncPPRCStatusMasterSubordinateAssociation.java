package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
 * Extends the <code>NIResultImpl</code> to implement an
 * <code>Async PPRC status master-subordinate association </code> class.
 */
public interface NIAsyncPPRCStatusMasterSubordinateAssociation extends NIResult
{
    public boolean inaccessibleData();

    public NISessionID getSessionID();

    public String getOwningAXDCMasterSequence();

    public String getPlantOfManufacture();

    public String getControlUnitType();
}
