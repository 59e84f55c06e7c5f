package com.ibm.storage.ess.ni.eventManager.snmp;

import java.util.Date;
import java.util.Vector;

/**
 * 
 * This class contains a data structure used to contain leftover traps to
 * send out based on rules for trap 202 accumulation
 *
 */
public class NITrapAccumulationTable {
	
	// Array of leftover volume traps
	private NISnmpTrap202[] trapTable;
	
	// Active LSS List
	private Vector activeLssList;
	
	/**
	 * One slot per LSS, indexed directly by getLssNumber(), so LSS numbers must lie in 0 through
	 * 255.
	 */
	private static final int MAX_LSS_NUM = 256;
	
	public NITrapAccumulationTable() {
		trapTable = new NISnmpTrap202[MAX_LSS_NUM];
		activeLssList = new Vector();
		for (int i = 0; i < trapTable.length; i++) {
			trapTable[i] = null;
		}
	}
	
	/**
	 * Add Trap data into the data structure
	 * 
	 * @param newTrap - Trap to accumulate
	 * @return void
	 */
	public void addTrapData(NISnmpTrap202 newTrap) {
		Date currTime = new Date();
		NISnmpTrap202 currTrap = null;
		int lssNumber = newTrap.getLssNumber();
		// Boxed so that returnTrap can take the same value back out; Vector.remove(Object) matches
		// by equals, not by position.
		Integer index = new Integer(lssNumber);
		synchronized(trapTable) {
			currTrap = trapTable[lssNumber];
		
			// This is the first trap for this LSS. The caller's trap is marked with its own volume
			// and equal start and end times. A shallow clone, taken before those changes, stays in
			// the table to collect later volumes.
			if(currTrap == null) {
				NISnmpTrap202 clone = newTrap.shallowClone();
				newTrap.setVolumeBit(newTrap.getVolumeID());
				
				newTrap.setStartTime(currTime);
				newTrap.setEndTime(currTime);
				newTrap.setAccumulated();
				// Only the held clone gets a start time. The sender thread measures its age from
				// this.
				clone.setStartTime(currTime);
				trapTable[lssNumber] = clone;
				
				// put index in active LSS list
				synchronized(activeLssList) {
					activeLssList.add(index);
					activeLssList.notifyAll();
				}
			} else {
				// Later traps for an LSS already held only add their volume to the clone. The
				// clone's start time stays at the first arrival.
				currTrap.setVolumeBit(newTrap.getVolumeID());
			}
		}
	}
	
	/**
	 * Returns the start time of this trap
	 * 
	 * @param lssNumber
	 * @return java.util.Date
	 */
	public Date getTrapStartTime(int lssNumber) {
		NISnmpTrap202 currTrap = null;
		currTrap = trapTable[lssNumber];
		if(currTrap == null) {
			return null;
		}
		return currTrap.getStartTime();
	}
	
	/**
	 * Returns a vector of active lss #'s with traps in the table
	 * 
	 * @return java.util.Vector
	 * @throws InterruptedException
	 */
	public Vector getActiveLssList() throws InterruptedException {
		// Blocks until at least one LSS holds a trap, then hands back the shared Vector itself.
		synchronized(activeLssList) {
			while(activeLssList.isEmpty()) {
				activeLssList.wait();
			}
			return activeLssList;
		}
	}
	
	/**
	 * Return to the caller whatever trap 202 there was
	 *
	 * @param lssNumber
	 * @return com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap202
	 */
	public NISnmpTrap202 returnTrap(int lssNumber) {
		NISnmpTrap202 currTrap = null;
		Integer index = new Integer(lssNumber);
		// The slot and the list entry are cleared even when null is returned, so the next trap for
		// this LSS starts a new accumulation.
		synchronized(trapTable) {
			// Verify accumulation of the trap data
			if(trapTable[lssNumber].areVolsAccumulated()) {
				currTrap = trapTable[lssNumber];
			}
			trapTable[lssNumber] = null;
			// remove index from active LSS list
			activeLssList.remove(index);
		}
		
		return currTrap;
	}
}
