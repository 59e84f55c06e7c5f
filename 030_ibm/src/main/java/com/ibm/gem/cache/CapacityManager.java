/*
 * Holds four capacity records (system, open system, IBM Z, unassigned), a query timestamp with a
 * "query needed" flag, and a sync state for the system capacities. Callers ask isQueryNeeded() to
 * decide whether to fetch capacity data, push the results through the update methods, and record
 * progress with setCapacityManagerQuery_timeStamp and setSystemCapacitiesResourceState. Update
 * methods lock both this manager and the record being changed. Getters hand out clone() results
 * instead of the records themselves. The sync state can move to synced only from syncing.
 */
package com.ibm.gem.cache;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.CapacityResource;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * This class is the placeholder for the Capacity Data and it's state.
 */
public class CapacityManager {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CapacityManager.class.toString();

	/**
	 * Zero means no query has been recorded; isQueryNeeded() treats it as a reason to query even
	 * when the flag is false.
	 */
	private long capacityManagerQuery_timeStamp = 0;
	/**
	 * Forces a query when true, whatever the timestamp holds; it stays set until a caller clears
	 * it.
	 */
	private boolean capacityManagerQueryNeeded = false;

	/**
	 * Each record is created once in the constructor and never replaced, so the update methods can
	 * safely lock on it.
	 */
	private CapacityResource systemCapacityResource;
	private CapacityResource openSystemCapacityResource;
	private CapacityResource ibmZCapacityResource;
	private CapacityResource unassignedCapacityResource;

	public static enum State {
		syncing, synced, invalid
	};

	/**
	 * Starts as invalid, so wasSystemCapacitiesResourceSynced() is false until a
	 * syncing-then-synced sequence has happened.
	 */
	private State systemCapacitiesResourceState = State.invalid;
	
	/**
	 * Each record is built from its CapacityType alone, and the state is set to invalid again
	 * here.
	 */
	public CapacityManager (StorageImageContainer storageImageContainer) {
		// NOTE: The storage image container is not kept here.

		systemCapacityResource = new CapacityResource(CapacityResource.CapacityType.system);
		openSystemCapacityResource = new CapacityResource(CapacityResource.CapacityType.openSystem);
		ibmZCapacityResource = new CapacityResource(CapacityResource.CapacityType.ibmZ);
		unassignedCapacityResource = new CapacityResource(CapacityResource.CapacityType.unassigned);
		systemCapacitiesResourceState = State.invalid;
	}

	/**
	 * This method is used to determine if the capacity resource needs to be
	 * queried. A query is needed when capacityManagerQueryNeeded is set or
	 * when no query has been done yet.
	 * 
	 * @return boolean true/false
	 */
	public boolean isQueryNeeded() {
		log.logEntry(CLASSNAME, "isQueryNeeded");
		boolean queryNeeded = false;
		// Either condition is enough: a new manager (timestamp 0, flag false) returns true, and so
		// does one with timestamp 5000 and the flag set; timestamp 5000 with the flag clear
		// returns false.
		if (isCapacityManagerQueryNeeded()
				|| (getCapacityManagerQuery_timeStamp() == 0)) {
			queryNeeded = true;
		}

		log.logExit(CLASSNAME, "isQueryNeeded", "queryNeeded:'" + queryNeeded
				+ "'.");
		return queryNeeded;
	}

	public long getCapacityManagerQuery_timeStamp() {
		log.log(CLASSNAME, "getCapacityManagerQuery_timeStamp",
				"capacityManagerQueryNeeded:'" + capacityManagerQueryNeeded
						+ "'.");
		return capacityManagerQuery_timeStamp;
	}

	public void setCapacityManagerQuery_timeStamp(long capacityManagerQuery_timeStamp) {
		log.log(CLASSNAME, "setCapacityManagerQuery_timeStamp",
				"capacityManagerQuery_timeStamp:'" + capacityManagerQuery_timeStamp
						+ "'.");
		this.capacityManagerQuery_timeStamp = capacityManagerQuery_timeStamp;
	}

	public boolean isCapacityManagerQueryNeeded() {
		return capacityManagerQueryNeeded;
	}

	public void setCapacityManagerQueryNeeded(
			boolean capacityManagerQueryNeeded) {
		log.log(CLASSNAME, "setCapacityManagerQueryNeeded",
				"capacityManagerQueryNeeded:" + capacityManagerQueryNeeded);
		this.capacityManagerQueryNeeded = capacityManagerQueryNeeded;
	}

	public CapacityResource getSystemCapacityResource() {
		// Callers receive clone() rather than the live record, so they cannot change the managed
		// record through the returned object.
		return systemCapacityResource.clone();
	}

	public CapacityResource getOpenSystemCapacityResource() {
		return openSystemCapacityResource.clone();
	}

	public CapacityResource getIBMZCapacityResource() {
		return ibmZCapacityResource.clone();
	}

	public CapacityResource getUnassignedCapacityResource() {
		return unassignedCapacityResource.clone();
	}

