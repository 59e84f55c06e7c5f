package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.storage.csm.gui.comm.CSMConnectionAgent;
import com.ibm.storage.csm.gui.comm.ConnectionFactory;
import com.ibm.storage.csm.gui.hw.ICATServer;
import com.ibm.storage.csm.gui.hw.SVCStorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.system.CSMSystem;

import java.util.Hashtable;

/**
 * Handles the discovery of the Hardware Status.
 */
public abstract class HardwareDiscoveryCommand extends Query {

	/**
	 * Milliseconds; 180000 ms is three minutes.
	 */
	protected static final long DEFAULT_REQUERY_DELAY = 180000;
	private static long MAX_CONNECTION_TIME = 30000;
	/**
	 * Milliseconds waited before each discovery. A value of 0 makes Object.wait block until
	 * notified.
	 */
	private long mDelayTime = 15000;    

	public HardwareDiscoveryCommand() {
	}

	public HardwareDiscoveryCommand( long delayTime ) {
		mDelayTime = delayTime;
	}

	public void doWork() {
		logger.entry("doWork");

		// Wait for specified delay before continuing.
		synchronized( this ) {
			try {
				// Object.wait needs this object's monitor, hence the synchronized block. A notify
				// or an interrupt ends the delay early, and the exception is ignored.
				this.wait( mDelayTime );
			} catch ( Exception e ) { }
		}

		StorageDevice[] devices = discoverHardware(getClient());

		CSMSystem.getInstance();
		Hashtable devicesByName = 
			new Hashtable( devices.length );
		Hashtable stateByDevice = 
			new Hashtable( devices.length );

		// Install hardware
		for (int i = 0; i < devices.length; i++) {
			logger.debug("doWork", "Found device " + devices[i]);
			// ICAT servers stay out of the names map, and SVC devices stay out of the states map.
			// A device whose name is not known yet is left out of the names map only.
			if ( !( devices[i] instanceof ICATServer ) ) {
				logger.debug( "doWork", "Adding device " +
						devices[i].getElementID( ) +
						" to the system." );
				if (devices[i].getElementID().indexOf("UNKNOWN") >= 0) {
					logger.warn("doWork", "Found a device that " +
							"doesn't have the device name known yet!");
				} else {
					// Hashtable rejects null keys and values. A later device with the same name
					// replaces the earlier one.
					devicesByName.put(devices[i].getName(), devices[i]);
				}
			}
			if ( !( devices[i] instanceof SVCStorageDevice ) ) {
				logger.debug( "doWork", "Adding device " +
						devices[i].toString( ) +
						" to the csm Management servers" );
				stateByDevice.put(devices[i], devices[i].getState());
			}
		}

		// The subclass decides where the two maps are published.
		updateDeviceMappings(devicesByName, stateByDevice);

		logger.exit("doWork");
	}    

	/**
	 * Establish mappings between devices and their view of them
	 * @param devicesByName Mapping between names and device objects
	 * @param stateByDevice Mapping between device objects and status
	 */
	protected abstract void updateDeviceMappings(Hashtable devicesByName, Hashtable stateByDevice);

	/**
	 * Gather hardware that has been discovered.
	 * @param client Client to gather information from.
	 * @return The discovered devices.
	 */
	protected abstract StorageDevice[] discoverHardware(CSMClient client);

	/**
	 * Casts the default connection to CSMConnectionAgent; any other type throws
	 * ClassCastException.
	 */
	protected CSMClient getClient( ) {
		CSMConnectionAgent connection =
			(CSMConnectionAgent) ConnectionFactory.getDefaultConnection();
		return connection.getCSMClient();
	}
}
