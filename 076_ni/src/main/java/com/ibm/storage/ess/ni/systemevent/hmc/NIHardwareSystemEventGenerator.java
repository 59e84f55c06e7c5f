/*
 * Turns hardware-changed notifications into lists of NISystemEventImpl records, each with a
 * numeric type, a severity, an object argument array and a display string array. Each notification
 * carries an old and a new snapshot of one hardware resource. generateFromEvent is the entry
 * point: it runs a fixed series of private comparison methods and concatenates their results in
 * call order. Each of those methods inspects one aspect (state, location code, HMC or node
 * settings, child list, port topology and security, zHyperLink link and speed, harvest value) and
 * returns zero or more events. A separate static helper parses an array site text notification
 * into an add or delete event without needing an instance.
 */
package com.ibm.storage.ess.ni.systemevent.hmc;

import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIBatteryServiceModule;
import com.ibm.storage.ess.ni.application.resource.hardware.NIDACard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIDCUPS;
import com.ibm.storage.ess.ni.application.resource.hardware.NIDwrPSU;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHACard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHMC;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOEnclosure;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOGroupEnclosure;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.hardware.NINode;
import com.ibm.storage.ess.ni.application.resource.hardware.NIPCIePCNCard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIPCIePCNGen3Card;
import com.ibm.storage.ess.ni.application.resource.hardware.NIRPCCard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageDrive;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageSystem;
import com.ibm.storage.ess.ni.application.resource.hardware.NIZHyperLinkPort;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIHardwareChangedEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIIOPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.systemevent.agent.NIAbstractSystemEventGenerator;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventConverter;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no per-event state of its own; apart from the static logger and the agent handed to the
 * superclass, every generator works only on the event passed to it.
 */
public class NIHardwareSystemEventGenerator extends NIAbstractSystemEventGenerator
{
    /**
     * Used only for debug tracing of detected state changes and removed children.
     */
    private static Logger logger =
            NILoggerFactory.getLogger( NIHardwareSystemEventGenerator.class );

    /**
     * Compared case-insensitively with the first regex group in generateArraySiteSystemEvent; any
     * other operation text yields no event.
     */
    private static final String NOTIFICATION_ARRAYSITE_ADD = "ArraySiteAdd";
    private static final String NOTIFICATION_ARRAYSITE_DELETE = "ArraySiteDelete";

    /**
     * Passes the agent straight to the superclass; this class keeps no reference to it.
     */
    public NIHardwareSystemEventGenerator(NISystemEventAgent sysEvtAgt)
    {
        super( sysEvtAgt );
    }

    /**
     * @see com.ibm.storage.ess.ni.systemevent.agent.NIAbstractSystemEventGenerator#generateFromEvent(com.ibm.storage.ess.ni.event.NIEventImpl)
     */
    @Override
    public List generateFromEvent(NIEventImpl event)
    {
        // The capacity of 4 is only a sizing hint; the list grows as the generators below add to
        // it.
        List sysEvts = new ArrayList(4);
        // Any other event class gets an empty list back, never null.
        if (event instanceof NIHardwareChangedEventImpl)
        {
            NIHardwareChangedEventImpl evt = (NIHardwareChangedEventImpl)event;
            // Requiring both snapshots limits processing to updates, so creation or removal
            // notifications with one side null produce nothing. The generators below depend on
            // this guard because they read the old resource without checking it.
            if ((evt.getOldResource() != null) && (evt.getNewResource() != null))//only process update event
            {
                // The order of these calls fixes the order of events in the result; for example, a
                // port whose state and topology both changed yields the state event before the
                // topology event. Each generator returns its own new list, so one that finds
                // nothing does not affect the others.
                sysEvts.addAll(generateStateChangedEvt(evt));
                sysEvts.addAll(generateHardwareReplacedEvt(evt));
                sysEvts.addAll(generateHMCConfigChangedEvt(evt));
                sysEvts.addAll(generateNodeConfigChangedEvt(evt));
                sysEvts.addAll(generateHardwareResourceRemovedEvt(evt));
                sysEvts.addAll(generateTopologyModifiedEvt(evt));
                sysEvts.addAll(generateSecurityModifiedEvt(evt));
                sysEvts.addAll(generateZHyperLinkPortLinkStatusChangedEvt(evt));
                sysEvts.addAll(generateZHyperLinkPortPortSpeedChangedEvt(evt));
                sysEvts.addAll(generateHarvestStateChangedEvt(evt));
            }
        }
        return sysEvts;
    }

