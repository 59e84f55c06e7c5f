/*
 * Converts array and rank change events into system events by comparing the old and new resource
 * of each event. generateFromEvent sends an NIMArrayChangedEvent through three independent checks:
 * pool assignment, first configuration and state change. It sends an NIRankChangedEvent through
 * the over-driven check, which asks the agent's m-array configuration service for the array that
 * owns the rank. Each check yields nothing, one event, or, for pool assignment, up to four events,
 * and results are appended in that order. In every event the Object and String arrays line up by
 * position, with labels from NISystemEventConverter.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIMArrayChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIMArray;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * This system event generator is used to generate the system events for m-array resources.
 */
public class NIMArraySystemEventGenerator extends NIAbstractSystemEventGenerator {
	
	//LOGGER
	private final static Logger logger = NILoggerFactory.getLogger(NIMArraySystemEventGenerator.class);
	
	public NIMArraySystemEventGenerator(NISystemEventAgent systemEventAgent) {
        
        super(systemEventAgent);
    }

	/**
	 * Generates m-array-specific system events based on the given event.
	 * 
	 * @param event The event is the source event to generate the system event.
	 * 
	 * @return The List of generated system events for m-array resources.
	 */
	@Override
	public List generateFromEvent(NIEventImpl event) {
		List systemEvents = new ArrayList();
		
        if (event instanceof NIMArrayChangedEvent) {
        	NIMArrayChangedEvent arrChgEvt = (NIMArrayChangedEvent)event;
            // The assignment helper returns a list rather than a single event, so its results are
            // added with addAll. In the shown code it never returns null.
            List tmpSeList = generateArrayAssignedEvent(arrChgEvt);
	        if (tmpSeList != null) {
		        systemEvents.addAll(tmpSeList);
            }
	        
	        NISystemEvent systemEvent = generateArrayConfiguredEvent(arrChgEvt);
	        if (systemEvent != null) {
		        systemEvents.add(systemEvent);
            }

	        // This check runs even when the configured event already fired, so one change can
	        // report both a first configuration and a state change.
	        systemEvent = generateArrayStateChangedEvent(arrChgEvt);
	        if (systemEvent != null) {
		        systemEvents.add(systemEvent);
            }
		}
        else if (event instanceof NIRankChangedEvent) {
        	// A rank change can only produce the over-driven event, which identifies the array
        	// that owns the rank. Any other event type yields an empty list.
        	NISystemEvent systemEvent = generateArrayOverDrivenEvent(event);
	        if (systemEvent != null) {
		        systemEvents.add(systemEvent);
            }
        }
        
		return systemEvents;
	}

