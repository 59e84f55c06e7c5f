/*
 * Runs point-in-time copy operations on the pairs a driver holds and records one message per pair
 * in a ResultPackage, which cmdExit turns into the CmdResult array returned. createPair sends
 * nothing and just reports success. deletePair and terminate issue copyCmd with FCFlags(2, null),
 * then reset each pair whose message shows success to DEFINED. flash skips pairs whose copyset is
 * not verified and first terminates pairs that are already FLASHED. It then stamps a timestamp,
 * issues copyCmd with FCFlags(1), and marks each pair FLASHED or DEFINED from its message. The
 * state-change callbacks do no work.
 */
package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.PointInTime;
import com.ibm.storage.rm.base.RMUtil;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.base.policy.Event;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.ejb.PairLocal;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.hwdrv.internal.ResultPackage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class ESSPointInTimeDriver extends ESSBaseDriver implements PointInTime {
	private static final long serialVersionUID = 1L;

	public ESSPointInTimeDriver(String driverName) {
		super(driverName);
		Trace.getTraceLog().entry(4096L, this, "<init>", driverName);
		Trace.getTraceLog().exit(4096L, this, "<init>");
	}
	
	/**
	 * This returns null for any input, so no Event comes back from a pair state change.
	 */
	public Event changePairState(DriverLocal driver, PairLocal pair,
			Relationship newRelState) {
		return null;
	}

	/**
	 * This also returns null for any consistency group, and stateCheck below does nothing.
	 */
	public Event changeConsistencyGroupState(DriverLocal driver,
			ConsistencyGroup consistencyGroup) {
		return null;
	}

	public void stateCheck(DriverLocal driver) {
		
	}

	/**
	 * No hardware command is sent. The pair is only added to a fresh package with IWNR2001I, so
	 * creation always reports that ID.
	 */
	public CmdResult[] createPair(DriverLocal driver, PairLocal pair,
			CmdFlags flags) throws ControlException {
		Trace.getTraceLog().entry(4096L, this, "createPair",
						new Object[] {
							pair.getSourceID() + " " + pair.getTargetID(), flags });

		ResultPackage resultPack = new ResultPackage();
		resultPack.add(pair);
		resultPack.setMessage(pair, "IWNR2001I");
		Trace.getTraceLog().exit(4096L,this,"createPair");
		return resultPack.cmdExit();
	}

	public CmdResult[] deletePair(DriverLocal driver, PairLocal pair,
			CmdFlags flags) throws ControlException {
		Trace.getTraceLog().entry(4096L, this, "deletePair",
			new Object[] {
				pair.getSourceID() + " " + pair.getTargetID(), flags });
		
		// copyCmd takes a collection, so the single pair is wrapped in a Vector, which also seeds
		// the package.
		Vector pairs = new Vector();
		pairs.add(pair);
		ResultPackage resultPack = new ResultPackage(pairs);
		
		// Only a pair whose state is exactly FLASHED triggers a copy command. Any other state gets
		// IWNR2002I at once, and its attributes are left as they are.
		if( pair.getState().compareTo("FLASHED") == 0) {
			FCFlags fcFlags = new FCFlags(2, null);
			resultPack = copyCmd(resultPack, pairs, "", fcFlags, driver, "IWNR2002I", null);
			
			PairLocal tempPair;
			int hwReturnCode = -1;
			Iterator iter = resultPack.getPairCollection().iterator();
			while (iter.hasNext()) {
				//change the state, oos, ic flags according to the message in the ResultPackage
				tempPair = (PairLocal) iter.next();
				hwReturnCode = resultPack.getHWReturnCode(tempPair);
				//ignore no-relationships found errors when removing
				if( hwReturnCode == 32788 ) {
					// The message is rewritten to IWNR2002I with code 0, so the check below resets
					// this pair just as if the command had succeeded.
					resultPack.setMessage( tempPair, "IWNR2002I", 0);
				}
				// A pair that ends with IWNR2002I goes back to DEFINED with an empty timestamp. It
				// is also marked new, not consistent and not shadowing, the same reset that
				// terminate applies.
				if( resultPack.getMessageID(tempPair) == "IWNR2002I" ) {
					//set pair attributes
					tempPair.setState("DEFINED");
					tempPair.setTimestamp("");
					tempPair.setIsConsistent(false);
					tempPair.setIsShadowing(false);
					tempPair.setIsNew(true);
				}
			} 
		}
		else {
			// A pair that is not FLASHED needs no command.
			resultPack.setMessage(pair, "IWNR2002I");
		}
		Trace.getTraceLog().exit(4096L, this, "deletePair");
		return resultPack.cmdExit();
	}

	public CmdResult[] flash(DriverLocal driver, CmdFlags flags)
			throws ControlException {
		Trace.getTraceLog().entry(4096L, this, "flash(DriverLocal, CmdFlags)");
		// The public form works on every pair the driver holds, through driver.getPair().
		return flash(driver, driver.getPair(), flags);
	}
	
	private CmdResult[] flash(DriverLocal driver, Collection pairs, CmdFlags flags)
    throws ControlException {

		Trace.getTraceLog().entry(4096L, this, "flash(DriverLocal,Collection)");
		
		ResultPackage resultPack = new ResultPackage(pairs);
		//see if one of these pairs is already flashed
		Vector pairsWithAbsolute = new Vector();
		// Pairs are sorted in the loop below. An unverified copyset gets IWNR2102E and is left
		// out. Every verified pair goes to pairsToFlash, and a FLASHED one is also queued to be
		// terminated first, so both lists can hold the same pair.
		Vector pairsToTerminateBeforeFlash = new Vector();
		Vector pairsToFlash = new Vector();
		PairLocal tempPair;
	    Iterator iter = pairs.iterator();
        while (iter.hasNext()) {
        	tempPair = (PairLocal) iter.next();
        	
        	//make sure the pairs are verified
        	if( !tempPair.getCopyset().getIsVerified() ) {
        		resultPack.setMessage(tempPair, "IWNR2102E");
        	}
        	else {
        		if (tempPair.getState().compareTo("FLASHED") == 0) {
            		//pair has to be terminated before the flash can be performed again
            		pairsToTerminateBeforeFlash.add(tempPair);
        		}
        		pairsToFlash.add(tempPair);
        	}
        }
		
        //we have to terminate the pairs first
        if( pairsToFlash.size() > 0 ) {
	        // The CmdResult array from this terminate is not used. Only its reset of each pair's
	        // state to DEFINED carries over into the flash.
	        if( pairsToTerminateBeforeFlash.size() > 0 ) {
		    	//terminate pairs which can be terminated before the flash processing
		    	terminate(driver, pairsToTerminateBeforeFlash, null);
	        }
	        // A timestamp already on flags is kept. Otherwise the current formatted date is
	        // written onto the caller's flags object, and that value goes to copyCmd.
	        if( flags.getTimestamp() == null )
	        	flags.setTimestamp(RMUtil.getFormattedDate());
        	FCFlags fcFlags = new FCFlags(1);
        	// Unlike terminate, the return value of copyCmd is not assigned here; the loop below
        	// reads resultPack as passed in.
        	copyCmd(resultPack, pairsToFlash, "", fcFlags, driver, "IWNR2016I", flags.getTimestamp());
        	
        	//set the state, oos, ic flags
        	iter = resultPack.getPairCollection().iterator();
        	while (iter.hasNext()) {
                tempPair = (PairLocal) iter.next();
        		// Any pair the package lists with a message other than IWNR2016I is reset to
        		// DEFINED. That includes a pair marked IWNR2102E above.
        		if( resultPack.getMessageID(tempPair) == "IWNR2016I" ) {
					tempPair.setState("FLASHED");
					tempPair.setIsConsistent(true);
					tempPair.setIsShadowing(true);
					tempPair.setIsNew(false);
        		}
	        	else {
					tempPair.setState("DEFINED");
					tempPair.setIsConsistent(false);
					tempPair.setIsShadowing(false);
					tempPair.setIsNew(true);
	        	}
        	}
        }
		
		Trace.getTraceLog().exit(4096L, this, "flash(*)");
		// If no pair was verified, no command is sent and the package carries only IWNR2102E
		// messages.
		return resultPack.cmdExit();
    }
	
	public CmdResult[] terminate(DriverLocal driver, CmdFlags flags) throws ControlException {
		Trace.getTraceLog().entry(4096L, this, "terminate(DriverLocal, CmdFlags)");
		// This works on every pair of the driver, like the public flash.
		return terminate(driver, driver.getPair(), flags);
	}
	
	private CmdResult[] terminate(DriverLocal driver, Collection pairs, CmdFlags flags) 
		throws ControlException {
		Trace.getTraceLog().entry(4096L, this, "terminate(DriverLocal,Collection,CmdFlags)");
		
		ResultPackage resultPack = new ResultPackage(pairs);
		
		// These are the same flags deletePair uses. Here the reset below keys on IWNR2013I instead
		// of IWNR2002I.
		FCFlags fcFlags = new FCFlags(2, null);
		resultPack = copyCmd(resultPack, pairs, "", fcFlags, driver,"IWNR2013I", null);
		
		PairLocal tempPair;
		int hwReturnCode = -1;
		Iterator iter = resultPack.getPairCollection().iterator();
		while (iter.hasNext()) {
			//change the state, oos, ic flags according to the message in the ResultPackage
			tempPair = (PairLocal) iter.next();
			hwReturnCode = resultPack.getHWReturnCode(tempPair);
			//ignore no-relationships found errors when removing
			if( hwReturnCode == 32788 ) {
				// This is the same handling of code 32788 as in deletePair: the message is
				// rewritten to IWNR2013I with code 0, so the pair is still reset.
				resultPack.setMessage( tempPair, "IWNR2013I", 0);
			}
			if( resultPack.getMessageID(tempPair) == "IWNR2013I" ) {
				//set pair attributes
				tempPair.setState("DEFINED");
				tempPair.setTimestamp("");
				tempPair.setIsConsistent(false);
				tempPair.setIsShadowing(false);
				tempPair.setIsNew(true);
			}
		}

		Trace.getTraceLog().exit(4096L, this, "terminate(*)");
		
		return resultPack.cmdExit();
	}
	
	/**
	 * Converts the volume ID to its form with a null SSID.
	 * Returns the original string if it cannot be parsed.
	 * @param volID
	 */
	String parseVolumeID(String volID) {
		// A failed conversion is traced and falls through to return the input unchanged.
		try {
			return ESSVolumeIdentification.convertVolumeStringToNullSSID(volID);
		}
		catch (VolumeBuildException vbe) {
			Trace.getTraceLog().exception(0x00000008L, this, "parseVolumeID", vbe);
		}
		return volID;
	}

}
