package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.identifiers.NIHostPortWWPN;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;

/** \ingroup Resource
 *
 * The NISCSIHostPort interface declares the get functions to retrieve
 * the resource data and descriptor for the SCSI Host Port resource
 * on a DS8000.
 */
public interface NISCSIHostPort extends NIHostPort
{
    /**
     * These are codes, not byte counts. BLOCK_SIZE_520 has the value 1, so the size itself must
     * never be passed in place of the code.
     */
    int BLOCK_SIZE_512 = 0;
    int BLOCK_SIZE_520 = 1;

    /**
     * The address discovery codes use 0 and 1 in the same way.
     */
    int ADDRESS_DISCOVERY_REPORT_LUNS = 0;
    int ADDRESS_DISCOVERY_LUN_POLLING = 1;

    /**
     * STATUS_* and STATE_* both use the values 0 and 1, so an int alone cannot tell which set it
     * belongs to.
     */
    int STATUS_COMPLETE = 0;
	int STATUS_INCOMPLETE = 1;

    int STATE_LOGGED_OUT = 0;
    int STATE_LOGGED_IN = 1;

    // get resource id...
    NIResourceID getID();

    // get the host port WWPN object
    NIHostPortWWPN getHostPortWWPN();

    // get the scsi descriptor information...
    String getUserHostName();
    String getUserHostDescription();
    String getHostType();
    int getLogicalBlockSize();
    int getAddressDiscovery();
    /**
     * The WWPN is also offered here as a raw long, beside the typed getHostPortWWPN.
     */
    long getWWPN();

    NIVolumeGroupID getVolumeGroup();
	public String getPortProfile();
	public NIFabricTopology getAttachingPortTopology();
    public int getPortGroup();
	public NIPortMask getPortMask();

    // set the scsi descriptor information
    void setPortMask(NIPortMask mask);
    void setUserHostName(String userHostName);
    void setUserHostDescription(String userHostDesc);
    void setHostType(String hostType);
    void setLogicalBlockSize(int logicalBlockSize);
    void setAddressDiscovery(int addressDiscovery);

    // set the volume mapping informaiton...
    public void setVolumeGroup(NIVolumeGroupID volgroup);
    public void setPortProfile(String profileName);
    public void setPortGroup(int pgID);
	public void setAttachingPortTopology(NIFabricTopology topology);

	/**
	 * Get the port login status
	 *
	 */
	public int getStatus();

	public String getPortSpeedString();
	public void setPortSpeedString(String speed);

	/**
	 * Gets login descriptors for this host port.
     *@return An array of login descriptors for this host port
	 */
    public NILoginDescriptor[] getLoginDescriptors();
}