	/**
	 * Generate the ArrayAssigned system events.
	 * When the array leaves an extent pool, the following two events are generated:
     *        Array Un-Assigned
     *        Array Site Capacity Assigned to Pool ( 0 extents assigned)
     * When the array joins an extent pool, the following two events are generated:
	 *        Array Assigned
     *        Array Site Capacity Assigned to Pool
	 */
	private List generateArrayAssignedEvent(NIMArrayChangedEvent mArrChgEvt){
		
		// Trace for an array moved from pool A to pool B. The leave branch adds an un-assigned
		// event for A and a capacity event with four zeros. The join branch then adds an assigned
		// event for B and a capacity event whose first count is the array's extent count. That
		// makes four events in all, while a move from no pool to B adds only the last two.
		List result = new ArrayList();
		
		NIMArray oldArr = mArrChgEvt.getOldResource();
		NIMArray newArr = mArrChgEvt.getNewResource();
		
		// Unequal arrays only open the gate; the pool tests below decide what is reported. A
		// change to other attributes with the same pools therefore produces nothing here.
		if (!newArr.equals(oldArr)) {
			
			logger.debug_general("Old ExtentPoolID: " + oldArr.getExtentPoolID() + "; New ExtentPoolID: " + newArr.getExtentPoolID());
			
			NIMArrayID arrId = (NIMArrayID)mArrChgEvt.getNewResource().getID();

			//old extent pool is set and differs from the new one
			if (oldArr.getExtentPoolID() != null && oldArr.getExtentPoolID().getExtentPoolNumber() != -1 && 
					!oldArr.getExtentPoolID().equals(newArr.getExtentPoolID())){
				
				// Reached when the old pool is set, meaning non-null with a number other than -1,
				// and differs from the new one. A number of -1 counts as no pool on both sides.
				Integer zero = new Integer(0);
				String zeroStr = String.valueOf(0);
				String poolName = NISystemEventUtil.getPoolNameFromID(agent, oldArr.getExtentPoolID());
				
				//array-un-assigned event
				result.add(new NISystemEventImpl(
                        6, 
                        1,
                        new Object[] {arrId, oldArr.getExtentPoolID()}, 
                        new String[] {NISystemEventConverter.fromNIMArrayID(arrId), poolName}));
				
				//array-site-capacity-reassigned to 0 extents event
				result.add(new NISystemEventImpl(
                        2, 
                        1,
                        new Object[] {arrId,
								zero, zero, zero, zero}, 
                        new String[] {NISystemEventConverter.fromNIMArrayID(arrId), 
                                zeroStr, zeroStr, zeroStr, zeroStr}));

			}
			
			//new extent Pool ID is not null, generate new capacity-assigned-to-pool event now. 
			if (newArr.getExtentPoolID() != null && newArr.getExtentPoolID().getExtentPoolNumber() != -1 && 
					!newArr.getExtentPoolID().equals(oldArr.getExtentPoolID())){
				
				// Reached when the new pool is set and differs from the old one. This branch is
				// independent of the one above, so a pool-to-pool move runs both.
				Integer zero = new Integer(0);
				String zeroStr = String.valueOf(0);

				// The pool name appears in the Object array and in both the second and third label
				// positions. The capacity event that follows uses the same first argument and
				// five-value layout as the poller's capacity event, with the extent count cast to
				// int in the Object array.
				String poolName = NISystemEventUtil.getPoolNameFromID(agent, newArr.getExtentPoolID());
				
				//array-assigned event
				result.add(new NISystemEventImpl(
                        1, 1,
                        new Object[] {arrId, newArr.getExtentPoolID(), poolName}, 
                        new String[] {NISystemEventConverter.fromNIMArrayID(arrId), poolName, poolName}));
				
				//array-site-capacity-reassigned to newArr.getNumExtents() extents.
				result.add(new NISystemEventImpl(
                        2, 
                        1,
                        new Object[] {arrId,
								new Integer((int)newArr.getNumExtents()), 
								zero, zero, zero}, 
                        new String[] {NISystemEventConverter.fromNIMArrayID(arrId),
								String.valueOf(newArr.getNumExtents()), 
								zeroStr, zeroStr, zeroStr}));

			}
			
		}

				
		return result;
	}
	
	/**
	 * Generate the ArrayConfigSet system event.
	 */
	private NISystemEvent generateArrayConfiguredEvent(NIMArrayChangedEvent mArrChgEvt) {
		
		NIMArray oldArr = mArrChgEvt.getOldResource();
		NIMArray newArr = mArrChgEvt.getNewResource();
		
		// Reported only when the RAID type or the extent type goes from null to a value. The !=
		// test compares references and the old value must be null, so a later change between two
		// non-null types produces no event.
		if (!newArr.equals(oldArr)) {

			//Only report when the raid type or the extent type gets set for the first time.
			if ((oldArr.getRaidType() != newArr.getRaidType() && oldArr.getRaidType() == null)||
                    (oldArr.getExtentType() != newArr.getExtentType() && oldArr.getExtentType() == null)){
				
				logger.debug_general("Old Raid Type: " + oldArr.getRaidType() + "; New Raid Type: " + newArr.getRaidType() + 
								"; Old Extent Type: " + oldArr.getExtentType() + "; New Extent Type: " + newArr.getExtentType());

				// The event also carries the spare count, read from the new array's site
				// configuration.
				NIMArrayID arrId = (NIMArrayID)mArrChgEvt.getNewResource().getID();
				
				return new NISystemEventImpl(
                        3, 
                        1,
                        new Object[] {arrId, newArr.getExtentType(), newArr.getRaidType(), new Integer(newArr.getArraySiteConfiguration().getNumSpares())}, 
                        new String[] {NISystemEventConverter.fromNIMArrayID(arrId),
										NISystemEventConverter.fromNIExtentType(newArr.getExtentType()), 
										NISystemEventConverter.fromNIRaidType(newArr.getRaidType()), 
										String.valueOf(newArr.getArraySiteConfiguration().getNumSpares())});

			}
		}
		
		return null;
	}

