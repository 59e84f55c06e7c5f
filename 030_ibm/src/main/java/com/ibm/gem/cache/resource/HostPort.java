/*
 * Caches one SCSI host port of a storage image, built from an NISCSIHostPort snapshot and kept
 * current by two update paths: a full refresh that compares each field with a newer snapshot and
 * reports whether anything changed, and a state-changed event handler that only touches the login
 * state, its severity and the event info. Host assignment is held as an integer host id, where -4
 * means unassigned. For an assigned port, the volume count, IO port count and host system name are
 * read from the HostSystem found in the storage image container rather than from this object. The
 * JSON-annotated fields carry the values that get serialized, and toCSV writes one export row from
 * the same data.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.HostPortReference;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Class to represent a Host Port resource
 *  
 */
public class HostPort extends Host implements IExport
{
	/**
	 * Built from Class.toString, so it holds the "class " prefix plus the qualified name; used
	 * only as the class tag in debug log calls.
	 */
	private final static String        CLASSNAME         = HostPort.class.toString();
    @SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;
    
	// supports a maximum wwp length of 16 chars
	private static final int MAX_WWNN_LEN = 16;

	// Host Port UI state, as derived from the NI status (0 = offline, 1 = online).
    public enum HostPortState
    {
        logged_in,
        logged_out,
        unknown;

        /**
         * Maps an NI status to a state: 0 gives logged_out, 1 gives logged_in, and any other value
         * (for example 2 or -1) gives unknown.
         */
        public static HostPortState getStateEnum(int niHostPortState)        
        {
            HostPortState enumValue = unknown;
            
            if (niHostPortState == 0)
            {
            	enumValue = logged_out;
            }
            else if(niHostPortState == 1)
            {
            	enumValue = logged_in;
            }
            
            return enumValue;
        }

        /**
         * Uses the same split as getStateEnum, so state and severity always agree: 0 gives
         * yellow_warning, 1 gives green_check, and anything else gives no_icon. It returns the
         * enum ordinal, so reordering Constants.StateSeverity changes the stored numbers.
         */
        public static int getStateSeverity(int niHostPortState)
        {
            int sev = Constants.StateSeverity.no_icon.ordinal();
            
            if (niHostPortState == 0)
            {
                sev = Constants.StateSeverity.yellow_warning.ordinal();
            }
            else if(niHostPortState == 1)
            {
                sev = Constants.StateSeverity.green_check.ordinal();
            }
            
            return sev;
        }
    }

	// -4 marks a host port that is not assigned to a host system
	private int hostID = -4;

	/**
	 * SCSI port number; it is also the string id and the key that updateHostPort_BaseData checks
	 * before applying a snapshot.
	 */
	private int portID;
	
	/**
	 * 0 equals HostPortGroup.UNGROUPED, which makes HostPortGroup give this port its own
	 * connection.
	 */
	private int portGroup;
	private String portProfile;

	/**
	 * Decimal text of portID, for example port 17 gives "17"; it is null after the no-argument
	 * constructor.
	 */
	@JSONSerializable private String id;
	@JSONSerializable private String hostSystemId;
	@JSONSerializable private String hostSystemName;
	@JSONSerializable public String wwpn;
	@JSONSerializable private HostPortState hostPortState;
	@JSONSerializable private int severity;
	/**
	 * Recomputed and stored on each isAllIOPortsEnabled call, so the serialized value is only as
	 * fresh as the last call.
	 */
	@JSONSerializable private boolean allIOPortsEnabled = false;

	// The eventInfo object for hostPortStateChanged events.
	public DSResource.EventInfo hostPortStateChanged_eventInfo = DSResource.EventInfo.createEventInfo();

	private String portSpeed;
    
	private PortMask	loggedInIoPortMask;
	
	// default constructor
	public HostPort()
	{
		super();
	}

	/**
	 * hostID keeps its -4 default here, so the new port counts as unassigned.
	 */
	public HostPort(int portID)
	{
		super();
		this.portID = portID;
		//Use the Port ID as the ID for the hostPort, since there is no Universal ID at SCSI level.
		id = Integer.toString(portID);
	}
    
