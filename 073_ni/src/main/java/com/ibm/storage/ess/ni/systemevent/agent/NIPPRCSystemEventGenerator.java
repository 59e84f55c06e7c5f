package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPairChangedEventData;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExtractorUtil;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIGroupedSystemEventImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

/*
 * Aggregate PPRC related events and generate correspondent system events
 */
public class NIPPRCSystemEventGenerator extends NIBulkSystemEventGeneratorObserver {
    private static final Logger logger = NILoggerFactory.getLogger(NIPPRCSystemEventGenerator.class);

    public NIPPRCSystemEventGenerator(final NISystemEventAgent systemEventAgent) {
        super(systemEventAgent);
    }

    /*
     * Get interested event types for this PPRC generator
     */
    @Override
    public Class[] getInterestedEventTypes() {
        return new Class[] { NIPPRCPairEvent.class };
    }

    /*
     * Generate system events from array of interested events.
     * 
     * @param eventList
     * list of interested events
     * 
     * @return bulk of system events created
     */
    @Override
    protected List<NISystemEvent> generateFromEvent(final List<NIEvent> eventList) {
        // Output order is fixed: at most one established group, then at most one withdrawn group,
        // then one changed event per pair whose translated state moved. An empty list is returned
        // when nothing applies.
        List<NISystemEvent> seList = new ArrayList<NISystemEvent>();

        // generate grouped system event for "Pair Established" type
        NISystemEvent systemEvent = generatePPRCEstablishedGroupedEvent(eventList);
        if (systemEvent != null) {
            seList.add(systemEvent);
        }

        // generate grouped system event for "Pair Withdrawn" type
        systemEvent = generatePPRCWithdrawGroupedEvent(eventList);
        if (systemEvent != null) {
            seList.add(systemEvent);
        }

        // generate system event for "Pair Changed" type. This type is a
        // single volume pair status changed event, so multiple system
        // events are created from single event
        List<NISystemEvent> stateChangedSEList = generatePPRCStateChangedEvent(eventList);
        // Null is returned only for a null event list, so the check keeps a null out of addAll.
        if (stateChangedSEList != null) {
            seList.addAll(stateChangedSEList);
        }

        return seList;
    }

    /*
     * Get grouped system event type from interested event types
     * 
     * @param event
     * individual interested event
     * 
     * @return corresponding grouped system event type created from interested event
     */
    @Override
    protected int getGroupedSystemEventTypeFromInterestedEvents(final NIEvent event) {
        // These codes must match the type codes passed to the constructors below: 1010 for
        // established, 100 for changed and 1011 for withdrawn. Any other event type gives 0.
        if (event instanceof NIPPRCPairCreatedEvent) {   
            return 1010;
        } else if (event instanceof NIPPRCPairChangedEvent) {
            return 100;
        } else if (event instanceof NIPPRCPairDeletedEvent) {
            return 1011;
        }
        return 0;
    }

    /*
     * Check if "Pair Established" type of events arrived, and generate correspondent system event
     * 
     * @param eventList
     * list of interested events
     * 
     * @return "Pair Established" type of system event or null if no "Pair Established" type of event arrived
     */
    private NISystemEvent generatePPRCEstablishedGroupedEvent(final List<NIEvent> eventList) {
        List<Object[]> pprcList = new ArrayList<Object[]>();
        NIESSID essId = null;

        for (final NIEvent event : eventList) {
            if (event instanceof NIPPRCPairCreatedEvent) {
                NIRelationship[] relationships = ((NIPPRCPairCreatedEvent) event).getRelationships();
                for (final NIRelationship relationship : relationships) {
                    NIResourceIDPair idPair = relationship.getResourcePair();
                    NIPPRCAttribute pprcAttr = (NIPPRCAttribute) relationship.getAttributes();
                    // Overwritten for every relationship, so the grouped event carries the source
                    // ESS of the last pair seen, even if earlier pairs came from a different ESS.
                    essId = idPair.getSource().getESS();

                    // Entry layout: stored source volume, stored target volume, target ESS,
                    // extended-distance flag. The withdrawn event builds entries the same way.
                    Object[] pprcObj = new Object[4];
                    pprcObj[0] = NISystemEventExtractorUtil.storeVolumeID((NIVolumeID)relationship.getResourcePair().getSource());
                    pprcObj[1] = NISystemEventExtractorUtil.storeVolumeID((NIVolumeID)relationship.getResourcePair().getTarget());
                    pprcObj[2] = idPair.getTarget().getESS();
                    pprcObj[3] = pprcAttr.isExtendedDistance();
                    pprcList.add(pprcObj);
                }
            }
        }
        // Because at least one relationship was processed here, essId is non-null. Events with
        // empty relationship arrays add nothing and yield no grouped event.
        if (pprcList.size() > 0) {
            NIGroupedSystemEventImpl gse =
                new NIGroupedSystemEventImpl(1010,
                    1, new Object[] { essId, pprcList.size() }, new String[] {
                        essId.toString(), String.valueOf(pprcList.size()) },
                    pprcList.toArray(new Object[pprcList.size()]), pprcList.size());
            return gse;
        }
        return null;
    }

