package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.util.List;

/**
 * @ingroup Resource
 * @ingroup res_prof_management
 *
 * The NISCSIHost interface declares the interfaces for the
 * DS8000 SCSI host resource.  A SCSI host is specified by
 * a hostname and a volume group.
 */
public interface NISCSIHost extends NIHost
{
    // resource id...
    NIResourceID getID();

    /**
     * a function to get the value of the host name
     * @return the host name
     */
    NIHostName getHostName();

    /**
     * The volume group and port group are this host's mapping settings. Each setter pairs with the
     * getter on the next line, and the port group is a plain int identifier.
     */
    public void setVolGroup(NIVolumeGroupID volgroup);
    public NIVolumeGroupID getVolGroup();

    public void setPortGroup(int pgID);
    public int getPortGroup();

    public NIHostVolumeMap getVolumeMap();

    /**
     * Returns a List of NIHostPort objects which are attached to this NISCSIHost
     *
     * @return The NIHostPorts attached to this NISCSIHost
     */
    public List getHostPorts();
}
