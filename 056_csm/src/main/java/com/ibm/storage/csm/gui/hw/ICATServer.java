package com.ibm.storage.csm.gui.hw;

import com.ibm.csm.common.hw.base.ServerConfig;
import com.ibm.csm.common.hw.base.svc.SVCServerConfig;
import com.ibm.csm.common.hw.ec.svc.SVCECConstants;

/**
 * This class represents an ICATServer. ICAT servers are special nodes that run
 * the ICAT function for SVC, and manage data space.  Since an ICAT server has
 * no paths and is really nothing more than a server config object wrapped into
 * the hierarchy of devices and device elements, this class is relatively simple.
 */
public class ICATServer extends StorageDevice
{
	/**
	 * The number of clusters for an ICATServer. For our intents
	 * and purpose we are going to "construct" this clister so
	 * that we will display the server as child of a cluster.
	 */
	public final static int NUMBER_OF_CLUSTERS = 1;
	
	/**
	 * Cluster to return. We should only create this once.
	 */
	private Cluster[] clusters = null;	

	/**
	* Construct a new ICATServer using the given server config
	* object.
	*/
	public ICATServer(ServerConfig serverConfig)
	{
		// Unlike ESSStorageDevice, no query thread is started because this device has no paths.
		super(serverConfig);
	}


	/**
	* Returns a rendering of this ICATServer as a String.
	*/
	public String toString()
	{
		StringBuffer result = new StringBuffer("ICATServer { ");
		if (serverConfig != null)
		{
			result.append("device name = ").append(getName()).append(", ");
			result.append("config name = ").append(serverConfig.getServerConfigName());
			result.append(", ");
			result.append("state = ").append(getState()).append(" ");
		}
		else
		{
			result.append("No device information found. ");
		}
		result.append("}");
		return result.toString();
	}


	/**
	 * Returns the type of the ICAT server. Because it is an ICAT server,
	 * the type returned is the SVC type.
	 */
	public String getType()
	{
		return SVCECConstants.deviceTypeConstant();
	}


	/**
	 * Returns the subsystem type for the ICAT server. Because
	 * it is an ICAT server, the type returned is SVC.
	 */
	public String getSubsystemType()
	{
		// Returns the same SVC device type constant as getType.
		return SVCECConstants.deviceTypeConstant();
	}


	/**
	* Returns an array of the Clusters for the ICAT server.
	* The clusters are only constructed once.
	*/
	public Cluster[] getClusters()
	{
		// Built once from the config. The element ID fills the cluster name slot and the device
		// name fills the address slot. serverConfig must be an SVCServerConfig, or the cast throws
		// ClassCastException.
		if (this.clusters == null)
		{
			this.clusters = new Cluster[NUMBER_OF_CLUSTERS];
			SVCServerConfig config = (SVCServerConfig) serverConfig;
			// Create a new cluster object for each cluster
			clusters[0] = new Cluster(config.getDeviceElementID(),
			  config.getDeviceName(), config.getPortNumber(),
			  config.getUsername(), getStateString(config.getServerState()),
			  getStatusString(config.getServerState()));
		}
		return this.clusters;
	}


	/**
	* Returns an empty path array, because ICAT servers
	* have not paths.
	*/
	public Path[] getPaths()
	{
		// Return an empty array of paths...
		return new Path[0];
	}
	
	
	/**
	 * Returns the port number that is used to communicate with the ICAT server.
	 */
	public int getPort()
	{
		// Throws ClassCastException if serverConfig is not an SVCServerConfig.
		return ((SVCServerConfig) serverConfig).getPortNumber();
	}


}//End of class