    /*
     * Check if "Pair Withdrawn" type of events arrived, and generate correspondent system event
     * 
     * @param eventList
     * list of interested events
     * 
     * @return "Pair Withdraw" type of system event or null if no "Pair Withdrawn" type of event arrived
     */
    private NISystemEvent generatePPRCWithdrawGroupedEvent(final List<NIEvent> eventList) {
        List<Object[]> pprcList = new ArrayList<Object[]>();
        NIESSID essId = null;

        for (final NIEvent event : eventList) {
            if (event instanceof NIPPRCPairDeletedEvent) {
                NIRelationship[] relationships = ((NIPPRCPairDeletedEvent) event).getRelationships();
                for (final NIRelationship relationship : relationships) {
                    NIResourceIDPair idPair = relationship.getResourcePair();
                    NIPPRCAttribute pprcAttr = (NIPPRCAttribute) relationship.getAttributes();
                    // Same last-pair-wins rule as in the established event.
                    essId = idPair.getSource().getESS();

                    Object[] pprcObj = new Object[4];
                    pprcObj[0] = NISystemEventExtractorUtil.storeVolumeID((NIVolumeID)relationship.getResourcePair().getSource());
                    pprcObj[1] = NISystemEventExtractorUtil.storeVolumeID((NIVolumeID)relationship.getResourcePair().getTarget());
                    pprcObj[2] = idPair.getTarget().getESS();
                    pprcObj[3] = pprcAttr.isExtendedDistance();
                    pprcList.add(pprcObj);
                }
            }
        }
        if (pprcList.size() > 0) {
            NIGroupedSystemEventImpl gse =
                new NIGroupedSystemEventImpl(1011,
                    1, new Object[] { essId, pprcList.size() }, new String[] {
                        essId.toString(), String.valueOf(pprcList.size()) },
                    pprcList.toArray(new Object[pprcList.size()]), pprcList.size());
            
            // Only the withdrawn grouped event sets this flag. The established event leaves it
            // unset.
            gse.setSettingPreviousEventsInactiveNeededBeforeAddToDB(true);
            return gse;
        }
        return null;
    }

