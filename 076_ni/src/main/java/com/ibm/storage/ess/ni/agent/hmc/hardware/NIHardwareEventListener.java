/*
 * Receives raw hardware notification strings over local TCP connections and turns them into cache
 * invalidations, hardware changed events and system events. The run method is the accept loop: it
 * reads each connection to its end as one message and puts it on MsgQueue. The inner
 * HardwareEventHandler thread, started by the constructor, takes messages off that queue and
 * passes each to processEvents. processEvents reads the notification type from a
 * "heartbeat:<type>:<id>;" prefix and the "property:<name>;oldValue:<old>;newValue:<new>;"
 * triples, then dispatches to generateHardwareChangedEvent, the serviceable-event branch or
 * generateServiceObjectChangedEvent. The static essID, sfID, DISPLAY_ID_PREFIX and dsa are shared
 * by all instances, and initDomainServiceAgent must run before the ESS ID can be resolved.
 */
package com.ibm.storage.ess.ni.agent.hmc.hardware;

import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.NIPhysConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.event.extensions.NIHardwareChangedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventForwarder;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource;
import com.ibm.storage.ess.ni.resource.hardware.NIHMCImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventGenerator;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventQueue;
import com.ibm.storage.ess.ni.systemevent.hmc.NIHMCUtil;
import com.ibm.storage.ess.ni.systemevent.hmc.NIHardwareSystemEventGenerator;
import com.ibm.storage.ess.ni.systemevent.hmc.NIServiceableEventSystemEventGenerator;
import com.ibm.storage.ess.ni.util.NIQueue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Used as the socket-accepting thread; the constructor starts the inner handler thread, so the
 * handler is already waiting on the queue before start() is called on this object.
 */
public class NIHardwareEventListener extends Thread {
    private static Logger logger = NILoggerFactory.getLogger(NIHardwareEventListener.class);
    /**
     * Bound in run on the loopback address only, so only local processes can deliver events.
     */
    private static final int HARDWARE_EVENT_PORT = 3901;
    /**
     * Property names compared case-insensitively in generateHardwareChangedEvent; ATTR_STATE is
     * instead looked up with containsKey on changedAttrs, whose keys are the names as received, so
     * that one match is case-sensitive.
     */
    private static final String ATTR_SERVICEABLE_EVENT_NUMBER = "Number of Open Serviceable Events";
    private static final String ATTR_ITEMS = "items";
    private static final String ATTR_EXTENTIONS = "extentions";
    private static final String ATTR_STATE = "State";

    /**
     * Static, so it is shared by every instance; shutDown clears it, and this class never sets it
     * back to true.
     */
    private static boolean running = true;

    // We define an internal queue to queue all incoming msgs here
    private static final int QUEUE_SIZE = 500;
    /**
     * Capacity and reduction percentage are handed unchanged to the NIQueue constructor, which
     * decides what happens when more messages arrive than it holds.
     */
    private static final double QUEUE_REDUCTION_PCT = 5.0;

    /**
     * Hand-off between the accept thread (producer, in run) and the handler thread (consumer); it
     * holds raw event strings.
     */
    private NIQueue MsgQueue = null;

    /**
     * Compared case-insensitively with the reference code of a newly opened serviceable event; a
     * match adds one extra system event in processEvents.
     */
    private static final String RSC_LOGIN_REF_CODE = "BEB20021";
    /**
     * Kept in a field so shutDown can close it from another thread and unblock the accept call in
     * run.
     */
    private ServerSocket hwEvtSock = null;
    /**
     * Every system event built in this class is enqueued here; supplied by the constructor.
     */
    private NISystemEventQueue sysEvtQueue = null;
    /**
     * Each changed event from a PropertyChange notification is run through every generator in this
     * list in order; the constructor adds one.
     */
    private List sysEvtGenerators = null;

    /**
     * Fetched once at construction and used only when this node reports itself as leader.
     */
    private NIEventForwarder forwarder = null;
    /**
     * Set by initDomainServiceAgent; while it is null setESSID only logs and essID stays null.
     */
    private static NIDomainServiceAgent dsa = null;

    /**
     * ID of the first ESS returned by the domain service; resolved once, reused for every later
     * message and attached to every system event built here.
     */
    private static NIESSID essID = null;

    private HardwareEventHandler eventHandler = null;

    /**
     * Notification types are matched case-insensitively against the type field of the heartbeat
     * prefix.
     */
    private static final String NOTIFICATION_ARRAYSITE_ADD = "ArraySiteAdd";
    private static final String NOTIFICATION_ARRAYSITE_DELETE = "ArraySiteDelete";
    private static final String NOTIFICATION_PROPERTY_CHANGE = "PropertyChange";
    private static final String NOTIFICATION_SERVICEABLE_EVENT_PROPERTY_CHANGE = "ServiceableEventPropertyChange";
    /**
     * When a PropertyChange carries this property name, the whole cache is marked dirty instead of
     * one entry.
     */
    private static final String NOTIFICATION_PROPERTY_HARVEST = "isHarvestReady";
    /**
     * Storage facility ID taken from essID; used both to derive the prefix below and to look up
     * the local HMC resource for network-setting events.
     */
    private static NIStorageFacilityID sfID = null;
    /**
     * Part of the facility display ID before its first hyphen; combined with a fixed suffix to
     * form the local HMC display ID.
     */
    private static String DISPLAY_ID_PREFIX = null;

