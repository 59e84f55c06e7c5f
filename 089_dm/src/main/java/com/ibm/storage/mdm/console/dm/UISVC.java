package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMDiscovery;
import com.ibm.totalstorage.vlm.coserver.proxy.SANVolumeController;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.soap.SOAPException;

public class UISVC extends com.ibm.storage.mdm.console.dm.UIDevice
{

	public static final int INFO_FLAG_MDISKGROUP = 4;

	public static final int INFO_FLAG_VDISKS = 8;

	public static final int INFO_FLAG_UNMANAGED_DISKS = 64;

	/**
	 * 94 is 2 + 4 + 8 + 16 + 64, so it selects ports, MDiskGroups, VDisks, host ports and
	 * unmanaged disks. It leaves out bit 1 (attributes) and bit 32 (volume mappings), which
	 * update() also tests as literals.
	 */
	public static final int INFO_FLAG_ALL = 94;

	/**
	 * One comparator instance is shared by all UISVC objects.
	 */
	private static ESSVolumeIDComparator m_comparator = new ESSVolumeIDComparator(); 

	/**
	 * Creates the SVC and updates it with the specified flags.
	 * @param key
	 * @param MOAttributes
	 * @param flags
	 * @throws com.ibm.storage.mdm.console.dm.DMConsoleException
	 */
	public UISVC(String key, Hashtable MOAttributes, int flags) throws DMConsoleException
	{
		super(key, MOAttributes);
		String methodName = "UISVC( String, String, int )";
		DMDefaultLogger.logEntry(this, methodName);
		initializeAttributes(flags);
		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Creates the SVC and updates it with the specified flags.
	 * @param repositoryURL
	 * @param key
	 * @param MOAttributes
	 * @param userName
	 * @param password
	 * @param flags
	 * @throws com.ibm.storage.mdm.console.dm.DMConsoleException
	 */
	public UISVC(URL repositoryURL, String key, Hashtable MOAttributes, String userName, String password, int flags) throws DMConsoleException
	{
		super(key, repositoryURL, userName, password, MOAttributes);
		String methodName = "UISVC( URL, String, Hashtable, String, String, int )";
		DMDefaultLogger.logEntry(this, methodName);
		initializeAttributes(flags);
		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * This method returns a collection of DiskArrays that are associated with this
	 * SVC device ( e.g. the source SVC point to this disk arrays). <P>
	 * Currently applies to SVC virtualizers
	 */
	public ArrayList getAllDiskArraysAssociated(int flags) throws DMConsoleException
	{
		String methodName = "getAllDiskArraysAssociated( int )";
		DMDefaultLogger.logEntry(this, methodName);

		String[] allDeviceKeys = readAllArrayControllersKeys();

		String[] allUsedDeviceKeys = readAllUsedByVirtualizerKeys();

		// Every array controller key starts in the map. Keys used by this virtualizer are then
		// overwritten with this SVC's key, and used keys missing from the controller list are
		// added as new entries.
		HashMap allWithAssociatedSVC = DMUtilities.convertToHashMap(allDeviceKeys);

		int i;
		for (i = 0; i < allUsedDeviceKeys.length; i++)
		{
			allWithAssociatedSVC.put(allUsedDeviceKeys[i], this.getKey());
		}

		DMDefaultLogger.logDebug(this, methodName, "All devices with associated SVC  =[" + allWithAssociatedSVC + "]");

		ArrayList allDevices = null;
		// With no keys at all this returns null, not an empty list, so callers must check for
		// null.
		if (!allWithAssociatedSVC.isEmpty())
		{
			allDevices = new ArrayList();

			Set keys = allWithAssociatedSVC.keySet();
			Iterator iterator = keys.iterator();

			String currentDeviceKey = null;
			String currentAssociatedSVC = null;

			UIDiskArray currentDevice = null;

			// HashMap iteration order is unspecified, so the returned list has no defined order.
			while (iterator.hasNext()) 
			{
				currentDeviceKey = (String) iterator.next();
				Hashtable moAttributes = readMOAttributes(currentDeviceKey);

				currentAssociatedSVC = (String) allWithAssociatedSVC.get(currentDeviceKey);

				currentDevice = UIDiskArray.getInstance(moAttributes, this.getCoServerSoapURL(), currentDeviceKey, 
														this.getUsername(), this.getPassword(), flags);

				currentDevice.setAssociatedSVCKey(currentAssociatedSVC);

				allDevices.add(currentDevice);
			}
		}

		DMDefaultLogger.logDebug(this, methodName, "All devcies with associated SVC=[" + allDevices + "]");

		DMDefaultLogger.logExit(this, methodName);

		return allDevices;
	}

	/**
	 * Returns the CIM_ServiceName.
	 */
	public String getCIMServiceName()
	{
		return m_cimomServiceName;
	}

	/**
	 * Returns "SVC".
	 * @return String
	 */
	public String getDeviceType()
	{
		return "SVC";
	}

	/**
	 * Returns the maximum allowed VDisks number that can be configured for this SVC.
	 * @return int
	 */
	public int getMaximumAllowedVDisksNumber() throws DMConsoleException
	{
		// This caches the level in m_cimomSoftwareLevel as a side effect, so later calls reuse it
		// without reading the CIMOMs again.
		m_cimomSoftwareLevel = this.retrieveCimomSoftwareLevel();
		int maxVDiskNo = 1024;

		if (m_cimomSoftwareLevel.startsWith("1.2.1") 
					|| m_cimomSoftwareLevel.startsWith("2") 
					|| !(m_cimomSoftwareLevel.startsWith("1")
							|| m_cimomSoftwareLevel.startsWith("0")))
		{
			//VDisks limit for SVC 1.2.1 or higher:
			maxVDiskNo = 4096;
		}
		
		// The result is the remaining headroom, not the absolute limit: with 4096 allowed and 100
		// VDisks in the volumes collection this returns 3996. The count comes from getVolumes(),
		// so it is only as current as the last update with INFO_FLAG_VDISKS.
		int currentMaxNumber = maxVDiskNo - this.getVDisksNumber();
		if (currentMaxNumber < 0)
		{
			throwRuntimeException("Unexpected negative value [" 
									+ currentMaxNumber 
									+ "] for the maximum number of VDisks.");
		}
		
		return currentMaxNumber;
	}

	public SANVolumeController getProxySANVolumeController()
	{
		return m_proxySANVolumeController;
	}

	/**
	 * Returns the attribute keys to request for each MDiskGroup(aka StoragePool, StorageSubsystem, etc).
	 * @return String[]
	 */
	public String[] getStoragePoolAttributesToRequest()
	{
		return com.ibm.storage.mdm.console.dm.UIMDiskGroup.ATTRIBUTES_TO_REQUEST;
	}

	/**
	 * Returns the Unmanaged MDisks(DiskArrayVolumes, CoreStorageExtent) associated with this UISVC.
	 */
	public ArrayList getUnmanagedMDisks()
	{
		DMDefaultLogger.logEntryExit(this, "getUnmanagedMDisks()");
		// This is null until update has run with INFO_FLAG_UNMANAGED_DISKS. It is also null when
		// the SVC reports no managed or unmanaged disks at all.
		return m_UnmanagedDisks;
	}

	/**
	 * Returns a Hashtable containing all the VDisks names for this SVC.
	 * The keys and values of this hashtable are the VDisks names.
	 * @return Hashtable
	 */
	public Hashtable getVDiskNames()
	{
		String methodName = "getVDiskNames()";
		DMDefaultLogger.logEntry(this, methodName);

		DMDefaultLogger.logExit(this, methodName);
		// This is null until update has run with INFO_FLAG_VDISKS. Keys and values are both VDisk
		// names.
		return m_VDiskNames;
	}
	
	/**
	 * Returns the number of the VDisks configured for this SVC.
	 * The number of VDisks returned is found by the volumes collection.
	 * @return int
	 */
	public int getVDisksNumber() throws DMConsoleException
	{
		String methodName = "getVDisksNumber()";
		DMDefaultLogger.logEntry(this, methodName);
		int vdisksNumber = getVolumes().size();

		DMDefaultLogger.logDebug(this, methodName, "The SVC with key=[" + this.getKey() + "] has ["
										+ vdisksNumber + "] VDisks.");

		DMDefaultLogger.logExit(this, methodName);

		return vdisksNumber;
	}

	/**
	 * @see com.ibm.storage.mdm.console.dm.UIObject#isVolumeDeletionSupported()
	 */
	public boolean isVolumeDeletionSupported()
	{
		return true;
	}

	/**
	 * Returns the <code>Comparator</code> used to sort the volumes.
	 * @see com.ibm.storage.mdm.console.dm.UIObject#getVolumeIDComparator()
	 */
	public Comparator getVolumeIDComparator()
	{
	    return m_comparator;
	}

	/**
	 * May be called to run a discovery for this object.
	 * @throws com.ibm.storage.mdm.console.dm.DMConsoleException
	 */
	public void collectMDisks() throws DMConsoleException
	{
		String methodName = "collectMDisks()";
		DMDefaultLogger.logEntry(this, methodName);

		try
		{
			DMDefaultLogger.logDebug(this, methodName, "BEFORE Proxy call for DMDiscovery.collect( key=[" + this.getKey() + "]).");
			CmdResult result = m_proxyDMDiscovery.collect(this.getKey());
			DMDefaultLogger.logDebug(this, methodName, "AFTER Proxy call for DMDiscovery.collect( key=[" + this.getKey() + "]).");

			checkResultByError(result, true);
			// Only INFO_FLAG_UNMANAGED_DISKS is passed, so m_UnmanagedDisks is rebuilt from the
			// fresh discovery. The managed pool built along the way is not applied to the
			// MDiskGroups here.
			update(INFO_FLAG_UNMANAGED_DISKS);
		}
		catch (MalformedURLException e)
		{
			DMDefaultLogger.logDebug(this, methodName, e);
			throw new DMConsoleException("MANAGE_STORAGE_UNITS_UIOBJECT_MALFORMED_URL_ERR", e);
		}
		catch (SOAPException e)
		{
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getSpecificExceptionBySOAPException(e);
		}
		catch (DMConsoleException e)
		{
			DMDefaultLogger.logDebug(this, methodName, e);
			throw e;
		}
		catch (Exception e)
		{
			DMDefaultLogger.logDebug(this, methodName, e);
			throw new DMConsoleException("MANAGE_STORAGE_UNITS_UIOBJECT_GENERIC_EXCEPTION_ERR", e);
		}

		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * @param array
	 * @param vdiskSize
	 * @param vdiskCount
	 * @param vdiskNames
	 * @param formatOnCreate
	 * @param createVolOps
	 * @return an array containing the UIObjects that were created
	 * @throws com.ibm.storage.mdm.console.dm.DMConsoleException
	 */
	public Vector createVDisks(UIMDiskGroup array, long vdiskSize, int vdiskCount, String[] vdiskNames, boolean formatOnCreate, List createVolOps) throws DMConsoleException
	{
		String methodName = "createVDisks(array, vdiskSize, vdiskCount, vdiskNames, formatOnCreate, createVolOps )";
		DMDefaultLogger.logEntry(this, methodName);

		DMDefaultLogger.logEntry(this, methodName);

		// The VDisks are created by the MDiskGroup itself, so a null group cannot be delegated to.
		if (array == null) 
		{
			throwRuntimeException("Argument [UIArray array] is [null]!");
		}

		Vector createdVolumes = array.createVdisks(vdiskSize, vdiskCount, vdiskNames, formatOnCreate, createVolOps);

		DMDefaultLogger.logExit(this, methodName);

		return createdVolumes;
	}

	/**
	 * Returns the software level of the CIMOM whose service name matches this SVC's CIM service name.
	 */
	public String retrieveCimomSoftwareLevel() throws DMConsoleException
	{
		// m_cimomServiceName comes from the MO attributes, so without them no CIMOM could be
		// matched.
		if (!isAttributesInfoAvailable())
		{
			throwRuntimeException("SVC MO attributes information is a prerequisite for CIMOM Software level!");
		}
		
		//LAZY UPDATE:
		if (m_cimomSoftwareLevel == null)
		{
			DMCIMOM[] cimoms = readAllCIMOMs();

			String vdmServiceName = null;
			if (cimoms != null)
			{
				for (int i= 0; i < cimoms.length; i++)
				{
					vdmServiceName = cimoms[i].getProtocol() + "://" 
											+ cimoms[i].getIpAddress() + ":" + cimoms[i].getPort();
	
					if (vdmServiceName.equalsIgnoreCase(m_cimomServiceName))
					{
						m_cimomSoftwareLevel = cimoms[i].getSoftwareLevel(); 
						break;
					}
				}
			}
		}

		if (m_cimomSoftwareLevel == null)
		{
			throwRuntimeException("No CIMOM Software Level could be found for SVC " + m_deviceName);
		}

		return m_cimomSoftwareLevel;
	}
	

	/**
	 * Updates the parts of this UISVC selected by <code>infoFlags</code>:
	 * attributes, unmanaged disks, MDiskGroups, ports, VDisks, host ports
	 * and volume mappings.
	 * @throws com.ibm.storage.mdm.console.dm.DMConsoleException
	 */
	public void update(int infoFlags) throws DMConsoleException
	{
		String methodName = "update()";
		DMDefaultLogger.logEntry(this, methodName);

		DMDefaultLogger.logDebug(this, methodName,"infoFlags = "+infoFlags);

		//the UIMDisks pool is built when the update has been called with INFO_FLAG_UNMANAGED_DISKS
		//and is used for INFO_FLAG_MDISKGROUP
		boolean isMDisksPoolRetrieved = false;
		Hashtable mdisksPool = null;
		//in case infoFlags is 0 don't update anything:
		if (infoFlags == 0)
		{
			return;
		}
		
		this.setTSANMException(null);
		CollectionStatus colStatus = this.getCollectionStatus();

		// The inventory check runs for every non-zero mask. The host check above runs only when
		// bit 16 (host ports) is requested.
		this.doInventoryCollectionCompleteVerification(colStatus);

		if ((infoFlags & 16) == 16)
		{
			this.doHostCollectionCompleteVerification(colStatus);			
		}
		
		if ((infoFlags & 1) == 1)
		{
			DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_ATTRIBUTES");
			updateAttributes();
		}
		
		// Unmanaged disks must be read before the MDiskGroup block below, because that step builds
		// the managed MDisks pool that updateVolumespaces hands to each UIMDiskGroup. Without bit
		// 64 the pool stays null and the other UIMDiskGroup constructor is used.
		if ((infoFlags & INFO_FLAG_UNMANAGED_DISKS) == INFO_FLAG_UNMANAGED_DISKS)
		{
			DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_UNMANAGED_DISKS");
			mdisksPool = updateUnmanagedDisks();
			isMDisksPoolRetrieved = true;
		}

		//only if the update() has been called with the INFO_FLAG_MDISKGROUP flag
		//we need to update the managed MDisks and their corresponding MDGs 
		if ((infoFlags & INFO_FLAG_MDISKGROUP) == INFO_FLAG_MDISKGROUP)
		{
			DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_MDISKGROUP");
			updateVolumespaces(isMDisksPoolRetrieved, mdisksPool);
		}

		if ((infoFlags & 2) == 2)
		{
			DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_PORTS");
			updatePorts();
		}

		if ((infoFlags & INFO_FLAG_VDISKS) == INFO_FLAG_VDISKS)
		{
			DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_VDISKS");

			// updateVDiskNames reads getVolumes(), so the volumes must be refreshed first or the
			// names would come from the previous collection.
			updateVolumes();
			updateVDiskNames();
			DMDefaultLogger.logDebug(this, methodName, "VDisk names=[" + m_VDiskNames + "]");
		}

		if ((infoFlags & 16) == 16)
		{
			DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_HOSTPORTS");
			updateHostPorts();
		}

		if((infoFlags & 32) == 32)
		{
			DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_VOLUME_HOST_PORT_MAPPINGS");
			updateVolumeMappings();
		}

		DMDefaultLogger.logExit(this, methodName);
	}


	/**
	 * Returns the device name of this UISVC.
	 * @return String
	 */
	protected String getPortDeviceName()
	{
		return m_deviceName;
	}


	/**
	 * Returns the port parent type of an SVC.
	 * @return int
	 */
	protected int getPortDeviceType()
	{
		return 3;
	}
	
	/**
	 * Returns the attribute keys to request for each VDisk(Volume)
	 * @return String[]
	 */
	protected String[] getVolumeAttributesToRequest()
	{
		return UIVDisk.getAttributesToRequest();
	}

	/**
	 * Calls the ArrayController.getAllUsedByVirtualizer( ) method on the DMCoserver.
	 * @return String[]
	 * @throws com.ibm.storage.mdm.console.dm.DMConsoleException
	 */
	protected String[] readAllUsedByVirtualizerKeys() throws DMConsoleException
	{
		String methodName = "readAllUsedByVirtualizerKeys( )";
		DMDefaultLogger.logEntry(this, methodName);

		StringArrayResult keysResult = null;

		try
		{
			DMDefaultLogger.logDebug(this, methodName, "Call to ArrayController(  ).getAllUsedByVirtualizer( virtualizerKey=[" + this.getKey() + "])");

			keysResult = getProxyArrayController().getAllUsedByVirtualizer(this.getKey());

			DMDefaultLogger.logDebug(this, methodName, "Coserver returned =[" + DMUtilities.objectToString(keysResult) + "]");
		}
		catch (Exception e)
		{
			DMDefaultLogger.logDebug(this, methodName, e);
			throwDMProxyException(e);
		}
		checkResultByError(keysResult, false);

		String[] keys = keysResult.getValue();

		// An empty array is accepted; only a null value is treated as an error.
		if (keys == null) 
		{
			throwRuntimeException("No keys returned by DM Coserver!");
 		}

		DMDefaultLogger.logExit(this, methodName);

		return keys;
	}
	
	// javadoc inherited
	protected void refreshAttributes(Hashtable MOAttributes) throws DMConsoleException
	{
		String methodName = "refreshAttributes(deviceAttributes)";
		DMDefaultLogger.logEntry(this, methodName);

		DMDefaultLogger.logDebug(this, methodName, "The ESS with key=[" + this.getKey() + "] has the MO attributes: " + MOAttributes);

		// Both the cluster name and the CIM service name are required. A missing one raises a
		// runtime exception before any field is changed by it.
		Object oClusterElementName = MOAttributes.get("CIM_Cluster.ElementName");
		if(oClusterElementName == null)
		{
			throwRuntimeException("Missing MO attribute [CIM_Cluster.ElementName]");
		}
		m_deviceName = String.valueOf(oClusterElementName);

		DMDefaultLogger.logDebug(this, methodName, "The SVC with key=[" + this.getKey() + "] has the device name : " + m_deviceName);

		Object oCIMServiceName = MOAttributes.get("MDM.CIM_ServiceName");
		if(oCIMServiceName == null)
		{
			throwRuntimeException("Missing MO attribute [MDM.CIM_ServiceName]");
		}
		m_cimomServiceName = String.valueOf( oCIMServiceName );

		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * This method extends the base implementation in order to perform additional actions:
	 * <li>remove the VDisks' names collected from <code>volume</code></li>
	 * @see com.ibm.storage.mdm.console.dm.UIDevice#updateDeviceOnDelete(UIVolume)
	 */
	protected void updateDeviceOnDelete(UIVolume volume)
	{
		String methodName = "updateDeviceOnDelete(volume )";
		DMDefaultLogger.logEntry(this, methodName);

		// The volume must not be null. m_VDiskNames must already be built by an update with
		// INFO_FLAG_VDISKS, or the remove call fails on null.
		String volumeName = volume.getVolumeID();
		DMDefaultLogger.logDebug(this, methodName, "Remove UIVDisk [" + volumeName + "] from UISVC VDisk names list.");
		m_VDiskNames.remove(volumeName);

		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Updates the names of all the VDisks configured for this SVC.
	 * @throws com.ibm.storage.mdm.console.dm.DMConsoleException
	 */
	protected void updateVDiskNames() throws DMConsoleException
	{
		String methodName = "updateVDiskNames()";
		DMDefaultLogger.logEntry(this, methodName);

		// A new table is filled and then swapped in whole, so readers of m_VDiskNames never see a
		// partly built set. VDisks sharing a name collapse into one entry, and a null name makes
		// Hashtable.put throw NullPointerException.
		Hashtable vdiskNames = new Hashtable();
		ArrayList vdisks = this.getVolumes();

		String currentName = null;
		UIVDisk currentVDisk = null;

		for (int i = 0; i < vdisks.size(); i++)
		{
			currentVDisk = (UIVDisk) vdisks.get(i);
			currentName = currentVDisk.getName();
			vdiskNames.put(currentName, currentName);
		}

		m_VDiskNames = vdiskNames;

		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * This method fills the collection <code>m_volumespaces</code> with MDiskGroups elements.
	 * The collection is sorted using the MDiskGroup implementation for comparable interface.
	 * If the MDisks pool has been retrieved, it is passed to each MDiskGroup. */
	protected void updateVolumespaces(boolean isMDisksPoolRetrieved, Hashtable mdisksPool) throws DMConsoleException
	{
		String methodName = "updateVolumespaces( boolean, Hashtable )";
		DMDefaultLogger.logEntry( this, methodName );

		DMDefaultLogger.logDebug(this, methodName, "isMDisksPoolRetrieved=[" + isMDisksPoolRetrieved + "], mdisksPool=[" + mdisksPool + "]" );
		ArrayList returnMDiskGroups = new ArrayList();

		String[] mdiskgroupKeys = readStoragePoolsKeys();

		// A null or empty key array still replaces m_volumespaces with an empty list and marks the
		// MDiskGroups as loaded.
		if (mdiskgroupKeys != null && mdiskgroupKeys.length > 0)
		{
			Hashtable mdiskGroupsWithAttributes = readStoragePoolsAttributes( mdiskgroupKeys );
			
			Enumeration enu = mdiskGroupsWithAttributes.keys();
			String currentMDiskGroupKey = null;
			Hashtable currentMDiskGroupAttributes = null;
			
			while ( enu.hasMoreElements() )
			{
				currentMDiskGroupKey = (String) enu.nextElement(); 
				currentMDiskGroupAttributes = (Hashtable) mdiskGroupsWithAttributes.get( currentMDiskGroupKey);
				if (isMDisksPoolRetrieved)
				{
					returnMDiskGroups.add(new UIMDiskGroup(this, currentMDiskGroupKey, mdisksPool, currentMDiskGroupAttributes));
				}
				else
				{
					returnMDiskGroups.add( new UIMDiskGroup( currentMDiskGroupKey, currentMDiskGroupAttributes, this ) );
				}
			}
			
			// Hashtable enumeration order is arbitrary. Sorting with UIMDiskGroup's natural
			// ordering gives the collection a fixed order.
			Collections.sort(returnMDiskGroups);
		}
		else
		{
			DMDefaultLogger.logDebug( this, methodName, "The SVC with key=[" + this.getKey() + "] has no MDiskGroups." );
		}

		m_volumespaces = returnMDiskGroups;

		// The flag is set even when no MDiskGroups were found, recording that this part has been
		// loaded.
		setFlags(INFO_FLAG_MDISKGROUP);

		DMDefaultLogger.logExit( this, methodName );
	}


	/**
	 * Sets the new unmanagedMDisks that is associated with this UISVC.
	 */
	private void setUnmanagedDisks( ArrayList unmanagedMDisks )
	{
		m_UnmanagedDisks = unmanagedMDisks;
	}

	/**
	 * Returns a list of <code>UIMDisk</code> built
	 * starting from the specified <code>disksAttributes<code>.
	 * @param disksAttributes
	 * @return ArrayList
	 */
	private ArrayList buildDisksList(Hashtable disksAttributes) throws DMConsoleException
	{
		if (disksAttributes == null)
		{
			throw new NullPointerException("Argument [Hashtable disksAttributes] is null!");
		}
		ArrayList result = new ArrayList(disksAttributes.size());

		Enumeration enu = disksAttributes.keys();
		String currentDiskKey = null;
		Hashtable currentDiskAttributes = null;
		UIMDisk currentDisk = null;

		while (enu.hasMoreElements())
		{
			currentDiskKey = (String) enu.nextElement();
			currentDiskAttributes = (Hashtable) disksAttributes.get(currentDiskKey);
			currentDisk = new UIMDisk(currentDiskKey, currentDiskAttributes, this);
			result.add(currentDisk);
		}

		return result;
	}

	/**
	 * Groups the managed disks of <code>disksList</code> by their MDiskGroup ID.
	 * @param disksList
	 * @return Hashtable
	 */
	private Hashtable buildManagedDisksPool(ArrayList disksList)
	{
		if (disksList == null)
		{
			throw new NullPointerException("Argument [ArrayList disksList] is null!");
		}
		Hashtable result = new Hashtable(disksList.size());

		UIMDisk disk = null;
		for (int i = 0; i < disksList.size(); i++)
		{
			disk = (UIMDisk) disksList.get(i);
			// Each disk lands in exactly one place: managed disks go into the pool keyed by
			// MDiskGroup ID, and unmanaged ones go into the list built by buildUnmanagedDisksList.
			if (disk.isManaged())
			{
				updateMDisksPool( result, disk );
			}
		}

		return result;
	}

	/**
	 * Returns a subset of the specified <code>disksList<code> containing only those elements representing unmanaged disks.
	 * @param disksList
	 * @return ArrayList
	 */
	private ArrayList buildUnmanagedDisksList(ArrayList disksList)
	{
		if (disksList == null)
		{
			throw new NullPointerException("Argument [ArrayList disksList] is null!");
		}
		ArrayList result = new ArrayList(disksList.size());

		UIMDisk disk = null;
		for (int i = 0; i < disksList.size(); i++)
		{
			disk = (UIMDisk) disksList.get(i);
			if (!disk.isManaged())
			{
				result.add(disk);
			}
		}

		return result;
	}

	/**
	 * Creates the SVC and discovery proxies and performs the initial update.
	 * @throws com.ibm.storage.mdm.console.dm.DMConsoleException
	 */
	private void initializeAttributes(int infoFlags) throws DMConsoleException
	{
		String methodName = "initializeAttributes( int )";
		DMDefaultLogger.logEntry( this, methodName );

		// Both proxies must exist before update runs, because the unmanaged-disk step calls
		// m_proxySANVolumeController and collectMDisks uses m_proxyDMDiscovery.
		String userID = DMUtilities.getUserID();
		m_proxySANVolumeController = new SANVolumeController(this.getUsername(), this.getPassword(), userID);
		m_proxySANVolumeController.setEndPoint( this.getCoServerSoapURL() );

		m_proxyDMDiscovery = new DMDiscovery(this.getUsername(), this.getPassword(), userID);
		m_proxyDMDiscovery.setEndPoint( this.getCoServerSoapURL() );

		update(infoFlags);

		DMDefaultLogger.logExit( this, methodName );
	}
	
	/**
	 * Returns the Hashtable containing MDisk attributes for the specified <code>mdisksKeys<code>.
	 * @param mdisksKeys
	 * @return Hashtable
	 */
	private Hashtable readManagedDisksAttributes(String[] mdisksKeys) throws DMConsoleException
	{
		String methodName = "readManagedDisksAttributes( String[] )";
		DMDefaultLogger.logEntry(this, methodName);

		if (mdisksKeys == null)
		{
			throw new NullPointerException("Argument [String[] mdisksKeys] is null!");
		}

		HashtableResult result = null;

		try
		{
			DMDefaultLogger.logDebug(this, methodName, "Proxy call for DMStorageCatalog.getAttributesFor( keys=["
						+ mdisksKeys + "], attributes=[" + DMUtilities.convertToString(UIMDisk.getAttributesToRequest())
						+ "] )");

			result = this.getStorageCatalog().getAttributesFor(mdisksKeys, UIMDisk.getAttributesToRequest());

			DMDefaultLogger.logDebug(this, methodName, "Proxy call for DMStorageCatalog.getAttributesFor(  ) returned ["
						+ DMUtilities.objectToString(result) + "]");

		}
		catch (Exception e)
		{
			DMDefaultLogger.logDebug(this, methodName, e);
			this.throwDMProxyException(e);
		}

		// getValue is read only after checkResultByError, so a result carrying an error is
		// reported before its value is used.
		checkResultByError(result, false);

		DMDefaultLogger.logExit(this, methodName);
		
		return result.getValue();
	}
	
	/**
	 * Returns an array with the keys representing all managed and unmanaged disk devices owned by a storage subsystem. 
	 * @return String[] 
	 * @throws com.ibm.storage.mdm.console.dm.DMConsoleException
	 */
	private String[] readManagedDisksKeys() throws DMConsoleException
	{
		String methodName = "readManagedDisksKeys()";
		DMDefaultLogger.logEntry(this, methodName);

		StringArrayResult mdiskKeysResult = null;
		try
		{
			DMDefaultLogger.logDebug(this, methodName, "Proxy call for SANVolumeController.getManagedDisks(key=["
													+ this.getKey() + "]).");
			mdiskKeysResult = m_proxySANVolumeController.getManagedDisks(this.getKey());
			DMDefaultLogger.logDebug(this, methodName, "SANVolumeController.getManagedDisks returned "
									+ DMUtilities.objectToString(mdiskKeysResult));
		}
		catch (Exception e)
		{
			DMDefaultLogger.logDebug(this, methodName, e);
			throwDMProxyException(e);
		}

		checkResultByError(mdiskKeysResult, false);

		String[] mdiskKeys = mdiskKeysResult.getValue();

		DMDefaultLogger.logExit(this, methodName);

		// A null key array is an error, while an empty array means the SVC has no MDisks.
		if (mdiskKeys == null)
		{
			throwRuntimeException("No keys returned by DM Coserver!");
		}

		return mdiskKeys;
	}

	/**
	 * Adds <code>uimdisk</code> to the list kept in <code>mdisksPool</code> under its MDiskGroup ID,
	 * creating the list if the MDiskGroup is not yet in the pool.
	 */
	private void updateMDisksPool(Hashtable mdisksPool, UIMDisk uimdisk)
	{
		String methodName = "updateMDisksPool(mdisksPool, mdisk)";
		DMDefaultLogger.logEntry(this, methodName);

		if(mdisksPool == null)
		{
			throw new NullPointerException("Argument [mDisksPool] is null!");			
		}
		if(uimdisk == null)
		{
			throw new NullPointerException("Argument [uimdisk] is null!");			
		}

		// Hashtable.get throws NullPointerException for a null key, so a managed disk without an
		// MDiskGroup ID stops the pool build.
		String mdiskGroupID = uimdisk.getMDiskGroupID();

		ArrayList mdisksInMDiskGroup = (ArrayList) mdisksPool.get(mdiskGroupID);

		if (mdisksInMDiskGroup == null)
		{
			DMDefaultLogger.logDebug(this, methodName, "The MDiskGroup with poolID=[" + mdiskGroupID 
										+ "] is not in the mdisksPool Hashtable.");

			mdisksInMDiskGroup = new ArrayList();
			mdisksInMDiskGroup.add(uimdisk);
			mdisksPool.put(mdiskGroupID, mdisksInMDiskGroup);
		}
		else
		{
			DMDefaultLogger.logDebug(this, methodName, "The MDiskGroup name=[" + mdiskGroupID + "] is in the mdisksPool Hashtable.");
			mdisksInMDiskGroup.add(uimdisk);
		}

		DMDefaultLogger.logExit(this, methodName);
	}
	
	/**
	 * Returns the MDisk pool for this device.
	 * Reads all managed/unmanaged disks of this SVC, stores the unmanaged ones into
	 * <CODE>m_UnmanagedDisks</CODE> and returns a Hashtable with the managed disks
	 * grouped by MDiskGroup.
	 */
	private Hashtable updateUnmanagedDisks() throws DMConsoleException
	{
		String methodName = "updateUnmanagedDisks()";
		DMDefaultLogger.logEntry(this, methodName);

		Hashtable mdisksPool = new Hashtable();

		String[] managedDiskKeys = readManagedDisksKeys();

		DMDefaultLogger.logDebug(this, methodName, "The SVC with key=[" + this.getKey() + "] has "
								+ managedDiskKeys.length 
								+ " managed/unmanaged disks. The keys for all managed/unmanaged disks are: ["
								+ DMUtilities.convertToString(managedDiskKeys) + "].Searching for unmanaged disks...");

		ArrayList unmanagedDisks = null;

		// With zero disk keys the returned pool is an empty Hashtable, but m_UnmanagedDisks is set
		// to null rather than to an empty list.
		if (managedDiskKeys.length > 0)
		{
			Hashtable mdisksWithAttributes = readManagedDisksAttributes(managedDiskKeys);

			//build all UIDisks:
			ArrayList disksList = buildDisksList(mdisksWithAttributes);

			//build the unmanaged disks list:
			unmanagedDisks = buildUnmanagedDisksList(disksList);

			//build the MDiskGroups/MDisks pool for managed disks:
			mdisksPool = buildManagedDisksPool(disksList);
									
			DMDefaultLogger.logDebug(this, methodName, "The SVC with key=[" + this.getKey() + "] has "
									+ unmanagedDisks.size() + " unmanaged disks.");
		}
		else
		{
			DMDefaultLogger.logDebug(this, methodName, "The SVC with key=[" + this.getKey() + "] has no unmanaged disks.");
		}

		setUnmanagedDisks(unmanagedDisks);

		setFlags(INFO_FLAG_UNMANAGED_DISKS);
		DMDefaultLogger.logExit(this, methodName);

		return mdisksPool;
	}

	/** 
	 * This collection contains the unmanaged disks( <code>DiskArrayVolume</code>s
	 * for this SVC device. It is filled by <code>updateUnmanagedDisks()</code>.
	 * */
	private ArrayList m_UnmanagedDisks = null;

	/** 
	* The DMDiscovery proxy for the SVC controller - used to collect the unmanaged
	* Disks for the UISVC (MDisks).
	*/
	private com.ibm.storage.mdm.dm.coserver.proxy.DMDiscovery m_proxyDMDiscovery = null;
	
	/** 
	 * Contains the names of all the virtual discs defined in the SVC device.<br>
	 * Per hashtable definition it is synchronized.
	 */
	private Hashtable m_VDiskNames;

	/** SAN Volume Controller proxy needed to obtain the unmanaged disks associated with this UISVC. */
	private com.ibm.totalstorage.vlm.coserver.proxy.SANVolumeController m_proxySANVolumeController;

	/** The CIMService name for this UISVC. */
	private String m_cimomServiceName;
	
	/**
	 * The SVC device's CIMOM software level.
	 */
	private String m_cimomSoftwareLevel;

}