	/**
	 * The timestamp recorded here becomes the baseline, and updateHostPort_BaseData later ignores
	 * any snapshot older than it. hostID stays -4 when the NI port reports no host, and the volume
	 * group number is left unchanged when it reports no volume group.
	 */
	public HostPort(NISCSIHostPort niHostPort, StorageImageContainer container, long timestamp)
	{
		super();

		portID = ((NISCSIHostPortID)niHostPort.getID()).getPortID();
		id = Integer.toString(portID);
		setContainer(container);
        if (niHostPort.getHost() != null)
        {
            hostID = niHostPort.getHost().getHostIdentifier();
        }
		setNIResource_timeStamp(timestamp);
		setBaseline_eventInfo(DSResource.EventInfo.createBaselineEventInfo(timestamp));

		setWwpn(niHostPort.getWWPN());
		setHostType(HostType.getHostTypeFromNIHostType(niHostPort.getHostType()));
		setHostPortState(niHostPort);
        setSeverity(HostPortState.getStateSeverity(niHostPort.getStatus()));
		setLogicalSize(niHostPort.getLogicalBlockSize());
		setAddressDiscoveryAndMode(niHostPort.getAddressDiscovery());
		setName(niHostPort.getUserHostName());
        if (niHostPort.getVolumeGroup() != null)
        {
            setVolumeGroupNumber(niHostPort.getVolumeGroup().getVolumeGroupNumber());
        }

		updateIOPortMask(niHostPort.getPortMask(), timestamp);

        setHostType(HostType.getHostTypeFromNIHostType(niHostPort.getHostType()));

        setPortProfile(niHostPort.getPortProfile());
        setPortGroup(niHostPort.getPortGroup());
    }

    @Override
    protected DSReference constructReference()
    {
        // Needs a container with a core set first, since getContainer() is dereferenced directly.
        return new HostPortReference(portID, (StorageImage)getContainer().getCore());
    }
    