    /**
     * Emits one event when a storage system's harvest value differs between the snapshots; other
     * resource classes yield an empty list.
     */
    private List generateHarvestStateChangedEvt(NIHardwareChangedEventImpl event)
    {
        List sysEvts = new ArrayList();
        NISystemEventImpl sysEvt = null;
        // Type and severity are fixed for this event; only the arguments vary.
        final int type = 305;
        final int severity = 1;

        NIHardwareResource rsrc = event.getNewResource();

        // Only the new snapshot's class is tested; the old snapshot is cast to the same class,
        // assuming both describe the same kind of resource.
        if (rsrc instanceof NIStorageSystem)
        {
            NIResourceID objID = rsrc.getID();
            String formatedObjID = rsrc.getSerial();
            String oldHarvestState = ((NIStorageSystem)event.getOldResource()).getHarvestValue();
            String newHarvestState = ((NIStorageSystem)event.getNewResource())
                    .getHarvestValue();

            // compareTo returns 0 only for identical strings, so the check is case-sensitive: "on"
            // versus "ON" still produces an event.
            if (oldHarvestState.compareTo(newHarvestState) != 0)
            {
                // The object array identifies the resource by its ID and the string array by its
                // serial; both carry the old and new harvest values.
                sysEvt = new NISystemEventImpl(type, severity, new Object[] { objID, oldHarvestState,
                        newHarvestState }, new String[] { formatedObjID, oldHarvestState,
                        newHarvestState });

                // Without an SFID the event keeps whatever ESS ID the constructor gave it.
                if (event.getNewResource().getSFID() != null)
                {
                    sysEvt.setESSID(event.getNewResource().getSFID().getESS());
                }
                sysEvts.add(sysEvt);
            }
        }

        return sysEvts;
    }

    /**
     * Emits type 288 when a zHyperLink port's integer link status changes, with severity chosen
     * from the new status.
     */
    private List generateZHyperLinkPortLinkStatusChangedEvt(NIHardwareChangedEventImpl event)
    {
        List sysEvts = new ArrayList();
        NISystemEventImpl sysEvt = null;
        int severity = 1;
        int type = 288;

        NIHardwareResource rsrc = event.getNewResource();

        if (rsrc instanceof NIZHyperLinkPort)
        {
            NIResourceID objID = rsrc.getID();
            String formatedObjID = rsrc.getSerial();
            int oldLinkState = ((NIZHyperLinkPort) event.getOldResource()).getLinkStatus();
            int newLinkState = ((NIZHyperLinkPort) event.getNewResource()).getLinkStatus();

            if (oldLinkState != newLinkState)
            {
                // Severity mapping: new status 0 gives 1, status 1 or -1 gives 2, and any other
                // value keeps the default 1. For example, 0 to 1 yields severity 2 and 1 to 0
                // yields severity 1.
                if (newLinkState == 0)
                {
                    severity = 1;
                }
                else if ((newLinkState == 1) || (newLinkState == -1))
                {
                    severity = 2;
                }

                // The statuses go in as boxed Integers in the object array and as decimal text in
                // the string array.
                sysEvt = new NISystemEventImpl(type, severity, new Object[] { objID,
                        new Integer(oldLinkState), new Integer(newLinkState) }, new String[] {
                        formatedObjID, String.valueOf(oldLinkState), String.valueOf(newLinkState) });

                if (event.getNewResource().getSFID() != null)
                {
                    sysEvt.setESSID(event.getNewResource().getSFID().getESS());
                }

                sysEvts.add(sysEvt);
            }
        }
        return sysEvts;
    }

    /**
     * Emits type 289 with fixed severity 1 when a zHyperLink port's speed string changes.
     */
    private List generateZHyperLinkPortPortSpeedChangedEvt(NIHardwareChangedEventImpl event)
    {
        List sysEvts = new ArrayList();
        NISystemEventImpl sysEvt = null;
        int severity = 1;
        int type = 289;

        NIHardwareResource rsrc = event.getNewResource();

        if (rsrc instanceof NIZHyperLinkPort)
        {
            String formatedObjID = rsrc.getSerial();
            NIResourceID objID = rsrc.getID();
            String oldPortSpeed = ((NIZHyperLinkPort) event.getOldResource()).getPortSpeed();
            String newPortSpeed = ((NIZHyperLinkPort) event.getNewResource()).getPortSpeed();

            // equals makes this an exact, case-sensitive comparison, so "16" and "16 " count as
            // different speeds.
            if (!oldPortSpeed.equals(newPortSpeed))
            {

                sysEvt = new NISystemEventImpl(type, severity, new Object[] { objID, oldPortSpeed,
                        newPortSpeed }, new String[] { formatedObjID,
                        oldPortSpeed, newPortSpeed });

                if (event.getNewResource().getSFID() != null)
                {
                    sysEvt.setESSID(event.getNewResource().getSFID().getESS());
                }

                sysEvts.add(sysEvt);
            }
        }
        return sysEvts;
    }

