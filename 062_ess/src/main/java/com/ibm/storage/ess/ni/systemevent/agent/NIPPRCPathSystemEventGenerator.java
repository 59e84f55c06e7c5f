/*
 * Converts batches of PPRC path events between LSS pairs into system events. The bulk observer
 * superclass supplies a list of events, and generateFromEvent makes three passes over that same
 * list. Created events collapse into one grouped event listing every path entry, and deleted
 * events collapse into one grouped event listing each deleted LSS pair. Changed events become one
 * event per path entry whose derived state differs, and getState maps a raw path status onto the
 * small state scale used both for that comparison and for severity.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathStatus;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIGroupedSystemEventImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The <code>NIPPRCPathSystemEventGenerator</code> class generates
 * the system events that are related with PPRC paths:
 * <ul>
 * <li>grouped event for established PPRC paths.</li>
 * <li>grouped event for withdrawn PPRC paths.</li>
 * <li>state changed event for each PPRC path whose state changed.</li>
 * </ul>
 * 
 */
public class NIPPRCPathSystemEventGenerator extends NIBulkSystemEventGeneratorObserver
{
    private static final Logger  logger = NILoggerFactory.getLogger(NIPPRCPathSystemEventGenerator.class);

    public NIPPRCPathSystemEventGenerator(NISystemEventAgent systemEventAgent)
    {
        super(systemEventAgent);
    }
    

    /**
     * @return event types of interested
     */
    @Override
	public Class[] getInterestedEventTypes()
	{
		// Declares the base path event class; the subtypes tested in this class are the created,
		// changed and deleted path events.
		return new Class[]{NIPPRCPathEvent.class};
	}
    
    @Override
    protected int getGroupedSystemEventTypeFromInterestedEvents(NIEvent event)
    {
	// Maps each subtype to the system event type it produces in this class: created to the
	// established group type 1008, changed to the per-path state type 98, deleted to the withdrawn
	// group type 1009, and anything else to 0.
	if(event instanceof NIPPRCPathCreatedEvent)
	    return 1008;
	else if(event instanceof NIPPRCPathChangedEvent)
	    return 98;
	else if(event instanceof NIPPRCPathDeletedEvent)
	    return 1009;
	else
	    return 0;
    }

    /**
     * Check events and generate related system events.
     * @param eventList
     *            the PPRC path events to check.
     * @return list of generated system events.
     */
    @Override
    protected List<NISystemEvent> generateFromEvent(List<NIEvent> eventList)
    {
        // The result is never null. Its order is established group, withdrawn group, then the
        // state events in input order.
        List<NISystemEvent> seList = new ArrayList<NISystemEvent>();
        NISystemEvent systemEvent;

        systemEvent = generatePPRCPathEstablishedGroupedEvent(eventList);
        if (systemEvent != null)
            seList.add(systemEvent);

        systemEvent = generatePPRCPathWithdrawGroupedEvent(eventList);
        if (systemEvent != null)
            seList.add(systemEvent);

        // The state pass may return an empty list, whose addAll adds nothing.
        List<NISystemEvent> stateChangedSEList = generatePPRCPathStateChangedEvent(eventList);
        if (stateChangedSEList != null)
            seList.addAll(stateChangedSEList);

        return seList;
    }

