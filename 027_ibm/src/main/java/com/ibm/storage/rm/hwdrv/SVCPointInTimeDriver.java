package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.hw.common.svc.FCCGFlags;
import com.ibm.storage.hw.common.svc.FCFlags;
import com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCPITRelationship;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.PointInTime;
import com.ibm.storage.rm.base.RMUtil;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.base.policy.Event;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.ejb.PairLocal;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.hwdrv.internal.HWException;
import com.ibm.storage.rm.hwdrv.internal.ResultPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * SVC FlashCopy (point in time) driver.
 */
public class SVCPointInTimeDriver extends SVCBaseDriver implements
		PointInTime {

	private static final long serialVersionUID = 1L;

	/**
	 * constructor for the driver class
	 *
	 * @param driverName
	 *            the name of the FlashCopy driver
	 */
	public SVCPointInTimeDriver(String driverName) {
		super(driverName);

		// trace driver creation
		Trace.getTraceLog().entry(4096L, this, "<init>", driverName);
		Trace.getTraceLog().exit(4096L, this, "<init>");
	}

	/**
	 * method for creating a pair for FlashCopy : HW specific
	 *
	 * @param driver
	 *            the driver for the pair
	 * @param pair
	 *            the pair to be added to the driver
	 * @param flags
	 *            the flags associated with the createPair
	 * @return an array of common information results
	 * @throws ControlException
	 */
	public CmdResult[] createPair(DriverLocal driver, PairLocal pair,
			CmdFlags flags) throws ControlException {
		Trace.getTraceLog().entry(
				4096L,
				this,
				"createPair",
				new Object[] { pair.getSourceID() + " " + pair.getTargetID(),
						flags });
				
		// The pair goes into its own package, so the returned results cover only this pair.
		Vector pairVector = new Vector();
		pairVector.add(pair);
		ResultPackage resultPack = new ResultPackage(pairVector);
		
		// FlashCopy pairs are not created on the hardware here
		resultPack.setMessage(pair,"IWNR2001I");

		Trace.getTraceLog().exit(4096L, this, "createPair");
		return resultPack.cmdExit();
	}
	
	public CmdResult[] saveExceptionResults(ResultPackage resultPack,
			HWException hwe) {
		// Pending state is cleared first so that no pair is left marked as in progress. Every pair
		// then carries the message ID of the exception.
		resultPack.clearAllPendingState();
		resultPack.setAllMsgs(hwe.msgID);
		Trace.getTraceLog().exception(8L,this,"saveExceptionResults ",hwe);
		return resultPack.cmdExit();
	}

	/**
	 * Every pair in the package receives the same error. A positive numeric return code is
	 * reported when there is one; otherwise the message key of the result is used instead.
	 */
	public CmdResult[] handleBadReturnCode(ResultPackage resultPack,
			CommandResult hwResult) {
		resultPack.clearAllPendingState();
		if (hwResult.getCommandReturnCode()>0){
			resultPack.setAllMsgs("IWNR2108E",hwResult.getCommandReturnCode());
		} else{
			resultPack.setAllMsgs("IWNR2108E",hwResult.getMsgKey());
		}
		
		
		Trace.getTraceLog().trace(2048L,this,"handleBadReturnCode ",
				"    hwResult: " + hwResult.toString());

		return resultPack.cmdExit();
	}

	/**
	 * method for deleting a pair for FlashCopy : HW specific
	 *
	 * @param driver
	 *            the driver for the pair
	 * @param pair
	 *            the pair to be deleted from the driver
	 * @param flags
	 *            the flags associated with the deletePair
	 * @return an array of common information results
	 * @throws ControlException
	 */
	public CmdResult[] deletePair(DriverLocal driver, PairLocal pair,
			CmdFlags flags) throws ControlException {
		Trace.getTraceLog().entry(
				4096L,
				this,
				"deletePair",
				new Object[] { pair.getSourceID() + " " + pair.getTargetID(),
						flags });
		
		Vector pairVector = new Vector();
		pairVector.add(pair);
		ResultPackage resultPack = new ResultPackage(pairVector);
		
		
		//If we have a FlashCopyconsistency group, we need to stop copy group
		//detach the pair from the copy group and then delete the pair
		//
		
		CommandResult hwResult=null;
		// The steps must run in this order: the group is stopped, the pair is removed from it, and
		// only then is the copy detached. Any failure returns early and leaves the pair record
		// unchanged.
		String conGroupName = driver.getHwConsistencyGroupName();
		if(conGroupName!=null) {
			String systemName = sourceSystemName;
			SVCFCConsistencyGroup cGroup = new SVCFCConsistencyGroup(systemName,conGroupName);
			
			FCCGFlags cgFlags = new FCCGFlags(32769);
			try {
				/* Stop the copygroup */
				hwResult = hwFCGroupCmd(driver,cgFlags,cGroup,null,"Stop");
			}
			catch(HWException hwe){
				return saveExceptionResults(resultPack,hwe);
			}

			//The consistencyGroup may be in an inconsistent state, so return
			//code 38832 is tolerated here.
			if (hwResult.getResultType()!=0
					&& hwResult.getCommandReturnCode()!=38832) {
				return handleBadReturnCode(resultPack, hwResult);	
			} 
			
			
			// This uses the same group object as the stop above. The relationship carries the
			// pair's source and target.
			FCCGFlags cgFlagsRemove = new FCCGFlags(1);
			try {
				/* detach pair from consistency group*/				
				SVCVolumeIdentification sourceSVCvol = new SVCVolumeIdentification(pair.getSourceID());
				SVCVolumeIdentification targetSVCvol = new SVCVolumeIdentification(pair.getTargetID());
				SVCPITRelationship relationship = new SVCPITRelationship(sourceSVCvol,targetSVCvol,null);
				hwResult = hwFCGroupCmd(driver,cgFlagsRemove,cGroup,relationship,"Remove_Pair");
			}
			catch(HWException hwe){
				return saveExceptionResults(resultPack,hwe);
			}
			catch (VolumeBuildException e) {
				resultPack.setAllMsgs("IWNR2999E");
				Trace.getTraceLog().exception(8L,this,"deletePair",e);
				return resultPack.cmdExit();
			}
			
			//The pair may not be in consistent stopped or consistent_disconnected
			//state. Could be a number of different errors.
			if (hwResult.getResultType()!=0) {
				return handleBadReturnCode(resultPack, hwResult);
			} 
			
			
			FCFlags fcFlags = new FCFlags(2);
			fcFlags.addOption(503);
			try {
				/* delete the pair(s) - have to build source and target arrays */
				SVCVolumeIdentification[] sourceSVC = {
					new SVCVolumeIdentification(pair.getSourceID()) };
				SVCVolumeIdentification[] targetSVC = {
					new SVCVolumeIdentification(pair.getTargetID()) };
				hwResult = hwFCCmd(driver, fcFlags, sourceSVC, targetSVC,
						"Detach");
				Trace.getTraceLog().trace(2048L,this,"deletePair","    hwResult: " + hwResult.getMsgKey());
			}
			catch(HWException hwe){
				return saveExceptionResults(resultPack,hwe);
			}
			catch (VolumeBuildException vbe) {
				resultPack.setAllMsgs("IWNR2999E");
				Trace.getTraceLog().exception(8L,this,"deletePair",vbe);
				return resultPack.cmdExit();
			}

			//If the command was unsuccessful, we will not delete the pair
			if (hwResult.getResultType()!=0) {
				return handleBadReturnCode(resultPack, hwResult);	
			} 			
			
			//At this time, set the pair to deleted;
			resultPack.setMessage(pair, "IWNR2002I");
			// The pair is reset rather than removed, so it looks like a newly created pair again
			// and can be flashed later.
			pair.setState("DEFINED");
			pair.setIsNew(true);
			pair.setTimestamp("");
	        pair.setIsConsistent(false);
	        pair.setIsShadowing(false);
			
		} else{
			//Since this pair is part of the driver only (not hw based), 
			//we will handle the pair at this time.
			resultPack.setMessage(pair,"IWNR2002I");
		}

		Trace.getTraceLog().exit(4096L, this, "deletePair");
		return resultPack.cmdExit();
	}

	/**
	 * method for changing the state of a pair for FlashCopy : HW specific
	 *
	 * @param driver
	 *            the driver for the pair
	 * @param pair
	 *            the pair whose state has changed
	 * @param newRelState
	 *            the relationship after the state change has taken place.
	 * @return always null
	 */

	public Event changePairState(DriverLocal driver, PairLocal pair,
			Relationship newRelState) {
		// This only traces the new state. Pair records are not updated and no event is produced.
		Trace.getTraceLog().entry(
				4096L,
				this,
				"changePairState",
				new Object[] { pair.getSourceID() + " " + pair.getTargetID(),
						newRelState.getPairState() });

		Trace.getTraceLog().trace(
				2048L,
				this,
				"changePairState",
				"Relationship Information:",
				new String[] {
						"source: "
								+ ((SVCVolumeIdentification) newRelState.getSource()).toString(),
						"target: "
								+ ((SVCVolumeIdentification) newRelState.getTarget()).toString(),
						"state: " + newRelState.getPairState(),
						"source state: " + newRelState.getSourceState(),
						"target state: " + newRelState.getTargetState() });

		Trace.getTraceLog().exit(4096L, this, "changePairState");
		return null;

	}

	/**
	 * method that gets called back when a ConsistencyGroup State has changed
	 *
	 * @param driver
	 *            the driver whose pairs are updated
	 * @param consistencyGroup
	 *            the consistencyGroup whose state has changed
	 * @return always null
	 */

	public Event changeConsistencyGroupState(DriverLocal driver,
			ConsistencyGroup consistencyGroup) {

		Collection pairCollection = driver.getPair();

		// in group state 11 the pairs are no longer shadowing
		if (consistencyGroup.getGroupState() == 11) {
			Iterator pairIter = pairCollection.iterator();
			while (pairIter.hasNext()) {
				PairLocal pair = (PairLocal) pairIter.next();
				pair.setIsShadowing(false);
			}
		}

		return null;
	}

	/**
	 * method for making a state check for a pair for FlashCopy : HW specific
	 *
	 * @param driver
	 */
	public void stateCheck(DriverLocal driver) {

		Trace.getTraceLog().entry(4096L, this, "stateCheck");

		Trace.getTraceLog().exit(4096L, this, "stateCheck");

	}

	/**
	 * method for making a flash copy : HW specific.
	 *
	 * @param driver
	 * @param flags
	 */
	public CmdResult[] flash(DriverLocal driver, CmdFlags flags)
			throws ControlException {

		Trace.getTraceLog().entry(4096L, this, "flash(DriverLocal, CmdFlags)");
		// This flashes every pair of the driver.
		return flash(driver, driver.getPair(), flags);
	}

	/**
	 * method for making a flash copy of a set of pairs : HW specific.
	 *
	 * @param driver
	 *            the driver that these pairs belong to
	 * @param pairCollection
	 *            the subset of pairs in the consistency group that need to be
	 *            flashed
	 * @param flags
	 *            the flags associated with the flash
	 * @return an array of common information results
	 */
	public CmdResult[] flash(DriverLocal driver, Collection pairCollection,
			CmdFlags flags) throws ControlException {
		
		Trace.getTraceLog().entry(4096L, this, "flash(DriverLocal, Collection, CmdFlags)");		
		
		CommandResult hwResult=null;
		ResultPackage resultPack = new ResultPackage(pairCollection);
		boolean newGroup = false;
		boolean pairsToFlash = false;
		
		String conGroupName = driver.getHwConsistencyGroupName();
		String systemName = sourceSystemName;
		
		//terminate the existing copygroup first to break the pair(s) apart.
		if (conGroupName!=null) {
			// terminate stops, detaches and deletes the current hardware group, and it resets
			// every pair of the driver, not only those in pairCollection, to DEFINED. Its returned
			// results are not examined here, so flash goes on to create a fresh group whatever
			// terminate reported.
			terminate(driver,null);
			// Clearing the name makes the create branch below run, so each flash works on a newly
			// created group that holds only the pairs of this call.
			conGroupName = null;
		}
		
		if(conGroupName==null) {
			// create new copy group, needs to be done for each flash
			SVCFCConsistencyGroup cGroup = new SVCFCConsistencyGroup(
					systemName, null);
			FCCGFlags cgFlags = new FCCGFlags(100);
			Trace.getTraceLog().trace(2048L,this,"about to create copy group in flash","    cgName: " ,conGroupName);
			try {
				hwResult = hwFCGroupCmd(driver, cgFlags, cGroup,null,"Create_CG");
			}
			catch(HWException hwe){
				return saveExceptionResults(resultPack,hwe);
			}
			
			//check to see if the consistencyGroupWasCreated
			if (hwResult.getResultType()!=0) {
				return handleBadReturnCode(resultPack, hwResult);
			}
			else {
				newGroup = true;
				// The hardware chooses the group name and returns it as the string return code. It
				// is stored on the driver because terminate and deletePair find the group only
				// through that name.
				conGroupName = hwResult.getStringReturnCode();
				driver.setHwConsistencyGroupName(conGroupName);
				Trace.getTraceLog().trace(2048L,this,"creating group in flash","    cgName: " ,conGroupName);
			}
		} else {
			SVCFCConsistencyGroup cGroup = new SVCFCConsistencyGroup(
					systemName, conGroupName);
			Trace.getTraceLog().trace(2048L,this,"issuing stop in flash","    cGroup: " ,cGroup);
			FCCGFlags cgFlags = new FCCGFlags(32769);
			try {
				/* Stop the copygroup */
				hwResult = hwFCGroupCmd(driver,cgFlags,cGroup,null,"Stop");
			}
			catch(HWException hwe){
				return saveExceptionResults(resultPack,hwe);
			}

			//The consistencyGroup may be in an inconsistent state, so return
			//code 38832 is tolerated here.
			if (hwResult.getResultType()!=0
					&& hwResult.getCommandReturnCode()!=38832) {
				return handleBadReturnCode(resultPack, hwResult);
			}
		}
		
		SVCFCConsistencyGroup cGroup = new SVCFCConsistencyGroup(
				systemName, conGroupName);

		if (!newGroup){
			//detach all pairs from CG before start, these now may be in 
			//Differing/Modified states, need to be able to force detach or delete
			FCCGFlags cgFlags = new FCCGFlags(2);
			cgFlags.addOption(503);
			Trace.getTraceLog().trace(2048L,this,"issuing detach all in flash","    cGroup: " ,cGroup);			
			try {
				hwResult = hwFCGroupCmd(driver, cgFlags,cGroup,null,"Detach_All_Pairs");
				Trace.getTraceLog().trace(2048L,this,"terminate","    hwResult: " + hwResult.getMsgKey());
			}
			catch(HWException hwe){
				//should not receive failure on Detach_All
				return saveExceptionResults(resultPack,hwe);
			}
		}
			
		Iterator pairIter = pairCollection.iterator();
		
		//used to store all of the source and targets as they are read off the 
		//collection input into this flash action.  
		ArrayList sourceVecArray = new ArrayList();
		ArrayList targetVecArray = new ArrayList();
		Hashtable sourceIDMapToPairLocal = new Hashtable();
		SVCVolumeIdentification sourceSVC;
		SVCVolumeIdentification targetSVC;
		PairLocal pair;
		while(pairIter.hasNext()) {
			pair = (PairLocal)pairIter.next();
			// Every pair is mapped, even one that is skipped below, so that per-pair results from
			// Create can be matched back by their storage identifier string. The key must
			// therefore have the same form as that string. A second pair with the same source
			// replaces the first in the map.
			sourceIDMapToPairLocal.put(parseVolumeID(pair.getSourceID()),pair);
			pair.setIsInHWConsistencyGroup(false);
			if (!pair.getCopyset().getIsVerified()){
				//copyset was ignored in the build flow, so throw error here.
				resultPack.setMessage(pair,"IWNR2102E");
				continue;
			}
		
			try {
				sourceSVC = new SVCVolumeIdentification(pair.getSourceID());
				targetSVC = new SVCVolumeIdentification(pair.getTargetID());
				sourceVecArray.add(sourceSVC);
				targetVecArray.add(targetSVC);
			} catch (VolumeBuildException vbe) {
				resultPack.setMessage(pair,"IWNR2999E");
				continue;
			}
		}
		
		//If no pairs can be flashed, we are done here.
		if (sourceVecArray.size() < 1 && targetVecArray.size()<1){	
			return resultPack.cmdExit();
		}
		
		FCFlags fcFlagsCreate = new FCFlags(101);
		fcFlagsCreate.setConsistencyGroup(conGroupName);		
				
		try {
			SVCVolumeIdentification[] sourceSVCs = new SVCVolumeIdentification[ sourceVecArray.size() ];
			sourceSVCs = (SVCVolumeIdentification[])sourceVecArray.toArray( sourceSVCs );
			SVCVolumeIdentification[] targetSVCs = new SVCVolumeIdentification[ targetVecArray.size() ];
			targetSVCs = (SVCVolumeIdentification[])targetVecArray.toArray( targetSVCs );
			
			Trace.getTraceLog().trace(2048L,this,"issuing create in flash","    cGroup: " ,cGroup);			
			//Creating the copy pair 
			hwResult = hwFCCmd(driver,fcFlagsCreate,sourceSVCs,targetSVCs,"Create");
			Trace.getTraceLog().trace(2048L,this,"add pairs in flash ", "    hwResult: " + hwResult.toString());
		}
		catch(HWException hwe){
			return saveExceptionResults(resultPack,hwe);
		}
		
		if (hwResult.getTheResults()==null && hwResult.getResultType()!=0) {
			return handleBadReturnCode(resultPack, hwResult);
		}
		
		//If the hwResult has any results back, we need to handle these individually
		
		if(hwResult.getTheResults()!=null){
			int resultLength = hwResult.getTheResults().length;
			Trace.getTraceLog().trace(2048L,this,"# of", " pairs " + resultLength);
			
			CommandResult theResults[] = hwResult.getTheResults();
			
			for (int i=0;i<resultLength;i++){
				//get the individual pair 
				Trace.getTraceLog().trace(2048L,this,"add pairs in flash ", "Results for pair: ", new Object[]{theResults[i].getStorageIdentifier().toString(),theResults[i].getMsgKey()});
				Trace.getTraceLog().trace(2048L,this,"add pairs in flash", "    inserts: ",theResults[i].getInserts());
				// A result whose identifier maps to no pair is only traced.
				pair = (PairLocal)sourceIDMapToPairLocal.get(theResults[i].getStorageIdentifier().toString());
				
				if (pair!=null) {
					// The flag set here is what the loops after Resync_All test, so it decides
					// which pairs are moved to FLASHED or back to DEFINED.
					if (theResults[i].getResultType()!=0) {
						
						//the copy could not be created, so this pair is not flashed
						resultPack.clearPendingState(pair);
						resultPack.setMessage(pair,"IWNR2108E",theResults[i].getCommandReturnCode());
						pair.setTimestamp("");
						pair.setIsInHWConsistencyGroup(false);
						
					} else{
						pair.setIsInHWConsistencyGroup(true);
						pairsToFlash = true;
						
					} 
				} else {
					Trace.getTraceLog().trace(2048L,this,"add pairs in flash", "ERROR: HWLayer returned a result for an unknown pair.");
				}
			}	
		}
		
		//Now kick off the resync, this is go through the CG, which only contains the 
		//pairCollection input to this flash command.
		String cmdTimestamp;
		// The chosen timestamp is written back into flags so the caller sees it, and every pair
		// flashed by this call gets the same value.
		if (flags.getTimestamp()==null){
			cmdTimestamp = RMUtil.getFormattedDate();
			flags.setTimestamp(cmdTimestamp);
		} else {
		    cmdTimestamp = flags.getTimestamp();  
		}
		
		// Resync_All acts on the whole group at once, so one failure marks every pair in the group
		// failed and resets it to DEFINED. There is no partial success.
		if (pairsToFlash){
			FCCGFlags cgFlags = new FCCGFlags(4);
			cgFlags.addOption(503);
			Trace.getTraceLog().trace(2048L,this,"issuing flash","    cGroup: " ,cGroup);			
			try {
				hwResult = hwFCGroupCmd(driver,cgFlags,cGroup,null,"Resync_All");
			}
			catch(HWException hwe){
				return saveExceptionResults(resultPack,hwe);
			}
			
			pairIter = pairCollection.iterator();
			if (hwResult.getResultType()!=0) {
				Trace.getTraceLog().trace(2048L,this,"========= flash"," INFO_RESULT 0");
                Trace.getTraceLog().trace(2048L,this,"flash","    hwResult: " + hwResult.getMsgKey());
                
                // FlashCopy will be undone here.  Fail out all pairs in cg and return
                while (pairIter.hasNext()) {
                    pair = (PairLocal)pairIter.next();
                    if (pair.getIsInHWConsistencyGroup()){ 
                        resultPack.setMessage(pair,"IWNR2108E",hwResult.getCommandReturnCode());
                        resultPack.clearPendingState(pair);
                        pair.setState("DEFINED");
                        pair.setIsNew(true);
                        pair.setIsConsistent(false);
                        pair.setIsShadowing(false);
                        pair.setTimestamp("");
                    }
                }
                return resultPack.cmdExit();

			} else{
	
				//FlashCopy was successful, so set all pairs in CG to flashed
				while(pairIter.hasNext()) {
					pair = (PairLocal)pairIter.next();
					if (pair.getIsInHWConsistencyGroup()){ 
						resultPack.setMessage(pair,"IWNR2016I");
						pair.setState("FLASHED");
						pair.setIsNew(false);
						pair.setIsConsistent(true);
						pair.setIsShadowing(true);
						pair.setTimestamp(cmdTimestamp);
						
					}
				}
			}
		}
		
		Trace.getTraceLog().exit(4096L, this, "flash(*)");
		return resultPack.cmdExit();
		
	}

	/**
	 * method for terminating a copy - HW specific
	 *
	 * @param driver
	 *            the driver whose pairs are terminated
	 * @param flags
	 *            the flags associated with the terminate
	 * @return an array of common information results
	 */
	public CmdResult[] terminate(DriverLocal driver, CmdFlags flags)
			throws ControlException {

		Trace.getTraceLog().entry(4096L, this, "terminate(DriverLocal, CmdFlags)");
		
		Collection pairCollection = driver.getPair();
		ResultPackage resultPack = new ResultPackage(pairCollection);

		CommandResult hwResult = null;
		
		// Without a group name there is nothing on the hardware to stop, so every pair just gets
		// the terminated message and keeps its current state.
		String conGroupName = driver.getHwConsistencyGroupName();		
		if (conGroupName != null) {
			String systemName = sourceSystemName;
			SVCFCConsistencyGroup cGroup = new SVCFCConsistencyGroup(
					systemName, conGroupName);
			Trace.getTraceLog().trace(2048L,this,"issuing stop in terminate","    cGroup: " ,cGroup);
			FCCGFlags cgFlags = new FCCGFlags(32769);
			try {
				/* Stop the copygroup */
				hwResult = hwFCGroupCmd(driver,cgFlags,cGroup,null,"Stop");
			}
			catch(HWException hwe){
				return saveExceptionResults(resultPack,hwe);
			}

			//The consistencyGroup may be in an inconsistent state, so return
			//code 38832 is tolerated here.
			if (hwResult.getResultType()!=0
					&& hwResult.getCommandReturnCode()!=38832) {
				return handleBadReturnCode(resultPack, hwResult);
			} 


			new SVCFCConsistencyGroup(
					systemName, conGroupName);
			//We are using the Forcing option since some copies may be in differing state
			FCCGFlags cgFlagsDetach = new FCCGFlags(2);
			cgFlagsDetach.addOption(503);
			try {
				// The result of Detach is only traced. Whether terminate succeeds depends on
				// Delete_CG alone.
				hwResult = hwFCGroupCmd(driver, cgFlagsDetach,cGroup,null,"Detach");
				Trace.getTraceLog().trace(2048L,this,"terminate","    hwResult: " + hwResult.getMsgKey());
			}
			catch(HWException hwe){
				return saveExceptionResults(resultPack,hwe);
			}

			FCCGFlags cgFlagsDelGroup = new FCCGFlags(101);
			try {
				hwResult = hwFCGroupCmd(driver,cgFlagsDelGroup,cGroup,null,"Delete_CG");
				Trace.getTraceLog().trace(2048L,this,"terminate","    hwResult: " + hwResult.getMsgKey());
			}
			catch(HWException hwe){
				return saveExceptionResults(resultPack,hwe);
			}

			if (hwResult.getResultType()!=0) {
				return handleBadReturnCode(resultPack, hwResult);
			} 

			driver.setHwConsistencyGroupName(null);
			resultPack.setAllMsgs("IWNR2013I");
			// After the group is deleted, every pair of the driver is reset to a new,
			// non-shadowing DEFINED pair with no timestamp.
			Iterator pairIter = resultPack.getPairCollection().iterator();
			PairLocal pair;
			while (pairIter.hasNext()) {
				pair = (PairLocal) pairIter.next();
				pair.setState("DEFINED");
				pair.setIsNew(true);
				pair.setIsConsistent(false);
				pair.setIsShadowing(false);
				pair.setTimestamp("");
			}
		} else{
			resultPack.setAllMsgs("IWNR2013I");
		}

		Trace.getTraceLog().exit(4096L, this, "terminate");
		return resultPack.cmdExit();
	}


}
