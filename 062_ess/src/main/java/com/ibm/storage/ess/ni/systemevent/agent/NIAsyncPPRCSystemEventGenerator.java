package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIInternalSessionID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an NIAsyncPPRCEvent into at most one system event. Any other event gives an empty list.
 */
public class NIAsyncPPRCSystemEventGenerator extends NIAbstractSystemEventGenerator {

    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCSystemEventGenerator.class);

    /**
     * Constructor
     */
    public NIAsyncPPRCSystemEventGenerator(NISystemEventAgent systemEventAgent) {
        super(systemEventAgent);
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.storage.ess.ni.systemevent.agent.NISystemEventGenerator#generateFromEvent(com.ibm.storage.ess.ni.event.NIEventImpl)
     */
    @Override
    public List generateFromEvent(NIEventImpl event) {
        List<NISystemEvent> seList = new ArrayList<NISystemEvent>();

        // The first generator that returns non-null wins, so the order of checks matters. Paused
        // is tested by state and the rest by event type. So type 210 in state 2 is reported as
        // established, while type 209 in state 2 is reported as paused, not resumed.
        NISystemEvent systemEvent = generateAsyncPPRCEstablishedEvent(event);
        if (systemEvent != null) {
            seList.add(systemEvent);
            return seList;
        }

        systemEvent = generateAsyncPPRCWithDrawnEvent(event);
        if (systemEvent != null) {
            seList.add(systemEvent);
            return seList;
        }

        systemEvent = generateAsyncPPRCPausedEvent(event);
        if (systemEvent != null) {
            seList.add(systemEvent);
            return seList;
        }

        systemEvent = generateAsyncPPRCResumedEvent(event);
        if (systemEvent != null) {
            seList.add(systemEvent);
            return seList;
        }

        systemEvent = generateAsyncPPRCStateChangedEvent(event);
        if (systemEvent != null) {
            seList.add(systemEvent);
            return seList;
        }

        // When nothing matches, the list is empty, never null.
        return seList;
    }

    /**
     * Returns a Global mirror established event if applied
     * 
     * @param event the event
     * @return returns an established event or <code>null</code> if a
     *         session established event does not apply to the argument.
     */
    private NISystemEvent generateAsyncPPRCEstablishedEvent(NIEvent event) {
        NISystemEventImpl se = null;
        if (event instanceof NIAsyncPPRCEvent) {
            NIAsyncPPRCEvent asyncPPRCEvent = (NIAsyncPPRCEvent) event;
            // Event type 210 maps to system event 279. The object parameters are the session ID
            // and master ESS ID, and the string arguments give them in the same order.
            if (asyncPPRCEvent.getEventType() == 210) {
                se =
                    new NISystemEventImpl(279, 1, new Object[] {
                        asyncPPRCEvent.getSessionID(), asyncPPRCEvent.getMasterESSID() }, new String[] {
                        String.valueOf(asyncPPRCEvent.getSessionID().getSessionNumber()),
                        asyncPPRCEvent.getMasterESSID().toString() });

                // Set the resource explicitly
                NIInternalSessionID internalSessionID = new NIInternalSessionID(asyncPPRCEvent.getSessionID(), null);
                // The resource is the session alone, with no LSS.
                se.setResource(internalSessionID);

                // For EST events, always add it to the DB and do not set older events from the same source to inactive
                se.setSettingPreviousEventsInactiveNeededBeforeAddToDB(false);

            }
        }
        return se;
    }

    /**
     * Returns a Global mirror withDrawn event if applied
     * 
     * @param event the event
     * @return returns a System event or <code>null</code> if a Global mirror
     *         withdrawn event does not apply to the argument.
     */
    private NISystemEvent generateAsyncPPRCWithDrawnEvent(NIEvent event) {
        NISystemEventImpl se = null;
        if (event instanceof NIAsyncPPRCEvent) {
            NIAsyncPPRCEvent asyncPPRCEvent = (NIAsyncPPRCEvent) event;
            // Unlike the established event, this one leaves the default for setting previous
            // events inactive.
            if (asyncPPRCEvent.getEventType() == 214) {
                se =
                    new NISystemEventImpl(282, 1, new Object[] {
                        asyncPPRCEvent.getSessionID(), asyncPPRCEvent.getMasterESSID() }, new String[] {
                        String.valueOf(asyncPPRCEvent.getSessionID().getSessionNumber()),
                        asyncPPRCEvent.getMasterESSID().toString() });

                // Set the resource explicitly
                NIInternalSessionID internalSessionID = new NIInternalSessionID(asyncPPRCEvent.getSessionID(), null);
                se.setResource(internalSessionID);
            }

        }
        return se;
    }

    /**
     * Returns a Global mirror paused event if applied
     * 
     * @param event the event
     * @return returns a System event or <code>null</code> if a Global mirror
     *         paused event does not apply to the argument.
     */
    private NISystemEvent generateAsyncPPRCPausedEvent(NIEvent event) {
        NISystemEventImpl se = null;
        if (event instanceof NIAsyncPPRCEvent) {
            NIAsyncPPRCEvent asyncPPRCEvent = (NIAsyncPPRCEvent) event;
            int asyncPPRCState = asyncPPRCEvent.getAsyncPPRCState();
            // Selected by state, not event type. Any event in state 2 or 7 is reported as paused,
            // including the event types that the state-changed check rejects.
            if (asyncPPRCState == 2 || asyncPPRCState == 7) {
                logger.debug_general("global mirror is paused with type: " + asyncPPRCEvent.getEventType());
                se =
                    new NISystemEventImpl(280, 1, new Object[] {
                        asyncPPRCEvent.getSessionID(), asyncPPRCEvent.getMasterESSID() }, new String[] {
                        String.valueOf(asyncPPRCEvent.getSessionID().getSessionNumber()),
                        asyncPPRCEvent.getMasterESSID().toString() });

                // Set the resource explicitly
                NIInternalSessionID internalSessionID = new NIInternalSessionID(asyncPPRCEvent.getSessionID(), null);
                se.setResource(internalSessionID);
            }

        }
        return se;
    }

    /**
     * Returns a Global mirror resumed event if applied
     * 
     * @param event the event
     * @return returns a System event or <code>null</code> if a Global mirror
     *         resumed event does not apply to the argument.
     */
    private NISystemEvent generateAsyncPPRCResumedEvent(NIEvent event) {
        NISystemEventImpl se = null;
        if (event instanceof NIAsyncPPRCEvent) {
            NIAsyncPPRCEvent asyncPPRCEvent = (NIAsyncPPRCEvent) event;
            if (asyncPPRCEvent.getEventType() == 209) {
                se =
                    new NISystemEventImpl(281, 1, new Object[] {
                        asyncPPRCEvent.getSessionID(), asyncPPRCEvent.getMasterESSID() }, new String[] {
                        String.valueOf(asyncPPRCEvent.getSessionID().getSessionNumber()),
                        asyncPPRCEvent.getMasterESSID().toString() });

                // Set the resource explicitly
                NIInternalSessionID internalSessionID = new NIInternalSessionID(asyncPPRCEvent.getSessionID(), null);
                se.setResource(internalSessionID);
            }

        }
        return se;
    }

    /**
     * Returns a Global mirror statechanged event if applied
     * 
     * @param event the event
     * @return returns a System event or <code>null</code> if a Global mirror
     *         state changed event does not apply to the argument.
     */
    private NISystemEvent generateAsyncPPRCStateChangedEvent(NIEvent event) {
        NISystemEventImpl se = null;
        if (event instanceof NIAsyncPPRCEvent) {
            NIAsyncPPRCEvent asyncPPRCEvent = (NIAsyncPPRCEvent) event;
            // Severity stays 1 unless the consistency group failure status is 17, which raises it
            // to 3.
            int severity = 1;

            int subType = asyncPPRCEvent.getEventType();
            // These event types never produce a state-changed event, whatever their state.
            if (subType == 212
                || subType == 213
                || subType == 215
                || subType == 218
                || subType == 219
                || subType == 220){
                logger.debug_general("The subtype: " + subType + " is not applicable to SessionStateChanged, state: "
                    + asyncPPRCEvent.getAsyncPPRCState());
                return null;

            }

            NIESSID failingESS = null;
            NILSSID failingLSS = null;
            // The most recent CG failure info is read for every event that reaches this point, so
            // it must be non-null.
            if (asyncPPRCEvent.getMostRecentCGFailureInfo().getStatus() == 17) {
                severity = 3;
                int failingLSSNumber = asyncPPRCEvent.getMostRecentCGFailureInfo().getFailingLSS();
                // The failing ESS and LSS are built only for status 17. Otherwise both stay null
                // and are passed on as null parameters.
                failingESS =
                    new NIESSID(asyncPPRCEvent.getMostRecentCGFailureInfo().getControlUnitType(), asyncPPRCEvent
                        .getMostRecentCGFailureInfo().getPlantOfManufacture(), asyncPPRCEvent
                        .getMostRecentCGFailureInfo().getESSSequence(), 0L);
                failingLSS = new NILSSID(failingESS, failingLSSNumber);
            }

            // Only states 1, 3, 4, 5, 6, 8 and 9 are reported. States 2 and 7 were already taken
            // by the paused check, and any other state is dropped.
            if (asyncPPRCEvent.getAsyncPPRCState() != 3
                && asyncPPRCEvent.getAsyncPPRCState() != 9
                && asyncPPRCEvent.getAsyncPPRCState() != 1
                && asyncPPRCEvent.getAsyncPPRCState() != 4
                && asyncPPRCEvent.getAsyncPPRCState() != 5
                && asyncPPRCEvent.getAsyncPPRCState() != 6
                && asyncPPRCEvent.getAsyncPPRCState() != 8) {
                logger.debug_general("The state: " + asyncPPRCEvent.getAsyncPPRCState() + " is not recognized");
                return null;
            }

            // The object parameters and string arguments line up by index. The last two of each
            // are null when there is no status 17 failure.
            se =
                new NISystemEventImpl(283, severity, new Object[] {
                    asyncPPRCEvent.getSessionID(), asyncPPRCEvent.getMasterESSID(),
                    // the state is kept as an integer here and as a string in the message arguments
                    Integer.valueOf(asyncPPRCEvent.getAsyncPPRCState()),
                    failingESS, failingLSS }, new String[] {
                    String.valueOf(asyncPPRCEvent.getSessionID().getSessionNumber()),
                    asyncPPRCEvent.getMasterESSID().toString(),
                    NISystemEventConverter.fromAyncPPRCState(asyncPPRCEvent.getAsyncPPRCState()),
                    failingESS == null ? null : failingESS.toString(),
                    failingLSS == null ? null : String.valueOf(failingLSS.getLSSNumber()) });

            // Set the resource explicitly, including the failing LSS if available
            NIInternalSessionID internalSessionID = new NIInternalSessionID(asyncPPRCEvent.getSessionID(), failingLSS);
            // The failing LSS is included only when it was set above; otherwise it is null, as for
            // the other session events.
            se.setResource(internalSessionID);

        }
        return se;
    }



}