	/**
	 * Returns false and changes nothing for a null snapshot, a snapshot of another port, or a
	 * timestamp older than the last one applied; an equal timestamp is still applied. Every field
	 * is then compared with the snapshot one by one, each change is logged, and any change sets
	 * the returned flag.
	 */
	public boolean updateHostPort_BaseData(NISCSIHostPort niHostPort, long timestamp, boolean isHostPortStateValid)
	{
        final String METHOD = "updateHostPort_BaseData";
                
        boolean modified = false;   //collected flag to determine if the HostPort was modified
        
		if (niHostPort == null)
		{
			return modified;
		}

		// Example: with a stored timestamp of 1000, a snapshot stamped 999 is skipped, while one
		// stamped 1000 or later is applied.
		if (((NISCSIHostPortID) niHostPort.getID()).getPortID()!=getPortID() || (timestamp < getNiResource_timeStamp()))
        {
		    return modified;            
        }
        
        final String UPDATE_LOG_PREFIX = "updateHostPort_BaseData - Updating HostPort "+getPortID()+": ";
        
		if (niHostPort.getHost() != null)
		{
			if(getHostID() != niHostPort.getHost().getHostIdentifier())
			{
	            log.logDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX+"hostSystemId changed from "+getHostID()+" to "+niHostPort.getHost().getHostIdentifier());
				setHostID(niHostPort.getHost().getHostIdentifier());
				modified = true;
			}
		}
		else
        {
            // When the NI side reports no host, a port that was assigned is reset to -4, and one
            // that was already unassigned is left as it is.
            if (!isHostPortUnassigned())
            {
                //changed from assigned to unassigned
                log.logDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX+"hostSystemId changed from "+getHostID()+" to unassigned.");
                setHostID(-4);
                modified = true;
            }
        }

		Host.HostType ht = Host.HostType.getHostTypeFromNIHostType(niHostPort.getHostType());
		if (getHostType() != ht)
		{
            log.logDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX+"hostType changed from "+getHostType()+" to "+ht);
			setHostType(ht);
			modified = true;
		}

		// The mask update is placed before || so it always runs; written the other way round, a
		// true modified would short-circuit and skip it.
		modified = updateIOPortMask(niHostPort.getPortMask(), timestamp) || modified;
		
        LogicalSize oldLogicalSize = getLogicalSize();
		setLogicalSize(niHostPort.getLogicalBlockSize());
        if (oldLogicalSize != getLogicalSize())
        {
            log.logDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX+"logicalSize changed from "+oldLogicalSize+" to "+getLogicalSize());
            modified = true;
        }
        
        AddressDiscovery oldAddressDiscovery = getAddressDiscovery();
		setAddressDiscoveryAndMode(niHostPort.getAddressDiscovery());
        if (oldAddressDiscovery != getAddressDiscovery())
        {
            log.logDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX+"addressDiscovery changed from "+oldAddressDiscovery+" to "+getAddressDiscovery());
            modified = true;
        }
        
		String oldName = getName();
		setName(niHostPort.getUserHostName());
        if (!oldName.equals(getName()))
        {
            log.logDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX+"name changed from "+oldName+" to "+getName());
            modified = true;
        }

        // A snapshot without a volume group sets -1.
        int oldVolumeGroupNumber = getVolumeGroupNumber();
        if (niHostPort.getVolumeGroup() != null)
        {
            setVolumeGroupNumber(niHostPort.getVolumeGroup().getVolumeGroupNumber());
        }
        else
        {
            setVolumeGroupNumber(-1);
        }
        if (oldVolumeGroupNumber != getVolumeGroupNumber())
        {
            log.logDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX+"volumeGroupNumber changed from "+oldVolumeGroupNumber+" to "+getVolumeGroupNumber());
            // Both the old and the new group get their LUN mappings refreshed, for example 3 to -1
            // calls updateVolumeLUNMappings(3) and then updateVolumeLUNMappings(-1).
            updateVolumeLUNMappings(oldVolumeGroupNumber);
            updateVolumeLUNMappings(getVolumeGroupNumber());
			modified = true;
		}

        // Don't update HostPortState when valid state was not returned.
        if (isHostPortStateValid)
        {
            // Severity is recomputed along with the state, but only a change of state sets
            // modified; the two derive from the same status, so they change together.
            HostPortState oldState = getHostPortState();
            setHostPortState(niHostPort);
            setSeverity(HostPortState.getStateSeverity(niHostPort.getStatus()));
            if (oldState != getHostPortState())
            {
                log.logDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX+"hostPortState changed from "+oldState+" to "+getHostPortState());
                modified = true;
            }
        }

        int oldPortGroup = getPortGroup();
        setPortGroup(niHostPort.getPortGroup());
        if (oldPortGroup != getPortGroup())
        {
            log.logDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX+"portGroup changed from "+oldPortGroup+" to "+getPortGroup());
            modified = true;
        }

        String oldPortProfile = getPortProfile();
        setPortProfile(niHostPort.getPortProfile());
        // Objects.equals is used because the port profile may be null on either side.
        if (!Objects.equals(oldPortProfile, getPortProfile()))
        {
            log.logDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX+"portProfile changed from "+oldPortProfile+" to "+getPortProfile());
            modified = true;
        }
        
		// Reached only when the early checks pass, so the stored timestamp advances even when no
		// field changed.
		setNIResource_timeStamp(timestamp);
        
        return modified;
	}

    /**
     * Updates the host port object with event information when changed.
     * @return true if attributes were updated, false otherwise
     */
    public boolean updateHostPort_HostPortStateChanged(NISystemEvent niEvent, long receivedTimeStamp)
    {
        final String METHOD = "updateHostPort_HostPortStateChanged";
        final String UPDATE_LOG_PREFIX = "updateHostPort_HostPortStateChanged - Updating HostPort "+getPortID()+": ";
        boolean attributesModified = false;

        // The event info is replaced on every event, even when the state turns out to be
        // unchanged.
        hostPortStateChanged_eventInfo = DSResource.EventInfo.createEventInfo(niEvent, receivedTimeStamp);
        // event parameter 2 carries the new host port status
        int niHostPortState = (Integer)(niEvent.getParameter(2));
        HostPortState oldState = getHostPortState();
        setHostPortState(Integer.valueOf(niHostPortState));
        setSeverity(HostPortState.getStateSeverity(niHostPortState));
        if (oldState != getHostPortState())
        {
            log.logDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX+"hostPortState changed from "+oldState+" to "+getHostPortState());
            attributesModified = true;
        }

        return attributesModified;
    }

    @Override
	public String getId() { return id; }

	public int getHostID()
	{
		return hostID;
	}

	public void setHostID(int hostID)
	{
		this.hostID = hostID;
	}

	/**
	 * Decimal text of hostID, so an unassigned port gives "-4".
	 */
	public String getHostSystemId()
	{
		return (hostID + "");
	}

	public boolean isHostPortUnassigned()
	{
		return (hostID == -4);
	}

	public int getPortID()
	{
		return portID;
	}

	public String getWwpn()
	{
		return wwpn;
	}

	public void setWwpn(String wwpn)
	{
		this.wwpn = wwpn;
	}
	
	public void setWwpn(long newWwpn)
	{
		wwpn = stringifyWWPN(newWwpn);
	}
	
	/**
	 * Renders the long as hex through Utils.hexStringFromLong with MAX_WWNN_LEN (16) as the length
	 * argument, then upper-cases the result.
	 */
	public static String stringifyWWPN(long wwpn)
	{
		// upper case everything right away
		// hex string builder is used instead of Format.string method
		return (Utils.hexStringFromLong(wwpn, MAX_WWNN_LEN).toUpperCase());
	}
	
	public HostPortState getHostPortState()
	{
		return hostPortState;
	}

	public void setHostPortState(HostPortState hostPortState)
	{
		this.hostPortState = hostPortState;
	}

    public int getSeverity()
    {
        return severity;
    }

    public void setSeverity(int severity)
    {
        this.severity = severity;
    }

    /*
     * updated to set the hostPortState derived from the status found in the NISCSIHostPort object
     */
	public void setHostPortState(NISCSIHostPort niHostPort)
	{
        // A null port gives the unknown state; otherwise the status is mapped through
        // getStateEnum.
        if (niHostPort == null)
	    {
	        setHostPortState(HostPortState.unknown);
	    }
	    else
	    {
	        setHostPortState(HostPortState.getStateEnum(niHostPort.getStatus()));
	    }
	}

	// support simple integer overloaded version of the set state method
    public void setHostPortState(Integer niHostPortState)
    {
        // A null status gives unknown; otherwise the value goes through the same mapping as the NI
        // port overload.
        if (niHostPortState == null)
        {
            setHostPortState(HostPortState.unknown);
        }
        else
        {
            setHostPortState(HostPortState.getStateEnum(niHostPortState.intValue()));
        }
    }

	public String getPortSpeed()
	{
		return portSpeed;
	}

	public void setPortSpeed(String portSpeed)
	{
		this.portSpeed = portSpeed;
	}

    public PortMask getLoggedInIOPortMask()
    {
        // Created on first use and sized by the storage image type, so a container must be
        // attached before the first call.
        if (loggedInIoPortMask==null)
		{
			loggedInIoPortMask = new PortMask(getStorageImageContainer().getStorageImage().getType());
		}
        return loggedInIoPortMask;
    }

	@Override
	public int getNumberOfVolumes()
	{
		// assigned host ports count the volumes of their host system
		if (hostID != -4)
		{
			// If the host id is not found in the container, the count is 0 rather than the Host
			// default.
			HostSystem host = getStorageImageContainer().getHost(hostID);
			if (host != null)	return host.getNumberOfVolumes();
			else return 0;
		}
		else	return super.getNumberOfVolumes();
	}

	@Override
	public int getNumberOfIOPorts()
	{
        if (hostID != -4)
        {
			// Like getNumberOfVolumes: an assigned port reports its host system's IO ports, or 0
			// if that host is not in the container.
			HostSystem host = getStorageImageContainer().getHost(hostID);

			if (host != null)	return host.getNumberOfIOPorts();
			else				return 0;
        }
		else	return super.getNumberOfIOPorts();
	}

	public NISCSIHostPortID getSCSIHostPortID()
	{
		// Combines the container's ESS id with portID to form the NI-side identifier of this port.
		NIESSID essID = (NIESSID) getStorageImageContainer().getNIResourceID();
		return new NISCSIHostPortID(essID, getPortID());
	}

	public String getHostSystemName()
	{
        if (hostID != -4)
        {
			HostSystem host = getStorageImageContainer().getHost(hostID);
			// The looked-up name is stored in the serialized field as well. For an unassigned port
			// the field keeps whatever it last held, and the method returns "" when that is null.
			if (host != null)	hostSystemName = host.getName();
			else				hostSystemName = "";
        }
		return hostSystemName != null ? hostSystemName : "";
    }

	public int getPortGroup()
	{
		return this.portGroup;
	}

	public void setPortGroup(int portGroup)
	{
		this.portGroup = portGroup;
	}

	public String getPortProfile()
	{
		return portProfile;
	}

	public void setPortProfile(String portProfile)
	{
		this.portProfile = portProfile;
	}

    @Override
    public boolean isAllIOPortsEnabled()
    {
        allIOPortsEnabled = getIOPortMask().isAllEnabled();
        return allIOPortsEnabled;
    }

    // --------- Methods and Members to export HostPort data to CSV format

    @Override
    public String toCSV()
    {
        // collect the fields that shall be dumped in the CSV output file
        // the result row sequence will be in order of the LinkedList
        List<String> resource = new LinkedList<String>();
 
        // Column order follows the list order; the enum-based columns are localized through the
        // Export bundle and fall back to "-" when no key matches.
        resource.add(Utils.formatHex(getWwpn())); // WWPN
        resource.add( GemBundles.getStringWithDefault(GemBundles.Export, getHostPortState().toString(), "-") );
        // Host system name goes here only for assigned ports; unassigned ports put their own name
        // in the later column, and each column holds "-" in the other case.
        resource.add( (!isHostPortUnassigned()) ? getHostSystemName() : "-" );
        resource.add( GemBundles.getStringWithDefault(GemBundles.Export, getHostType().toString(), "-") );
        resource.add( GemBundles.getStringWithDefault(GemBundles.Export, getAddressingMode().toString(), "-") );
        resource.add( ""+getNumberOfVolumes() );
        resource.add( ""+getNumberOfIOPorts() );
        resource.add( GemBundles.getStringWithDefault(GemBundles.Export, getAddressDiscovery().toString(), "-") );
        resource.add( GemBundles.getStringWithDefault(GemBundles.Export, getLogicalSize().toString(), "-") );
        resource.add( (isHostPortUnassigned()) ? getName() : "-" );
        // Prefixed with "V", for example group 12 gives "V12" and no group gives "V-1".
        resource.add( "V" + getVolumeGroupNumber() );

        return CSVConverter.toCSV(resource);
    }

}