	/**
	 * The Update method is used to update system storage related data
	 * attributes. If the entity does not support sfg, or ese, then the data
	 * will be 0
	 * 
	 * @param total
	 * @param usedStandard
	 * @param usedESE
	 * @param usedSfg
	 * @param usedOverhead
	 * @param available
	 * @param overprovisionedIndicator
	 */
	public synchronized void updateSystemCapacityResource(
			long total, long usedStandard, long usedESE, long usedSfg, long usedOverhead,
			long available, float overprovisionedIndicator) {
		String method = "updateSystemCapacityResource";
		log.logEntry(CLASSNAME, method,
				"total:'"+total
				+"',usedStandard:'"+usedStandard
				+"',usedESE:'"+usedESE+"',usedSfg:'"+usedSfg
				+"',usedOverhead:'"+usedOverhead
				+"',available:'"+available
				+"',overprovisionedIndicator:'"+overprovisionedIndicator+"'.");

		// Locking the record as well as this manager lets other code that locks only the record
		// see all seven values change as one step. Values are stored as given, with no range or
		// consistency check between total, used and available.
		synchronized (systemCapacityResource) {
			systemCapacityResource.setUsedStandardCapacity(usedStandard);
			systemCapacityResource.setUsedESECapacity(usedESE);
			systemCapacityResource.setUsedSfgCapacity(usedSfg);
			systemCapacityResource.setUsedOverheadCapacity(usedOverhead);

			systemCapacityResource.setAvailableCapacity(available);

			systemCapacityResource.setTotalCapacity(total);
			systemCapacityResource
					.setOverprovisionedIndicatorCapacity(overprovisionedIndicator);
		}
		log.logExit(CLASSNAME, method, "systemCapacityResource:'"
				+ systemCapacityResource.toString() + "'.");
	}

	/**
	 * Same steps as updateSystemCapacityResource, applied to the open system record.
	 */
	public synchronized void updateOpenSystemCapacityResource(long total, long usedStandard,
			long usedESE, long usedSfg, long usedOverhead, long available, float overprovisionedIndicator) {
		String method = "updateOpenSystemCapacityResource";
		log.logEntry(CLASSNAME, method,
				"total:'"+total
				+"',usedStandard:'"+usedStandard
				+"',usedESE:'"+usedESE
				+"',usedSfg:'"+usedSfg
				+"',usedOverhead:'"+usedOverhead
				+"',available:'"+available
				+"',overprovisionedIndicator:'"+overprovisionedIndicator+"'.");

		synchronized (openSystemCapacityResource) {
			openSystemCapacityResource.setUsedStandardCapacity(usedStandard);
			openSystemCapacityResource.setUsedESECapacity(usedESE);
			openSystemCapacityResource.setUsedSfgCapacity(usedSfg);
			openSystemCapacityResource.setUsedOverheadCapacity(usedOverhead);

			openSystemCapacityResource.setAvailableCapacity(available);

			openSystemCapacityResource.setTotalCapacity(total);
			openSystemCapacityResource
					.setOverprovisionedIndicatorCapacity(overprovisionedIndicator);
		}
		log.logExit(CLASSNAME, method, "openSystemCapacityResource:'"
				+ openSystemCapacityResource.toString() + "'.");
	}

	/**
	 * Same steps as updateSystemCapacityResource, applied to the IBM Z record.
	 */
	public synchronized void updateIBMZCapacityResource(long total, long usedStandard,
			long usedESE, long usedSfg, long usedOverhead, long available, float overprovisionedIndicator) {
		String method = "updateIBMZCapacityResource";
		log.logEntry(CLASSNAME, method,
				"total:'"+total+"'"
				+"usedStandard:'"+usedStandard+"',usedESE:'"+usedESE
				+"',usedSfg:'"+usedSfg+"',usedOverhead:'"+usedOverhead
				+"',available:'"+available+"',overprovisionedIndicator:'"+overprovisionedIndicator+"'.");

		synchronized (ibmZCapacityResource) {
			ibmZCapacityResource.setUsedStandardCapacity(usedStandard);
			ibmZCapacityResource.setUsedESECapacity(usedESE);
			ibmZCapacityResource.setUsedSfgCapacity(usedSfg);
			ibmZCapacityResource.setUsedOverheadCapacity(usedOverhead);

			ibmZCapacityResource.setAvailableCapacity(available);

			ibmZCapacityResource.setTotalCapacity(total);
			ibmZCapacityResource
					.setOverprovisionedIndicatorCapacity(overprovisionedIndicator);
		}
		log.logExit(CLASSNAME, method, "ibmZCapacityResource:'"
				+ ibmZCapacityResource.toString() + "'.");
	}

	/**
	 * The Update method is used to update unassigned storage related data
	 * attributes.
	 * 
	 * @param available
	 */
	public synchronized void updateUnassignedCapacityResource(long available) {
		String method = "updateUnassignedCapacityResource";
		log.logEntry(CLASSNAME, method, "available:'" + available + "'.");

		synchronized (unassignedCapacityResource) {
			unassignedCapacityResource.setAvailableCapacity(available);
		}
		log.logExit(CLASSNAME, method, "unassignedCapacityResource:'"
				+ unassignedCapacityResource.toString() + "'.");
	}

	public boolean wasSystemCapacitiesResourceSynced() {
		// True only for synced; both syncing and invalid return false.
		return systemCapacitiesResourceState == State.synced;
	}

	public State getSystemCapacitiesResourceState() {
		return systemCapacitiesResourceState;
	}

	public void setSystemCapacitiesResourceState(
			State systemCapacitiesResourceState) {
		final String method = "setSystemCapacitiesResourceState";
		log.logPerformance(CLASSNAME, method, "ENTRY. State='" + systemCapacitiesResourceState + "'. ");

		// The check and the write run under the same lock as the update methods, so two threads
		// cannot both read syncing and then write over each other.
		synchronized (this) {

			// The state may only become synced while a sync is in progress
			if (systemCapacitiesResourceState != State.synced ||
					(systemCapacitiesResourceState == State.synced && this.systemCapacitiesResourceState == State.syncing)) {
				this.systemCapacitiesResourceState = systemCapacitiesResourceState;
			}
			
		}
		// The exit log shows the state actually kept, which differs from the requested one when a
		// synced request was ignored.
		log.logPerformance(CLASSNAME, method, "EXIT. systemCapacitiesResourceState='" + this.systemCapacitiesResourceState + "'. ");
	}
}
