/*
 * Turns batches of FlashCopy created, changed and deleted events into system events.
 * generateFromEvent receives a batch through the bulk observer base class and produces, in order:
 * at most one grouped established event (type 1006) covering every created relationship, at most
 * one grouped withdraw event (type 1007) covering every deleted relationship, and one type 30
 * event for each changed relationship whose derived state differs. Relationships marked as
 * safeguarded copy or safeguarded copy recovery are left out of all three. getState derives the
 * numeric state from an attribute's error code and copy flags, and it is applied to both old and
 * new attributes.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.data.cs.NIFlashCopyChangedEventData;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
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

public class NIFlashCopySystemEventGenerator extends NIBulkSystemEventGeneratorObserver
{
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopySystemEventGenerator.class);

    public NIFlashCopySystemEventGenerator(NISystemEventAgent systemEventAgent)
    {
        super(systemEventAgent);
    }

    @Override
    public Class[] getInterestedEventTypes()
    {
        return new Class[] { NIFlashCopyEvent.class };
    }

    /**
     * Maps an event to the system event type built for it below: created gives 1006, changed gives
     * 30 and deleted gives 1007. Any other event gives 0.
     */
    @Override
    protected int getGroupedSystemEventTypeFromInterestedEvents(NIEvent event)
    {
        if (event instanceof NIFlashCopyCreatedEvent)
        {
            return 1006;
        }
        if (event instanceof NIFlashCopyChangedEvent)
        {
            return 30;
        }
        if (event instanceof NIFlashCopyDeletedEvent)
        {
            return 1007;
        }

        return 0;
    }

    /**
     * Output order is established, then withdraw, then state changes. A null result from a grouped
     * builder means it found no eligible relationship, and it is dropped. For example, a batch
     * with one eligible created event and one changed event whose state moved gives two system
     * events.
     */
    @Override
    protected List<NISystemEvent> generateFromEvent(List<NIEvent> eventList)
    {

        List<NISystemEvent> seList = new ArrayList<NISystemEvent>();

        NISystemEvent systemEvent;
        systemEvent = generateFlashCopyRelationshipEstablishedGroupedEvent(eventList);
        if (systemEvent != null)
        {
            seList.add(systemEvent);
        }
        systemEvent = generateFlashCopyRelationshipWithdrawGroupedEvent(eventList);
        if (systemEvent != null)
        {
            seList.add(systemEvent);
        }
        List<NISystemEvent> stateChangedSEList = generateFlashCopyRelationshipStateChangedEvent(eventList);

        if (stateChangedSEList != null)
        {
            seList.addAll(stateChangedSEList);
        }

        return seList;
    }

    /**
     * Collects one seven-slot array per non-safeguarded relationship across all created events in
     * the batch. Slots 0 and 1 hold the source and target volume IDs as stored by
     * NISystemEventExtractorUtil. Slots 2 to 5 hold the target-write-inhibited, change-recording,
     * persistent and background-copy-active flags, and slot 6 is left null. For example, two
     * created events with three and two eligible relationships give one grouped event with count
     * 5.
     */
    private NISystemEvent generateFlashCopyRelationshipEstablishedGroupedEvent(List<NIEvent> eventList)
    {
        List<Object[]> flcList = new ArrayList<Object[]>();
        NIESSID essId = null;

        for (NIEvent event : eventList)
        {
            if (event instanceof NIFlashCopyCreatedEvent)
            {
                NIRelationship[] relationships = ((NIFlashCopyCreatedEvent) event).getRelationships();
                for (NIRelationship relationship : relationships)
                {
                    NIResourceIDPair idPair = relationship.getResourcePair();
                    NIFlashCopyAttribute flcAttr = (NIFlashCopyAttribute) relationship.getAttributes();
                    // essId is overwritten for every relationship, safeguarded ones included, so
                    // the event reports the ESS of the last relationship seen.
                    essId = idPair.getSource().getESS();
                    if (!flcAttr.isRelationSafeGuardedCopy() && !flcAttr.isRelationSafeGuardedCopyRecovery())
                    {
                        Object[] flcObj = new Object[7];

                        flcObj[0] = NISystemEventExtractorUtil.storeVolumeID((NIVolumeID) relationship.getResourcePair().getSource());
                        flcObj[1] = NISystemEventExtractorUtil.storeVolumeID((NIVolumeID) relationship.getResourcePair().getTarget());

                        flcObj[2] = flcAttr.isTargetWriteInhibited();
                        flcObj[3] = flcAttr.isChangeRecordingEnabled();
                        flcObj[4] = flcAttr.isPersistent();
                        flcObj[5] = flcAttr.isBackGroundCopyActive();
                        flcList.add(flcObj);
                    }
                }
            }
        }
        if (flcList.size() > 0)
        {
            // the number of collected relationships is used as the grouped system event count
            NIGroupedSystemEventImpl gse = new NIGroupedSystemEventImpl(1006,
                                                                        1,
                                                                        new Object[] { essId, flcList.size() },
                                                                        new String[] { essId.toString(), String.valueOf(flcList.size()) },
                                                                        flcList.toArray(new Object[flcList.size()]),
                                                                        flcList.size());
            return gse;
        }
        return null;
    }

    /**
     * Collects the same way as the established builder but over deleted events, and each array
     * holds only the source and target volume IDs.
     */
    private NISystemEvent generateFlashCopyRelationshipWithdrawGroupedEvent(List<NIEvent> eventList)
    {
        List<Object[]> flcList = new ArrayList<Object[]>();
        NIESSID essId = null;
        for (NIEvent event : eventList)
        {
            if (event instanceof NIFlashCopyDeletedEvent)
            {
                NIRelationship[] relationships = ((NIFlashCopyDeletedEvent) event).getRelationships();
                for (NIRelationship relationship : relationships)
                {
                    NIResourceIDPair idPair = relationship.getResourcePair();
                    NIFlashCopyAttribute flcAttr = (NIFlashCopyAttribute) relationship.getAttributes();
                    essId = idPair.getSource().getESS();
                    if (!flcAttr.isRelationSafeGuardedCopy() && !flcAttr.isRelationSafeGuardedCopyRecovery())
                    {
                        Object[] flcObj = new Object[2];

                        flcObj[0] = NISystemEventExtractorUtil.storeVolumeID((NIVolumeID) relationship.getResourcePair().getSource());
                        flcObj[1] = NISystemEventExtractorUtil.storeVolumeID((NIVolumeID) relationship.getResourcePair().getTarget());

                        flcList.add(flcObj);
                    }
                }
            }
        }
        if (flcList.size() > 0)
        {
            NIGroupedSystemEventImpl gse = new NIGroupedSystemEventImpl(1007,
                                                                        1,
                                                                        new Object[] { essId, flcList.size() },
                                                                        new String[] { essId.toString(), String.valueOf(flcList.size()) },
                                                                        flcList.toArray(new Object[flcList.size()]),
                                                                        flcList.size());
            // Only the withdraw event sets this flag; the established event does not.
            gse.setSettingPreviousEventsInactiveNeededBeforeAddToDB(true);
            return gse;
        }
        return null;
    }

    /**
     * Returns null for a null batch, which generateFromEvent tolerates. Otherwise it returns one
     * type 30 event per changed relationship whose old and new derived states differ.
     */
    private List<NISystemEvent> generateFlashCopyRelationshipStateChangedEvent(List<NIEvent> eventList)
    {
        if (eventList != null)
        {
            List<NISystemEvent> seList = new ArrayList<NISystemEvent>();
            for (NIEvent event : eventList)
            {
                if (event instanceof NIFlashCopyChangedEvent)
                {
                    NIFlashCopyChangedEvent e = (NIFlashCopyChangedEvent) event;
                    NIFlashCopyChangedEventData[] flcData = e.getFlashCopyChangedEventData();
                    for (NIFlashCopyChangedEventData data : flcData)
                    {
                        NIResourceIDPair pair = data.getRelationship().getResourcePair();
                        NIFlashCopyAttribute newFlcAttr = (NIFlashCopyAttribute) data.getRelationship().getAttributes();
                        NIFlashCopyAttribute oldFlcAttr = data.getOldAttribute();

                        // Both states are derived before the safeguard test, so the old attribute
                        // must be non-null even for relationships that are then skipped.
                        int oldState = getState(oldFlcAttr);
                        int newState = getState(newFlcAttr);
                        // Only the new attributes decide whether the relationship counts as
                        // safeguarded.
                        if (!newFlcAttr.isRelationSafeGuardedCopy() && !newFlcAttr.isRelationSafeGuardedCopyRecovery())
                        {
                            if (oldState != newState)
                            {
                                int severity;
                                // New states 0, 1, 2, 3 and 8 give severity 1, and the other
                                // states getState can return, 4 to 7, give severity 3. For
                                // example, old 1 and new 5 give a severity 3 event whose strings
                                // are the source, the target, fromFlashCopyState(1) and
                                // fromFlashCopyState(5).
                                if (newState == 0
                                        || newState == 1
                                        || newState == 2
                                        || newState == 3
                                        || newState == 8)
                                {
                                    severity = 1;
                                }
                                else
                                {
                                    severity = 3;
                                }
                                NISystemEventImpl se = new NISystemEventImpl(30,
                                                                             severity,
                                                                             new Object[] { pair.getSource(), pair.getTarget(), oldState, newState },
                                                                             new String[] { pair.getSource().toString(),
                                                                                            pair.getTarget().toString(),
                                                                                            NISystemEventConverter.fromFlashCopyState(oldState),
                                                                                            NISystemEventConverter.fromFlashCopyState(newState) });

                                // The source/target pair is attached to the event as its resource.
                                se.setResource(pair);
                                seList.add(se);
                            }
                        }
                    }
                }
            }
            return seList;
        }
        return null;
    }

    /**
     * Derives a state from 0 to 8, and the order of the checks matters. A failed target with error
     * 0 or 0x0F19 gives 7 before any other test. With error 0, a full-volume relationship gives 0
     * if it was not established with background copy, 1 if background copy is active and tracks
     * are out of sync, 2 if tracks are out of sync while background copy is inactive, and
     * otherwise 3.
     */
    public static int getState(NIFlashCopyAttribute flcAttr)
    {

        long error = flcAttr.getErrorCode();

        if ((error == 0x00 || error == 0x0F19) && flcAttr.isTargetInFailedState())
        {
            return 7;
        }

        if (error == 0x00)
        {
            if (flcAttr.isFullVolumeRelation())
            {
                if (!flcAttr.wasEstablishedWithBackGroundCopy())
                {
                    return 0;
                }
                else if (flcAttr.isBackGroundCopyActive() && flcAttr.getNumOutOfSyncTracks() > 0)
                {
                    return 1;
                }
                else if (flcAttr.getNumOutOfSyncTracks() > 0)
                {
                    return 2;
                }
                return 3;
            }
            else
            {
                // not a full-volume relationship
                return 8;
            }
        }
        // Reached only with a non-zero error. 0x0F19 lands here only when the target is not
        // failed, so 0x0F19 with a healthy target gives 5. 0xAD gives 6, and any other error gives
        // 4.
        if (error == 0x0F20 || error == 0x0F21 || error == 0x0F19)
        {
            return 5;
        }
        if (error == 0xAD)
        {
            return 6;
        }
        return 4;

    }
}