    /**
     * Constructor
     * 
     * @param evtQ
     *            - a reference to queue to send out system events
     */
    public NIHardwareEventListener(NISystemEventQueue evtQ) {
        // The queue and handler are set up first, so messages the accept loop enqueues always have
        // a consumer.
        MsgQueue = new NIQueue("MSGEVENTQ", QUEUE_SIZE, QUEUE_REDUCTION_PCT);
        if (MsgQueue != null) {
            eventHandler = new HardwareEventHandler();
            eventHandler.start();
        }

        // The shared IDs are resolved on the first construction only; if dsa is still null here,
        // essID stays null and run retries setESSID on each connection.
        if (essID == null) {
            setESSID();
            setDisplayIDPrefix();
        }

        sysEvtGenerators = new ArrayList();
        // Uses the system event agent singleton; more generators can be appended to this list and
        // each will see every changed event.
        sysEvtGenerators.add(new NIHardwareSystemEventGenerator(NISystemEventAgent.getSystemEventAgent()));
        sysEvtQueue = evtQ;
        forwarder = NIEventServerImpl.getForwarder();
    }

    /**
     * Stores a static reference used by setESSID; call it before constructing a listener so the
     * ESS ID and display prefix can be resolved at construction time.
     */
    public static void initDomainServiceAgent(NIDomainServiceAgent domainService) {
        dsa = domainService;
    }

    /**
     * Queries the domain service for its ESS list and keeps the ID of the first entry. On an
     * unsuccessful result, an empty list or an NIServerException, essID is left as it was, and the
     * exception is only logged.
     */
    private static void setESSID() {
        try {
            if (dsa != null) {
                NIConfigQueryResult result = dsa.getESSs();
                if (result.isSuccessful() && result.getResourceList().size() > 0) {
                    essID = (NIESSID) ((NIESS) result.getResourceList().get(0)).getID();
                }
            } else {
                logger.debug_general("Unable to set ess id because domain service agent is null.");
            }
        } catch (NIServerException e) {
            logger.debug_general("Unable to set ess id");
            logger.throwable(e);
        }
    }

    /**
     * Follows essID to its storage facility ID, loads that facility as a hardware resource and
     * keeps its trimmed display ID up to the first hyphen: "AB12-XYZ" gives "AB12", and an ID
     * without a hyphen is kept whole. Any exception during the lookup is logged and leaves
     * DISPLAY_ID_PREFIX unchanged.
     */
    private static void setDisplayIDPrefix() {
        if (essID == null) {
            setESSID();
        }

        if (essID != null) {
            sfID = (NIStorageFacilityID) essID.getStorageFacility();
        }

        if (sfID != null) {
            try {
                NIAbstractHardwareResource sfObj = (NIAbstractHardwareResource) NIHardwareResourceQueryAdapter.init(sfID);
                if (sfObj != null) {
                    DISPLAY_ID_PREFIX = sfObj.getDisplayID().trim().split("-")[0];
                }
            } catch (Exception e) {
                logger.throwable(e);
            }
        }
    }

    /**
     * Returns the middle field of the first heartbeat prefix, or null when there is none:
     * "heartbeat:PropertyChange:X1;" gives "PropertyChange". A null result sends the message to
     * the final else branch of processEvents.
     */
    private static String getNotificationType(String evtStr) {
        String type = null;
        String objExp = "heartbeat:([^:;]+):[^;:]+;";
        Pattern pattern = Pattern.compile(objExp);
        Matcher matcher = pattern.matcher(evtStr);
        if (matcher.find()) {
            type = matcher.group(1);
        }
        return type;
    }

    /**
     * Returns the name of the first property triple only; old and new values may be empty because
     * of the * quantifier. "property:State;oldValue:1;newValue:2;" gives "State".
     */
    private static String getProperty(String evtStr) {
        String property = null;
        String objExp = "property:([^;:]+);oldValue:[^;:]*;newValue:[^;:]*;";
        Pattern pattern = Pattern.compile(objExp);
        Matcher matcher = pattern.matcher(evtStr);
        if (matcher.find()) {
            property = matcher.group(1);
        }
        return property;
    }

    /**
     * Splits the matched heartbeat prefix on colons and takes the third piece without its
     * semicolon: "heartbeat:PropertyChange:X1;" splits into "heartbeat", "PropertyChange", "X1;"
     * and gives "X1". Returns an empty string when there is no prefix.
     */
    private static String getDisplayID(String evtStr) {
        NIHardwareChangedEventImpl[] eventArray = null;
        String objExp = "heartbeat:[^:;]+:[^;:]+;";
        String propExp = "property:[^;:]+;oldValue:[^;:]*;newValue:[^;:]*;";
        Pattern objPattern = Pattern.compile(objExp);
        Matcher objM = objPattern.matcher(evtStr);

        String displayId = "";
        if (objM.find()) {
            displayId = (objM.group().split(":"))[2];
            if (displayId != null) {
                displayId = displayId.replaceAll(";", "");
            }
        }
        return displayId;
    }

    /**
     * Depth-first pre-order walk that appends each descendant's display ID before visiting its own
     * children; the parent itself is not added.
     */
    private void getChildsIDsFromParent(NIAbstractHardwareResource parent, List<String> result) {
        List childs = parent.getChildren();
        if (childs != null && childs.size() > 0) {
            for (int i = 0; i < childs.size(); i++) {
                NIAbstractHardwareResource child = (NIAbstractHardwareResource) childs.get(i);
                result.add(child.getDisplayID());
                getChildsIDsFromParent(child, result);
            }
        }
    }