    /**
     * Reports every child ID present in the old snapshot but absent from the new one, one event of
     * type 235 per missing child.
     */
    private List generateHardwareResourceRemovedEvt(NIHardwareChangedEventImpl event)
    {
        List sysEvts = new ArrayList();
        int type = 235;
        int severity = 1;

        // Runs only when the old list has entries and the new list exists. An empty new list is
        // allowed, in which case every old child is reported as removed.
        if ((event.getOldResource().getChildrenIdList() != null)
                && (event.getOldResource().getChildrenIdList().length > 0)
                && (event.getNewResource().getChildrenIdList() != null))
        {
            String[] newObjArr = event.getNewResource().getChildrenIdList();
            String[] oldObjArr = event.getOldResource().getChildrenIdList();
            // For each old child ID the new list is scanned linearly, costing old times new
            // comparisons. Example: old {A, B, C} and new {A, C} give one event, for B. An ID
            // listed twice in the old array and missing from the new one gives two events.
            for (int i = 0; i < oldObjArr.length; i++)
            {
                boolean find = false;
                for (int j = 0; j < newObjArr.length; j++)
                {
                    // Exact string match; the first hit ends the inner scan for that old child.
                    if (newObjArr[j].equals(oldObjArr[i]))
                    {
                        find = true;
                        break;
                    }
                }
                if (!find)
                {
                    logger.debug_general("The deleted object displayid is "
                            + oldObjArr[i]);
                    // The child's display ID serves as both the object argument and the display
                    // string. This generator never sets an ESS ID on its events.
                    sysEvts.add(new NISystemEventImpl(type, severity,
                            new Object[]
                            { oldObjArr[i] },
                            new String[]
                            { oldObjArr[i] }));
                }
            }
        }
        return sysEvts;
    }

    /**
     * Emits type 53 when an I/O port's topology option changes class between snapshots.
     */
    private List generateTopologyModifiedEvt(NIHardwareChangedEventImpl evt)
    {
        List sysEvts = new ArrayList(1);
        NIHardwareResource rsrc = evt.getNewResource();

        if (rsrc instanceof NIIOPort)
        {
            NIIOPort port = (NIIOPort)rsrc;
            NIIOPort oldPort = (NIIOPort)(NIIOPort)evt
                    .getOldResource();
            // The hardware-layer port ID supplies the ESS part, which is combined with the
            // interface ID into the identifiers-package NIIOPortID. That is a different class with
            // the same simple name, hence the fully qualified reference.
            NIIOPortID hwPortID = (NIIOPortID)port.getID();
            com.ibm.storage.ess.ni.identifiers.NIIOPortID portID = new com.ibm.storage.ess.ni.identifiers.NIIOPortID(
                hwPortID.getESS(), port.getInterfaceID());

            // Only the runtime classes of the topology options are compared, not their contents.
            // Two distinct option objects of the same class therefore count as no change.
            Class oldTopology = oldPort.getTopologyOption().getClass();
            Class newTopology = port.getTopologyOption().getClass();

            if (oldTopology != newTopology)
            {
                // The display strings are "I" plus the intTo4DigitHex form of the interface ID,
                // and the text NISystemEventConverter gives for the new topology option.
                sysEvts.add(new NISystemEventImpl(
                        53,
                        1, new Object[]
                        { portID, port.getTopologyOption() }, new String[]
                        {
                                "I"
                                        + NISystemEventUtil.intTo4DigitHex(port.getInterfaceID()),
                                NISystemEventConverter.fromNIIOPortTopo(port.getTopologyOption()) }));
            }
        }
        return sysEvts;
    }

    /**
     * Emits type 315 when an I/O port's link authentication setting changes.
     */
    private List generateSecurityModifiedEvt(NIHardwareChangedEventImpl evt)
    {
        List<NISystemEvent> sysEvts = new ArrayList( 1 );

        NIHardwareResource rsrc = evt.getNewResource();

        if (rsrc instanceof NIIOPort)
        {
            NIIOPort newPort = (NIIOPort)rsrc;
            NIIOPort oldPort = (NIIOPort)(NIIOPort)evt
                    .getOldResource();
            // Any difference between the two integers triggers the event, whatever the values.
            int newPortSecurity = newPort.getPortSecurityLinkAuth();
            int oldPortSecurity = oldPort.getPortSecurityLinkAuth();

            if (newPortSecurity != oldPortSecurity)
            {
                NIIOPortID hwPortID = (NIIOPortID)newPort
                        .getID();

                // Unlike the topology event, this passes the hardware-layer port ID directly. The
                // new setting appears as an Integer and as its decimal text, and no ESS ID is set.
                sysEvts.add(new NISystemEventImpl(
                        315,
                        1, new Object[]
                        {
                                hwPortID, new Integer(newPort.getPortSecurityLinkAuth()) },
                        new String[]
                        { "I" + NISystemEventUtil.intTo4DigitHex(newPort.getInterfaceID()),
                                newPort.getPortSecurityLinkAuth() + "" }));
            }
        }
        return sysEvts;
    }

