/*
 * Turns resource-change notifications into lists of system events for managed arrays.
 * generateFromEvent dispatches on the event class. An array change runs three checks in a fixed
 * order (pool assignment, first configuration, state change) and appends whatever each yields. A
 * rank change may yield a single overdriven event for the array that owns the rank. Each check
 * compares the old and new snapshots carried by the event and returns null or an empty list when
 * nothing relevant changed, while the agent passed to the superclass serves pool-name lookup and
 * rank-to-array resolution.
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

public class NIMArraySystemEventGenerator extends NIAbstractSystemEventGenerator
{
    private static final Logger  logger                     = NILoggerFactory.getLogger(NIMArraySystemEventGenerator.class);
    
    public NIMArraySystemEventGenerator(NISystemEventAgent systemEventAgent)
    {
       super(systemEventAgent); 
    }
    /**
     * 1. system event type: 6 and 1; 2. system event type: 2 and 1; 3. system event type: 1 and 1; 4. system event type: 3 and 1;
     * 5. system event type: 5 and computed severity; 6. system event type: 4 and 2
     */
    @Override
    public List generateFromEvent(NIEventImpl event)
    {
        // The returned list is never null; callers get an empty list when the event is of another
        // type or no check fires.
        List systemEvents = new ArrayList();

        if (event instanceof NIMArrayChangedEvent)
        {
            NIMArrayChangedEvent arrChgEvt = (NIMArrayChangedEvent) event;
            // Assignment events are gathered first, so an unassignment and its zeroed capacity
            // come before any new-pool events in the result.
            List tmpSeList = generateArrayAssignedEvent(arrChgEvt);
            if (tmpSeList != null)
                systemEvents.addAll(tmpSeList);
            
            NISystemEvent systemEvent =  generateArrayConfiguredEvent(arrChgEvt);
            if (systemEvent != null)
                systemEvents.add(systemEvent);
            
            // The state check runs independently of the two checks above, so one array change can
            // produce up to six events: four from a pool move, one configuration event and one
            // state event.
            systemEvent = generateArrayStateChangedEvent(arrChgEvt);
            if (systemEvent != null)
                systemEvents.add(systemEvent);
            
        }
        else if (event instanceof NIRankChangedEvent)
        {
            // Rank changes go through the overdriven check, which tests the event type again
            // itself.
            NISystemEvent systemEvent = generateArrayOverDrivenEvent(event);
            if (systemEvent != null)
                systemEvents.add(systemEvent);
        }
        
        return systemEvents;
    }

    /**
     * Builds zero, two or four events from a change of extent pool. Leaving a valid old pool emits
     * the unassignment pair with every capacity figure zero, and entering a valid new pool emits
     * the assignment pair carrying the new extent count. A pool counts as valid only when its ID
     * is non-null and its pool number is not -1, so moving from one valid pool to another yields
     * all four events, with the unassignment pair first.
     */
    private List generateArrayAssignedEvent(NIMArrayChangedEvent mArrChgEvt)
    {
        List result = new ArrayList();
        NIMArray oldArr = mArrChgEvt.getOldResource();
        NIMArray newArr = mArrChgEvt.getNewResource();
        
        // Whole-snapshot equality is tested before any pool IDs are compared. Both snapshots must
        // be non-null, because the log line below dereferences each of them.
        if (!newArr.equals(oldArr))
        {
           logger.debug_general("Old ExtentPoolID: "+oldArr.getExtentPoolID()+"; New ExtentPoolID: "+newArr.getExtentPoolID());
           NIMArrayID arrId = (NIMArrayID)mArrChgEvt.getNewResource().getID();
           
           // The old ID calls equals here and the new ID calls it in the next block, so a null
           // pool ID on the other side simply counts as a change.
           if (oldArr.getExtentPoolID() != null && oldArr.getExtentPoolID().getExtentPoolNumber()!=-1 && 
                 !(oldArr.getExtentPoolID().equals(newArr.getExtentPoolID())))
           {
               //1. System event type 6: Array unassignment;             
               Integer zero = new Integer(0);
               // The same string form of zero fills every zero capacity field in the string array.
               String zeroStr = String.valueOf(zero.intValue());
               // The name is resolved from the old pool ID through the agent, because the new
               // snapshot no longer refers to that pool.
               String poolName = NISystemEventUtil.getPoolNameFromID(this.agent, oldArr.getExtentPoolID());
               result.add(new NISystemEventImpl(
                       6,
                         1,
                         new Object[] { arrId,
                                        oldArr.getExtentPoolID() },
                         new String[] { NISystemEventConverter.fromNIMArrayID(arrId),
                                        poolName}));
               
               //2,  system event type 2: Capacity Changed; always set all to 0
               result.add(new NISystemEventImpl(
                       2,
                         1, 
                         new Object[] { arrId, zero, zero, zero, zero},
                         new String[] { NISystemEventConverter.fromNIMArrayID(arrId),
                                        zeroStr, zeroStr, zeroStr, zeroStr}));
               
           }
              
           if (newArr.getExtentPoolID() != null && newArr.getExtentPoolID().getExtentPoolNumber()!=-1 && 
                   !(newArr.getExtentPoolID().equals(oldArr.getExtentPoolID())))
           {
               //3. System event type 1: Array assignment;              
               Integer zero = new Integer(0);
               String zeroStr = String.valueOf(zero.intValue());
               String poolName = NISystemEventUtil.getPoolNameFromID(this.agent, newArr.getExtentPoolID());
               // As a side effect of detecting the assignment, records the new pool's segment-size
               // flags in the volume poller's static map before any events are built.
               NIVolumeSystemEventPoller.addPoolSegSizeMap(newArr.getExtentPoolID(), newArr.getSegmentSizeFlags());
               // The pool name sits in the object array and also fills both trailing string slots.
               result.add(new NISystemEventImpl(
                       1,
                         1, 
                         new Object[] { arrId, 
                                        newArr.getExtentPoolID(),
                                        poolName},
                         new String[] { NISystemEventConverter.fromNIMArrayID(arrId),
                                        poolName, poolName }));
               //4,  system event type 2: Capacity Changed;
               result.add(new NISystemEventImpl(
                       2,
                         1, 
                         new Object[] { arrId, new Integer((int)newArr.getNumExtents()), zero, zero, zero},
                         new String[] { NISystemEventConverter.fromNIMArrayID(arrId),
                                        String.valueOf(newArr.getNumExtents()), zeroStr, zeroStr, zeroStr}));
           }
        }
        
        // Empty when the snapshots are equal, or when neither side has a valid pool that differs
        // from the other, for example both pool numbers -1.
        return result;
    }
    
    /**
     * Emits one configuration event only when the extent type goes from null to a value. The
     * reference inequality plus the null test on the old side reduce to: old type null, new type
     * non-null. A change between two non-null types, or back to null, yields null.
     */
    private NISystemEvent generateArrayConfiguredEvent(NIMArrayChangedEvent mArrChgEvt)
    {
        NIMArray oldArr = mArrChgEvt.getOldResource();
        NIMArray newArr = mArrChgEvt.getNewResource();
        if (!newArr.equals(oldArr) &&
            oldArr.getExtentType() != newArr.getExtentType() && 
            oldArr.getExtentType() == null)
        {
            logger.debug_general("Old Raid Type: "+oldArr.getRaidType()+"; New Raid Type: "+newArr.getRaidType()+"; Old Extent Type: "+oldArr.getExtentType()+"; New Extent Type: "+newArr.getExtentType()+"; Old Segment Size Flags: "+oldArr.getSegmentSizeFlags()+"; New Segment Size Flags: "+newArr.getSegmentSizeFlags());
            NIMArrayID arrId = (NIMArrayID)mArrChgEvt.getNewResource().getID();        
            // The spare count is read from the array-site configuration, which must therefore be
            // non-null here. The segment-size flags are passed both boxed and as a decimal string.
            return new NISystemEventImpl(3,
                            1,
                            new Object[]{arrId, newArr.getExtentType(), newArr.getRaidType(), new Integer(newArr.getArraySiteConfiguration().getNumSpares()), Integer.valueOf(newArr.getSegmentSizeFlags())},
                             new String[]{NISystemEventConverter.fromNIMArrayID(arrId),
                                          NISystemEventConverter.fromNIExtentType(newArr.getExtentType()),
                                          NISystemEventConverter.fromNIRaidType(newArr.getRaidType()),
                                          String.valueOf(newArr.getArraySiteConfiguration().getNumSpares()), newArr.getSegmentSizeFlags()+""});
        }
        
        return null;
    }
   
    /**
     * Emits a state event whenever the config state or the data state differs between snapshots.
     * Severity starts at 0, is raised by the config-state rules, is then overwritten by the
     * data-state rules, and is finally forced to 3 when either new state converts to the text
     * "unknow".
     */
    private NISystemEvent generateArrayStateChangedEvent(NIMArrayChangedEvent mArrChgEvt)
    {
        
        int oldConfigState = mArrChgEvt.getOldResource().getConfigState();
        int newConfigState = mArrChgEvt.getNewResource().getConfigState();
        int oldDataState = mArrChgEvt.getOldResource().getDataState();
        int newDataState = mArrChgEvt.getNewResource().getDataState();
        int oldPendingAction = mArrChgEvt.getOldResource().getPendingAction();
        int newPendingAction = mArrChgEvt.getNewResource().getPendingAction();

        int severity = 0;
        
        // A change confined to the pending action returns null here, even though the pending
        // action is carried in the payload when an event is built.
        if (newConfigState == oldConfigState &&
            newDataState   == oldDataState 
            )
            return null;
        
        logger.debug_general("Old Config State: "+oldConfigState+"; New Config State: "+newConfigState+"; Old Data State: "+oldDataState+"; New Data State: "+newDataState+"; Old Pending Action: "+oldPendingAction+"; New Pending Action: "+newPendingAction);
        
        NIMArrayID arrId = (NIMArrayID)mArrChgEvt.getNewResource().getID();

     // Severity from the new config state
     if (newConfigState != oldConfigState){
         // The config states in this first set give severity 1, 22 gives 2, and 6 or 8 give 3; any
         // other new config state leaves severity at 0 unless a later rule sets it. For example,
         // config 0 to 22 with an unchanged data state gives severity 2.
         if (newConfigState == 0 
                 || newConfigState == 3
                 || newConfigState == 4
                 || newConfigState == 2
                 || newConfigState == 21
                 || newConfigState == 56
                 || newConfigState == 55
                 || newConfigState == 1
                 || newConfigState == 5
                 )
         {
             severity = 1;
         }
         else if(newConfigState == 22)
                severity = 2;
         else if(
                newConfigState == 6
                || newConfigState == 8
                 )
             severity = 3;
     }
     
     // Severity from the new data state; overrides the config state result
     if (newDataState != oldDataState){
         // Data-state rules win because they run second. Config 4 to 22 (severity 2) together with
         // data 0 to 3 ends at severity 3, and data returning to 0 ends at 1 even if the config
         // rule gave 3. A changed data state outside 0 to 5 leaves the config result in place.
         if (newDataState == 1
                || newDataState == 3
                || newDataState == 5
                || newDataState == 2
                || newDataState == 4
                )
         {
             severity = 3;
         }
         else if (newDataState == 0 )
         {
             severity = 1;
         }
     }

    // The match on "unknow" ignores letter case and overrides every earlier rule for either new
    // state, config or data.
    if ("unknow".equalsIgnoreCase(NISystemEventConverter.fromNIMArrayConfigStatus(newConfigState))
            || "unknow".equalsIgnoreCase(NISystemEventConverter.fromNIMArrayDataStatus(newDataState)) )
        severity = 3;
     
       // After the array ID, the payload holds old and new config state, old and new data state,
       // then old and new pending action, with the string array holding the converted text of
       // each.
       return new NISystemEventImpl(
                  5,
                 severity,
                 new Object[] { arrId, 
                                new Integer(oldConfigState),
                                new Integer(newConfigState), 
                                new Integer(oldDataState), 
                                new Integer(newDataState),
                                new Integer(oldPendingAction),
                                new Integer(newPendingAction)},
                 new String[] { NISystemEventConverter.fromNIMArrayID(arrId),
                                NISystemEventConverter.fromNIMArrayConfigStatus(oldConfigState),
                                NISystemEventConverter.fromNIMArrayConfigStatus(newConfigState),
                                NISystemEventConverter.fromNIMArrayDataStatus(oldDataState), 
                                NISystemEventConverter.fromNIMArrayDataStatus(newDataState),
                                NISystemEventConverter.fromNIMArrayPendingAction(oldPendingAction),
                                NISystemEventConverter.fromNIMArrayPendingAction(newPendingAction)
                 }
                );
    }
    
    /**
     * Fires only when rank saturation moves from exactly 0 to exactly 1; any other transition,
     * including 1 to 0, gives null. The rank is resolved to its owning array through the agent's
     * array config service, and any exception in that lookup or in building the event is logged
     * and swallowed, so the caller just gets no event.
     */
    private NISystemEvent generateArrayOverDrivenEvent(NIEvent event)
    {
        if (event instanceof NIRankChangedEvent)
        {
            NIRankChangedEvent rankChgEvt = (NIRankChangedEvent)event;
            NIRank oldRank = rankChgEvt.getOldResource();
            NIRank newRank = rankChgEvt.getNewResource();
            
            if (oldRank.getRankSaturation() == 0 && newRank.getRankSaturation() == 1)
            {
                try
                {
                  // A null array returned here raises an exception inside the try, which the catch
                  // also absorbs.
                  NIMArray mArray = this.agent.getMArrayConfigService().getMArray((NIRankID)newRank.getID());
                  return new NISystemEventImpl(4,
                          2, 
                          new Object[]{(NIMArrayID)mArray.getID()},
                          new String[]{NISystemEventConverter.fromNIMArrayID(((NIMArrayID)mArray.getID()))});
                }
                catch(Exception e)
                {
                    logger.error("error occurred while generating ArrayOverdriven system event");
                    logger.throwable(e);
                }
            }
        }
        
        // Also reached after a logged failure in the try block above.
        return null;
    }
}; // end class NIMArraySystemEventGenerator