    /**
     * <code>PPRCPathEstablishedWithGroup</code> event.
     * 
     * @param eventList
     * @return <code>PPRCPathEstablishedWithGroup</code> event.
     */
    private NISystemEvent generatePPRCPathEstablishedGroupedEvent(List<NIEvent> eventList)
    {
        // Each created event contributes one five-element row per path data entry: source LSS
        // number, target LSS number, target ESS, primary port and secondary port. A created event
        // carrying two path entries therefore adds two rows.
        List<Object[]> pprcPathList = new ArrayList<Object[]>();
        NIESSID essId = null;
        for (NIEvent event : eventList)
        {
            if (event instanceof NIPPRCPathCreatedEvent)
            {
                NILogicalPPRCPath pprcPath = ((NIPPRCPathCreatedEvent) event).getPPRCPathEventData();
                NIResourceIDPair lssPair = pprcPath.getResourcePair();

                NILogicalPPRCPathData[] pathData = pprcPath.getPPRCPathData();
                // The grouped event takes the source ESS of the first created event; the source
                // ESS of later events is not checked.
                if (essId == null)
                    essId = lssPair.getSource().getESS();
            
                for (NILogicalPPRCPathData data : pathData)
                {
                    Object[] flcObj = new Object[5];
                    flcObj[0] = ((NILSSID) lssPair.getSource()).getLSSNumber();
                    flcObj[1] = ((NILSSID) lssPair.getTarget()).getLSSNumber();
                    flcObj[2] = lssPair.getTarget().getESS();
                    flcObj[3] = data.getPrimaryPortID().getPortID();
                    // Only the secondary port is cast to the host port type; the primary port's
                    // getPortID is called directly.
                    flcObj[4] = ((NIHostPortID) data.getSecondaryPortID()).getPortID();
                    pprcPathList.add(flcObj);
                }
            }
        }

        // With no created events the row list is empty and null is returned, so essId is always
        // set when it is dereferenced below.
        if (pprcPathList.size() > 0)
        {
            // Severity is fixed at 1. The row count appears in the arguments, in its string form
            // and as the final size argument, alongside the rows as an array.
            NIGroupedSystemEventImpl gse = new NIGroupedSystemEventImpl(1008, 1, new Object[] { essId, pprcPathList.size() }, new String[] { essId.toString(), String.valueOf(pprcPathList.size()) }, pprcPathList.toArray(new Object[pprcPathList.size()]), pprcPathList.size());
            return gse;
        }

        return null;
    }
    
    /**
     * <code>PPRCPathWithdrawWithGroup</code> event.
     * 
     * @param eventList
     * @return <code>PPRCPathWithdrawWithGroup</code> event.
     */
    private NISystemEvent generatePPRCPathWithdrawGroupedEvent(List<NIEvent> eventList)
    {
        // Each deleted event yields a single three-element row (source LSS, target LSS, target
        // ESS), however many port paths the pair had, because the port data is not read.
        List<Object[]> pprcPathList = new ArrayList<Object[]>();
        NIESSID essId = null;
        for (NIEvent event : eventList)
        {
            if (event instanceof NIPPRCPathDeletedEvent)
            {
                NILogicalPPRCPath pprcPath = ((NIPPRCPathDeletedEvent) event).getPPRCPathEventData();
                NIResourceIDPair lssPair = pprcPath.getResourcePair();

                if (essId == null)
                    essId = lssPair.getSource().getESS();

                Object[] flcObj = new Object[3];
                flcObj[0] = ((NILSSID) lssPair.getSource()).getLSSNumber();
                flcObj[1] = ((NILSSID) lssPair.getTarget()).getLSSNumber();
                flcObj[2] = lssPair.getTarget().getESS();
                pprcPathList.add(flcObj);
            }
        }

        if (pprcPathList.size() > 0)
        {
            NIGroupedSystemEventImpl gse = new NIGroupedSystemEventImpl(1009, 1, new Object[] { essId, pprcPathList.size() }, new String[] { essId.toString(), String.valueOf(pprcPathList.size()) }, pprcPathList.toArray(new Object[pprcPathList.size()]), pprcPathList.size());
            // Unlike the established group, the withdrawn group is flagged so that previous events
            // are set inactive before it is stored.
            gse.setSettingPreviousEventsInactiveNeededBeforeAddToDB(true);
            return gse;
        }

        return null;
    }