    /**
     * Remove specific object and its all children from cache
     */
    private void removeHardwareResourceIDFromCache(String displayID) {
        NIHardwareResource hwRsrc = null;
        try {
            hwRsrc = NIHardwareResourceQueryAdapter.getHardwareResourceByID(NIHardwareResourceQueryAdapter.getSFID(displayID), displayID, false);
            NIPhysConfigServiceAgent.fetchChildrenObj((NIAbstractHardwareResource) hwRsrc);
        } catch (IOException e) {
            logger.error("Can not get hardware object " + displayID);
        }

        if (hwRsrc != null) {
            List<String> childIDs = new ArrayList<String>();
            getChildsIDsFromParent((NIAbstractHardwareResource) hwRsrc, childIDs);
            // The resource itself is added after its descendants, so the list always holds at
            // least this one ID.
            childIDs.add(displayID);
            for (String id : childIDs) {
                NIHardwareResourceQueryAdapter.setDirtyMethod("http://localhost:8080/hmc/na/databyid", id);
            }

            if (childIDs.size() > 0)
                logger.debug_general("Removed from cache " + childIDs.size() + " objetc(s): " + childIDs.toString());
        }
    }

    /**
     * A child ID present in the old list but absent from the new one is treated as deleted and
     * dropped from the cache with its descendants. Old [A,B,C] and new [A,C] drops B only. Nothing
     * happens when the old list is null or empty or the new list is null.
     */
    private void updateCacheForRemovedEvt(NIHardwareChangedEventImpl event) {

        if (event.getOldResource().getChildrenIdList() != null && event.getOldResource().getChildrenIdList().length > 0
                && event.getNewResource().getChildrenIdList() != null) {

            String[] newObjArr = event.getNewResource().getChildrenIdList();
            String[] oldObjArr = event.getOldResource().getChildrenIdList();

            for (int i = 0; i < oldObjArr.length; i++) {
                boolean find = false;

                for (int j = 0; j < newObjArr.length; j++) {
                    if (newObjArr[j].equals(oldObjArr[i])) {
                        find = true;
                        break;
                    }
                }
                // A certain object is deleted if this child id can not be
                // found in the new children list
                if (!find) {
                    logger.debug_general("The deleted object displayid is " + oldObjArr[i]);
                    // remove the deleted object and its all children recursively from cache
                    removeHardwareResourceIDFromCache(oldObjArr[i]);
                }
            }
        }
    }

    /**
     * Skips null events and events missing either side, since the child-list comparison needs both
     * resources.
     */
    private void updateCacheFromChangedEvent(NIHardwareChangedEventImpl[] evt) {
        if (evt != null) {
            for (int m = 0; m < evt.length; m++) {
                NIHardwareChangedEventImpl event = evt[m];
                if (event != null && event.getOldResource() != null && event.getNewResource() != null) {
                    // Compare the children list of new and old changed object
                    updateCacheForRemovedEvt(event);
                }
            }
        }
    }