    /**
     * Maps a change in the integer state of a supported resource class to a class-specific event
     * type and a severity. Unsupported classes, and resources whose state is unchanged, yield an
     * empty list.
     */
    private List generateStateChangedEvt(NIHardwareChangedEventImpl evt)
    {
        // Every supported branch sets type, but severity stays 0 when the new state is not listed
        // for that class. For example, a node moving to state 4 gets an event of type 76 with
        // severity 0.
        int type = 0;
        int severity = 0;
        NIHardwareResource rsrc = evt.getNewResource();
        // These defaults (full resource ID, serial as label) hold unless a branch below overrides
        // them.
        NIResourceID objID = evt.getNewResource().getID();
        int oldState = evt.getOldResource().getState();
        int newState = evt.getNewResource().getState();
        List sysEvts = new ArrayList( 1 );
        String formatedObjID = rsrc.getSerial();
        NISystemEventImpl sysEvt = null;
        // Equal states end processing here, whatever the resource class.
        if (newState != oldState)
        {
            logger.debug_general("Generating Hardware State Change Event."
                            + "newState: " + newState + " oldState: " + oldState);
            // The instanceof chain is ordered, so the first matching branch wins for a resource
            // that satisfies more than one test.
            if (rsrc instanceof NIStorageSystem)//STORAGE
            {
                // A storage system is identified by the ESS part of its ID rather than the full
                // ID. Its label comes from the inherited decorateESSName.
                objID = evt.getNewResource().getID().getESS();
                formatedObjID = decorateESSName();
                type = 112;
                // States 0, 5, 7, 8 and 9 give severity 1; states 2, 3, 6 and 11 give 2. Here
                // state 3 maps to 2, whereas most other classes map it to 3.
                if ((newState == 0)
                        || (newState == 5)
                        || (newState == 7)
                        || (newState == 8)
                        || (newState == 9))
                {
                    severity = 1;
                }
                else if ((newState == 2)
                        || (newState == 3)
                        || (newState == 6)
                        || (newState == 11))
                {
                    severity = 2;
                }
            }
            else if (rsrc instanceof NINode)
            {
                // Nodes are labelled with their node number. State 3 gives severity 3, states 0
                // and 10 give 1, and states 2, 6 and 19 give 2.
                formatedObjID = String.valueOf(((NINode)rsrc).getNodeNum());
                type = 76;
                if ((newState == 0)
                        || (newState == 10))
                {
                    severity = 1;
                }
                else if (newState == 3)
                {
                    severity = 3;
                }
                else if ((newState == 2)
                        || (newState == 6)
                        || (newState == 19))
                {
                    severity = 2;
                }
            }
            else if (rsrc instanceof NIHMC)
            {
                // HMCs are labelled with their host name; String.valueOf renders a null host name
                // as "null".
                formatedObjID = String.valueOf(((NIHMC)rsrc).getHostName());
                type = 36;
                NISecurityUtil.dualHMCsConfigured();
                // States 0 and 12 give severity 1, state 3 gives 3, and states 1 and 6 give 2.
                if ((newState == 0)
                        || newState == 12)
                {
                    severity = 1;
                }
                else if (newState == 3)
                {
                    severity = 3;
                }
                else if ((newState == 1)
                        || (newState == 6))
                {
                    severity = 2;
                }

            }
            else if (rsrc instanceof NIStorageEnclosure)
            {
                // Storage enclosures keep the serial as their label.
                type = 188;
                if (newState == 0)
                {
                    severity = 1;
                }
                else
                    if ((newState == 2)
                            || (newState == 6))
                    {
                        severity = 2;
                    }
                    else if (newState == 3)
                    {
                        severity = 3;
                    }

            }
            else if (rsrc instanceof NIStorageDrive)//DDM
            {
                // For drives, states 0 and 10 both give severity 1.
                type = 17;
                if (newState == 0)
                {
                    severity = 1;
                }
                else if (newState == 10)
                {
                    severity = 1;
                }
                else if (newState == 6)
                {
                    severity = 2;
                }
                else if (newState == 3)
                {
                    severity = 3;
                }
            }
            else if (rsrc instanceof NIIOEnclosure)
            {
                type = 190;
                if (newState == 0)
                {
                    severity = 1;
                }
                else if ((newState == 6)
                        || (newState == 2))
                {
                    severity = 2;
                }
                else if (newState == 3)
                {
                    severity = 3;
                }
            }
            else if (rsrc instanceof NIHACard)
            {
                type = 189;
                if (newState == 0)
                {
                    severity = 1;
                }
                else if ((newState == 2)
                        || (newState == 6))
                {
                    severity = 2;
                }
                else if (newState == 3)
                {
                    severity = 3;
                }
            }
            else if (rsrc instanceof NIIOPort)
            {
                // Ports are labelled "I" plus the hex form of the interface ID. No port state maps
                // to severity 3; states 3 and 6 both give 2.
                type = 52;
                formatedObjID = "I" + NISystemEventUtil
                        .intTo4DigitHex( ( (NIIOPort)rsrc ).getInterfaceID() );
                if ((newState == 0)
                        || (newState == 13))
                {
                    severity = 1;
                }
                else if ((newState == 3)
                        || (newState == 6))
                {
                    severity = 2;
                }
            }
            else if (rsrc instanceof NIDCUPS)
            {
                // DC-UPS states 6 and 15 to 18 give severity 2.
                type = 90;
                if (newState == 0)
                {
                    severity = 1;
                }
                else if ((newState == 6)
                        || (newState == 15)
                        || (newState == 16)
                        || (newState == 17)
                        || (newState == 18))
                {
                    severity = 2;
                }
                else if (newState == 3)
                {
                    severity = 3;
                }
            }
            else if (rsrc instanceof NIDACard)
            {
                // DA card events differ from the rest by also carrying the card's DA pair, between
                // the ID and the states.
                type = 16;
                if (newState == 0)
                {
                    severity = 1;
                }
                else
                    if ((newState == 2)
                            || (newState == 6))
                    {
                        severity = 2;
                    }
                    else if (newState == 3)
                    {
                        severity = 3;
                    }
                // DA card events also carry the DA pair
                sysEvt = new NISystemEventImpl(type, severity, new Object[]
                { objID, ( (NIDACard)rsrc ).getDAPair(), new Integer(oldState),
                        new Integer(newState) }, new String[]
                { formatedObjID, String
                        .valueOf( ( (NIDACard)rsrc ).getDAPair().getDaPair()),
                        String.valueOf(oldState), String.valueOf(newState) });
                if (evt.getNewResource().getSFID() != null)
                {
                    sysEvt.setESSID(evt.getNewResource().getSFID().getESS());
                }
                sysEvts.add(sysEvt);
                // The early return keeps the shared construction at the end of the method from
                // adding a second event for the same DA card.
                return sysEvts;
            }
            //PCN card state changed
            else if (rsrc instanceof NIPCIePCNCard)
            {
                // The remaining branches share one mapping: 0 gives severity 1, 2 or 6 gives 2,
                // and 3 gives 3; only the type differs.
                type = 286;
                if (newState == 0)
                {
                    severity = 1;
                }
                else if ((newState == 2)
                            || (newState == 6))
                    {
                        severity = 2;
                    }
                    else if (newState == 3)
                    {
                        severity = 3;
                    }

            }
            //zHyperLink port state changed
            else if (rsrc instanceof NIZHyperLinkPort)
            {
                // zHyperLink ports keep the serial as their label, unlike I/O ports above.
                type = 287;
                if (newState == 0)
                {
                    severity = 1;
                }
                else if ((newState == 6)
                            || (newState == 2))
                    {
                        severity = 2;
                    }
                    else if (newState == 3)
                    {
                        severity = 3;
                    }
            }
            else if (rsrc instanceof NIIOGroupEnclosure)
            {
                // I/O group enclosures use type 306 with the same mapping as PCN cards.
                type = 306;
                if (newState == 0)
                {
                    severity = 1;
                }
                else if ((newState == 6)
                            || (newState == 2))
                    {
                        severity = 2;
                    }
                    else if (newState == 3)
                    {
                        severity = 3;
                    }
            }
            else if (rsrc instanceof NIPCIePCNGen3Card)
            {
                // Gen3 PCN cards use type 307 and are tested after the NIPCIePCNCard branch, so
                // that earlier branch takes any resource matching both.
                type = 307;
                if (newState == 0)
                {
                    severity = 1;
                }
                else if ((newState == 2)
                            || (newState == 6))
                    {
                        severity = 2;
                    }
                    else if (newState == 3)
                    {
                        severity = 3;
                    }
            }
            else if (rsrc instanceof NIDwrPSU)
            {
                // NIDwrPSU resources use type 308.
                type = 308;
                if (newState == 0)
                {
                    severity = 1;
                }
                else if ((newState == 6)
                            || (newState == 2))
                    {
                        severity = 2;
                    }
                    else if (newState == 3)
                    {
                        severity = 3;
                    }
            }
            else
            {
                /*
                 * For all resources whose state changes but are not supported,
                 * don't create any system events, return the empty list
                 */
                return sysEvts;
            }

            // Shared construction for every supported class except DA cards: ID plus boxed states
            // in the object array, label plus decimal states in the string array.
            sysEvt = new NISystemEventImpl(type, severity, new Object[]
            { objID, new Integer(oldState), new Integer(newState) }, new String[]
            { formatedObjID, String.valueOf(oldState), String.valueOf(newState) });
            // The ESS ID comes from the new snapshot's SFID when one exists.
            if (evt.getNewResource().getSFID() != null)
                sysEvt.setESSID( evt.getNewResource().getSFID().getESS() );
            sysEvts.add(sysEvt);
        }

        return sysEvts;
    }

