package com.ibm.storage.ess.ni.application.results;

/**
 * Extends the <code>NIResultImpl</code> to implement an
 * <code>Async PPRC</code> master-subordinate association information class.
 */
public interface NIAsyncPPRCMasterSubordinateInfo extends NIResult
{
    public int getMasterSSID();

    public int getSubordinateSSID();

    public int getMasterPathAssociationLSSNumber();

    public int getSubordinatePathAssociationLSSNumber();

    public String getSubordinateSequenceNumber();

    public String getPlantOfManufacture();

    public String getControlUnitType();
}