    /**
     * Dispatches one raw message by its notification type. Each branch builds system events and
     * puts them on sysEvtQueue, and the PropertyChange branch also updates the cache and may
     * forward events. An IOException or runtime exception thrown here is caught and logged by the
     * handler loop, which then moves on to the next message.
     */
    private void processEvents(String evtStr) throws IOException {

        String type = getNotificationType(evtStr);
        String displayID = getDisplayID(evtStr);

        // Leadership is read once per message, so all branches below act on the same answer.
        boolean isLeader = NIHMCUtil.isHMCLeader();

        // A PropertyChange invalidates the cache first, then builds changed events from the
        // freshly looked-up resource, then drops children that disappeared.
        if (NOTIFICATION_PROPERTY_CHANGE.equalsIgnoreCase(type)) {
            String property = getProperty(evtStr);

            if (NOTIFICATION_PROPERTY_HARVEST.equalsIgnoreCase(property)) {
                NIHardwareResourceQueryAdapter.setDirtyAll();
                logger.debug_general("Removed all cache as harvest changed");
            } else {
                // Remove only the changed object from cache and let the UI to get the latest data next time
                NIHardwareResourceQueryAdapter.setDirtyMethod("http://localhost:8080/hmc/na/databyid", displayID);
                logger.debug_general("Removed from cache: http://localhost:8080/hmc/na/databyid with params: "
                        + displayID);
            }

            // Null when the resource cannot be found or no property triple is present; the loops
            // below then do nothing.
            NIHardwareChangedEventImpl[] evt = generateHardwareChangedEvent(evtStr);
            // After generate the changed event to process the diff, update the cache
            updateCacheFromChangedEvent(evt);
            // A non-leader still turns a harvest change into system events but never forwards; a
            // non-leader ignores every other property change after updating its cache.
            if (isLeader || NOTIFICATION_PROPERTY_HARVEST.equalsIgnoreCase(property)) {
                if (evt != null) {
                    for (int m = 0; m < evt.length; m++) {
                        // The old resource can be null when no triple changed an attribute or
                        // child list, so it is checked before it is logged.
                        if (evt[m].getNewResource() != null && evt[m].getOldResource() != null) {
                            logger.debug_general("Generated NIHardwareChangedEvent for : " + evt[m].getID() + " "
                                    + evt[m].getOldResource().getComponentName());
                        }
                        if (isLeader) {
                            forwarder.forwardEvent(evt[m]);
                        }

                        // Each generator may return several system events for one changed event,
                        // and all are enqueued in the order returned.
                        for (int i = 0; i < sysEvtGenerators.size(); i++) {
                            List sysEvts = ((NISystemEventGenerator) sysEvtGenerators.get(i)).generateFromEvent(evt[m]);
                            for (int j = 0; j < sysEvts.size(); j++) {
                                sysEvtQueue.enqueueSystemEvent((NISystemEventImpl) sysEvts.get(j));
                            }
                        }
                    }
                }
            }
        } else if (NOTIFICATION_ARRAYSITE_ADD.equalsIgnoreCase(type) || NOTIFICATION_ARRAYSITE_DELETE.equalsIgnoreCase(type)) {
            if (isLeader) {
                NISystemEventImpl sysEvt = NIHardwareSystemEventGenerator.generateArraySiteSystemEvent(evtStr, essID);
                if (sysEvt != null) {
                    sysEvtQueue.enqueueSystemEvent(sysEvt);
                }
            }
        } else if (NOTIFICATION_SERVICEABLE_EVENT_PROPERTY_CHANGE.equalsIgnoreCase(type)) {
            String propExp = "property:[^;:]+;oldValue:[^;:]*;newValue:[^;:]*;";
            Pattern propPattern = Pattern.compile(propExp);
            Matcher m = propPattern.matcher(evtStr);

            boolean seOpen = false;
            boolean seClose = false;
            boolean callHomeCompleted = false;

            String oldSEStatus = null;
            String newSEStatus = null;
            String OldCallHomeStatus = null;
            String newCallHomeStatus = null;
            while (m.find()) {
                String[] propGroup = m.group().split(";");
                String property = (propGroup[0].split(":"))[1];

                // An old value equal to the literal text "null" with a new value "open" marks a
                // newly opened event; a new value "close" marks a closure whatever the old value
                // was. "property:Status;oldValue:null;newValue:open;" sets seOpen.
                if ("Status".equalsIgnoreCase(property)) {
                    if ((propGroup[1].split(":")).length > 1) {
                        oldSEStatus = (propGroup[1].split(":"))[1];
                    }
                    if ((propGroup[2].split(":")).length > 1) {
                        newSEStatus = (propGroup[2].split(":"))[1];
                    }
                    if ("null".equalsIgnoreCase(oldSEStatus) && "open".equalsIgnoreCase(newSEStatus)) {
                        seOpen = true;
                    } else if ("close".equalsIgnoreCase(newSEStatus)) {
                        seClose = true;
                    }
                } else if ("CallHomeStatus".equalsIgnoreCase(property)) {
                    if ((propGroup[1].split(":")).length > 1) {
                        OldCallHomeStatus = (propGroup[1].split(":"))[1];
                    }
                    if ((propGroup[2].split(":")).length > 1) {
                        newCallHomeStatus = (propGroup[2].split(":"))[1];
                    }
                    if ("attempting".equalsIgnoreCase(OldCallHomeStatus)
                            && ("successful".equalsIgnoreCase(newCallHomeStatus) || "failed".equalsIgnoreCase(newCallHomeStatus))) {
                        callHomeCompleted = true;
                    }
                }
            }

            int seNum = 0;
            NIServiceableEvent evt = null;
            // Here the heartbeat ID must be all digits;
            // "heartbeat:ServiceableEventPropertyChange:42;" gives 42, and a non-numeric ID leaves
            // seNum at 0.
            String objExp = "heartbeat:[^:;]+:(\\d+);";
            Pattern objP = Pattern.compile(objExp);
            Matcher objM = objP.matcher(evtStr);
            if (objM.find()) {
                seNum = Integer.parseInt(objM.group(1));
            }
            // The serviceable event is fetched only when open or call-home handling needs it; on
            // an IOException evt stays null.
            if (callHomeCompleted || seOpen) {
                try {
                    evt = (NIServiceableEvent) NIHardwareResourceQueryAdapter.getServiceableEventByNumber(seNum);
                } catch (IOException e) {
                    logger.error("can not get serviceable event by number: " + seNum + ".");
                }
            }

            List sysEvts = new ArrayList();
            // A leader handles open and call-home changes for every event; a non-leader handles
            // them only for events it could fetch that are not marked cross-HMC.
            if (isLeader || (evt != null && !evt.isCrossHMC())) {
                if (callHomeCompleted) {
                    List events = NIServiceableEventSystemEventGenerator.generateCallHomeCompleteSystemEvent(evt);
                    if (events != null) {
                        sysEvts.addAll(events);
                    }
                }
                if (seOpen) {
                    List events = NIServiceableEventSystemEventGenerator.handleServiceableEvent(evt, essID);
                    if (events != null) {
                        sysEvts.addAll(events);
                    }
                }
            }
            // Closures are handled on every node, by event number alone, with no fetch needed.
            if (seClose) {
                List events = NIServiceableEventSystemEventGenerator.handleServiceableEvent(seNum, essID);
                if (events != null) {
                    sysEvts.addAll(events);
                }
            }

            // Enqueue order is call-home events, then open events, then close events.
            for (int i = 0; i < sysEvts.size(); i++) {
                sysEvtQueue.enqueueSystemEvent((NISystemEventImpl) sysEvts.get(i));
            }

            // Fires only for a newly opened event whose reference code matches RSC_LOGIN_REF_CODE.
            if (evt != null && evt.getRefCode() != null && RSC_LOGIN_REF_CODE.equalsIgnoreCase(evt.getRefCode()) && seOpen) {
                NISystemEventImpl event = new NISystemEventImpl(267, 1);
                event.setESSID(essID);
                sysEvtQueue.enqueueSystemEvent(event);
            }

        } else {
            // Reached for every other type, including a null type when the message has no
            // heartbeat prefix; an empty list only produces a debug log.
            List sysEvts = generateServiceObjectChangedEvent(evtStr);

            if (sysEvts != null && sysEvts.size() != 0) {
                for (Object obj : sysEvts)
                    sysEvtQueue.enqueueSystemEvent((NISystemEventImpl) obj);
            } else
                logger.debug_general("can not identify event type from raw string " + evtStr);
        }
    }

