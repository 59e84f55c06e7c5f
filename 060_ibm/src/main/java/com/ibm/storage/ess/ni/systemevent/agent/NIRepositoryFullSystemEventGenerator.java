/*
 * Turns repository-full notifications into system events for the system event agent.
 * generateFromEvent filters incoming events by type and hands matching ones to a private builder.
 * The builder maps the event's message code onto one of seven fixed event shapes and resolves
 * volume and pool names through NISystemEventUtil, using the agent inherited from the superclass.
 * Each result carries the raw IDs, message code and watermark as objects, plus a matching array of
 * display strings. Unrecognized message codes produce no event, so callers get an empty list
 * rather than null.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIRepositoryFullEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own beyond the static logger, so one instance can handle successive
 * events; each call builds a fresh list and fresh events.
 */
public class NIRepositoryFullSystemEventGenerator extends NIAbstractSystemEventGenerator {
    private static final Logger       logger = NILoggerFactory
                                                     .getLogger(NIRepositoryFullSystemEventGenerator.class);

    /**
     * Stores the agent through the superclass; the builder later passes that agent to
     * NISystemEventUtil to turn IDs into display names.
     */
    public NIRepositoryFullSystemEventGenerator(NISystemEventAgent systemEventAgent) {
        super(systemEventAgent);
    }

