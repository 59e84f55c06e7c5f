/*
 * Drives continuous-copy pairs on one storage system for a driver bean. Pairs can be kept in one
 * hardware consistency group, whose name is stored on the driver bean. Each command builds source
 * and target SVCVolumeIdentification arrays from the pair beans and issues a hardware call:
 * hwSyncCmd for pairs, hwSyncGroupCmd for the group, or hwQueryGroup and hwQueryPair for queries.
 * Per-pair results are matched back to pair beans through a map keyed by parseVolumeID of the
 * source ID, and a ResultPackage collects a message key per pair until cmdExit. Each method writes
 * the pair beans' state, consistency, shadowing, pending state and timestamp, and keeps the
 * driver's shadowing flag in step through toggleDriverShadowing. start creates the group, creates
 * its pairs in it and resyncs it; terminate detaches and deletes the group and then detaches the
 * pairs outside it.
 */
package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.hw.common.svc.SVCContinuousRelationship;
import com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.common.svc.SyncCGFlags;
import com.ibm.storage.hw.common.svc.SyncFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.QueryConsistencyGroupResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.Continuous;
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
 * Implements the Continuous operations as sequences of hardware commands. Pairs inside the group
 * are changed through group commands and group state; pairs outside it are changed one by one or
 * in batches.
 */