    /**
     * Builds one changed event for the resource named in the heartbeat prefix, plus one per
     * combined member on a State change. The new resource is the current lookup, and the old
     * resource is a clone given the old child list and old attribute values taken from the
     * property triples. Returns null if the prefix is missing, the lookup fails or finds nothing,
     * or no triple is present.
     */
    private static NIHardwareChangedEventImpl[] generateHardwareChangedEvent(String evtStr) {
        NIHardwareChangedEventImpl[] eventArray = null;
        String objExp = "heartbeat:[^:;]+:[^;:]+;";
        String propExp = "property:[^;:]+;oldValue:[^;:]*;newValue:[^;:]*;";
        Pattern objPattern = Pattern.compile(objExp);
        Matcher objM = objPattern.matcher(evtStr);
        if (objM.find()) {
            // Same parsing as getDisplayID: the third colon-separated piece without its semicolon.
            String displayId = (objM.group().split(":"))[2];
            if (displayId != null) {
                displayId = displayId.replaceAll(";", "");
            }
            NIHardwareResource newRsrc = null;
            NIAbstractHardwareResource oldRsrc = null;
            try {
                newRsrc = NIHardwareResourceQueryAdapter.getHardwareResourceByID(NIHardwareResourceQueryAdapter.getSFID(displayId),
                        displayId, false);
            } catch (IOException e) {
                logger.debug_general("Can not get hardware object " + displayId);
                return null;
            }
            if (newRsrc == null) {
                logger.warning("Can not get hardware object for " + displayId + "maybe no support");
                return null;
            }
            Pattern propPattern = Pattern.compile(propExp);
            Matcher m = propPattern.matcher(evtStr);
            Hashtable changedAttrs = new Hashtable();
            int oldSeNum = 0;
            int newSeNum = 0;
            boolean propFound = false;

            // Each triple is split on semicolons into name, old and new parts.
            while (m.find()) {
                propFound = true; // property is found, handle and generate changed
                // event
                String[] propGroup = m.group().split(";");
                String name = null;
                String oldVal = null;
                String newVal = null;

                // String.split drops trailing empty strings, so an empty value such as "oldValue:"
                // splits to a single element and the value stays null.
                name = propGroup[0].split(":")[1];
                if ((propGroup[1].split(":")).length > 1) {
                    oldVal = (propGroup[1].split(":"))[1];
                }
                if ((propGroup[2].split(":")).length > 1) {
                    newVal = (propGroup[2].split(":"))[1];
                }

                // Handle serviceable event and children here
                if (name.equalsIgnoreCase(ATTR_SERVICEABLE_EVENT_NUMBER)) {
                    if (oldVal != null) {
                        oldSeNum = Integer.parseInt(oldVal);
                    }
                    if (newVal != null) {
                        newSeNum = Integer.parseInt(newVal);
                    }
                } else if (name.equalsIgnoreCase(ATTR_ITEMS) || name.equalsIgnoreCase(ATTR_EXTENTIONS)) {
                    String oldObjects[] = null;
                    String newObjects[] = null;

                    if (oldVal != null) {
                        oldObjects = oldVal.trim().split(",");
                    }
                    if (newVal != null) {
                        newObjects = newVal.trim().split(",");
                    }

                    ArrayList newAdded = new ArrayList();
                    if (newRsrc == null) {
                        logger.warning("Couldn't get new resource from RAS");
                        return null;
                    }

                    // Each items or extentions triple replaces oldRsrc with a fresh clone of the
                    // new resource carrying the old child IDs, so a later such triple overrides an
                    // earlier one.
                    oldRsrc = (NIAbstractHardwareResource) ((NIAbstractHardwareResource) newRsrc).clone();
                    ((NIAbstractHardwareResource) oldRsrc).setChildrenIdList(oldObjects);

                    // Collects IDs present in the new list but not the old; old "A,B" and new
                    // "A,B,C" give [C], and a null old list treats every new ID as added.
                    for (int i = 0; newObjects != null && i < newObjects.length; i++) {
                        boolean find = false;

                        if (oldObjects != null) {
                            for (int j = 0; j < oldObjects.length; j++) {
                                if (newObjects[i].equals(oldObjects[j])) {
                                    find = true;
                                    break;
                                }
                            }
                            if (!find) {
                                newAdded.add(newObjects[i]);
                            }
                        } else {
                            newAdded.add(newObjects[i]);
                        }
                    }

                    // Only added children are fetched and attached; children that already existed
                    // are assumed to be present on the looked-up resource.
                    if (newAdded.size() > 0) {
                        // New objects are added and not in cache, fetch the
                        // added children into the new resource.
                        newRsrc = buildNewResourceWithChildren(newRsrc, newAdded);
                    }
                    ((NIAbstractHardwareResource) newRsrc).setChildrenIdList(newObjects);

                } else {
                    // Only old values are kept, because the looked-up resource already holds the
                    // new ones; empty old values and the literal "null" are skipped.
                    if (oldVal != null && !oldVal.equalsIgnoreCase("null")) {
                        changedAttrs.put(name, oldVal);
                    }
                }
            }

            // Reset all changed attributes
            if (changedAttrs.size() > 0 && newRsrc != null) {
                if (oldRsrc == null)
                    oldRsrc = (NIAbstractHardwareResource) ((NIAbstractHardwareResource) newRsrc).clone();
                ((NIAbstractHardwareResource) oldRsrc).setSpecialAttrs(changedAttrs);
            }

            // Without any property triple there is nothing to report, and null is returned.
            if (propFound) {
                ArrayList eventList = new ArrayList();
                // For combined hardware resources, add more changed event when Attribute "State" is changed
                if (changedAttrs.containsKey(ATTR_STATE) && newRsrc instanceof NIAbstractHardwareResource) {
                    NIHardwareResource[] newRsrcArray = ((NIAbstractHardwareResource) newRsrc).getCombinedHardwareResource();
                    if (newRsrcArray != null) {
                        // Sized to match the combined group so each member's old clone has a slot.
                        NIHardwareResource[] oldRsrcArray = new NIHardwareResource[newRsrcArray.length];
                        if (((NIAbstractHardwareResource) newRsrcArray[0]).isCombined()) {
                            if (newRsrcArray[0] == newRsrc) { // aka combiner
                                ((NIAbstractHardwareResource) oldRsrc).setState(-2);
                            } else {// combinee
                                for (int i = 0; i < newRsrcArray.length; i++) {
                                    oldRsrcArray[i] = (NIAbstractHardwareResource) ((NIAbstractHardwareResource) newRsrcArray[i]).clone();
                                    ((NIAbstractHardwareResource) oldRsrcArray[i]).setState(-2);
                                    // send a changed event for each side.
                                    eventList.add(new NIHardwareChangedEventImpl(oldRsrcArray[i], newRsrcArray[i], newRsrcArray[i].getServiceableEventNum(), newRsrcArray[i].getServiceableEventNum()));
                                }
                                ((NIAbstractHardwareResource) oldRsrc).setState(newRsrc.getState());
                            }
                        }
                    }
                }
                // The main resource's event is always last, after any per-member events.
                eventList.add(new NIHardwareChangedEventImpl(oldRsrc, newRsrc, oldSeNum, newSeNum));
                eventArray = new NIHardwareChangedEventImpl[eventList.size()];
                eventArray = (NIHardwareChangedEventImpl[]) (NIHardwareChangedEventImpl[]) eventList.toArray(eventArray);
                return eventArray;
            }
        }
        return null;
    }

