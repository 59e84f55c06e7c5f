package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostName;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.util.List;

/**
 * This represents the implementation object for an
 * <code>NISCSIHost Resource</code>. It holds the SCSI host's identifier,
 * volume group, port group and port settings, and refers to a
 * <code>NIHostVolumeMap</code>.
 * 
 */

public class NISCSIHostImpl extends NIHostImpl implements NISCSIHost
{

    private static final long serialVersionUID = 1L;

    // fields
    private NISCSIHostID id;

    /**
     * Built from the ESS of the id plus the host name. The same name is also passed to the
     * superclass.
     */
    private NIHostName scsiHostName; // The new HostName object

    private NIVolumeGroupID volgrp;

    private String portMaskStr;

    private int portGroup;

    private NIHostVolumeMap volumeMap;

    private List hostPortList;

    // constants for supported methods.
    public static final String METHOD_SET_VOLGRP = "setVolGroup";

    /**
     * The value recorded is "setPortMask", not the setter's name setPortMaskStr. Keys in the
     * properties file must use this value.
     */
    public static final String METHOD_SET_PORT_MASK = "setPortMask";

    public static final String METHOD_SET_PORT_GROUP = "setPortGroup";

    /**
     * Constructor - sets the values of the necessary fields to those that are
     * passed.
     * 
     * @param id -
     *            SCSI Host ID
     * @param hostname -
     *            hostname
     * @param volgrp -
     *            volgrp
     * @param type -
     *            host type
     * @param desc -
     *            desc
     * @param profile -
     *            profile
     * @param addrDiscovery -
     *            addrDiscovery
     * @param logicalBlockSize -
     *            LBA_SIZE indicator
     * @param portGroup -
     *            the port group of the host.
     */
    public NISCSIHostImpl(NISCSIHostID id, String hostname,
            NIVolumeGroupID volgrp, String type, String desc, String profile,
            int addrDiscovery, int logicalBlockSize, int portGroup)
    {

        // The id must not be null, because its ESS is read when the host name object is built
        // below.
        super(hostname, type, desc, profile, addrDiscovery, logicalBlockSize);
        this.id = id;
        this.volgrp = volgrp;
        this.portGroup = portGroup;
        this.scsiHostName = new NISCSIHostName(id.getESS(), hostname);
    }

    /**
     * Constructor used to create incomplete hosts. Calls the host with the
     * parameters that are valid.
     * 
     * @param id
     * @param hostname
     * @param volgrp
     * @param hosttype
     * @param portGroup
     */
    public NISCSIHostImpl(NISCSIHostID id, String hostname,
            NIVolumeGroupID volgrp, String hosttype, int portGroup)
    {

        // Here only the name and host type reach the superclass.
        super(hostname, hosttype);
        this.id = id;
        this.volgrp = volgrp;
        this.portGroup = portGroup;
        this.scsiHostName = new NISCSIHostName(id.getESS(), hostname);

    }

    @Override
    public NIResourceID getID()
    {
        return id;
    }

    @Override
    public NIHostName getHostName()
    {
        return scsiHostName;
    }

    @Override
    public NIVolumeGroupID getVolGroup()
    {

        return volgrp;
    }

    @Override
    public void setVolGroup(NIVolumeGroupID volGrpId)
    {

        // The name is recorded so that validate() can check it against the methods supported for
        // this class.
        addChangedMethod(METHOD_SET_VOLGRP);
        this.volgrp = volGrpId;
    }

    public void setHostID(NISCSIHostID id)
    {
        // Not recorded as a changed method, so validate() never checks it. The same holds for
        // setVolumeMap and setHostPorts.
        this.id = id;
    }

    public String getPortMaskStr()
    {
        return portMaskStr;
    }

    public void setPortMaskStr(String portMaskStr)
    {

        addChangedMethod(METHOD_SET_PORT_MASK);
        this.portMaskStr = portMaskStr;
    }

    @Override
    public void setPortGroup(int portGroup)
    {

        addChangedMethod(METHOD_SET_PORT_GROUP);
        this.portGroup = portGroup;
    }

    @Override
    public int getPortGroup()
    {
        return this.portGroup;
    }

    @Override
    public NIHostVolumeMap getVolumeMap()
    {

        return volumeMap;
    }

    public void setVolumeMap(NIHostVolumeMap volumeMap)
    {

        this.volumeMap = volumeMap;
    }

    @Override
    public List getHostPorts()
    {

        return hostPortList;
    }

    public void setHostPorts(List hostPortList)
    {

        this.hostPortList = hostPortList;
    }

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer("NISCSIHost: [");
        buffer.append("id = " + this.id + ", ");
        buffer.append("hostname = " + this.name + ", ");
        buffer.append("volgrp = " + this.volgrp + ", ");
        buffer.append("type = " + this.hosttype.getHostType() + ", ");
        buffer.append("desc = " + this.hosttype.getHostTypeDescription() + ", ");
        buffer.append("profile = " + this.hosttype.getPortProfile() + ", ");
        buffer.append("logicalBlockSize = " + this.hosttype.getLogicalSize()
                + ", ");
        buffer.append("addressDiscovery = "
                + this.hosttype.getAddressDiscovery() + ", ");
        buffer.append("state= " + this.getState() + ", ");
        buffer.append("numVols = " + this.getNumVols() + ", ");
        buffer.append("portGroup= " + this.getPortGroup() + "]");
        return buffer.toString();
    }

    public int compareTo(Object o)
    {
        int result = -1;
        // Returns -1 for null or another runtime class, so this host orders before it.
        if ((o == null) || (this.getClass() != o.getClass()))
        {
            return result;
        }
        else
        {
            final NISCSIHostImpl scsiHost = (NISCSIHostImpl) o;
            // Ordered by id alone, which must not be null.
            result = id.compareTo(scsiHost.id);
            return result;
        }
    }

}