public class SVCContinuousDriver extends SVCBaseDriver implements Continuous 
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Constructor for the SVC continuous copy driver.
		 * All calls are forwarded to the SVCBaseDriver class.
		 */
		public SVCContinuousDriver(String driverName)
		{
			// All setup happens in the superclass; the trace calls only record entry and exit with
			// the driver name.
			super(driverName);
			Trace.getTraceLog().entry(32L, this, "<init>", driverName);
			
			Trace.getTraceLog().exit(4096L, this, "<init>");
		}

		/**
	     * Create a peer to peer vdisk relationship between a source and target vdisk.
	     * 
	     * @param driverBean A reference to the local EJB for this driver
	     * @param pairLocal A reference to the local EJB for the pair
	     * @param flags Command flags
	     * @return An array of <tt>CmdResult</tt> objects that represent the 
	     * result of the operation at the HW layer. Return <tt>CmdResult</tt> objects
	     * for <tt>PairLocal</tt> beans passed
	     */
		public CmdResult[] createPair(DriverLocal driverBean, PairLocal pairLocal, CmdFlags flags) 
			throws ControlException
		{
			Trace.getTraceLog().entry(4096L, this, "createPair", new Object[]{pairLocal.getSourceID()+" "+
					pairLocal.getTargetID(), flags});

			// A one-element vector makes the ResultPackage track and report only this pair, so
			// setAllMsgs and cmdExit affect no other pair of the driver.
			Vector pairVector = new Vector();
			pairVector.add(pairLocal);
			ResultPackage resultPack = new ResultPackage(pairVector);

			String systemName = sourceSystemName;
			CommandResult hwResult =null;

			// A null group name sends the pair to the else branch further down: no hardware
			// command runs there, and the pair only gets the IWNR2001I message.
			String conGroupName = driverBean.getHwConsistencyGroupName();

			if (conGroupName != null)
			{
				Hashtable sourceIDMapToPairLocal = new Hashtable();
				// The value 101 goes with the "Create" command and 4 with the "Resync" command;
				// resultPair below is called with the same numbers so it picks the matching state
				// change.
				SyncFlags syncFlagsCreate = new SyncFlags(101);
				SyncFlags syncFlagsResync = new SyncFlags(4);

				// An unverified copyset is rejected with IWNR2102E before any hardware call, so
				// nothing is created for it.
				if (pairLocal.getCopyset().getIsVerified())
				{
					try 
					{
						SVCVolumeIdentification[] sourceSVCs = { new SVCVolumeIdentification(pairLocal.getSourceID())
						};
						SVCVolumeIdentification[] targetSVCs = { new SVCVolumeIdentification(pairLocal.getTargetID())
						};

						Trace.getTraceLog().trace(2048L, this, "issuing create in createPair", 
								"  GroupName: ", conGroupName );
						//map sID to pairLocal for faster lookups
						sourceIDMapToPairLocal.put(parseVolumeID(pairLocal.getSourceID()), pairLocal);

						// The pair is created as a single relationship; no group name is set on
						// the flags, so it is created outside the consistency group.
						hwResult = hwSyncCmd( driverBean, syncFlagsCreate,sourceSVCs, targetSVCs, "Create");

						Trace.getTraceLog().trace(2048L, this, "Create pairs in createPair", 
								"    hwResult: " + hwResult.toString());
						// On a successful create, resultPair sets the pair to DEFINED and not
						// consistent; on a failed one it records IWNR2108E with the command return
						// code.
						if (hwResult.getTheResults() != null)
						{
							resultPack = resultPair(driverBean,  sourceIDMapToPairLocal,  hwResult,
									resultPack, 101);
						}
						
						// if the creates succeeded, then we should resync
						if ( hwResult.getResultType() == 0 )     
						{
							// The resync runs only when the create as a whole reported result type
							// 0. resultPair with type 4 then moves a succeeded pair to
							// SYNCHRONIZING with pending state DUPLEX, or a failed one back to
							// DEFINED.
							hwResult = hwSyncCmd( driverBean,syncFlagsResync, sourceSVCs, targetSVCs, "Resync");
							Trace.getTraceLog().trace(2048L, this, "sync pairs in createPair", 
									"    hwResult: " + hwResult.toString());
							if (hwResult.getTheResults() != null)
							{
								resultPack = resultPair(driverBean,  sourceIDMapToPairLocal,  hwResult,
										resultPack, 4);
							}
							// A failed resync leaves a relationship that exists on the hardware. A
							// failed type-4 result has just set the pair to DEFINED, and
							// deletePair detaches only DUPLEX, SYNCHRONIZING or SUSPENDED pairs,
							// so the state is forced to SUSPENDED first to make deletePair issue
							// the detach.
							if ( hwResult.getResultType()   != 0)       
							{
								// the resync did not succeed, so delete the pair again
								// the created relationship exists, so deletePair must detach it
								pairLocal.setState("SUSPENDED");
								// The CmdResult array from deletePair is discarded; this call
								// still returns its own resultPack, which holds the messages set
								// by resultPair.
								this.deletePair(driverBean, pairLocal, flags);
							}//end if the resync didn't succeed
							else
							{
								resultPack.setMessage(pairLocal, "IWNR2001I");
							}
						}//end if the creates succeeded
						
						// Returns both when the create failed (no resync is attempted) and when
						// the resync ran, whatever its outcome.
						return resultPack.cmdExit();
					} //try 
					catch (HWException hwe)
					{
						// A hardware exception clears all pending states and gives the pair the
						// exception's message ID.
						return saveExceptionResults(resultPack,hwe);
					}
					catch (VolumeBuildException vbe)
					{
						// A volume ID that cannot be built gets IWNR2999E; control then leaves the
						// try block and reaches the exit trace and cmdExit at the end of the
						// method.
						resultPack.setMessage(pairLocal,"IWNR2999E");
					}

				}//if the copyset is verified
				else
				{
					resultPack.setMessage(pairLocal, "IWNR2102E");
					return resultPack.cmdExit();
				}
			}
			else // when the conGroupName is null, the pair does not go into a group
			{
				// The exit is traced here as well as at the common exit below, so this path writes
				// two exit records.
				Trace.getTraceLog().exit(4096L, this, "createPair called for pair without group");
				resultPack.setMessage(pairLocal, "IWNR2001I");
			}

			Trace.getTraceLog().exit(4096L, this, "createPair");
			return resultPack.cmdExit();
		} //end method createPair


		public CmdResult[] deletePair(DriverLocal driverBean, PairLocal pairLocal, CmdFlags flags)
		throws ControlException
		{

			Trace.getTraceLog().entry(4096L, this, "deletePair", 
					new Object[]{pairLocal.getSourceID()+" "+pairLocal.getTargetID(), flags});
			Vector pairVector = new Vector();
			pairVector.add(pairLocal);
			// deletePair reports on this one pair only, as createPair does.
			ResultPackage resultPack = new ResultPackage(pairVector);

			String systemName = sourceSystemName;
			CommandResult hwResult =null;

			String conGroupName = null; 
			conGroupName = driverBean.getHwConsistencyGroupName();
			// The group object is built from the stored name even when that name is null; it is
			// used only inside the branch that follows, which requires a non-null name.
			SVCSyncConsistencyGroup sGroup = new SVCSyncConsistencyGroup(systemName, conGroupName);

			// Only a pair that is a member of an existing group is first removed from that group
			// with SyncCGFlags(1) and the "Remove_Pair" command; a pair outside the group goes
			// straight to the detach step.
			if (conGroupName != null && pairLocal.getIsInHWConsistencyGroup())
			{
				SyncCGFlags syncCGFlagsResync = new SyncCGFlags(1);
				try
				{
					SVCVolumeIdentification sourceSVCvol = new SVCVolumeIdentification(pairLocal.getSourceID());
					SVCVolumeIdentification targetSVCvol = new SVCVolumeIdentification(pairLocal.getTargetID());
					SVCContinuousRelationship relationship = 
						new SVCContinuousRelationship(sourceSVCvol, targetSVCvol, null/*not used*/);
					// The third relationship argument is passed as null, as the inline note
					// states, so only the source and target volumes identify the relationship.
					hwResult = hwSyncGroupCmd(	driverBean,  syncCGFlagsResync, sGroup, relationship, 
					"Remove_Pair");
				}
				catch (HWException hwe)
				{
					return saveExceptionResults(resultPack,hwe);
				}
				catch (VolumeBuildException e)
				{
					resultPack.setAllMsgs("IWNR2999E");
					Trace.getTraceLog().exception(8L, this, "deletePair",e);
					return resultPack.cmdExit();
				}
				// If removal from the group fails, the method returns with IWNR2108E for the pair,
				// and the detach step below is never reached.
				if(hwResult.getResultType() != 0)
				{
					return handleBadReturnCode(resultPack, hwResult);
				}
			}
			Trace.getTraceLog().trace(2048L, this, "deletePair",
					"    pairState: " + pairLocal.getState());

			// only copying or suspended pairs have a relationship to detach
			if(pairLocal.getState().compareTo("DUPLEX") == 0 ||pairLocal.getState().compareTo("SYNCHRONIZING") == 0
					||pairLocal.getState().compareTo("SUSPENDED") == 0)
			{
				// The "Detach" command uses SyncFlags(2) plus option 503; the detach in terminate
				// uses SyncFlags(2) without that option.
				SyncFlags syncFlagsDetach = new SyncFlags(2);
				syncFlagsDetach.addOption(503);
				try 
				{
					SVCVolumeIdentification[] sourceSVC = 
					{ new SVCVolumeIdentification(pairLocal.getSourceID()) 	
					}
									;
					SVCVolumeIdentification[] targetSVC = 
					{ new SVCVolumeIdentification(pairLocal.getTargetID())
					};



					// The pair states tested just above mean a DEFINED or UNKNOWN pair never
					// causes a hardware detach; it only gets the IWNR2002I message in the else
					// branch.
					hwResult = hwSyncCmd(driverBean,syncFlagsDetach, sourceSVC, targetSVC, "Detach");

					Trace.getTraceLog().trace(2048L, this, "deletePair",
							"    hwResult: " + hwResult.toString());
					// Only the first per-volume result is traced, and only when the result array
					// is present and not empty; it does not affect the outcome.
					if (hwResult.getTheResults() != null && hwResult.getTheResults().length > 0)
					Trace.getTraceLog().trace(2048L, this, "resultStartPair ", "Results for pair: ",
							new Object[] {hwResult.getTheResults()[0]	.toString()	}
					);
				}

				catch (HWException hwe)
				{
					return saveExceptionResults(resultPack,hwe);
				}
				catch (VolumeBuildException e)
				{
					resultPack.setAllMsgs("IWNR2999E");
					Trace.getTraceLog().exception(8L, this, "deletePair",e);
					return resultPack.cmdExit();
				}


				// The overall result type decides success here; per-volume results are not checked
				// through resultPair in this method.
				if(hwResult.getResultType() != 0)
				{
					return handleBadReturnCode(resultPack, hwResult);
				}
				resultPack.setMessage(pairLocal, "IWNR2002I");
				
				// After a successful detach the pair is back to its starting state: DEFINED, with
				// no timestamp, not consistent and not shadowing.
				pairLocal.setState("DEFINED");
				pairLocal.setTimestamp("");
				pairLocal.setIsConsistent(false);
				pairLocal.setIsShadowing(false);
				// Clearing the driver flag only takes effect when no other pair of the session is
				// still shadowing, as toggleDriverShadowing checks.
				toggleDriverShadowing(driverBean, false);
			}
			else
			{
				// Pairs in other states have no relationship to detach, so they report the same
				// IWNR2002I key as a successful detach.
				resultPack.setMessage(pairLocal, "IWNR2002I");
			}

			Trace.getTraceLog().entry(4096L, this, "deletePair");
			return resultPack.cmdExit();

		}

		public Event changePairState(DriverLocal driverBean, PairLocal pairLocal, Relationship newRelationshipState)
		{
			// Handles only a change to DUPLEX. It either records that a grouped pair is DUPLEX,
			// fractures a pair it cannot add to the group, or adds the pair to the group. It
			// returns null on every path except the two that fall through to the end, where the
			// empty Event is returned.
			Trace.getTraceLog().entry(4096L, this, "changePairState",
					new Object[] {pairLocal.getSourceID()+" "+pairLocal.getTargetID(), 
					newRelationshipState.getPairState()});

			Trace.getTraceLog().trace(2048L, this, "changePairState", "Relationship Information:",		
					new String[] {"source: " + ((SVCVolumeIdentification)newRelationshipState.getSource()).toString(),
							"target: " + ((SVCVolumeIdentification)newRelationshipState.getTarget()).toString(),
							"state: " + newRelationshipState.getPairState(),		
							"source state: " + newRelationshipState.getSourceState(),
							"target state: " + newRelationshipState.getTargetState()});

			String systemName = sourceSystemName;
			CommandResult hwResult=null;
			Vector pairVector = new Vector();
			pairVector.add(pairLocal);
			ResultPackage resultPack = new ResultPackage(pairVector); 
			String conGroupName = driverBean.getHwConsistencyGroupName();
			// The group query needs the stored group name; the group object it returns replaces
			// this one below.
			SVCSyncConsistencyGroup sGroup = new SVCSyncConsistencyGroup(systemName, conGroupName);
			Event event = new Event();

			// get the state of the Group

			QueryConsistencyGroupResult qResult = null;
			try
			{
				// The group state is read before the pair state is inspected, because the DUPLEX
				// handling depends on whether the group is in native state 2.
				qResult = hwQueryGroup(driverBean, 	sGroup);    

			}
			catch (HWException hwe)
			{
				saveExceptionResults(resultPack,hwe);
				resultPack.cmdExit();		
				return null;
			}

			// The queried group object replaces the locally built one so that getNativeState reads
			// the hardware-reported state.
			sGroup = (SVCSyncConsistencyGroup)qResult.getTheConsistencyGroup();	        
			// A failed group query sets IWNR2108E with the query's message key for the pair and
			// leaves its state unchanged.
			if (qResult.getResultType() != 0)
			{
				handleBadQueryCode(resultPack, qResult);
				return null;
			}
			int nativeGroupState = sGroup.getNativeState();
			Trace.getTraceLog().trace(4096L, this, "changePairState", 
					" nativeGroupState = " +  nativeGroupState);

			// The new state comes from the relationship reported by the hardware, not from the
			// pair bean.
			String pairState = newRelationshipState.getPairState();

			// For any other reported state nothing is changed here, and the empty Event is
			// returned at the end of the method.
			if (pairState.compareTo("DUPLEX")== 0)
			{
				// A pair already in the group just has its bean brought into line with DUPLEX; no
				// hardware command is issued.
				if (pairLocal.getIsInHWConsistencyGroup() )
				{
					pairLocal.setState("DUPLEX");
					pairLocal.setIsConsistent(true);
					pairLocal.setPendingState("");
					pairLocal.setIsNew(false);
					pairLocal.setIsShadowing(true);
					toggleDriverShadowing(driverBean, true);
					Trace.getTraceLog().trace(4096L, this, "changePairState", 
							"pair is already in group is shadowing :" + pairLocal.getIsShadowing());
					
					resultPack.cmdExit();		
					return null;
				}
				else if (nativeGroupState != 2)

				{
					// the group is not synchronized, so fracture the pair;
					// its state will be discovered later by state updates
					Trace.getTraceLog().trace(4096L, this, "changePairState", 
							"group not synchronized, need to fracture pair");
					// fracturePair issues a single-pair "Fracture" with the group name set on the
					// flags. On success resultPair moves the pair to SUSPENDED with pending state
					// cleared; later state checks find its real state.
					resultPack = fracturePair(driverBean,  pairLocal, conGroupName);

					resultPack.cmdExit();		
					return null;
				}// end if group is not synchronized 
				else
				{
					// Reached only when the pair is outside the group and the group's native state
					// is 2, which hwStateToDriverState maps to DUPLEX, so a DUPLEX pair can join
					// the group.
					Trace.getTraceLog().trace(4096L, this, "changePairState", 
					"pair being added to group");
					// go ahead and add the pair to group
					SyncCGFlags syncCGFlagsAdd = new SyncCGFlags(0);

					try
					{
						SVCVolumeIdentification sourceSVCvol = new SVCVolumeIdentification(pairLocal.getSourceID());
						SVCVolumeIdentification targetSVCvol = new SVCVolumeIdentification(pairLocal.getTargetID());
						SVCContinuousRelationship relationship = 
							new SVCContinuousRelationship(sourceSVCvol, targetSVCvol, null/*not used*/);

						// SyncCGFlags(0) with the "Add_Pair" label asks the hardware to put this
						// relationship into the group described by sGroup.
						hwResult = hwSyncGroupCmd(	driverBean,  syncCGFlagsAdd, sGroup, relationship, 
						"Add_Pair");
					} //try add the pair to the group
					catch (HWException hwe)
					{
						saveExceptionResults(resultPack,hwe);
						return null;
					}
					catch (VolumeBuildException e)
					{
						resultPack.setAllMsgs("IWNR2999E");
						Trace.getTraceLog().exception(8L, this, "deletePair",e);
						resultPack.cmdExit();		
						return null;
					}  
					
					// A failed add is handled the same way as an unsynchronized group: the pair is
					// fractured rather than left copying outside the group.
					if (hwResult.getResultType() != 0)
					{
						// adding to the group failed, fracture the pair;
						// its state will be discovered later by state updates
						resultPack = fracturePair(driverBean, pairLocal, conGroupName);

						resultPack.cmdExit();		
						return null;
					}// end if add pair to group failed

					// Setting isInHWConsistencyGroup makes later changePairState calls take the
					// first branch, and makes stateCheck derive this pair's state from the group
					// state.
					pairLocal.setState("DUPLEX");
					pairLocal.setIsConsistent(true);
					pairLocal.setPendingState("");
					pairLocal.setIsInHWConsistencyGroup(true);
					pairLocal.setIsNew(false);
					pairLocal.setIsShadowing(true);
					toggleDriverShadowing(driverBean, true);
				} // fracture or add pair
			} //end if it is a transition to DUPLEX

			Trace.getTraceLog().exit(4096L, this, "changePairState");
			return event;
		}//end method change pair state


		public Event changeConsistencyGroupState(DriverLocal driverBean, ConsistencyGroup sGroup)
		{
			Trace.getTraceLog().entry(4096L, this, "changeConsistencyGroupState");
			
			Event event = new Event();
			CommandResult hwResult =null;
			Collection pairLocalBeans =  driverBean.getPair();
			// The ResultPackage covers every pair of the driver, because the group state change
			// can affect each of them.
			ResultPackage resultPack = new ResultPackage(pairLocalBeans);

			// The caller must pass an SVCSyncConsistencyGroup; any other ConsistencyGroup fails
			// with a ClassCastException here.
			int nativeGroupState = ((SVCSyncConsistencyGroup)sGroup).getNativeState();
			Trace.getTraceLog().trace(4096L, this, "changeConsistencyGroupState ",
					"nativeState "  + ((SVCSyncConsistencyGroup)sGroup).getNativeState());

			// The loop handles two kinds of pair: group members follow the group state, and
			// outside pairs are gathered to be started when the group is in state 2.
			Iterator iter = pairLocalBeans.iterator();
			Hashtable sourceIDMapToPairLocalCreate = new Hashtable();
			Hashtable sourceIDMapToPairLocalResync = new Hashtable();
			ArrayList sourceList = new ArrayList();
			ArrayList targetList = new ArrayList();
			Collection pairsToStart = new Vector();
			while (iter.hasNext())
			{
				PairLocal pairLocal = 
					( PairLocal) iter.next();

				// The switch maps the same native states as hwStateToDriverState, except that -1
				// and 5 fall into the default case, which leaves the pair bean unchanged.
				if (pairLocal.getIsInHWConsistencyGroup())
				{
					// pairs in the group follow the group state
					switch(nativeGroupState )
					{
					// Native state 2 gives DUPLEX and consistent; states 3 and 4 give SUSPENDED
					// but consistent; states 6 and 7 give SUSPENDED and not consistent.
					case 2:
						pairLocal.setState("DUPLEX");
						pairLocal.setIsConsistent(true);
						pairLocal.setIsShadowing(true);
						toggleDriverShadowing(driverBean, true);
						pairLocal.setIsNew(false);
						pairLocal.setPendingState("");
						break;
					case 3:
						pairLocal.setState("SUSPENDED");
						pairLocal.setIsConsistent(true);
						pairLocal.setIsShadowing(false);
						toggleDriverShadowing(driverBean, false);
						pairLocal.setPendingState("");
						break;
					case 4:
						pairLocal.setState("SUSPENDED");
						pairLocal.setIsConsistent(true);
						pairLocal.setIsShadowing(false);
						toggleDriverShadowing(driverBean, false);
						pairLocal.setPendingState("");
						break;
					case 6:
						pairLocal.setState("SUSPENDED");
						pairLocal.setIsConsistent(false);
						pairLocal.setIsShadowing(false);
						toggleDriverShadowing(driverBean, false);
						pairLocal.setPendingState("");
						break;
					case 7:
						pairLocal.setState("SUSPENDED");
						pairLocal.setIsConsistent(false);
						pairLocal.setIsShadowing(false);
						toggleDriverShadowing(driverBean, false);
						pairLocal.setPendingState("");
						break;
					default:
						break;
					}
				}//endif is in group
				else//check to see if we need to add (resync) the pair to the group
				{
					Trace.getTraceLog().trace(4096L, this, "changeConsistencyGroupState ", 
							"have pair outside the group with state = " +  pairLocal.getState());

					// if the group is duplex, start defined and suspended pairs too
					if( nativeGroupState == 2 &&
							(pairLocal.getState().compareTo("DEFINED")== 0 
									|| pairLocal.getState().compareTo("SUSPENDED")==0) )
					{
						// Only when the group is in state 2 are DEFINED and SUSPENDED pairs
						// outside the group started, so they copy alongside a synchronized group.
						try
						{
							// A DEFINED pair has no relationship yet, so it is created one at a
							// time, each with its own "Create" command, before it can be resynced.
							if (pairLocal.getState().compareTo("DEFINED")== 0)
							{
								SyncFlags syncFlagsCreate = new SyncFlags( 101);
								SVCVolumeIdentification[] sourceSVCs = { new SVCVolumeIdentification(pairLocal.getSourceID())	};
								SVCVolumeIdentification[] targetSVCs = { new SVCVolumeIdentification(pairLocal.getTargetID())	};

								Trace.getTraceLog().trace(2048L, this, "changeConsistencyGroupState ", 
								" issuing create " );

								//map sID to pairLocal for faster lookups
								sourceIDMapToPairLocalCreate.put(parseVolumeID(pairLocal.getSourceID()), pairLocal);
								// The create map gains one entry per DEFINED pair and is passed
								// whole to resultPair each time. Only the entry matching the
								// returned storage identifier is updated, so a pair handled on an
								// earlier pass is not changed again.
								hwResult = hwSyncCmd( driverBean, syncFlagsCreate,sourceSVCs, targetSVCs, "Create");
								Trace.getTraceLog().trace(2048L, this, "Create pairs in createPair", 
										"    hwResult: " + hwResult.toString());
								if (hwResult.getTheResults() != null)
								{
									resultPack = resultPair(driverBean,  sourceIDMapToPairLocalCreate,  hwResult,
											resultPack, 101);
								}
								
								// a pair whose create failed is not resynced
								if (hwResult.getResultType() != 0)
								{
									// continue skips the resync lists and the resync map below, so
									// a pair whose create failed is not resynced.
									continue;
								}
							}// if the pair was defined

							// SUSPENDED pairs arrive here directly, and DEFINED pairs after a
							// successful create; both join the batched resync below.
							SVCVolumeIdentification sourceSVC = new SVCVolumeIdentification(pairLocal.getSourceID());
							SVCVolumeIdentification targetSVC = new SVCVolumeIdentification(pairLocal.getTargetID());
							sourceList.add(sourceSVC);
							targetList.add(targetSVC);
								
						}

						catch (VolumeBuildException vbe)
						{
							resultPack.setMessage(pairLocal,"IWNR2999E");
						}
						catch (HWException hwe)
						{
							saveExceptionResults(resultPack,hwe);
						}
						// collect the pair for the resync below
						sourceIDMapToPairLocalResync.put(parseVolumeID(pairLocal.getSourceID()), pairLocal);
						// The resync map and pairsToStart get the pair even after an ID-building
						// or hardware exception in the try block, but the source and target lists
						// only gain an entry when both IDs were built.
						pairsToStart.add(pairLocal);
					}// if the group is in duplex
				}// if the pair is not in group
			} //while(iter.hasNext())

			// A single batched "Resync" covers every pair gathered in the loop, instead of one
			// command per pair.
			if(pairsToStart.size() > 0)
			{
				String conGroupName = driverBean.getHwConsistencyGroupName();
				String systemName = sourceSystemName;

				SyncFlags syncFlagsResync = new SyncFlags(4);

				try
				{
					SVCVolumeIdentification[] sourceSVCs = new SVCVolumeIdentification[sourceList.size()];
					sourceSVCs = (SVCVolumeIdentification[])sourceList.toArray(sourceSVCs);

					SVCVolumeIdentification[] targetSVCs = new SVCVolumeIdentification[targetList.size()];
					targetSVCs = (SVCVolumeIdentification[])targetList.toArray(targetSVCs);


					Trace.getTraceLog().trace(2048L, this, "issuing resync in changeConsistencyGroupState",
							"    sGroup: ", sGroup);
					// Pairs are resynced by volume, not through the group, so they remain outside
					// the group after this call.
					hwResult = hwSyncCmd(driverBean,  syncFlagsResync,sourceSVCs,targetSVCs, "Resync");

					Trace.getTraceLog().trace(2048L, this, "issued resync in changeConsistencyGroupState",
							"    hwResult: " + hwResult.toString());
				} //try
				catch (HWException hwe)
				{
					saveExceptionResults(resultPack,hwe);
					return null;
				}
				// resultPair with type 4 puts resynced pairs into SYNCHRONIZING with pending
				// DUPLEX, and puts failed ones back to DEFINED.
				if (hwResult.getTheResults() != null)
				{
					resultPack = resultPair(driverBean, sourceIDMapToPairLocalResync, hwResult,
							resultPack, 4);
				}
			}//if there was something in pairs to start

			resultPack.cmdExit();		
			// The method returns null on every path; the Event built at the start is never
			// returned.
			return null;
		}


		/**
		 * Refreshes every pair's state from the hardware. Group members take the queried group
		 * state; pairs outside the group are queried together in one hwQueryPair call, and each
		 * result is mapped through hwStateToDriverState.
		 */
		public void stateCheck(DriverLocal driverBean)
		{
			Trace.getTraceLog().entry(4096L, this, "stateCheck");

			String systemName = sourceSystemName;
			String conGroupName = driverBean.getHwConsistencyGroupName();

			// The traced native state below comes from this local object, before any hardware
			// query has run.
			SVCSyncConsistencyGroup sGroup = new SVCSyncConsistencyGroup(systemName, conGroupName);
			// The default of 0 is kept when the group query fails; 0 has no case in
			// hwStateToDriverState, which would map it to UNKNOWN.
			int nativeGroupState = 0;

			Collection pairLocalBeans =  driverBean.getPair();
			ResultPackage resultPack = new ResultPackage(pairLocalBeans);

			Trace.getTraceLog().trace(4096L, this, "changeConsistencyGroupState ",
					"nativeState "  + sGroup.getNativeState());

			Iterator iter = pairLocalBeans.iterator();
			ArrayList sourceList = new ArrayList();
			ArrayList targetList = new ArrayList();

			Collection pairsToQuery = new Vector();
			QueryConsistencyGroupResult qResult = null;
			Hashtable sourceIDMapToPairLocal = new Hashtable();

			try
			{
				// The group is queried first even when no pair is in the group, because a failed
				// query marks every pair UNKNOWN in the loop below.
				qResult = hwQueryGroup(driverBean, 	sGroup);    
			}
			catch (HWException hwe)
			{
				// An exception on the group query means no pair's state can be trusted: every pair
				// is set to UNKNOWN with IWNR2110E, and the method returns before any per-pair
				// query.
				saveExceptionResults(resultPack,hwe);
				while (iter.hasNext())
				{
					PairLocal pairLocal = 
						( PairLocal) iter.next();
					pairLocal.setState("UNKNOWN");
				}//end while
				Trace.getTraceLog().trace(4096L, this, "stateCheck ", " Exception on Query Group");
				resultPack.setAllMsgs("IWNR2110E");
				resultPack.cmdExit();
				return;
			}        
			// the group state is only available if the query succeeded
			if (qResult.getResultType() == 0)
			{    
				// The queried group replaces the local one only on success; otherwise
				// nativeGroupState stays 0.
				sGroup = (SVCSyncConsistencyGroup)qResult.getTheConsistencyGroup();	        
				nativeGroupState = sGroup.getNativeState();
				Trace.getTraceLog().trace(4096L, this, "stateCheck ",
						"nativeState "  + sGroup.getNativeState());
			}

			// The same iterator is used here as in the exception branch above; that branch
			// returns, so on this path the iterator is still unused and starts at the first pair.
			while (iter.hasNext())
			{
				PairLocal pairLocal = 
					( PairLocal) iter.next();
				// When the query returned a non-zero result type, every pair becomes UNKNOWN with
				// IWNR2110E and none is queried individually.
				if (qResult.getResultType() != 0)
				{
					// the group query failed, so the pair state is unknown
					pairLocal.setState("UNKNOWN");
					resultPack.setMessage(pairLocal, "IWNR2110E");
					Trace.getTraceLog().trace(4096L, this, "stateCheck ", 
							" error on Query Group MSGKEY =" + qResult.getMsgKey());



				}
				else
					if (pairLocal.getIsInHWConsistencyGroup())
					{
						// pairs in the group take the group state
						hwStateToDriverState(driverBean, pairLocal, nativeGroupState);
					} //if pairLocal.isInGroup()
					else
					{

						// pairs outside the group are queried individually,
						// since the group can't list only some of the relationships
						try
						{
							// Both IDs are built before anything is added, so a
							// VolumeBuildException leaves all three collections unchanged and
							// keeps sourceList, targetList and pairsToQuery the same length and in
							// the same order.
							SVCVolumeIdentification sourceSVC = new SVCVolumeIdentification(pairLocal.getSourceID());
							SVCVolumeIdentification targetSVC = new SVCVolumeIdentification(pairLocal.getTargetID());
							sourceList.add(sourceSVC);
							targetList.add(targetSVC);
							pairsToQuery.add(pairLocal);
							sourceIDMapToPairLocal.put(parseVolumeID(pairLocal.getSourceID()),pairLocal);
						}
						catch (VolumeBuildException vbe)
						{
							resultPack.setMessage(pairLocal,"IWNR2999E");
						}
					}// else 
			} //while(iter.hasNext())

			// Pairs outside the group are queried in a single batched call rather than one query
			// per pair.
			if ( pairsToQuery.size() > 0 )
			{
				Iterator iterQueryPair = pairsToQuery.iterator();
				RelationshipResult qPairResult;
				try
				{
					SVCVolumeIdentification[] sourceSVCs = new SVCVolumeIdentification[sourceList.size()];
					sourceSVCs = (SVCVolumeIdentification[])sourceList.toArray(sourceSVCs);

					SVCVolumeIdentification[] targetSVCs = new SVCVolumeIdentification[targetList.size()];
					targetSVCs = (SVCVolumeIdentification[])targetList.toArray(targetSVCs);

					Trace.getTraceLog().trace(2048L, this, "issuing query pairs in stateCheck",
							"    sGroup: ", sGroup);

					// The arrays keep the order of pairsToQuery, which the loop below depends on
					// to match results to pairs.
					qPairResult = hwQueryPair(driverBean,  sourceSVCs,targetSVCs);

					Trace.getTraceLog().trace(2048L, this, "issued query pairs in stateCheck",
							"    hwResult: " + qPairResult.toString());
				} //try
				catch (HWException hwe)
				{
					saveExceptionResults(resultPack,hwe);
					// The query iterator has not been advanced yet, so every queued pair, and only
					// those, is set to UNKNOWN with IWNR2110E.
					while (iterQueryPair.hasNext())
					{
						PairLocal pairLocal = (PairLocal) iterQueryPair.next();
						pairLocal.setState("UNKNOWN");
						resultPack.setMessage(pairLocal, "IWNR2110E");
					}
					return; 
				}
				// The relationships array is read by the same index as the results array, so
				// relationships[i] must describe the same pair as theResults[i].
				Relationship[] relationships = qPairResult.getTheRelationships();

				if (qPairResult.getTheResults() != null)
				{
					int resultLength = qPairResult.getTheResults().length;
					
					qPairResult.getTheRelationships();
					RelationshipResult[] theResults = qPairResult.getTheResults();
					// Results are matched to pairs by position, not by identifier: the i-th result
					// goes with the i-th queued pair. For example, with pairs A and B queued,
					// theResults[1] updates B. This assumes the hardware returns one result per
					// pair, in input order.
					for (int i = 0; i < resultLength; i++)
					{
						PairLocal queryPair = (PairLocal) iterQueryPair.next();
						if (theResults[i].getResultType() == 0)
						{
							// The nativeGroupState variable is reused to hold this relationship's
							// own native state, so hwStateToDriverState applies the same mapping
							// to single relationships as to the group.
							nativeGroupState = ((SVCContinuousRelationship)relationships[i]).getNativeState();    
							hwStateToDriverState(driverBean, queryPair, nativeGroupState);
						}
						else //success or fail
						{
							Trace.getTraceLog().trace(2048L, this,
									"stateCheck ", " error on query for source:" 
									+ queryPair.getSourceID().toString() + " target:" + 
									queryPair.getTargetID().toString() +
									" hardware error msgKey = " + theResults[i].getMsgKey());

								// A failed per-pair query affects only that pair: it becomes
								// UNKNOWN with IWNR2110E while the other pairs are still mapped.
								queryPair.setState("UNKNOWN");
								resultPack.setMessage(queryPair, "IWNR2110E");
						}//else from success or fail of this pair
					}//for the number of result summaries
				}//if we had result summaries at all


			}
			resultPack.cmdExit();
			Trace.getTraceLog().entry(4096L, this, "stateCheck");
			return;
		}// end method StateCheck

		/**
		 * Start all pairs of the driver.
		 * 
		 * @param driverBean A reference to the local EJB for this driver
		 * @param flags Command flags
		 * @return An array of <tt>CmdResult</tt> objects that represent the 
		 * result of the operation at the HW layer.
		 * @throws ControlException
		 */
		public CmdResult[] start(DriverLocal driverBean, CmdFlags flags) throws ControlException
		{
			Trace.getTraceLog().entry(4096L, this, "start(DriverLocal, CmdFlags)");
			// The public start always works on every pair of the driver; the private overload
			// holds the logic.
			return start(driverBean, driverBean.getPair(),  flags);
			
		}

		/**
		 * Follows one of two paths. Without a group name, it creates the group, creates the
		 * verified pairs inside it and resyncs the whole group. With an existing group, it resyncs
		 * the group when its native state is neither 2 nor 5, then creates and resyncs DEFINED and
		 * SUSPENDED pairs outside the group once the group is in state 2.
		 */
		private CmdResult[] start(DriverLocal driverBean, Collection pairLocalBeans, CmdFlags flags)
		throws ControlException
		{
			Trace.getTraceLog().entry(4096L, this, "start(DriverLocal,Collection)");

			CommandResult hwResult =null;
			ResultPackage resultPack = new ResultPackage(pairLocalBeans);
			Vector pairLocalVector = new Vector();
			Collection pairsToStart = new Vector();
			String conGroupName = driverBean.getHwConsistencyGroupName();
			String systemName = sourceSystemName;
			Hashtable sourceIDMapToPairLocal = new Hashtable();
			// emptyGroup remains true until at least one pair create succeeds inside the new
			// group, and the group resync runs only when it has become false.
			boolean emptyGroup = true;  // did hardware succeed?
			// need to add the pairs to the group, then resync everything (resync whole group)

			if (conGroupName == null)
			{//if we don't have a group yet

				// The group is created with a null name; the hardware reply supplies the name used
				// from then on.
				SVCSyncConsistencyGroup newGroup = 
					new SVCSyncConsistencyGroup(systemName, null);
				SyncCGFlags syncCGFlagsCreate = 
					new SyncCGFlags(100);
				ArrayList sourceList = new ArrayList();
				ArrayList targetList = new ArrayList();

				Trace.getTraceLog().trace(2048L, this, "about to create copy group in start", 
						"    cgName: ", conGroupName);

				try
				{
					// SyncCGFlags(100) with the "Create_CG" label creates the group; no
					// relationship is passed.
					hwResult = hwSyncGroupCmd(	driverBean, syncCGFlagsCreate,
							newGroup, null /*not used */, "Create_CG");                      
				}
				catch( HWException hwe)
				{
					return saveExceptionResults(resultPack,hwe);
				}

				if  (hwResult.getResultType() != 0)
				{
					//if create command for group failed, set all to failed.
					return handleBadReturnCode(resultPack, hwResult);  	
				}
				// the hardware returns the name of the new group
				conGroupName = hwResult.getStringReturnCode();

				// Storing the name on the driver bean is what lets later calls such as terminate,
				// freezeStop and changePairState address this group.
				driverBean.setHwConsistencyGroupName(conGroupName);

				Iterator iter = pairLocalBeans.iterator();
				while (iter.hasNext())
				{
					PairLocal pairLocal = 
						( PairLocal) iter.next();

					// An unverified pair gets IWNR2102E and is left out of pairsToStart, so if
					// every pair is unverified the method returns right after creating an empty
					// group.
					if (! pairLocal.getCopyset().getIsVerified())
					{
						resultPack.setMessage(pairLocal, "IWNR2102E");
						continue;
					}

					try
					{
						// one pair with bad data doesn't abort the whole group
						//map sID to pairLocal for faster lookups
						sourceIDMapToPairLocal.put(parseVolumeID(pairLocal.getSourceID()), pairLocal);

						SVCVolumeIdentification sourceSVC = new SVCVolumeIdentification(pairLocal.getSourceID());
						SVCVolumeIdentification targetSVC = new SVCVolumeIdentification(pairLocal.getTargetID());

						sourceList.add(sourceSVC);
						targetList.add(targetSVC);
					}
					catch (VolumeBuildException vbe)
					{
						resultPack.setMessage(pairLocal,"IWNR2999E");
					}
					// A pair whose IDs failed to build is still counted in pairsToStart but has no
					// entry in the source and target lists, so it keeps its IWNR2999E message and
					// is never sent to the hardware.
					pairsToStart.add(pairLocal);
				}// end while



				// Returns after the group is created but before any create command, leaving an
				// empty group whose name is already stored on the driver.
				if(pairsToStart.isEmpty())
				{

					return resultPack.cmdExit();
				}//if

				// Setting the group name on the create flags makes the hardware create each
				// relationship inside the new group.
				SyncFlags syncFlagsCreate = new SyncFlags(101);
				syncFlagsCreate.setConsistencyGroup(conGroupName);
				try
				{
					SVCVolumeIdentification[] sourceSVCs = new SVCVolumeIdentification[sourceList.size()];
					sourceSVCs = (SVCVolumeIdentification[])sourceList.toArray(sourceSVCs);

					SVCVolumeIdentification[] targetSVCs = new SVCVolumeIdentification[targetList.size()];
					targetSVCs = (SVCVolumeIdentification[])targetList.toArray(targetSVCs);

					Trace.getTraceLog().trace(2048L, this, "issuing create in start", 
							" conGroupName: ", conGroupName );
					hwResult = hwSyncCmd( driverBean,syncFlagsCreate,sourceSVCs, targetSVCs, "Create");       

					Trace.getTraceLog().trace(2048L, this, "added pairs in start", 
							"    hwResult: " + hwResult.toString());
				} //try
				catch (HWException hwe)
				{
					return saveExceptionResults(resultPack,hwe);
				}

				// The results are walked here instead of through resultPair, because a successful
				// create must also mark the pair as a group member and clear emptyGroup.
				if (hwResult.getTheResults() != null)
				{   // pairs that could be created still go into the group
					int resultLength =  hwResult.getTheResults().length;

					Trace.getTraceLog().trace(2048L, this, "# of",
							" pairs " + resultLength);

					CommandResult[] theResults = hwResult.getTheResults();
					for (int i = 0; i < resultLength; i++)
					{
						Trace.getTraceLog().trace(2048L, this, "Create pairs ", "Results for pair: ",
								new Object[] {theResults[i]	.getStorageIdentifier().toString(),
								theResults[i]	.getMsgKey()}
						);
						Trace.getTraceLog().trace(2048L, this, "Create pairs", "    inserts: ", 
								theResults[i]	.getInserts());

						// The lookup key is the storage identifier as a string, which must equal
						// the parseVolumeID value stored for the source volume; a result with no
						// matching key is only traced.
						PairLocal pairLocal = (PairLocal) sourceIDMapToPairLocal.get(
								theResults[i].getStorageIdentifier().toString());
						if (pairLocal != null)
						{
							// A failed create clears the pair's pending state and gives it
							// IWNR2108E with the command return code; the pair stays outside the
							// group.
							if (theResults[i].getResultType() != 0)
							{
								//if create command for pair failed, set to fail
								resultPack.clearPendingState(pairLocal);
								resultPack.setMessage(pairLocal, "IWNR2108E", 
										theResults[i].getCommandReturnCode());
								
								pairLocal.setTimestamp("");
							} //if create pair failed
							else
							{ 
								// One successful create is enough to make the group non-empty and
								// start the group-wide resync below.
								emptyGroup = false;
								pairLocal.setIsInHWConsistencyGroup(true);
								pairLocal.setTimestamp("");
								pairLocal.setState("DEFINED");
								pairLocal.setIsConsistent(false);
								pairLocal.setIsShadowing(false);
								toggleDriverShadowing(driverBean, false);
							}// else || create pairs successful
						}
						else 
						{
							Trace.getTraceLog().trace(2048L, this, 
									"freeze non-group pairs",
							"ERROR: HWLayer returned a result for an unknown pair.");
						}
					}// for every result

				}// if there were results
				if (!emptyGroup) 
				{
					SVCSyncConsistencyGroup sGroup = new SVCSyncConsistencyGroup(systemName, conGroupName);
					SyncCGFlags syncCGFlagsSync = new SyncCGFlags(4);
					try
					{
						// SyncCGFlags(4) with "RESYNC ALL" resyncs every relationship in the group
						// in one command.
						hwResult = hwSyncGroupCmd(	driverBean,  syncCGFlagsSync, sGroup, null, "RESYNC ALL");
						Trace.getTraceLog().trace(2048L, this, "RESYNC ALL", 
								"    hwResult: " + hwResult.toString());
					}//try resync all
					catch (HWException hwe)
					{
						return saveExceptionResults(resultPack,hwe);
					}

					Iterator iterGroup = pairLocalBeans.iterator();


					// A failed group resync calls terminate to detach and delete the new group and
					// clear its stored name. terminate's results are discarded, and every pair
					// then gets IWNR2108E from handleBadReturnCode.
					if  (hwResult.getResultType() != 0)
					{
						terminate(driverBean, flags);
						//if resync command for group failed, set all to fail.
						return handleBadReturnCode(resultPack, hwResult);  	
					} //if resync all failed
					else
					{
						// On success each group member starts copying: SYNCHRONIZING, not yet
						// consistent, shadowing, with pending state DUPLEX and message IWNR2011I.
						while (iterGroup.hasNext())
						{
							PairLocal pairLocal = (PairLocal) iterGroup.next();
							if (pairLocal.getIsInHWConsistencyGroup())
							{
								resultPack.setMessage(pairLocal, "IWNR2011I");
								pairLocal.setTimestamp("");
								pairLocal.setPendingState("DUPLEX");
								pairLocal.setState("SYNCHRONIZING");
						
								pairLocal.setIsConsistent(false);
								pairLocal.setIsShadowing(true);
								toggleDriverShadowing(driverBean, true);
							}// if the pair is in the group
						}// for every pair
					}//else resync was a success
				}//if at least one pair was added into a previously non-existing group.
			}// if no conGroupName existed
			
			else 
			{

				// With an existing group, the group's current state decides whether it needs a
				// resync before pairs outside it are started.
				Trace.getTraceLog().trace(2048L, this, "Start ", " existing group ");
				boolean instantDuplex = false;
				QueryConsistencyGroupResult qResult = null;
				// make sure the group is not already synchronized
				SVCSyncConsistencyGroup sGroup = new SVCSyncConsistencyGroup(systemName, conGroupName);

				try
				{
					qResult = hwQueryGroup(	driverBean, sGroup);
				}
				catch (HWException hwe)
				{
					return saveExceptionResults(resultPack,hwe);
				}
				// The queried group replaces the local one before its result type is checked.
				sGroup = (SVCSyncConsistencyGroup)qResult.getTheConsistencyGroup(); 
				int nativeGroupState = sGroup.getNativeState();

				// States 2 and 5 are skipped because hwStateToDriverState maps them to DUPLEX and
				// SYNCHRONIZING, so the group is already copying; any other state triggers a group
				// resync.
				if (nativeGroupState != 2 &&
						nativeGroupState != 5)
				{
					//need to resync the group for startup to work properly
					SyncCGFlags syncCGFlagsResync = new SyncCGFlags(4);
					try
					{
						hwResult = hwSyncGroupCmd(	driverBean, syncCGFlagsResync,
								sGroup, null /*not used */, "Resync_All");

						Trace.getTraceLog().trace(2048L, this, "Resync_All start",
								"    hwResult: " + hwResult.toString());
						// Only a successful resync triggers a second query. After a failed one,
						// qResult is still the first query's result, so the check below tests that
						// query.
						if (hwResult.getResultType() == 0)
						{
							// query the group again to see the state after the resync
							qResult = hwQueryGroup(  driverBean, sGroup);
							// The new group object holds the state after the resync; it may
							// already be 2, which sets instantDuplex.
							sGroup = (SVCSyncConsistencyGroup) qResult.getTheConsistencyGroup();

						}//if the resync was successful
						// A failed query calls terminate to tear down the group before reporting
						// the query failure for every pair.
						if (qResult.getResultType() != 0)
						{
							terminate(driverBean, flags);

							return handleBadQueryCode(resultPack, qResult);
						}
						else
						{
							nativeGroupState = sGroup.getNativeState();
							Trace.getTraceLog().trace(2048L, this, "Resync_All start",
									"    nativeGroupState: " + nativeGroupState);
							
							// Reaching native state 2 right after the resync means the group
							// members can be marked DUPLEX at once rather than SYNCHRONIZING.
							if (nativeGroupState == 2)
							{
								instantDuplex = true;
							}

						}//else the query succeeded
					}//try resync all
					catch (HWException hwe)
					{
						return saveExceptionResults(resultPack,hwe);
					}

					// Only group members are updated in the three branches below; pairs outside
					// the group are handled once the group is in state 2.
					Iterator iterGroup = pairLocalBeans.iterator();

					if  (instantDuplex)
					{
						Trace.getTraceLog().trace(2048L, this, "Resync_All start",
						"   INSTANT DUPLEX");
						
						while (iterGroup.hasNext())
						{
							PairLocal pairLocal = (PairLocal) iterGroup.next();
							if (pairLocal.getIsInHWConsistencyGroup())
							{
								resultPack.setMessage(pairLocal, "IWNR2011I");
								pairLocal.setState("DUPLEX");
								pairLocal.setIsConsistent(true);
								pairLocal.setIsShadowing(true);
								toggleDriverShadowing(driverBean, true);   
								pairLocal.setIsNew(false);
								pairLocal.setPendingState("");

							}// if the pair is in the group
						}// for every pair
					} //if the group went duplex right away
					else if (hwResult.getResultType() == 0 )
					{
						while (iterGroup.hasNext())
						{
							PairLocal pairLocal = (PairLocal) iterGroup.next();
							if (pairLocal.getIsInHWConsistencyGroup())
							{
								resultPack.setMessage(pairLocal, "IWNR2011I");
								pairLocal.setState("SYNCHRONIZING");
								pairLocal.setIsConsistent(false);
								pairLocal.setIsShadowing(true);
								toggleDriverShadowing(driverBean, true);
								pairLocal.setTimestamp("");
								pairLocal.setPendingState("DUPLEX");
							}// if the pair is in the group
						}// for every pair
					}//else resync was a success
					else
					{
						// When the group resync failed, each member gets IWNR2108E with the
						// command return code, and then handleBadReturnCode overwrites the
						// messages of all pairs.
						while (iterGroup.hasNext())
						{
							PairLocal pairLocal = (PairLocal) iterGroup.next();
							if (pairLocal.getIsInHWConsistencyGroup())
							{
								resultPack.clearPendingState(pairLocal);
								resultPack.setMessage(pairLocal, "IWNR2108E", 
								
										hwResult.getCommandReturnCode());
								pairLocal.setTimestamp("");
							}// if the pair is in the group
						}// for every pair
						return handleBadReturnCode(resultPack, hwResult);
					}//else resync failed, set entire group to error state
				}
				
				// This runs both when the group was already in state 2 and when the resync just
				// brought it there; the group must be DUPLEX before pairs outside it are started.
				if (nativeGroupState == 2 
						|| instantDuplex)
				{
					Trace.getTraceLog().trace(2048L, this, "Start ",
					" group is duplex, looking for defined/suspended pairs ");

					// pairs outside the group are either defined or suspended
					Hashtable createdSourceList = new Hashtable();
					Hashtable startedSourceList = new Hashtable();
					ArrayList sourceListCreate = new ArrayList();
					ArrayList targetListCreate = new ArrayList();
					ArrayList sourceListResync = new ArrayList();
					ArrayList targetListResync = new ArrayList();

					Iterator iterGroup = pairLocalBeans.iterator();
					while (iterGroup.hasNext())
					{
						PairLocal pairLocal = (PairLocal) iterGroup.next();
						if (!pairLocal.getIsInHWConsistencyGroup())
						{
							Trace.getTraceLog().trace(2048L, this, "Start ", 
							" found a pair and it's state is =" + pairLocal.getState());
							// A DEFINED pair goes into both the create and the resync lists, so it
							// is created and then resynced; a SUSPENDED pair is only resynced.
							if (pairLocal.getState().equalsIgnoreCase("DEFINED"))
							{

								try
								{
									Trace.getTraceLog().trace(2048L, this, "Start ", 
									" added pair to create list");
									SVCVolumeIdentification sourceSVCCreate = new SVCVolumeIdentification(pairLocal.getSourceID());
									SVCVolumeIdentification targetSVCCreate = new SVCVolumeIdentification(pairLocal.getTargetID());
									sourceListCreate.add(sourceSVCCreate);
									targetListCreate.add(targetSVCCreate);
									createdSourceList.put(parseVolumeID(pairLocal.getSourceID()), pairLocal);
								}
								catch (VolumeBuildException vbe)
								{
									resultPack.setMessage(pairLocal,"IWNR2999E");
								}
							}//if the pair was new

							// A pair in any other state outside the group, such as SYNCHRONIZING
							// or UNKNOWN, is left alone.
							if (pairLocal.getState().equalsIgnoreCase("DEFINED")||pairLocal.getState().equalsIgnoreCase("SUSPENDED"))
							{

								try
								{
									Trace.getTraceLog().trace(2048L, this, "Start ", 
									" added pair to resync list");
									SVCVolumeIdentification sourceSVCResync = new SVCVolumeIdentification(pairLocal.getSourceID());
									SVCVolumeIdentification targetSVCResync = new SVCVolumeIdentification(pairLocal.getTargetID());
									sourceListResync.add(sourceSVCResync);
									targetListResync.add(targetSVCResync);
									startedSourceList.put(parseVolumeID(pairLocal.getSourceID()), pairLocal);
								}
								catch (VolumeBuildException vbe)
								{
									resultPack.setMessage(pairLocal,"IWNR2999E");
								}

							}//if the pair was defined or suspended

						}//if the pair was not in group
					}// while looking for pairs in the pairLocalBean

					// No group name is set on these create flags, so the new relationships are
					// created outside the group.
					if (sourceListCreate.size() > 0)
					{
						Trace.getTraceLog().trace(2048L, this, "Start ", " create list was not empty");
						SyncFlags syncFlagsCreate = new SyncFlags(101);
						
						try
						{
							SVCVolumeIdentification[] sourceSVCsCreate = new SVCVolumeIdentification[sourceListCreate.size()];
							sourceSVCsCreate = (SVCVolumeIdentification[])sourceListCreate.toArray(sourceSVCsCreate);
							SVCVolumeIdentification[] targetSVCsCreate = new SVCVolumeIdentification[targetListCreate.size()];
							targetSVCsCreate = (SVCVolumeIdentification[])targetListCreate.toArray(targetSVCsCreate);
							Trace.getTraceLog().trace(2048L, this, "issuing create in start", 
									" conGroupName: ", conGroupName );
							hwResult = hwSyncCmd(  driverBean,  syncFlagsCreate, sourceSVCsCreate, targetSVCsCreate,"Create");
							Trace.getTraceLog().trace(2048L, this, "added pairs in start", 
									"    hwResult: " + hwResult.toString());
						}//try create
						catch (HWException hwe)
						{
							return saveExceptionResults(resultPack,hwe);
						}       

						if (hwResult.getTheResults() != null) 
						{
							// resultPair with type 101 marks each created pair DEFINED and not
							// consistent; failed creates get IWNR2108E.
							resultPack = resultPair(driverBean, createdSourceList, hwResult, resultPack, 101);                    
						}

					}//if there were pairs to create

					
					// The resync runs after the create, so relationships created just above exist
					// by the time they are resynced.
					if (sourceListResync.size() > 0)
					{
						Trace.getTraceLog().trace(2048L, this, "Start ", " resync list was not empty");
						SyncFlags syncFlagsResync = new SyncFlags(4);
						try
						{
							SVCVolumeIdentification[] sourceSVCsResync = new SVCVolumeIdentification[sourceListResync.size()];
							sourceSVCsResync = (SVCVolumeIdentification[])sourceListResync.toArray(sourceSVCsResync);
							SVCVolumeIdentification[] targetSVCsResync = new SVCVolumeIdentification[targetListResync.size()];
							targetSVCsResync = (SVCVolumeIdentification[])targetListResync.toArray(targetSVCsResync);
							Trace.getTraceLog().trace(2048L, this, "issuing Resync in start", 
									" conGroupName: ", conGroupName );
							hwResult = hwSyncCmd( driverBean, syncFlagsResync, sourceSVCsResync, targetSVCsResync, "Resync");
							Trace.getTraceLog().trace(2048L, this, "Resync pairs in start", 
									"    hwResult: " + hwResult.toString());
						} //try resync pairs
						catch (HWException hwe)
						{
							return saveExceptionResults(resultPack,hwe);
						}

						if (hwResult.getTheResults() != null) 
						{
							// With type 4, success gives SYNCHRONIZING with pending DUPLEX and
							// IWNR2011I, and failure sets the pair back to DEFINED.
							resultPack = resultPair(driverBean, startedSourceList, hwResult, resultPack, 4);                    
						}
					}//if there were pairs to resync

				}//if the group was already duplex or became duplex

				else if (nativeGroupState != 5)
				{
					// This applies when the group was resynced but its re-queried state is neither
					// 2 nor 5: every pair gets IWNR2011I, overwriting the per-pair messages set
					// above.
					resultPack.setAllMsgs("IWNR2011I");
				}//if the group was not duplex and not copying
			}// else there was already a consistency Group       

			Trace.getTraceLog().exit(4096L, this, "start(*)");

			return resultPack.cmdExit();
		}//end


		public CmdResult[] stop(DriverLocal driverBean, CmdFlags flags) throws ControlException
		{
			Trace.getTraceLog().entry(4096L, this, 
					"stop....calls freeze on return");
			// stop and freeze share freezeStop; the false argument makes group members report
			// IWNR2012I instead of IWNR2014I.
			return freezeStop(driverBean, flags, false);
		}

		/**
		 * Tears down the group first: it detaches all group pairs, resets their beans and deletes
		 * the group. It then detaches each copying or suspended pair outside the group. Any
		 * failure in the group phase returns before the pairs outside the group are touched.
		 */
		public CmdResult[] terminate(DriverLocal driverBean, CmdFlags flags) 
			throws ControlException
		{

			Trace.getTraceLog().entry(4096L, this, "terminate(DriverLocal, CmdFlags)");

			Collection pairLocalBeans =  driverBean.getPair();
			ResultPackage resultPack = new ResultPackage(pairLocalBeans);
			
			CommandResult hwResult =null;
			String systemName = sourceSystemName;
			String conGroupName =   driverBean.getHwConsistencyGroupName();
			SVCSyncConsistencyGroup sGroup = new SVCSyncConsistencyGroup(systemName, conGroupName);

			// Without a group name the group phase is skipped and only pairs outside a group are
			// detached.
			if (conGroupName != null)
			{
				SyncCGFlags syncCGFlagsDetach = new SyncCGFlags(2);
				syncCGFlagsDetach.addOption(503);
				try
				{
					// The group-level detach uses SyncCGFlags(2) plus option 503, the same option
					// deletePair adds to its per-pair detach.
					hwResult = hwSyncGroupCmd(	driverBean, syncCGFlagsDetach,
							sGroup, null /*not used */, "Detach all Pairs");

					Trace.getTraceLog().trace(2048L, this, "terminate", 
							"    hwResult: " + hwResult.toString());
				} //try detach all
				catch( HWException hwe)
				{
					return saveExceptionResults(resultPack,hwe);
				}

				if  (hwResult.getResultType() != 0)
				{
					return handleBadReturnCode(resultPack, hwResult);
				}
				// Every group member is reset to DEFINED and has its membership flag cleared, so
				// the loop over pairs outside the group below sees these pairs too.
				Iterator groupPairs = pairLocalBeans.iterator();
				while (groupPairs.hasNext())
				{
					PairLocal pairLocal = (PairLocal) groupPairs.next();
					if (pairLocal.getIsInHWConsistencyGroup())
					{
						pairLocal.setState("DEFINED");
						pairLocal.setIsConsistent(false);
						pairLocal.setIsShadowing(false);
						toggleDriverShadowing(driverBean, false);
						pairLocal.setTimestamp("");
						// Because the pair is now DEFINED and no longer a member, the later loop
						// only gives it IWNR2013I and sends no second detach.
						pairLocal.setIsInHWConsistencyGroup(false);
					}//if we are in group
				} //while there were group pairs

				//delete the group now and fall through to do non-group pairs
				SyncCGFlags syncCGFlagsDelGroup = new SyncCGFlags(101);
				try
				{
					// SyncCGFlags(101) with the "Delete_CG" label removes the now empty group.
					hwResult = hwSyncGroupCmd(	driverBean,  syncCGFlagsDelGroup, sGroup, null, "Delete_CG");

					Trace.getTraceLog().trace(2048L, this, "terminate", 
							"    hwResult: " + hwResult.toString());
				} //try delete
				catch( HWException hwe)
				{
					return saveExceptionResults(resultPack,hwe);
				}

				if  (hwResult.getResultType() != 0)
				{
					return handleBadReturnCode(resultPack, hwResult);
				}
				// Clearing the stored name makes the next start create a new group instead of
				// querying a deleted one.
				driverBean.setHwConsistencyGroupName(null);
				resultPack.setAllMsgs("IWNR2013I");
			} //if we did have a consistency Group

			// now detach the individual pairs outside the group

			Collection pairsToDetach = new Vector();
			Iterator nongroupPairs = pairLocalBeans.iterator();
			Hashtable sourceIDMapToPairLocal = new Hashtable();
			ArrayList sourceList = new ArrayList();
			ArrayList targetList = new ArrayList();
			while (nongroupPairs.hasNext())
			{
				PairLocal pairLocal = 
					( PairLocal) nongroupPairs.next();
				//only want non-group pairs here
				if (!pairLocal.getIsInHWConsistencyGroup())
				{
					Trace.getTraceLog().trace(2048L, this, "terminate", " have non-group pairs");
					// Only pairs that may have a relationship on the hardware are detached;
					// DEFINED or UNKNOWN pairs just get IWNR2013I.
					if (pairLocal.getState().compareTo("DUPLEX")== 0 || 
							pairLocal.getState().compareTo("SYNCHRONIZING")== 0 
							|| pairLocal.getState().compareTo("SUSPENDED")==0 
							)
					{
						try
						{
							sourceIDMapToPairLocal.put(parseVolumeID(pairLocal.getSourceID()), pairLocal);
							SVCVolumeIdentification sourceSVC = new SVCVolumeIdentification(pairLocal.getSourceID());
							SVCVolumeIdentification targetSVC = new SVCVolumeIdentification(pairLocal.getTargetID());
							sourceList.add(sourceSVC);
							targetList.add(targetSVC);
						}//try
						catch ( VolumeBuildException vbe)
						{
							resultPack.setMessage(pairLocal,"IWNR2999E");
						}//bad volume data in the copyset
						// The pair is counted even after an ID-building failure, but it has no
						// array entry, so it keeps its IWNR2999E message.
						pairsToDetach.add(pairLocal);
					}
					else
					{
						resultPack.setMessage(pairLocal, "IWNR2013I");
					}
				}//if non-group pair           
			}//for each pair in command

			if ( pairsToDetach.size() > 0 )
			{
				// The per-volume detach for pairs outside the group uses SyncFlags(2) without the
				// extra option used at group level.
				SyncFlags syncFlagsDetach = new SyncFlags(2);
				try
				{
					SVCVolumeIdentification[] sourceSVCs = new SVCVolumeIdentification[sourceList.size()];
					sourceSVCs = (SVCVolumeIdentification[])sourceList.toArray(sourceSVCs);

					SVCVolumeIdentification[] targetSVCs = new SVCVolumeIdentification[targetList.size()];
					targetSVCs = (SVCVolumeIdentification[])targetList.toArray(targetSVCs);

					Trace.getTraceLog().trace(2048L, this, "terminate issuing volume level detach",
							"    sGroup: ", sGroup);
					hwResult = hwSyncCmd(  driverBean,  syncFlagsDetach,sourceSVCs,targetSVCs, "Detach");
					Trace.getTraceLog().trace(2048L, this, "terminate issued volume level detach", 
							"    hwResult: " + hwResult.toString());
				} //try
				catch (HWException hwe)
				{
					return saveExceptionResults(resultPack,hwe);
				}

				if (hwResult.getTheResults()!= null)
				{
					if (hwResult.getTheResults()!= null)
					{
						// resultPair with type 2 resets each detached pair to DEFINED, not
						// consistent and not shadowing, with message IWNR2013I.
						resultPack = resultPair(driverBean,  sourceIDMapToPairLocal,  hwResult,
								resultPack, 2);
					}
				}
			}//if we had pairs to detach

			Trace.getTraceLog().exit(4096L, this, "terminate");
			return resultPack.cmdExit();
		}//end method terminate of group




		public CmdResult[] freeze(DriverLocal driverBean, CmdFlags flags) throws ControlException
		{

			Trace.getTraceLog().entry(4096L, this, 
					"stop....calls freezeStop on return");

			return freezeStop(driverBean, flags, true);
		}

		/**
		 * Fractures the group first and then the pairs outside it that are still copying. Group
		 * members are marked SUSPENDED without a per-pair command. The freezing flag only chooses
		 * between the IWNR2014I and IWNR2012I messages for group members.
		 */
		public CmdResult[] freezeStop(DriverLocal driverBean, CmdFlags flags, boolean freezing) throws ControlException
		{

			Trace.getTraceLog().entry(4096L, this, "freeze(DriverLocal, CmdFlags)");

			Collection pairLocalBeans =  driverBean.getPair();
			ResultPackage resultPack = new ResultPackage(pairLocalBeans);
			
			CommandResult hwResult =null;
			String conGroupName = driverBean.getHwConsistencyGroupName();
			String systemName = sourceSystemName;
			String cmdTimestamp = null;
			// A timestamp passed in the command flags is used as given; otherwise one is generated
			// here, so every frozen consistent pair gets the same timestamp.
			if (flags != null && flags.getTimestamp() != null)
			{
				cmdTimestamp = flags.getTimestamp();
			}//if the flags have provided us with a command initiated timestamp
			else
			{
				//generate timestamp since it does not exist currently
				cmdTimestamp = RMUtil.getFormattedDate();
			}
			SVCSyncConsistencyGroup sGroup = new SVCSyncConsistencyGroup(systemName, conGroupName);
			//first fracture the group
			Trace.getTraceLog().trace(4096L, this, "FREEZE/STOP", 
													" conGroupName = " + conGroupName);
			
			// SyncCGFlags(3) with the "Fracture" label fractures the whole group at once, which is
			// why group members need no individual command below.
			SyncCGFlags syncCGFlagsFracture = new SyncCGFlags(3);
			try
			{
				hwResult = hwSyncGroupCmd(	driverBean, syncCGFlagsFracture,
						sGroup, null /*not used */, "Fracture");

			} //try fracture all
			catch( HWException hwe)
			{
				return saveExceptionResults(resultPack,hwe);
			}         

			// If the group fracture fails, no pair is changed; every pair gets IWNR2108E.
			if  (hwResult.getResultType() != 0)
			{
				return handleBadReturnCode(resultPack, hwResult);
			}
			// then freeze/stop the individual pairs
			Hashtable sourceIDMapToPairLocal = new Hashtable();
			Collection pairsToStop = new Vector();
			ArrayList sourceList = new ArrayList();
			ArrayList targetList = new ArrayList();

			Iterator iter = pairLocalBeans.iterator();
			while (iter.hasNext())
			{
				PairLocal pairLocal = 
					( PairLocal) iter.next();
				if (pairLocal.getIsInHWConsistencyGroup())
				{
					Trace.getTraceLog().trace(4096L, this, "FREEZE/STOP", 
														" have pairs in group  sourceID "+
														pairLocal.getSourceID());
					if (freezing)
					{
						resultPack.setMessage(pairLocal, "IWNR2014I");
					}
					else
					{
						resultPack.setMessage(pairLocal, "IWNR2012I");
					}
					resultPack.clearPendingState(pairLocal);
					pairLocal.setState("SUSPENDED");
					// Only a pair that was consistent when the group was fractured gets the
					// command timestamp; an inconsistent one keeps its previous timestamp.
					if (pairLocal.getIsConsistent())
					{//only set the timestamp if the frozen state is consistent
						pairLocal.setTimestamp(cmdTimestamp);
					}
				}//if pairLocal is in group
				else if (pairLocal.getState().equalsIgnoreCase("DEFINED")||pairLocal.getState().equalsIgnoreCase("SUSPENDED"))
				{
					// nothing to fracture for defined or suspended pairs
				}
				else
				{
					// Pairs outside the group that are neither DEFINED nor SUSPENDED are gathered
					// for the batched fracture below.
					try
					{
						//map sID to pairLocal for faster lookups
						sourceIDMapToPairLocal.put(parseVolumeID(pairLocal.getSourceID()), pairLocal);

						SVCVolumeIdentification sourceSVC = new SVCVolumeIdentification(pairLocal.getSourceID());
						SVCVolumeIdentification targetSVC = new SVCVolumeIdentification(pairLocal.getTargetID());
						sourceList.add(sourceSVC);
						targetList.add(targetSVC);
					}
					catch (VolumeBuildException vbe)
					{
						resultPack.setMessage(pairLocal,"IWNR2999E");
					}
					Trace.getTraceLog().trace(4096L, this, "FREEZE/STOP", " have pairs that are not in group  sourceID "+pairLocal.getSourceID());
					pairsToStop.add(pairLocal);              
				} //else the pairLocal is not a member of the group

			} //for every pair


			// When no pair outside the group needs fracturing, the method returns with only the
			// group members' messages.
			if(pairsToStop.isEmpty())
			{

				return resultPack.cmdExit();
			}//if

			// The group name is set on these flags as in fracturePair, though these pairs are not
			// group members.
			SyncFlags syncFlagsFracture = new SyncFlags(3);
			syncFlagsFracture.setConsistencyGroup(conGroupName);
			try
			{
				SVCVolumeIdentification[] sourceSVCs = new SVCVolumeIdentification[sourceList.size()];
				sourceSVCs = (SVCVolumeIdentification[])sourceList.toArray(sourceSVCs);

				SVCVolumeIdentification[] targetSVCs = new SVCVolumeIdentification[targetList.size()];
				targetSVCs = (SVCVolumeIdentification[])targetList.toArray(targetSVCs);

				hwResult = hwSyncCmd(  driverBean, syncFlagsFracture,sourceSVCs,targetSVCs, "Fracture");

				Trace.getTraceLog().trace(2048L, this, "issued fracture in freeze", 
						"    hwResult: " + hwResult.toString());
				if (hwResult.getTheResults() != null)
				{
					// resultPair with type 3 marks each fractured pair SUSPENDED with pending
					// state cleared and IWNR2012I, whether freezing or stopping.
					resultPack = resultPair(driverBean,  sourceIDMapToPairLocal,  hwResult,
							resultPack, 3);
				} //if there were HW results to parse
			} //try fracture
			catch (HWException hwe)
			{
				return saveExceptionResults(resultPack,hwe);
			}
			return resultPack.cmdExit();
		} //end freezeStop method

		/**
		 * thaw issues no hardware command and returns null instead of a result array.
		 */
		public CmdResult[] thaw(DriverLocal driverBean, CmdFlags flags) throws ControlException
		{
			Trace.getTraceLog().entry(4096L, this, "thaw(DriverLocal, CmdFlags)");
			Trace.getTraceLog().exit(4096L, this, "thaw");
			return null;
		}

		/**
		 * Used for any HWException: pending states of every tracked pair are cleared and all get
		 * the exception's msgID, so no pair is reported as succeeding.
		 */
		public CmdResult[] saveExceptionResults(ResultPackage resultPack, HWException hwe)
		{
			resultPack.clearAllPendingState();
			resultPack.setAllMsgs(hwe.msgID);
			Trace.getTraceLog().exception(8L, this, "saveExceptionResults ",hwe);
			return resultPack.cmdExit(); 
		}
    	
    	/**
    	 * Clears all pending states and gives every tracked pair IWNR2108E; the insert is the
    	 * return code or the message key, as below.
    	 */
    	public CmdResult[] handleBadReturnCode( ResultPackage resultPack, CommandResult hwResult)
    	{
    			resultPack.clearAllPendingState();
    			//the command failed, set all to fail.
    			if (hwResult.getCommandReturnCode() > 0)
    			{
    				// A positive command return code is used as the message insert; for example, a
    				// code of 0 or below falls through to the hardware message key instead.
    				resultPack.setAllMsgs("IWNR2108E", hwResult.getCommandReturnCode());  
    			}
    			else
    			{
    				resultPack.setAllMsgs("IWNR2108E", hwResult.getMsgKey());  
    			}
    			Trace.getTraceLog().trace(2048L, this, "handleBadReturnCode ", 
    				"    hwResult: " + hwResult.toString());
    			return resultPack.cmdExit();      	    	  		 
    	}  	
    	
    	/**
    	 * Same as handleBadReturnCode, but a group query result has only its message key to
    	 * report.
    	 */
    	public CmdResult[] handleBadQueryCode( ResultPackage resultPack, QueryConsistencyGroupResult qResult)
    	{
    			resultPack.clearAllPendingState();
    			resultPack.setAllMsgs("IWNR2108E", qResult.getMsgKey());  
    			Trace.getTraceLog().trace(2048L, this, "handleBadQueryCode ", 
    								"    hwResult: " + qResult.toString());
    			return resultPack.cmdExit();      	    	  		
    	}

        

    	/**
    	 * Fractures a single pair with the group name on the flags and returns its own
    	 * ResultPackage without calling cmdExit, so the caller must call cmdExit on the returned
    	 * package.
    	 */
    	private ResultPackage fracturePair(DriverLocal driverBean, PairLocal pairLocal, String conGroupName)
            {
    			Trace.getTraceLog().entry(4096L, this, "fracturePair");
    			CommandResult hwResult = null;
    			Vector pairLocalVector = new Vector();
    			pairLocalVector.add(pairLocal);
    			ResultPackage resultPack = new ResultPackage(pairLocalVector);
    			
    			// Type 3 here matches the type passed to resultPair below, which sets the pair to
    			// SUSPENDED on success.
    			SyncFlags syncFlagsFracture = new SyncFlags(3);
    			syncFlagsFracture.setConsistencyGroup(conGroupName);
    			Hashtable sourceIDMapToPairLocal = new Hashtable();
    			try
    			{
    			SVCVolumeIdentification[] sourceSVC = { new SVCVolumeIdentification(pairLocal.getSourceID())
    			};
    			SVCVolumeIdentification[] targetSVC = { new SVCVolumeIdentification(pairLocal.getTargetID())
    			};
    			sourceIDMapToPairLocal.put(parseVolumeID(pairLocal.getSourceID()), pairLocal);
    			
    			hwResult = hwSyncCmd(driverBean, syncFlagsFracture,sourceSVC,targetSVC, "Fracture");

    			Trace.getTraceLog().trace(2048L, this, "issued fracture in fracturePair", 
    					"    hwResult: " + hwResult.toString());
    			if (hwResult.getTheResults() != null)
    			{
    				resultPack = resultPair(driverBean,  sourceIDMapToPairLocal,  hwResult,
    										resultPack, 3);
    			} //if there were HW results to parse
    			
    			} //try fracture pair
    			catch (HWException hwe)
				{
					// A hardware exception here gets IWNR2999E rather than the exception's msgID,
					// unlike saveExceptionResults.
					resultPack.setAllMsgs("IWNR2999E");	
					return resultPack;
				} 
    			catch (VolumeBuildException e)
                {
                    resultPack.setAllMsgs("IWNR2999E");
                    Trace.getTraceLog().exception(8L, this, "changePairState",e);
                    return resultPack;
                }
    			
    			Trace.getTraceLog().entry(4096L, this, "fracturePair");
    			return resultPack;
        }

        /**
         * Applies one hardware result array to the pairs in hashPairs, keyed by source volume
         * string. commandType picks the state change: 4 resync, 101 create, 3 fracture, 2 detach.
         * For example, a successful type-4 result sets the pair to SYNCHRONIZING, shadowing and
         * pending DUPLEX with IWNR2011I, while a failed one sets it to DEFINED with IWNR2108E.
         */
        private ResultPackage resultPair(DriverLocal driverBean, Hashtable hashPairs, CommandResult hwResult, ResultPackage resultPack, int commandType)
        {
        	Trace.getTraceLog().entry(4096L, this, "resultStartPair");
			int resultLength = hwResult.getTheResults().length;
			
			Trace.getTraceLog().trace(2048L, this, "# of",
					" pairs " + resultLength);

			CommandResult[] theResults = hwResult.getTheResults();
			for (int i = 0; i < resultLength; i++)
			{
				// Null identifiers, message keys and inserts are only skipped in the trace; a null
				// identifier also means the result cannot be matched to any pair.
				if ((theResults[i].getStorageIdentifier()!=null))
				{
					Trace.getTraceLog().trace(2048L, this, "resultStartPair ", "Results for pair: ",
							new Object[] {theResults[i].getStorageIdentifier().toString()}
					);
				}
				if (theResults[i].getMsgKey()!=null)
				{
					Trace.getTraceLog().trace(2048L, this, "resultStartPair ", "Results for pair: ",
							new Object[] {theResults[i].getMsgKey()}
					);
				}
				if (theResults[i].getInserts()!=null)
				{
					Trace.getTraceLog().trace(2048L, this, "resultStartPair ", "    inserts: ", 
						theResults[i].getInserts());
				}
				if (theResults[i].getStorageIdentifier() != null)
				{
				PairLocal pairLocal = (PairLocal) hashPairs.get(
						theResults[i].getStorageIdentifier().toString());
				if(pairLocal != null)
				{
    				if (theResults[i].getResultType() != 0)
    				{
    					//the command for the pair failed, set to fail
    					resultPack.clearPendingState(pairLocal);
    					resultPack.setMessage(pairLocal,"IWNR2108E", 
    							theResults[i].getCommandReturnCode());
    					// Only a failed resync changes the state, to DEFINED; failed creates,
    					// fractures and detaches keep the pair's previous state.
    					if (commandType == 4)
    					{
    						pairLocal.setState("DEFINED");
    					}
    	                pairLocal.setTimestamp("");
    				}
    				else
    				{
                        // Every successful result clears the timestamp, whatever the command type.
                        pairLocal.setTimestamp("");					
    					if (commandType == 4)
    					{
    					// resync
    					pairLocal.setState("SYNCHRONIZING");
    					pairLocal.setIsShadowing(true);
    					toggleDriverShadowing(driverBean, true);
    					pairLocal.setIsConsistent(false);
    					pairLocal.setPendingState("DUPLEX");
    					resultPack.setMessage(pairLocal,"IWNR2011I");
    				}
    				else if (commandType == 101)
    				{
    					// create
    					pairLocal.setState("DEFINED");
    					pairLocal.setIsConsistent(false);
    				}//if create succeeded
    				else if (commandType == 3)
    				{
    					// fracture
    	                resultPack.setMessage(pairLocal, "IWNR2012I");
    					// A fracture keeps the pair's consistency and shadowing flags; only the
    					// state, pending state and message change.
    					pairLocal.setState("SUSPENDED");
    					pairLocal.setPendingState("");
    				} //if fracture
    				else if (commandType == 2)
    				{
    					// detach
    					resultPack.setMessage(pairLocal, "IWNR2013I");
    					// A detach resets the pair fully, including shadowing, which may also
    					// clear the driver flag if no other pair is still shadowing.
    					pairLocal.setState("DEFINED");
    					pairLocal.setTimestamp("");
    					pairLocal.setIsConsistent(false);
    					pairLocal.setIsShadowing(false);
    					toggleDriverShadowing(driverBean, false);   
    				}//if we are a terminate call
    				}//if the result was successful
				} //if pair not null being changed
				else
				{
					Trace.getTraceLog().trace(2048L, this, "resultStartPair",
					"ERROR: HWLayer returned a result for an unknown pair.");
				}				
				}
				else
				{
					Trace.getTraceLog().trace(2048L, this, "resultStartPair",
					"ERROR: HWLayer returned a null getStorageIdentifier() " +
							".");
				}						
			}//for every pair in result vector
			
			Trace.getTraceLog().entry(4096L, this, "resultStartPair");
			return resultPack;
        	
        }

	/**
	 * Turn the driver shadowing flag on, or off once no pair of the session is shadowing any more.
	 * @param driverBean the driver to update
	 * @param value the proposed shadowing value
	 */
	private void toggleDriverShadowing(DriverLocal driverBean, boolean value)
	{

		// Turning the driver flag on is immediate. Turning it off happens only when
		// driverBean.isAnyPairInDriverShadowing returns false for the session. Every caller clears
		// the pair's own flag before calling with false, so the pair being changed is already off
		// when this check runs.
		Trace.getTraceLog().entry(4L,this,"toggleDriverShadowing", new StringBuffer().append("proposed isActive value = ").append(value).toString());
		
		// A call that would not change the flag, for example true when it is already true, does
		// nothing.
		if (value == true && driverBean.getIsShadowing() == false)
		{
			driverBean.setIsShadowing(true);          
		} else if (value == false && driverBean.getIsShadowing() == true )
		{ 
			// With several pairs in a session, the flag stays on until the check finds no pair
			// still shadowing.
			if (!driverBean.isAnyPairInDriverShadowing(driverBean.getSessionName()))
			{
				driverBean.setIsShadowing(false);
			}// if no pair in the session is shadowing any more
		}// if we are going from a shadowing state to a non-shadowing state
	}
	
    /**
     * Map a native hardware state to the pair state.
     * @param driverBean the driver of the pair
     * @param pairLocal the pair to update
     * @param nativeGroupState the native hardware state
     */
    public void hwStateToDriverState(DriverLocal driverBean, PairLocal pairLocal, int nativeGroupState)
    {
        // Used by stateCheck for group members with the group state, and for each queried pair
        // with its relationship state, so both follow one mapping. Any unlisted value, such as the
        // default 0 in stateCheck, gives UNKNOWN.
        Trace.getTraceLog().entry(4096L, this, "hwStateToDriverState" + " nativeGroupState = " +
        		nativeGroupState);
        switch(nativeGroupState )  
		{
	    	// -1 returns the pair to DEFINED, the same state a detach produces.
	    	case -1:
	    		pairLocal.setState("DEFINED");
	    		pairLocal.setIsConsistent(false);
	    		pairLocal.setIsShadowing(false);
				toggleDriverShadowing(driverBean, false);
	    		pairLocal.setPendingState("");
	    		break;
	    	case 2:
	    		pairLocal.setState("DUPLEX");
	    		pairLocal.setIsConsistent(true);
	    		pairLocal.setIsShadowing(true);
				toggleDriverShadowing(driverBean, true);
	    		pairLocal.setIsNew(false);
	    		pairLocal.setPendingState("");
	    		break;
	    	case 3:
	    		pairLocal.setState("SUSPENDED");
	    		pairLocal.setIsConsistent(true);
	    		pairLocal.setIsShadowing(false);
				toggleDriverShadowing(driverBean, false);
	    		pairLocal.setPendingState("");
	    		break;
	    	case 4:
	    		pairLocal.setState("SUSPENDED");
	    		pairLocal.setIsConsistent(true);
	    		pairLocal.setIsShadowing(false);
				toggleDriverShadowing(driverBean, false);
	    		pairLocal.setPendingState("");
	    		break;
	    	// Native state 5 leaves the pending state untouched, so a pending DUPLEX set by start
	    	// or resultPair survives while copying continues.
	    	case 5:
	    		pairLocal.setState("SYNCHRONIZING");
	    		pairLocal.setIsConsistent(false);
	    		pairLocal.setIsShadowing(true);
				toggleDriverShadowing(driverBean, true);
	    		break;
	    	case 6:
	    		pairLocal.setState("SUSPENDED");
	    		pairLocal.setIsConsistent(false);
	    		pairLocal.setIsShadowing(false);
				toggleDriverShadowing(driverBean, false);
	    		pairLocal.setPendingState("");
	    		break;
	    	case 7:
	    		pairLocal.setState("SUSPENDED");
	    		pairLocal.setIsConsistent(false);
	    		pairLocal.setIsShadowing(false);
				toggleDriverShadowing(driverBean, false);
	    		pairLocal.setPendingState("");
	    		break;
	    	default:
	    		Trace.getTraceLog().trace(4096L, this, "hwStateToDriverState ", 
	    				" no hardware state for pair, can't change pair state.  NATIVEGROUPSTATE = " + nativeGroupState);
	    		// The default case changes only the state; the consistency, shadowing and pending
	    		// values keep their previous settings.
	    		pairLocal.setState("UNKNOWN");
		}//end switch on native hardware state
    }// end method hwStateToDriverState
}//end class SVCContinuousDriver