    /**
     * Reads the target from a "svcapi:ServiceAPIObjectChangeEvent:<target>;" prefix and the name
     * from the first property. For each recognised name it fetches the current value through
     * ServiceManager.get on a local service path built from the target and name, then wraps it in
     * one system event with a fixed code and essID. Returns an empty list when the prefix is
     * missing or the name is not recognised.
     */
    private static List generateServiceObjectChangedEvent(String evtStr) {
        List evtList = new ArrayList();
        String objExp = "svcapi:ServiceAPIObjectChangeEvent:[^;:]+;";
        // Greedy: the match runs from the first "property:" to the end of the message, so later
        // semicolon-separated parts are kept as further segments.
        String propExp = "property:.*;?";
        Pattern objPattern = Pattern.compile(objExp);
        Matcher objM = objPattern.matcher(evtStr);
        if (objM.find()) {
            String tagGroup[] = (objM.group().split(":"));
            String eventTarget = "";
            // "svcapi:ServiceAPIObjectChangeEvent:T1;" splits into three pieces, the third being
            // "T1;", and eventTarget becomes "T1".
            if (tagGroup != null && tagGroup.length >= 3 && tagGroup[2] != null)
                eventTarget = tagGroup[2].split(";")[0];

            Pattern propPattern = Pattern.compile(propExp);
            Matcher m = propPattern.matcher(evtStr);

            if (m.find()) {
                String[] propGroup = m.group().split(";");
                String name = propGroup[0].split(":")[1];
                // Assumes a closing brace is the last character: "property:CustomerInfo}" gives
                // the name "CustomerInfo".
                if (name.contains("}"))
                    name = name.substring(0, name.length() - 1);

                // The HMC number is 1 only when the server name is exactly "HMC1", otherwise 2; it
                // goes into each payload both as an Integer and as a string.
                int hmc = 2;
                if (NIMessageRouterMetaData.getEssServerName().equals("HMC1"))
                    hmc = 1;

                // These service-setting names share one pattern: path from target and name, value
                // from ServiceManager.get, payload ordered target, value, HMC number, and a
                // distinct event code per name.
                if (name.equals("EServiceAgent")) { // generate E-service system
                    // event
                    String url = "https://localhost:11443/svcapi/svctasks/hmc/" + eventTarget.trim() + "/" + name;
                    String newValue = ServiceManager.get(url);

                    NISystemEvent sysEvt = new NISystemEventImpl(261,
                        1, new Object[] {eventTarget, newValue, hmc}, new String[] {eventTarget, newValue,
                            hmc + ""});
                    ((NISystemEventImpl) sysEvt).setESSID(essID);
                    evtList.add(sysEvt);
                } else if (name.equals("CustomerInfo")) { // generate customer contact info
                    // system event

                    String url = "https://localhost:11443/svcapi/svctasks/hmc/" + eventTarget.trim() + "/" + name;
                    String newValue = ServiceManager.get(url);

                    NISystemEvent sysEvt = new NISystemEventImpl(262,
                        1, new Object[] {eventTarget, newValue, hmc}, new String[] {eventTarget, newValue,
                            hmc + ""});
                    ((NISystemEventImpl) sysEvt).setESSID(essID);
                    evtList.add(sysEvt);
                } else if (name.equals("AosAgent")) {
                    // The method is the text after the first colon following the first "method" in
                    // the message; a method starting with "delete" selects the delete code.
                    // "method:deleteObj;x" gives "deleteObj;x", which starts with "delete".
                    String method = "";
                    if (evtStr.contains("method:")) {
                        String methodStr = evtStr.substring(evtStr.indexOf("method"));
                        method = methodStr.split(":")[1];
                    }
                    int eventType = 263;
                    if (method.startsWith("delete"))
                        eventType = 264;

                    // generate AOS object change system event

                    String url = "https://localhost:11443/svcapi/svctasks/hmc/" + eventTarget.trim() + "/" + name;
                    String newValue = ServiceManager.get(url);

                    NISystemEvent sysEvt = new NISystemEventImpl(eventType, 1,
                        new Object[] {eventTarget, newValue, hmc}, new String[] {eventTarget, newValue, hmc + ""});
                    ((NISystemEventImpl) sysEvt).setESSID(essID);
                    evtList.add(sysEvt);
                } else if ("RscAccessCode".equals(name)) {
                    String url = "https://localhost:11443/svcapi/svctasks/hmc/" + eventTarget.trim() + "/" + name;
                    String newValue = ServiceManager.get(url);

                    NISystemEvent sysEvt = new NISystemEventImpl(268,
                        1, new Object[] {eventTarget, newValue, hmc}, new String[] {eventTarget, newValue,
                            hmc + ""});
                    ((NISystemEventImpl) sysEvt).setESSID(essID);
                    evtList.add(sysEvt);

                } else if ("RscConfiguration".equals(name)) {
                    String url = "https://localhost:11443/svcapi/svctasks/hmc/" + eventTarget.trim() + "/" + name;
                    String newValue = ServiceManager.get(url);

                    NISystemEvent sysEvt = new NISystemEventImpl(269,
                        1, new Object[] {eventTarget, newValue, hmc}, new String[] {eventTarget, newValue,
                            hmc + ""});
                    ((NISystemEventImpl) sysEvt).setESSID(essID);
                    evtList.add(sysEvt);
                } else if ("CallHomeProxy".equals(name)) {
                    String url = "https://localhost:11443/svcapi/svctasks/hmc/" + eventTarget.trim() + "/" + name;
                    String newValue = ServiceManager.get(url);

                    NISystemEvent sysEvt = new NISystemEventImpl(270,
                        1, new Object[] {eventTarget, newValue, hmc}, new String[] {eventTarget, newValue,
                            hmc + ""});
                    ((NISystemEventImpl) sysEvt).setESSID(essID);
                    evtList.add(sysEvt);

                } else if (name != null && (name.equals("DNS") || name.equals("Route") || name.equals("Device")
                        || name.equals("Network") || name.equals("GatewayIP") || name.equals("HMCInfo"))) {
                    String url = "https://localhost:11443/svcapi/svctasks/hmc/" + eventTarget.trim() + "/" + "net" + "/" + name;
                    if (name.equals("HMCInfo"))
                        url = "https://localhost:11443/svcapi/svctasks/hmc/" + eventTarget.trim() + "/" + name;
                    String newValue = ServiceManager.get(url);
                    // The prefix is resolved lazily here as well, in case it was unavailable when
                    // the listener was constructed.
                    if (DISPLAY_ID_PREFIX == null) {
                        setDisplayIDPrefix();
                    }

                    String displayId = null;
                    if (NIMessageRouterMetaData.getEssServerName().equalsIgnoreCase("HMC1")) {
                        displayId = DISPLAY_ID_PREFIX + "-R1FHMC1";
                    } else {
                        displayId = DISPLAY_ID_PREFIX + "-R1FHMC2";
                    }
                    // A failed or empty lookup is logged, and no event is added for this message.
                    try {
                        NIHMCImpl newRsrc = ((NIHMCImpl) ((NIHardwareResource) NIHardwareResourceQueryAdapter.getHardwareResourceByID(
                            sfID, displayId, false)));

                        if (newRsrc != null) {
                            NISystemEvent sysEvt = new NISystemEventImpl(265,
                                1, new Object[] {eventTarget, newValue, hmc, name, newRsrc.getID()}, new String[] {
                                    eventTarget, newValue, hmc + "", name, newRsrc.getHostName()});
                            ((NISystemEventImpl) sysEvt).setESSID(essID);
                            evtList.add(sysEvt);
                        } else
                            logger.error("Failed to query hardware resource " + displayId);
                    } catch (Exception e) {
                        logger.error("Failed at querying HMC object when generating HMC LAN Setting events");
                        logger.throwable(e);
                    }
                } else if (name != null && name.equalsIgnoreCase("SelfSignedCertificate")) {
                    String url = "https://localhost:11443/svcapi/svctasks/hmc/" + eventTarget.trim() + "/" + "HMCCertificate";
                    String newValue = ServiceManager.get(url);

                    NISystemEvent sysEvt = new NISystemEventImpl(273,
                        1, new Object[] {hmc, eventTarget, newValue}, new String[] {hmc + "", eventTarget,
                            newValue});
                    ((NISystemEventImpl) sysEvt).setESSID(essID);
                    evtList.add(sysEvt);
                } else if (name != null && name.equalsIgnoreCase("SignedCertificate")) {
                    String url = "https://localhost:11443/svcapi/svctasks/hmc/" + eventTarget.trim() + "/" + "HMCCertificate";
                    String newValue = ServiceManager.get(url);

                    NISystemEvent sysEvt = new NISystemEventImpl(272,
                        1, new Object[] {hmc, eventTarget, newValue}, new String[] {hmc + "", eventTarget,
                            newValue});
                    ((NISystemEventImpl) sysEvt).setESSID(essID);
                    evtList.add(sysEvt);

                }
                // If the event is related to a control switch, construct the event for that switch.
                else if (name != null && name.equalsIgnoreCase("ControlSwitch")) {
                    try {
                        String switchName = (propGroup[1].split(":"))[1];
                        if (switchName != null && switchName.length() > 0) {
                            switchName = switchName.split("}")[0];

                            String url = "https://localhost:11443/svcapi/svctasks/sfi/" + eventTarget.trim() + "/" + "ControlSwitch"
                                + "/" + switchName;
                            String newValue = ServiceManager.get(url);

                            NISystemEvent sysEvt = new NISystemEventImpl(284,
                                1, new Object[] {eventTarget, newValue}, new String[] {eventTarget, newValue});
                            ((NISystemEventImpl) sysEvt).setESSID(essID);
                            evtList.add(sysEvt);
                        } else
                            logger.error("Failed to get switch name from: " + evtStr);
                    } catch (Exception e) {
                        logger.error("Failed to generate system event from: " + evtStr);
                    }

                }
            }
        }

        return evtList;
    }