    /*
     * Takes a hardware changed event and generates a hardware replaced
     * system event when the location code of the resource has changed.
     */
    private List generateHardwareReplacedEvt(NIHardwareChangedEventImpl evt)
    {
        // Emits one event per relocated resource with fixed severity 1 and a class-specific type.
        // A changed location code is taken to mean the part was replaced.
        int type = 0;
        int severity = 0;
        NIHardwareResource rsrc = evt.getNewResource();
        NIResourceID objID = evt.getNewResource().getID();
        String oldLocationCode = evt.getOldResource().getLocationCode();
        String newLocationCode = evt.getNewResource().getLocationCode();
        List sysEvts = new ArrayList( 1 );
        NISystemEventImpl sysEvt;
        String formatedObjID = rsrc.getSerial();

        // A null code on either side suppresses the event, so a location first assigned from null
        // produces nothing.
        if ((oldLocationCode != null) && (newLocationCode != null))
        {
            // The comparison ignores case, so "U1.P1" and "u1.p1" count as the same location.
            if (!oldLocationCode.equalsIgnoreCase(newLocationCode))
            { //test location code for changes, generate event if so
                severity = 1;

                // This class chain differs from the state method's: it includes RPC cards and
                // battery service modules, and leaves out I/O ports, zHyperLink ports and the
                // storage system.
                if (rsrc instanceof NINode)
                {
                    // Node and HMC labels follow the state method; every other class keeps the
                    // serial.
                    formatedObjID = String.valueOf( ( (NINode)rsrc ).getNodeNum() );
                    type = 157;
                }
                else if (rsrc instanceof NIHMC)
                {
                    formatedObjID = String.valueOf( ( (NIHMC)rsrc ).getHostName() );
                    type = 160;
                }
                else if (rsrc instanceof NIStorageEnclosure)
                {
                    type = 163;
                }
                else if (rsrc instanceof NIStorageDrive)
                {
                    type = 166;
                }
                else if (rsrc instanceof NIIOEnclosure )
                {
                    type = 187;
                }
                else if (rsrc instanceof NIRPCCard)
                {
                    type = 178;
                }
                else if (rsrc instanceof NIHACard)
                {
                    type = 169;
                }
                else if (rsrc instanceof NIBatteryServiceModule)
                {
                    type = 181;
                }
                else if (rsrc instanceof NIDCUPS)
                {
                    type = 175;
                }
                else if (rsrc instanceof NIDACard)
                {
                    type = 184;
                }
                else if (rsrc instanceof NIPCIePCNCard)
                {
                    type = 290;
                }
                else if (rsrc instanceof NIIOGroupEnclosure)
                {
                    type = 309;
                }
                else if (rsrc instanceof NIPCIePCNGen3Card)
                {
                    type = 310;
                }
                else if (rsrc instanceof NIDwrPSU)
                {
                    type = 311;
                }
                else
                {
                    // Relocation of any other resource class gives no system event.
                    return sysEvts;
                }


                // The object array carries the resource ID and both codes as given, with case
                // preserved.
                sysEvt = new NISystemEventImpl(type, severity, new Object[]
                { objID, oldLocationCode, newLocationCode }, new String[]
                { formatedObjID, oldLocationCode, newLocationCode });

                if (evt.getNewResource().getSFID() != null)
                {
                    sysEvt.setESSID(evt.getNewResource().getSFID().getESS());
                }

                sysEvts.add(sysEvt);
            }
        }
        return sysEvts;
    }