    /**
     * Returns a list of zero or one system event. It is empty when the event is another type or
     * when its message code is not one of 3, 4, 6, 7, 8, 9 or 10. A null event fails the
     * instanceof test and also yields an empty list.
     */
    public List generateFromEvent(NIEventImpl event) {
        List systemEvents = new ArrayList();

        // The fully qualified name refers to the same class as the import; the check keeps the
        // cast below from throwing ClassCastException.
        if (event instanceof com.ibm.storage.ess.ni.application.event.extensions.NIRepositoryFullEvent) {
            NIRepositoryFullEvent fullEvt = (NIRepositoryFullEvent) event;
            NISystemEvent systemEvent = generateRepositoryFullEvent(fullEvt);
            // Null means the message code matched no branch, so the event is dropped rather than
            // added as a null element.
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }
        }
        return systemEvents;
    }

    private NISystemEvent generateRepositoryFullEvent(
            NIRepositoryFullEvent fullEvt) {
        // the message code selects the event type, severity and status text
        int messageCode = fullEvt.getMessageCode();
        // All four values are read up front and reused unchanged in every branch; only the first
        // two constructor values and the status text differ between branches.
        NIVolumeID volumeID = fullEvt.getVolumeID();
        int watermark = fullEvt.getWatermark();
        NIExtentPoolID poolID = fullEvt.getExtentPoolID();

        // Codes 7, 8, 9 and 10 build events with first value 297, and codes 3, 4 and 6 with 298.
        // Within each group the second value is 2 for Threshold Exceeded, 3 for full and 1 for
        // Below Threshold; code 10 (Rolloff) also uses 2.
        if (messageCode == 7) {
            // Both arrays follow the same order, position by position: volume, pool, message code,
            // watermark. Names are looked up anew on each call. Example: code 7 with watermark 85
            // gives 297, 2 and strings [volume name, pool name, "Threshold Exceeded", "85"].
            NISystemEvent evt = new NISystemEventImpl(
                                                       297,
                                                       2,
                                                       new Object[] {
                                                               volumeID, poolID,
                                                               new Integer(messageCode),
                                                               new Integer(watermark) },
                                                       new String[] {
                                                               NISystemEventUtil.getVolumeNameFromID(
                                                                    agent, volumeID),
                                                               NISystemEventUtil.getPoolNameFromID(
                                                                    agent, poolID),
                                                               "Threshold Exceeded",
                                                               String.valueOf(watermark) });
            return evt;
        } else if (messageCode == 8) {
            // Code 8 with watermark 100 yields 297, 3 and status text "Full", with the watermark
            // shown as "100".
            NISystemEvent evt = new NISystemEventImpl(
                                                       297,
                                                       3,
                                                       new Object[] {
                                                               volumeID, poolID,
                                                               new Integer(messageCode),
                                                               new Integer(watermark) },
                                                       new String[] {
                                                               NISystemEventUtil.getVolumeNameFromID(
                                                                    agent, volumeID),
                                                               NISystemEventUtil.getPoolNameFromID(
                                                                    agent, poolID),
                                                               "Full",
                                                               String.valueOf(watermark) });
            return evt;
        } else if (messageCode == 9){
            // Code 9 stays in the 297 group but uses 1 and "Below Threshold".
            NISystemEvent evt = new NISystemEventImpl(
                                                       297,
                                                       1,
                                                       new Object[] {
                                                               volumeID, poolID,
                                                               new Integer(messageCode),
                                                               new Integer(watermark) },
                                                       new String[] {
                                                               NISystemEventUtil.getVolumeNameFromID(
                                                                    agent, volumeID),
                                                               NISystemEventUtil.getPoolNameFromID(
                                                                    agent, poolID),
                                                               "Below Threshold",
                                                               String.valueOf(watermark) });
            return evt;            
        } else if (messageCode == 10) {
            // Code 10 reuses the second value 2 from code 7 but reports "Rolloff"; consumers can
            // tell the two apart only by the status text or by the boxed message code.
            NISystemEvent evt = new NISystemEventImpl(
                                                       297,
                                                       2,
                                                       new Object[] {
                                                               volumeID, poolID,
                                                               new Integer(messageCode),
                                                               new Integer(watermark) },
                                                       new String[] {
                                                               NISystemEventUtil.getVolumeNameFromID(
                                                                    agent, volumeID),
                                                               NISystemEventUtil.getPoolNameFromID(
                                                                    agent, poolID),
                                                               "Rolloff",
                                                               String.valueOf(watermark) });
            return evt;
        } else if (messageCode == 3) {
            // Codes 3, 4 and 6 mirror codes 7, 8 and 9 in the 298 group, with the same second
            // values and matching status texts.
            NISystemEvent evt = new NISystemEventImpl(
                                                       298,
                                                       2,
                                                       new Object[] {
                                                               volumeID, poolID,
                                                               new Integer(messageCode),
                                                               new Integer(watermark) },
                                                       new String[] {
                                                               NISystemEventUtil.getVolumeNameFromID(
                                                                    agent, volumeID),
                                                               NISystemEventUtil.getPoolNameFromID(
                                                                    agent, poolID),
                                                               "Threshold Exceeded",
                                                               String.valueOf(watermark) });
            return evt;            
        } else if (messageCode == 4) {
            // The status text here is "FULL" in capitals, unlike "Full" in the code 8 branch, so
            // any comparison on the text must match case.
            NISystemEvent evt = new NISystemEventImpl(
                                                       298,
                                                       3,
                                                       new Object[] {
                                                               volumeID, poolID,
                                                               new Integer(messageCode),
                                                               new Integer(watermark) },
                                                       new String[] {
                                                               NISystemEventUtil.getVolumeNameFromID(
                                                                    agent, volumeID),
                                                               NISystemEventUtil.getPoolNameFromID(
                                                                    agent, poolID),
                                                               "FULL", String.valueOf(watermark) });
            return evt;
        } else if (messageCode == 6) {
            // Code 6 is the 298 counterpart of code 9. Codes 1, 2 and 5, and any value outside the
            // listed seven, have no branch and fall through.
            NISystemEvent evt = new NISystemEventImpl(
                                                       298,
                                                       1,
                                                       new Object[] {
                                                               volumeID, poolID,
                                                               new Integer(messageCode),
                                                               new Integer(watermark) },
                                                       new String[] {
                                                               NISystemEventUtil.getVolumeNameFromID(
                                                                    agent, volumeID),
                                                               NISystemEventUtil.getPoolNameFromID(
                                                                    agent, poolID),
                                                               "Below Threshold",
                                                               String.valueOf(watermark) });
            return evt;
        }        
        
        // Reached for every other message code, including 0, negative values and 5;
        // generateFromEvent checks for this null before adding to its list.
        return null;
        
    }
}