    /**
     * Fetches each added child ID under the given parent, attaches the ones found, then loads the
     * descendant tree of every child of the parent, new and old alike. Each failed fetch is logged
     * and skipped, so the returned resource may be only partly filled.
     */
    private static NIHardwareResource buildNewResourceWithChildren(NIHardwareResource newRsrc, ArrayList children) {
        for (int i = 0; i < children.size(); i++) {
            String child = (String) children.get(i);
            NIAbstractHardwareResource childObj = null;
            try {
                childObj = (NIAbstractHardwareResource) NIHardwareResourceQueryAdapter.getHardwareResourceByID(newRsrc.getSFID(),
                        child, newRsrc, true);
            } catch (IOException e) {
                logger.error("Failed to fetch child Objects.");
                logger.throwable(e);
            }

            if (childObj != null) {
                ((NIAbstractHardwareResource) newRsrc).addChild(childObj);
            }
        }

        // Fetch all children of that newRsrc
        for (int i = 0; i < newRsrc.getChildren().size(); i++) {
            try {
                NIPhysConfigServiceAgent.fetchChildrenObj((NIAbstractHardwareResource) newRsrc.getChildren().get(i));
            } catch (IOException e) {
                logger.error("Failed to fetch child Objects.");
                logger.throwable(e);
            }
        }
        return newRsrc;
    }