    /**
     * This method takes NIHardwareChangeEvent, as input parameter,
     * and generates system events for changes of the HMC LIC bundle,
     * command line, modem, WUI, AOS and RSC access settings.
     * @param evt
     */
    private List generateHMCConfigChangedEvt(NIHardwareChangedEventImpl evt)
    {
        // Compares six HMC settings independently, so a single update can yield up to six events.
        NIHardwareResource newRsrc = evt.getNewResource();
        NIHardwareResource oldRsrc = evt.getOldResource();

        List sysEvts = new ArrayList( 5 );

        //for HMC properties
        if (newRsrc instanceof NIHMC)
        {
            int severity = 1;
            NIHMC newHMC = (NIHMC)newRsrc;
            NIHMC oldHMC = (NIHMC)oldRsrc;

            NIResourceID objID = evt.getNewResource().getID();
            // Here the HMC is labelled by its HMC number, whereas the state and replacement events
            // use its host name.
            String formatedObjID = String.valueOf(newHMC.getHMCNum());

            //lic bundle version 
            String oldLIC = oldHMC.getLICBundle();
            String newLIC = newHMC.getLICBundle();
            // A null new bundle never emits an event. A null old bundle with a non-null new one
            // does emit, since equals(null) is false.
            if ((newLIC != null) && (newLIC.equals(oldLIC) == false))
            {
                // The LIC bundle, command-line and modem events (types 32, 34, 33) are added
                // without setting an ESS ID.
                sysEvts.add(new NISystemEventImpl(
                        32, severity, new Object[]
                        { objID, newLIC }, new String[]
                        { formatedObjID, newLIC }));
            }

            int oldCMLAcc = oldHMC.getCmdAccess();
            int newCMLAcc = newHMC.getCmdAccess();
            if (newCMLAcc != oldCMLAcc)
            {
                sysEvts.add(new NISystemEventImpl(34,
                        severity, new Object[]
                        { objID, new Integer(newCMLAcc) }, new String[]
                        { formatedObjID, String.valueOf(newCMLAcc) }));
            }

            int oldModemAcc = oldHMC.getModemAccess();
            int newModemAcc = newHMC.getModemAccess();
            if (newModemAcc != oldModemAcc)
            {
                sysEvts.add(new NISystemEventImpl(33,
                        severity, new Object[]
                        { objID, new Integer(newModemAcc) }, new String[]
                        { formatedObjID, String.valueOf(newModemAcc) }));
            }

            int oldWUIAcc = oldHMC.getWUIAccess();
            int newWUIAcc = newHMC.getWUIAccess();
            // The WUI access event (type 35) is the first in this method to copy the ESS ID from
            // the SFID.
            if (newWUIAcc != oldWUIAcc)
            {
                NISystemEventImpl sysEvt = new NISystemEventImpl(
                        35, severity, new Object[]
                        { objID, new Integer(newWUIAcc) }, new String[]
                        { formatedObjID, String.valueOf(newWUIAcc) });
                if (evt.getNewResource().getSFID() != null)
                {
                    sysEvt.setESSID(evt.getNewResource().getSFID().getESS());
                }
                sysEvts.add(sysEvt);
            }

            int oldAOSAcc = oldHMC.getAOSAccess();
            int newAOSAcc = newHMC.getAOSAccess();

            // The AOS event (type 256) identifies the HMC by the old snapshot's MTMS string
            // instead of the resource ID. The HMC number is passed as the third argument.
            if (oldAOSAcc != newAOSAcc)
            {
                // create system event for the AOS access change
                NISystemEventImpl sysEvt = new NISystemEventImpl(
                        256, severity,
                        new Object[]
                        {
                                ( oldHMC ).getMtms(),
                                new Integer(newAOSAcc),
                                new Integer(( newHMC ).getHMCNum()) }, new String[]
                        { ( oldHMC ).getMtms(), String.valueOf(newAOSAcc),
                                ( newHMC ).getHMCNum() + "" });
                if (evt.getNewResource().getSFID() != null)
                {
                    sysEvt.setESSID(evt.getNewResource().getSFID().getESS());
                }
                sysEvts.add(sysEvt);
            }

            int oldRSCAcc = oldHMC.getRSCAccess();
            int newRSCAcc = newHMC.getRSCAccess();
            //query from HMC REST to get rsc configuration value
            if (oldRSCAcc != newRSCAcc)
            {
                // The service path is built from the old HMC's MTMS. Both ServiceManager.get calls
                // run only when the RSC value changed, and they block inside event generation
                // until they return.
                String url="https://localhost:11443/svcapi/svctasks/hmc/" + oldHMC.getMtms() + "/" + "RscConfiguration";
                String newValue = ServiceManager.get(url);
                String accessCode = ServiceManager.get("https://localhost:11443/svcapi/svctasks/hmc/" + oldHMC.getMtms() + "/" + "RscAccessCode");

                // Type 257 carries five values: MTMS, new RSC setting, HMC number, and the
                // configuration and access code strings exactly as the service returned them.
                NISystemEventImpl sysEvt = new NISystemEventImpl(
                        257, 
                        severity, 
                        new Object[]
                        {
                        (oldHMC).getMtms(), 
                        new Integer(newRSCAcc),
                        new Integer((newHMC).getHMCNum()), newValue, accessCode },                        
                        new String[]
                        {
                        (oldHMC).getMtms(), newRSCAcc + "",
                        (newHMC).getHMCNum() + "", newValue, accessCode });
                if (evt.getNewResource().getSFID() != null)
                {
                    sysEvt.setESSID(evt.getNewResource().getSFID().getESS());
                }
                sysEvts.add(sysEvt);
            }
        }

        return sysEvts;
    }

