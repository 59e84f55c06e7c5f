/*
 * Extends generic device discovery with one SVC-specific step: given the storage system instance,
 * it follows the remote partnership association and copies each remote cluster's properties into
 * the shared StorageDeviceData under "remoteCluster". CIM errors are rethrown as
 * DiscoveryException.
 */
package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

import java.util.Enumeration;

public class SVCDiscoveryProcessPlugin extends GenericDiscoveryProcessPlugin {
	public static final String CIM_SVC_REMOTECLUSTER = "IBMTSSVC_RemoteCluster";

	public static final String CIM_SVC_REMOTEPARTNERSHIP = "IBMTSSVC_RemotePartnership";

	public SVCDiscoveryProcessPlugin(CIMClient client) {
		super(client);
	}

	@Override
	protected void getSpecificDataForDevice(CIMInstance systemInstance, StorageDeviceData data) throws DiscoveryException {
		getRemoteCluster(systemInstance, data);
	}

	/**
	 * Get the RemoteCluster Information. Query RemoteCluster Information only on objectpath of CIM_StorageSystem
	 * and store each remote cluster instance under "remoteCluster" in the given data.
	 */
	private void getRemoteCluster(CIMInstance systemInstance, StorageDeviceData data) throws DiscoveryException {
		DMRASLogger.entry("SVCDiscoveryProcessPlugin getRemoteCluster()");

		String superclass = null;
		Object[] remoteclusters = null;
		try {
			CIMInstance remoteStorageClusterInstance = null;

			Enumeration remoteClusters = null;
			// The object path comes from the system instance itself, so the associator query runs
			// relative to that storage system.
			CIMObjectPath opRemoteCluster = new CIMObjectPath(systemInstance);
			// remoteClusters are dependent associations
			remoteClusters = (Enumeration) this.cCIMClient.associators(opRemoteCluster, CIM_SVC_REMOTEPARTNERSHIP, CIM_SVC_REMOTECLUSTER,
					null, null, true, false, null);

			while (remoteClusters.hasMoreElements()) {
				remoteStorageClusterInstance = (CIMInstance) remoteClusters.nextElement();
				// The superclass name is looked up once, from the first cluster, and reused for
				// all later ones; with no clusters the data stays unchanged.
				if (superclass == null)
					superclass = getSuperClassName(remoteStorageClusterInstance);
				// Every cluster writes to the same "remoteCluster" path, so for a repeated
				// property name the last cluster's value is kept.
				data.setDataFromInstance("remoteCluster", remoteStorageClusterInstance, superclass);

			}

		} // CIMException
		catch (CIMException e) {
			DMRASLogger.debug("SVCDiscoveryProcessPlugin getRemoteCluster throws a CIMException ");
			throw new DiscoveryException(e);
		}

		DMRASLogger.exit("SVCDiscoveryProcessPlugin getRemoteCluster()");
		return ;
	}
}