    /**
     * Handles one connection at a time: it reads until the sender closes its side, treats the
     * joined text as one message, acknowledges and enqueues it, then closes the connection. An
     * exception that escapes the loop ends the listener, and the finally block closes the server
     * socket.
     */
    public void run() {
        try {
            // Backlog 0 leaves the queue length to the platform default, and getByName(null)
            // resolves to the loopback address.
            hwEvtSock = new ServerSocket(HARDWARE_EVENT_PORT, 0, InetAddress.getByName(null));
            Socket client = null;
            while (running) {
                try {
                    client = hwEvtSock.accept();
                } catch (IOException e) {
                    // After shutDown closes the socket, accept throws; the error is logged only
                    // while running, and the loop then exits on the flag.
                    if (running)
                        logger.error("Hardware event listener accept error: " + e.getMessage());
                    continue;
                }
                BufferedReader br = null;
                try {
                    br = new BufferedReader(new InputStreamReader(client.getInputStream()));
                } catch (IOException e) {
                    logger.throwable(e);
                    client.close();
                    continue;
                }

                if (br != null) {
                    try {
                        // Retried on each connection until it succeeds, because dsa may be set
                        // after construction.
                        if (essID == null) {
                            setESSID();
                        }
                        String line;
                        StringBuffer result = new StringBuffer();
                        // Lines are joined without separators, so the parsing regexes rely on
                        // semicolons and colons, not newlines.
                        while ((line = br.readLine()) != null) {
                            result.append(line);
                        }
                        // Blank messages are neither acknowledged nor queued. For the rest, one
                        // byte of TCP urgent data is sent before enqueuing, so the acknowledgement
                        // only means the message arrived, not that it was processed.
                        if (!"".equals(result.toString().trim())) {
                            client.sendUrgentData(0); // Event is received, acknowledge to the client.

                            logger.debug_general("Receive Event from RAS: " + result.toString());

                            // Enqueue the recv'd event into the queue
                            MsgQueue.enqueue(result.toString());
                        }
                    } catch (IOException e) {
                        logger.debug_general("Hardware event client disconnected...");
                        logger.throwable(e);
                    }
                    // Reached after a read IOException as well, so the connection is closed either
                    // way.
                    br.close();
                    client.close();
                }
            }
        }

        catch (Exception e) {
            logger.error("Hardware event listener error: " + e.getMessage());

        } finally {
            try {
                if (hwEvtSock != null)
                    hwEvtSock.close();
            } catch (IOException e) {
                logger.debug_general("Hardware event listener error during closing the socket: " + e.getMessage());
            }

        }
    }

    /**
     * Clears the flag before closing the socket so the resulting accept failure is not logged as
     * an error, then stops the handler thread.
     */
    public synchronized void shutDown() {
        running = false;

        // Close the server socket and interrupt the running thread to shut it down
        // Closing the socket will cause it to exit the blocking TCP accept statement
        // and effectively shut down the listener thread
        try {
            if (hwEvtSock != null)
                hwEvtSock.close();
        } catch (IOException e) {
            logger.debug_general("Hardware event listener error during closing the socket: " + e.getMessage());
        }
        this.interrupt();
        logger.debug_general("NIHardwareEventListener: shutting down");

        eventHandler.shutdown();
    }

    /**
     * Consumer thread that processes queued messages one at a time, in dequeue order, on a single
     * thread.
     */
    private class HardwareEventHandler extends Thread {
        boolean handlerRunning = false;

        public void run() {
            handlerRunning = true;
            while (handlerRunning) {
                String eventMsg = null;
                try {
                    // The handler's interrupt from shutdown surfaces here as InterruptedException;
                    // it is logged and the loop then rechecks handlerRunning.
                    eventMsg = (String) MsgQueue.dequeue();
                    if (eventMsg != null) {
                        processEvents(eventMsg);
                    }
                } catch (InterruptedException e) {
                    logger.debug_general("Hardware Event Handler got Interupted!");
                    logger.throwable(e);
                } catch (Exception e) {
                    logger.debug_general("hit exception when processing event: " + eventMsg);
                    // Any other failure while processing one message is logged with that message,
                    // and the loop continues with the next one.
                    logger.throwable(e);
                }
            }
        }

        /**
         * The flag is cleared before the interrupt, so the woken loop sees it and exits.
         */
        public void shutdown() {
            handlerRunning = false;
            interrupt();
        }
    }
}