	/**
	 * Generate the ArrayStateChanged system event.
	 */
	private NISystemEvent generateArrayStateChangedEvent(NIMArrayChangedEvent mArrChgEvt) {
		
		// Pending actions are read only to be included in the event. A change in pending action
		// alone does not trigger it.
		int oldConfigState = mArrChgEvt.getOldResource().getConfigState();
		int newConfigState = mArrChgEvt.getNewResource().getConfigState();
		
		int oldDataState = mArrChgEvt.getOldResource().getDataState();
		int newDataState = mArrChgEvt.getNewResource().getDataState();
		
		int oldPendingAction = mArrChgEvt.getOldResource().getPendingAction();
		int newPendingAction = mArrChgEvt.getNewResource().getPendingAction();

		// Stays 0 when no listed state applies and no label is "unknow".
		int severity = 0;
		
		if (newConfigState != oldConfigState
                || newDataState != oldDataState) {
		
			logger.debug_general("Old Config State: " + oldConfigState + "; New Config State: " + newConfigState + 
							"; Old Data State: " + oldDataState + "; New Data State: " + newDataState + 
							"; Old Pending Action: " + oldPendingAction + "; New Pending Action: " + newPendingAction);
			
			NIMArrayID arrId = (NIMArrayID)mArrChgEvt.getNewResource().getID();

			//setting severity for config state change.
			if( newConfigState != oldConfigState){
				// New config states 0, 1, 2, 3, 4, 5, 21 and 56 give 1; state 22 gives 2; states 6
				// and 8 give 3. Any other new config state leaves the value at 0.
				if (newConfigState == 0 || newConfigState == 3 || newConfigState == 4 || newConfigState == 2
						|| newConfigState == 21 || newConfigState == 56 || newConfigState == 1 || newConfigState == 5) {
					severity = 1;
				} else if (newConfigState == 22) {
					severity = 2;
				} else if (newConfigState == 6 || newConfigState == 8) {
					severity = 3;
				}
			}

			//setting severity for data state change, overriding the config state severity.
			if( newDataState != oldDataState ){
				// A data state change overrides the config-based value: data states 1 to 5 give 3
				// and state 0 gives 1, while other values keep the config result. Example: config
				// 3 to 22 with the data state unchanged gives 2; if the data state also moves from
				// 0 to 2, the result is 3.
				if (newDataState == 1 || newDataState == 3 || newDataState == 5 || newDataState == 2 || newDataState == 4) {
					severity = 3;
				} else if (newDataState == 0) {
					severity = 1;
				}
			}
	
			// If either new state converts to the label "unknow", ignoring case, the severity is
			// forced to 3 whatever the steps above chose.
			if ("unknow".equalsIgnoreCase(
					NISystemEventConverter.fromNIMArrayConfigStatus(newConfigState)) ||
                    "unknow".equalsIgnoreCase(
							NISystemEventConverter.fromNIMArrayDataStatus(newDataState)))  {
				severity = 3;
			}
	
			return new NISystemEventImpl(
                    5, 
                    severity,
                    new Object[] {arrId, 
							new Integer(oldConfigState), 
							new Integer(newConfigState),
				       		new Integer(oldDataState), 
				       		new Integer(newDataState), 
				       		new Integer(oldPendingAction), 
							new Integer(newPendingAction)}, 
                                                 new String[] {NISystemEventConverter.fromNIMArrayID(arrId),
						NISystemEventConverter.fromNIMArrayConfigStatus(oldConfigState), 
						NISystemEventConverter.fromNIMArrayConfigStatus(newConfigState), 
						NISystemEventConverter.fromNIMArrayDataStatus(oldDataState), 
						NISystemEventConverter.fromNIMArrayDataStatus(newDataState), 
						NISystemEventConverter.fromNIMArrayPendingAction(oldPendingAction),
						NISystemEventConverter.fromNIMArrayPendingAction(newPendingAction)});

		}
	
		return null;
	}
	
	/**
	 * Generate the ArrayOverdriven system event.
	 */
	private NISystemEvent generateArrayOverDrivenEvent(NIEvent event) {
		
		// Repeats the caller's type check, so a direct call with any other event type returns
		// null.
		if (event instanceof NIRankChangedEvent) {
			NIRankChangedEvent rankChgEvt = (NIRankChangedEvent)event;
			
			NIRank oldRank = rankChgEvt.getOldResource();
			NIRank newRank = rankChgEvt.getNewResource();
			
			// Fires only on the exact transition of rank saturation from 0 to 1. Staying at 1, or
			// moving between other values, produces nothing.
			if (oldRank.getRankSaturation() == 0 && newRank.getRankSaturation() == 1) {
				// The lookup goes through the agent's service and may throw. Any exception is
				// logged and null is returned, so the caller adds no event.
				try {
					//When over-drive occurred, need to retrieve M-Array 's ID to generate event
					NIMArray mArray = agent.getMArrayConfigService().getMArray((NIRankID)newRank.getID());
					
					return new NISystemEventImpl(
                            4, 
                            2,
                            new Object[] {(NIMArrayID)mArray.getID()}, 
                            new String[] {NISystemEventConverter.fromNIMArrayID((NIMArrayID)mArray.getID())});
				} catch (Exception e) {
					
					logger.error("error occurred while generating ArrayOverdriven system event");
					logger.throwable(e);
					
					return null;
				}
			}
		}
		
		return null;
	}
}