    /**
     * This method takes NIHardwareChangeEvent, as input parameter,
     * and generates a system event when the node LIC bundle changed.
     * @param evt
     */
    private List generateNodeConfigChangedEvt(NIHardwareChangedEventImpl evt)
    {
        // Emits at most one event, type 74, when a node's LIC bundle changes.
        NIHardwareResource newRsrc = evt.getNewResource();
        NIHardwareResource oldRsrc = evt.getOldResource();

        List sysEvts = new ArrayList( 5 );

        if (newRsrc instanceof NINode)
        {
            int severity = 1;
            NINode newNode = (NINode)newRsrc;
            NINode oldNode = (NINode)oldRsrc;

            NIResourceID objID = evt.getNewResource().getID();
            String formatedObjID = String.valueOf(newNode.getNodeNum());

            //get lic bundle version
            String oldLIC = oldNode.getLICBundle();
            String newLIC = newNode.getLICBundle();
            // Applies the same null rules as the HMC bundle check: a null new value is ignored,
            // and a null old value counts as changed.
            if ((newLIC != null) && (newLIC.equals(oldLIC) == false))
            {
                NISystemEventImpl sysEvt = new NISystemEventImpl(
                        74, severity, new Object[]
                        { objID, newLIC }, new String[]
                        { formatedObjID, newLIC });
                if (evt.getNewResource().getSFID() != null)
                {
                    sysEvt.setESSID(evt.getNewResource().getSFID().getESS());
                }
                sysEvts.add(sysEvt);
            }

        }
        return sysEvts;
    }

