package com.ibm.storage.csm.gui.hw;

import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents servers that are currently being monitored by the CSM application.
 */
public class CSMServer {

	/**
	 * Hostname placeholder; both constructors overwrite it with the value passed in.
	 */
	public static final String UNKNOWN_HOST = "UNKNOWN";
	private static final Boolean _CONNECTION_OK_ = new Boolean(true);
	private static final Boolean _CONNECTION_FAILED_ = new Boolean(false);

	/**
	 * Hostname the server resides on.
	 */
	private String hostname = UNKNOWN_HOST;
	/**
	 * The server's status.
	 */
	private String state = "";
	
	/**
	 * Connectivity maps keyed by StorageDevice with String status values. ESS devices go in the
	 * first map and every other device type in the second. Each map is used as its own lock.
	 */
	private Hashtable essConnectionStatus = null;
	private Hashtable svcConnectionStatus = null;
	private static Logger log =
		LoggerFactory.getLogger("ServletLogger",CSMServer.class);
	
	/**
	 * Construct with hostname only (defaults to state "Unknown").
	 * @param hostname the hostname of the server
	 */
	public CSMServer(String hostname)
	{
		init(hostname, "Unknown");
	}

	/**
	 * Construct with hostname and server's status.
	 * 
	 * @param hostname
	 *            the hostname of the server
	 * @param state
	 *            the state of the server
	 */
	public CSMServer(String hostname, String state) 
	{
		init(hostname,state);
	}
	
	private void init(String hostname, String state)
	{
		this.hostname = hostname;
		this.state = state;
		this.essConnectionStatus = new Hashtable();
		this.svcConnectionStatus = new Hashtable();
	}
	
	/**
	 * Gets the server's XML representation.
	 * 
	 * @return the XML representation of the server.
	 */
	public String getSerializedXML() {
		log.entry("getSerializedXML()");
		StringBuffer xml = new StringBuffer();
		xml.append("<Server");
			synchronized (this) {
				xml.append(" name=\"" + hostname + "\"");
				xml.append(" active=\"" + state + "\"");
				xml.append(">\n");
			}
		xml.append("</Server>");
		log.debug("getSerializedXML()", xml.toString());
		log.exit("getSerializedXML()");
		return xml.toString();
	}

	/**
	 * Gets the assigned hostname of the server
	 * 
	 * @return String
	 */
	public String getHostname() {
		synchronized (this) {
			return hostname;
		}
	}
	
	/**
	 * Gets the assigned state of the server
	 * 
	 * @return String
	 */
	public String getState() {
		return this.state;
	}

	/**
	 * Sets the hostname.
	 * 
	 * @param hostname
	 *            the hostname to set
	 */
	public void setHostname(String hostname) {
		synchronized (this) {
			this.hostname = hostname;
		}
	}

	/**
	 * Sets the state.
	 * 
	 * @param state
	 *            the status to set
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Stores the StorageDevice supplied, using the device's own state as
	 * the connectivity status.
	 * 
	 * @param sys the device to store
	 */
	public void addStorageSystem(StorageDevice sys) {
		this.setStorageSystemConnectivity(sys,sys.getState());
	}
	
	/**
	 * Replaces the StorageDevice old with new, using the new device's
	 * state as the connectivity status.
	 * 
	 * @param old The old StorageDevice to be replaced
	 * @param _new The new StorageDevice that will be put in the Map
	 */
	public void replaceStorageSystem(StorageDevice old, StorageDevice _new)
	{
		// The map is chosen by the type of _new only. If old is of the other kind, it is not
		// removed from its own map.
		if(_new instanceof ESSStorageDevice)
		{
			synchronized(this.essConnectionStatus)
			{
				this.essConnectionStatus.remove(old);
				this.essConnectionStatus.put(_new,_new.getState());
			}
		}
		else
		{
			synchronized(this.svcConnectionStatus)
			{
				this.svcConnectionStatus.remove(old);
				this.svcConnectionStatus.put(_new,_new.getState());
			}
		}
	}
	 
	/**
	 * Updates the connectivity status of a storage system.
	 * 
	 * @param sys the device to update
	 * @param value the new connectivity status
	 */
	public void setStorageSystemConnectivity(StorageDevice sys, String value) {
		if(sys instanceof ESSStorageDevice)
		{
			synchronized(this.essConnectionStatus)
			{
				// Removing before putting makes sys itself the stored key. A plain put on an equal
				// key would keep the old key object and replace only the value.
				this.essConnectionStatus.remove(sys);
				this.essConnectionStatus.put(sys, value);
			}
		}
		else
		{
			synchronized(this.svcConnectionStatus)
			{
				this.svcConnectionStatus.remove(sys);
				this.svcConnectionStatus.put(sys, value);
			}
		}
	}

