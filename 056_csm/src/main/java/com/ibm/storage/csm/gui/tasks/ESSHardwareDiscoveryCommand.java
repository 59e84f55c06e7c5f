/*
 * Runs hardware discovery for ESS devices, with at most one run in progress across all instances.
 * doWork lets a single caller through the base discovery, which waits, calls discoverHardware and
 * then updateDeviceMappings. Callers that arrive during a run collapse into one follow-up run.
 * discoverHardware asks the client for the ESS server configurations, then fetches details for
 * each box; updateDeviceMappings hands the resulting maps to CSMSystem.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.csm.common.hw.results.ess.ESSDetailsResult;
import com.ibm.storage.csm.gui.hw.ESSStorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.system.CSMSystem;

import java.util.Hashtable;

public class ESSHardwareDiscoveryCommand extends HardwareDiscoveryCommand {

	/**
	 * Shared by every instance and changed only while holding the class lock; true while one
	 * caller is inside the base discovery.
	 */
	protected static boolean alreadyRunning = false;
	/**
	 * Set by any doWork call turned away during a run, so three such calls during one run still
	 * cause only one rerun.
	 */
	protected static boolean outstandingRequests = false;

	public ESSHardwareDiscoveryCommand() {
	}

	/**
	 * The base class waits this many milliseconds before discovering; the no-argument constructor
	 * keeps the base default of 15000.
	 */
	public ESSHardwareDiscoveryCommand( long delayTime ) {
		super( delayTime );
	}

	/**
	 * @see com.ibm.storage.csm.gui.tasks.Command#doWork()
	 */
	public void doWork() {
		logger.entry( "doWork - ESS" );
		synchronized ( ESSHardwareDiscoveryCommand.class ) {
			// Only operate if not already running
			if ( alreadyRunning ) {
				// Toggle variable
				outstandingRequests = true;
				logger.exit( "doWork - ESS query already running." );
				return;
			}
			// This instance is running now
			alreadyRunning = true;
		}
		// Do discovery
		super.doWork( );
		boolean rerun;
		synchronized ( ESSHardwareDiscoveryCommand.class ) {
			// Reset variable.
			alreadyRunning = false;
			rerun = outstandingRequests;
			// Reset variable
			outstandingRequests = false;
		}
		// Both flags are cleared before the new command is queued, so the queued run passes the
		// already-running check instead of being turned away.
		if ( rerun ) {
			logger.debug( "doWork - ESS", "Reissuing query " +
					"for outstanding requests." );
			// Use new instance to prevent outstanding requests from
			// being incorrectly handled
			CSMSystem.getTaskManager().addThreadToPool(
					new ESSHardwareDiscoveryCommand( ) );
		}
		logger.exit( "doWork - ESS, done discovering hardware" );
	}

	protected StorageDevice[] discoverHardware(CSMClient client) {
		logger.entry("discoverHardware", "client = " + client );

		// Only query if we have a client
		if (client == null) {
			// The base doWork still builds empty maps from the empty array and passes them to
			// updateDeviceMappings.
			addException(new IllegalArgumentException("client is null"));
			return new StorageDevice[0];
		}

		// Starts as an empty array so a failure in the hardware-mapping query still returns an
		// array, not null.
		ESSStorageDevice[] devices = new ESSStorageDevice[0];
		try {

			// Allow devices to be discovered
			ESSServerConfig[] serverConfig = 
				client.getESSMgr( ).queryHardwareMapping( ).
				getSpecificServerConfig( );
			logger.debug( "discoverHardware", "Found " +
					((serverConfig == null) ? 0 : serverConfig.length) +
					" ESS devices..." );
			devices = new ESSStorageDevice[serverConfig.length];
			// Set general information for each entry
			for ( int i = 0; i < serverConfig.length; i++ ) {
				// General data is set before the details query, so a device whose details fail is
				// still returned with its configuration only.
				devices[i] = new ESSStorageDevice(serverConfig[i]);
				// Get detailed information for device
				try {
					ESSDetailsResult result = 
						client.getESSMgr().queryEssDetails(
								ElementIdUtils.getBoxName(
										devices[i].getElementID()));
					// Set detailed information for device
					if ( result.getResultType( ) != 0 ) {
						// Error
						logger.error("discoverHardware", "Unable to get " +
								"ESSDetailsResult for " +
								devices[i].getElementID( ));
					} else {
						// Found
						devices[i].setESSInformation(result.getEssDetails());
					}
				} catch (Exception e) {
					// Error
					logger.error( "discoverHardware", e.getMessage( ), e );
					// A failure for one box is recorded and the loop moves on to the next box.
					addException( e );
				}
			}
			// Added whenever the loop ends, even if some boxes recorded errors, because per-box
			// exceptions never reach the outer handlers.
			addResult(new GUIXMLResult( "IWNG4000I", new String[] {} ));
		} catch (CSMException ex) {
			logger.error("discoverHardware", "CSM Client error occurred.", ex);
			addException(ex);
		} catch (Exception ex) {
			logger.error("discoverHardware", "An error occurred while " +
					"discovering ESS devices", ex);
			addException(ex);
		}

		logger.exit("discoverHardware", "ESS Storage Devices found: ", devices);
		return devices;
	}

	/**
	 * @see com.ibm.storage.csm.gui.tasks.HardwareDiscoveryCommand#
	 * updateDeviceMappings(java.util.Hashtable, java.util.Hashtable)
	 * 
	 */
	protected void updateDeviceMappings(
			Hashtable devicesByName, Hashtable stateByDevice) {
		// Names go to the system-wide ESS device registry and states to the local CSM server. The
		// base class has already left out ICATServer entries and names with unknown ids, and SVC
		// devices from the state map.
		CSMSystem.getInstance().setESSStorageDevices(devicesByName);
		CSMSystem.getInstance().getLocalCSMServer().
			setESSStorageSystems(stateByDevice);
	}
}