    /**
     * Parses a text notification into an array site add or delete event for the given ESS; it is
     * static and uses no instance state.
     */
    public static NISystemEventImpl generateArraySiteSystemEvent(String evtStr,
                                                                 NIESSID essID)
    {
        NISystemEventImpl sysEvt = null;
        // Group 1 captures the operation after "heartbeat:", up to a colon, semicolon-free. Group
        // 2 captures the decimal array site number inside the braces. Example:
        // "heartbeat:ArraySiteAdd:x;{arraySite:12}" yields ArraySiteAdd and 12.
        String arraySiteregex = "heartbeat:([^:;]+):[^:;]+;\\{array[S,s]ite:(\\d+)\\}";
        Pattern pattern = Pattern.compile(arraySiteregex);
        // find accepts a match anywhere in the text, ignores surrounding characters and uses only
        // the first match.
        Matcher matcher = pattern.matcher(evtStr);        
        if(matcher.find())
        {
            String operation = matcher.group(1);
            if(operation.equalsIgnoreCase(NOTIFICATION_ARRAYSITE_ADD)
                    ||operation.equalsIgnoreCase(NOTIFICATION_ARRAYSITE_DELETE))
            {
                // Add maps to type 199 and delete to type 200. In the example above, the result is
                // type 199 for site 12.
                int sysEvtType = operation.equalsIgnoreCase(NOTIFICATION_ARRAYSITE_ADD)?199:200;                
                // The group holds only digits, so there is no sign, but a number beyond the int
                // range makes valueOf throw NumberFormatException out of this method.
                int arraySiteNumber = Integer.valueOf(matcher.group(2));

                // The site number is paired with the caller's ESS ID; the display string comes
                // from NISystemEventConverter.
                NIMArrayID mArrayID = new NIMArrayID(essID,arraySiteNumber);                
                sysEvt = new NISystemEventImpl(sysEvtType,1,new Object[]{mArrayID},
                        new String[]{NISystemEventConverter.fromNIMArrayID(mArrayID)});                
            }
        }
        // Returns null when nothing matches or the operation is neither add nor delete, so callers
        // must check before using the result.
        return sysEvt;
    }
}
