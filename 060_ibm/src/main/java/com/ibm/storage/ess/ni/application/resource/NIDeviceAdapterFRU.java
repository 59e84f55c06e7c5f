/*
 * Device-adapter FRU describing an adapter's enclosure, server, interfaces, pair, power and
 * service state, plus identifying strings such as its feature code, logical name, PCI location
 * code and WWN. Enclosure number, feature code, server ID, interface IDs, power state and logical
 * name have setters. The pair ID, pair type, service state, location code, WWN, enclosure ID and
 * ESS ID are read-only here.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

public interface NIDeviceAdapterFRU extends NIFRU
{
    public int getEnclosureNumber();

    public String getFeatureCode();

    public int getServerID();

    /**
     * Interface IDs come as an int array, and setInterfaceID takes a whole array rather than
     * single entries.
     */
    public int[] getInterfaceID();

    public int getDeviceAdapterPairID();

    public int getPowerState();

    public void setEnclosureNumber(int value);

    public void setFeatureCode(String value);

    public void setServerID(int value);

    public void setInterfaceID(int[] values);

    public void setPowerState(int value);

    public NIEnclosureID getEnclosureID();

    /**
     * Returns the ESS ID of the enclosure.
     */
    public NIESSID getEssId();

    public String getLogicalName();

    public int getServiceState();

    public void setLogicalName(String logicalName);

    public int getDAPairType();

    public String getPCILocationCode();

    public String getWWN();
}
