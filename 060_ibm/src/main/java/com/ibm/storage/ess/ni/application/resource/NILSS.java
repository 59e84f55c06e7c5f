package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

/**
 * Holds the settings of one LSS. Every setter except setID passes its own name to
 * addChangedMethod, so new setters should do the same to have their change recorded.
 */
public interface NILSS extends NIResource
{
    public NIResourceID getID();

    public int getSSID();

    /**
     * From NILSS.
     * Set the subSystemID for the LSS. If the LSS is a CKD type the SSID is set
     * directly; otherwise the call is passed on to setFbSSID.
     */
    public void setSSID(int ssid);

    /**
     * Set the SubSystemID of the LSS.
     * Performs no validation.
     */
    public void setFbSSID(int ssid);

    /**
     * From NILSS.
     * Set the critical mode indicator for the LSS.
     */
    public void setCriticalModeEnabled(boolean enabled);

    /**
     * From NILSS.
     * Set the elb enable indicator for the LSS.
     */
    public void setELBEnabled(boolean enabled);

    /**
     * From NILSS.
     * Get the AddressGroupID for the LSS.
     */
    public NIAddressGroupID getAddressGroupID();

    /**
     * From NILSS.
     * Get the DeviceType for the LSS.
     */
    public NIDeviceType getDeviceType();

    /**
     * From NILSS.
     * Get the ConfiguredDevices for the LSS.
     */
    public int getConfiguredDevices();

    /**
     * From NILSS.
     * Get the Base CU Type for the LSS.
     */
    public NICKDBaseCUType getCUBaseType();

    /**
     * From NILSS.
     * Set the Base CU Type for the LSS.
     */
    public void setCUBaseType(NICKDBaseCUType baseType);

    /**
     * Set the lssId for the LSS.
     */
    public void setID(NILSSID id);

    /**
     * From NILSS.
     * Get the criticalModeEnabled for the LSS.
     */
    public boolean isCriticalModeEnabled();

    /**
     * From NILSS.
     * Get the ELBEnabled for the LSS.
     */
    public boolean isELBEnabled();

    /**
     * Get the LSSNumber for the LSS.
     */
    public int getLSSNumber();

    /**
     * Set the AddressGroupID for the LSS.
     */
    public void setAddressGroupID(NIAddressGroupID addrGroupID);

    /**
     * Set the DeviceType for the LSS.
     */
    public void setDeviceType(NIDeviceType deviceType);

    /**
     * Set the ConfiguredDevices for the LSS.
     */
    public void setConfiguredDevices(int configuredDevices);

    /**
     * From NILSS.
     * Get the ELBActiveTime for the LSS.
     */
    public int getELBActiveTime();

    /**
     * From NILSS.
     * Get the CCTimeout for the LSS.
     */
    public int getCCTimeout();

    /**
     * From NILSS.
     * Get the XRCTimeout for the LSS.
     */
    public int getXRCTimeout();

    /**
     * From NILSS.
     * Set the ELBActiveTime for the LSS.
     */
    public void setELBActiveTime(int elbActiveTime);

    /**
     * From NILSS.
     * Set the CCTimeout for the LSS.
     */
    public void setCCTimeout(int ccTimeout);

    /**
     * From NILSS.
     * Set the XRCTimeout for the LSS.
     */
    public void setXRCTimeout(int xrcTimeout);

    public NIResourceGroupID getResourceGroup();

    public void setResourceGroup(NIResourceGroupID resourceGroup);
}