    /**
     * <code>PPRCPathStateChanged</code> event.
     * 
     * @param eventList
     * @return <code>PPRCPathStateChanged</code> event list.
     */
    private List<NISystemEvent> generatePPRCPathStateChangedEvent(List<NIEvent> eventList)
    {
        if (eventList != null)
        {
            List<NISystemEvent> seList = new ArrayList<NISystemEvent>();
            for (NIEvent event : eventList)
            {
                if (event instanceof NIPPRCPathChangedEvent)
                {
                    NIPPRCPathChangedEvent e = (NIPPRCPathChangedEvent) event;
                    // A changed event may carry several path entries, each with its own old and
                    // new status; one system event is emitted per entry whose derived state
                    // changed.
                    NILogicalPPRCPathChangedData[] pathData = e.getPPRCPathEventData().getPathChangedData();
                    NIResourceIDPair pair = e.getPPRCPathEventData().getResourcePair();
                    for (NILogicalPPRCPathChangedData data : pathData)
                    {
                        NILogicalPPRCPathStatus newPathStatus = data.getPPRCPathStatus();
                        NILogicalPPRCPathStatus oldPathStatus = data.getOldStatus();
                        
                        // Both statuses go through getState, so a null or unrecognised status
                        // reads as 3. Two different raw statuses that map to the same state
                        // produce no event.
                        int oldState = getState(oldPathStatus);                        
                        int newState = getState(newPathStatus);   
                        
                        if (oldState != newState)
                        {
                            int severity;
                            // Severity follows the new state: 0 gives 1, 1 gives 2, and 2 or 3
                            // give 3. For example, raw state 2 moving to raw state 1 with reason
                            // 253 goes from state 2 to 1 and yields severity 2.
                            if (newState == 0)
                                            severity = 1;                           
                            else if(newState == 1)            
                                            severity = 2;
                            else
                                            severity = 3;       
                            
                            // The target ESS WWNN is carried as a Long and is also formatted
                            // through the WWPN converter for the string array.
                            NISystemEventImpl se = new NISystemEventImpl(
                                    98,
                                    severity,
                                    new Object[] { pair.getSource().getESS(),
                                                   pair.getSource(),
                                                   pair.getTarget().getESS(),
                                                   pair.getTarget(),
                                                   data.getPrimaryPortID(),
                                                   data.getSecondaryPortID(),
                                                   Long.valueOf(pair.getTarget().getESS().getWWNN()),
                                                   Integer.valueOf(oldState), 
                                                   Integer.valueOf(newState) },
                                    new String[] { pair.getSource().getESS().toString(),
                                                   NISystemEventUtil.getLSSIDStr((NILSSID) pair.getSource()),
                                                   pair.getTarget().getESS().toString(),
                                                   NISystemEventUtil.getLSSIDStr((NILSSID) pair.getTarget()),
                                                   NISystemEventUtil.getHostPortIDStr(data.getPrimaryPortID()),
                                                   NISystemEventUtil.getHostPortIDStr((NIHostPortID) data.getSecondaryPortID()),
                                                   NISystemEventConverter.fromWWPN(pair.getTarget().getESS().getWWNN()),
                                                   NISystemEventConverter.fromPPRCPathState(oldState),
                                                   NISystemEventConverter.fromPPRCPathState(newState)
                                    }
                            );
                            // Attaches the LSS pair as the event resource, which the grouped
                            // events do not receive.
                            se.setResource(pair);
                            seList.add(se);
                        }
                    }
                }
            }
            // Empty when no changed event had a state transition.
            return seList;
        }
        return null;
    }

    /**
     * helper method to get pprc path state
     * @param pathStatus
     * @return the pprc path state; 3 if the status is null or not recognized
     */
    public static int getState(NILogicalPPRCPathStatus pathStatus)
    {
        // 3 is the result for a null status, for raw state -1 and for any raw state not listed
        // below.
        int pprcPathState = 3;
        if (pathStatus != null)
        {
            int pathState = pathStatus.getPathState();
            // Example: raw 1 with any reason other than 253 gives 0, raw 1 with reason 253 gives
            // 1, raw 2 gives 2, and raw 5 gives 3.
            switch (pathState)
            {
            case -1:
                pprcPathState = 3;
                break;
            case 1:
                // reason code 253 keeps the path in the intermediate state
                if (253 == pathStatus.getReasonCode())
                    pprcPathState = 1;
                else
                    pprcPathState = 0;                            	

                break;
            case 2:
                pprcPathState = 2;
                break;
            default:
                pprcPathState = 3;
                break;
            }
        }
        
        return pprcPathState;
    }
}