	public void setESSStorageSystems(Hashtable havedDevices) {
		// The given table replaces the map outright, and later calls lock and modify it directly.
		// Keys must be StorageDevice and values String, or the casts in the getters fail.
		this.essConnectionStatus = havedDevices;
	}

	public void setSVCStorageSystems(Hashtable havedDevices) {
		this.svcConnectionStatus = havedDevices;
	}
	
	/**
	 * Removes a specific Storage Device from this CSMServer's lists.
	 * 
	 * @param device Device to be removed
	 * 
	 * @return boolean - true means the device was not found in the SVC list.
	 * 			false means the device was removed from the SVC list.
	 */
	public boolean removeStorageSubsystem (StorageDevice device) {
		Object status = null;
		
		synchronized(this.essConnectionStatus)
		{
			// The device is removed from both maps. The return value reflects only the SVC map, so
			// an ESS-only device still yields true.
			status = this.essConnectionStatus.remove(device);
		}
		
		synchronized(this.svcConnectionStatus)
		{
			status = this.svcConnectionStatus.remove(device);
			return (status == null);
		}
	}

	/**
	 * Returns the connectivity status of a storage system.
	 * 
	 * @param sys the device to look up
	 * @return the connectivity status, or "Unknown" if the device is not known
	 */
	public String getStorageSystemConnectivity(StorageDevice sys) {
		String rc=null;
		synchronized(this.essConnectionStatus)
		{
			// The ESS map is checked first, so a device present in both maps reports its ESS
			// status.
			rc = (String)this.essConnectionStatus.get(sys);
		}
		if(rc == null)	//then it's not in the ESS section - check the SVC section
		{
			synchronized(this.svcConnectionStatus)
			{
				rc = (String)this.svcConnectionStatus.get(sys);
			}
		}
		log.debug("getStorageSystemConnectivity()","Device: "+sys);
		if(rc == null)
		{
			log.error("getStorageSystemConnectivity()",
				"The StorageDevice ["+sys+"] in question cannot be " +
				"found.  This may be indicative of an error.");
			// Never returns null; an unknown device reads as "Unknown".
			return "Unknown";
		}
		return rc;
	}

	public StorageDevice getStorageDeviceByClusterAddresses (String clusterAddresses)
	{
		log.entry("getStorageDeviceByClusterAddresses - "+
			"clusterAddresses = " + clusterAddresses);
		
		// Returns the first match, in sorted order, whose addresses equal the argument ignoring
		// case.
		StorageDevice[] storageDevices = getStorageDevices();
		for (int i =0; i< storageDevices.length; i++)
		{
			if (storageDevices[i].getAddresses().equalsIgnoreCase(clusterAddresses))
			{
				log.exit("getStorageDeviceByClusterAddresses - found "+storageDevices[i]);
				return storageDevices[i];
			}
		}
		
		log.exit("getStorageDeviceByClusterAddresses - didn't find device requested");
		return null;
	}

	/**
	 * Returns the storage device with the given name.
	 * 
	 * @param _device
	 *            name of the device to find
	 * 
	 * @return StorageDevice - null means no device has that name
	 */
	public StorageDevice getStorageDevices(String _device) 
	{
		// Null is rejected explicitly instead of matching no device. The first name match in
		// sorted order wins.
		if(_device == null)
			throw new NullPointerException("_device is null");
		
		StorageDevice[] essDevices = getStorageDevices();
		for(int idx=0;idx<essDevices.length;idx++) 
			if (_device.equals(essDevices[idx].getName()))
				return essDevices[idx];
		
		return null;
	}
	
	public StorageDevice[] getStorageDevices()
	{
		Vector devices = new Vector();
		
		StorageDevice temp;
		Enumeration _keys;
		
		synchronized(this.essConnectionStatus)
		{
		for(_keys = this.essConnectionStatus.keys();
				_keys.hasMoreElements();
		)
		{
			temp = (StorageDevice)_keys.nextElement();
			devices.add(temp);
		}
		}
		
		synchronized(this.svcConnectionStatus)
		{
		for(_keys = this.svcConnectionStatus.keys();
			_keys.hasMoreElements();
		)
		{
			temp = (StorageDevice)_keys.nextElement();
			devices.add(temp);
		}
		}
		
		// ESS and SVC devices are merged into one list ordered by StorageDevice's natural
		// ordering, so the elements must be mutually Comparable.
		Collections.sort(devices);
		return (StorageDevice[])devices.toArray(new StorageDevice[devices.size()]);
	}
}