    /*
     * Generate a state changed system event for each PPRC pair whose state changed,
     * and set its severity
     * 
     * @param eventList
     * list of interested events
     * 
     * @return state changed system events, or null if the event list is null
     */
    private List<NISystemEvent> generatePPRCStateChangedEvent(final List<NIEvent> eventList) {
        if( eventList != null ) {
            List<NISystemEvent> seList = new ArrayList<NISystemEvent>();
            for (final NIEvent event : eventList) {
                if (event instanceof NIPPRCPairChangedEvent) {
                    NIPPRCPairChangedEvent e = (NIPPRCPairChangedEvent) event;
                    NIPPRCPairChangedEventData[] pprcData = e.getPPRCPairChangedEventData();
                    for( final NIPPRCPairChangedEventData data : pprcData ){
                        NIResourceIDPair pair = data.getRelationship().getResourcePair();
                        NIPPRCAttribute newAttr = (NIPPRCAttribute) data.getRelationship().getAttributes();
                        NIPPRCAttribute oldAttr = data.getOldAttribute();
        
                        // translate from NI PPRC state to system event PPRC state
                        int oldState = getState( oldAttr );
                        int newState = getState( newAttr );
        
                        // generate PPRC state change system event
                        if( oldState != newState ) {
                            int severity;
                            // Severity 3 covers translated states 8, 9 and 10, plus states 4 and 7
                            // with suspend reason 6, 8 or 14. Severity 2 covers states 4 and 7
                            // with reason 12, 7, 9 or 11. Everything else, including states 4 and
                            // 7 with other reasons, gets 1.
                            if ((newState == 8)
                                || (newState == 9)
                                || (newState == 10)
                                || (((newState == 4) || (newState == 7))
                                    && ((newAttr.getSuspendReason() == 6)
                                        || (newAttr.getSuspendReason() == 8) 
                                        || (newAttr.getSuspendReason() == 14)
                                        )
                                    )
                                )
                            {
                                severity = 3;
                            } 
                            else if ( ((newState == 4) || (newState == 7)) &&
                                ( (newAttr.getSuspendReason() == 12) ||
                                    (newAttr.getSuspendReason() == 7) ||
                                    (newAttr.getSuspendReason() == 9) ||
                                    (newAttr.getSuspendReason() == 11) 
                                )                                )                               
                            {
                                severity = 2;
                            }
                            else {
                                severity = 1;
                            }
                            // type code, severity, and message parameters are specified here, the system event message is constructed
                            // by system event service side.parameters for constructing system event.
                            NISystemEventImpl se =
                                new NISystemEventImpl(100, severity, new Object[] { pair.getSource(),
                                    pair.getTarget().getESS(), pair.getTarget(), newAttr.isExtendedDistance() ? "global copy" : "metro mirror",
                                    Integer.valueOf(oldState), Integer.valueOf(newState) }, new String[] {
                                    NISystemEventUtil.getVolIDStr((NIVolumeID) pair.getSource()), pair.getTarget().getESS().toString(),
                                    NISystemEventUtil.getVolIDStr((NIVolumeID) pair.getTarget()),
                                    newAttr.isExtendedDistance() ? "global copy" : "metro mirror",
                                        NISystemEventConverter.fromPPRCState(oldState), NISystemEventConverter.fromPPRCState(newState)});
                            // The volume pair is attached as the resource so each changed event is
                            // tied to its own pair rather than to a group.
                            se.setResource(pair);
                            seList.add(se);
                        }
                    }//each data on this event
                }
            }
            return seList;
        }
        return null;
    }

    // Translate from NI PPRC state to system event PPRC state
    public static int getState(final NIPPRCAttribute pprcAttr) {
        // Defaults to 8, so an unrecognised state value or an unlisted non-zero error code both
        // translate to 8, which the caller then reports at severity 3.
        int sysEventState = 8;
        long error = pprcAttr.getErrorCode();
        if (error == 0) {
            NIPPRCState pprcState = pprcAttr.getState();
            if (pprcState.getStateValue() == -1) {
                sysEventState = 8;
            } else if (pprcState.getStateValue() == 2) {
                // For state value 2, extended-distance pairs split on first-pass state: 40 gives 0
                // and anything else gives 1. Non-extended pairs always give 2.
                if (pprcAttr.isExtendedDistance()) {
                    if (pprcAttr.getFirstPassState() == 40) {
                        sysEventState = 0;
                    } else {
                        sysEventState = 1;
                    }
                } else {
                    sysEventState = 2;
                }
            } else if (pprcState.getStateValue() == 1) {
                sysEventState = 3;
            } else if (pprcState.getStateValue() == 16) {
                sysEventState = 5;
            } else if (pprcState.getStateValue() == 8) {
                sysEventState = 6;
            } else if (pprcState.getStateValue() == 32) {
                sysEventState = 7;
            } else if (pprcState.getStateValue() == 4) {
                sysEventState = 4;
            }
        } else {
            // Error codes are checked only when the error is non-zero; the pair state is then
            // ignored. 173 gives 10, and 3872, 3873 or 3865 give 9.
            if (error == 173) {
                sysEventState = 10;
            } else if ((error == 3872) || (error == 3873) || (error == 3865)) {
                sysEventState = 9;
            }
        }
        return sysEventState;
    }
}
