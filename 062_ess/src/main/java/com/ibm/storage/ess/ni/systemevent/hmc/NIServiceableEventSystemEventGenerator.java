/*
 * Turns serviceable events into lists of system events for the system event agent to record. The
 * static lookup tables are filled once by the static initializer and only read afterwards. They
 * map a serviceable event's upper-cased reference code to a notification: a warning or an expiry
 * for a PID, a key expiry warning, or a key loss. The two handleServiceableEvent overloads run the
 * matching notification generator first and then append the event that marks the serviceable event
 * as added or closed. Returned lists are raw Lists of NISystemEventImpl; the generators may return
 * null, but the handle overloads never do.
 */
package com.ibm.storage.ess.ni.systemevent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIHardwareChangedEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIServiceableEventID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NIAbstractSystemEventGenerator;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIServiceableEventSystemEventGenerator extends NIAbstractSystemEventGenerator {

    /**
     * Shared by all static generators; debug_general, warning, error and throwable are the only
     * calls made on it here.
     */
    private static Logger logger = NILoggerFactory.getLogger(NIServiceableEventSystemEventGenerator.class);

    // Map containing # of days based on the SRC code. This is used for customer
    // notification
    private static final Map<String, Integer> expirationDays = new HashMap<String, Integer>();
    // Serviceable Event Referece Code to PID classification(MCH, MCZS, MCBC, etc)
    // This is for PID events
    private static final Map<String, String> SrcCodePIDType = new HashMap<String, String>();
    // Reference to install PIDs
    private static final Map<String, String> installPIDSrcCode = new HashMap<String, String>();
    // Map containing # of days based on the SRC code. This is used for PID
    // expiration
    private static final Map<String, Integer> pidExpirationDays = new HashMap<String, Integer>();
    static {
        // Keys are stored in upper case because generateCustomerNotificationSystemEvent
        // upper-cases the incoming reference code before any lookup; a mixed-case key here would
        // never match.
        expirationDays.put("BE14CFF6", 90);
        expirationDays.put("BE14CFF7", 60);
        expirationDays.put("BE14CFFA", 30);
        expirationDays.put("BE14CFFB", 14);
        expirationDays.put("BE14CFFC", 7);

        // PID expiring in 90 days
        SrcCodePIDType.put("BE1C8819", "MCH");
        // SrcCodePIDType and pidExpirationDays are filled with the same keys, so a code found in
        // pidExpirationDays always also has a PID type. Keep the two in step when adding codes.
        pidExpirationDays.put("BE1C8819", 90);
        SrcCodePIDType.put("BE1C8829", "MCZS");
        pidExpirationDays.put("BE1C8829", 90);
        SrcCodePIDType.put("BE1C8839", "MCBC");
        pidExpirationDays.put("BE1C8839", 90);
        SrcCodePIDType.put("BE1C8849", "MCBCA");
        pidExpirationDays.put("BE1C8849", 90);
        // PID expiring in 30 days
        SrcCodePIDType.put("BE1C8813", "MCH");
        pidExpirationDays.put("BE1C8813", 30);
        SrcCodePIDType.put("BE1C8823", "MCZS");
        pidExpirationDays.put("BE1C8823", 30);
        SrcCodePIDType.put("BE1C8833", "MCBC");
        pidExpirationDays.put("BE1C8833", 30);
        SrcCodePIDType.put("BE1C8843", "MCBCA");
        pidExpirationDays.put("BE1C8843", 30);
        // PID expired
        SrcCodePIDType.put("BE1C8810", "MCH");
        // A day count of 0 sends the PID branch to event type 255 instead of 254, so expired codes
        // must map to exactly 0.
        pidExpirationDays.put("BE1C8810", 0);
        SrcCodePIDType.put("BE1C8820", "MCZS");
        pidExpirationDays.put("BE1C8820", 0);
        SrcCodePIDType.put("BE1C8830", "MCBC");
        pidExpirationDays.put("BE1C8830", 0);
        SrcCodePIDType.put("BE1C8840", "MCBCA");
        pidExpirationDays.put("BE1C8840", 0);

        // This is used for PIDs after installation
        installPIDSrcCode.put("BE1C1010", "MCH");
        // Only the keys are tested, by containsKey; a match makes the notification generator
        // return null so that no event is built for that code.
        installPIDSrcCode.put("BE1C1020", "MCZS");
        installPIDSrcCode.put("BE1C1030", "MCBC");
        installPIDSrcCode.put("BE1C1040", "MCBCA");
    }

    /**
     * The agent is only handed to the base class; this class keeps no per-instance state.
     */
    public NIServiceableEventSystemEventGenerator(NISystemEventAgent agent) {
        super(agent);
    }

    @Override
    public List generateFromEvent(NIEventImpl event) {
        List sysEvts = new ArrayList(4);

        if (event instanceof NIHardwareChangedEventImpl) {
            NIHardwareChangedEventImpl evt = (NIHardwareChangedEventImpl) event;

            if (evt.getNewResource() != null) {
            }
        }

        return sysEvts;
    }

    /**
     * Returns null for a null event, and an empty list unless the call home status is 2 or 3,
     * which yields one event of type 232.
     */
    public static List generateCallHomeCompleteSystemEvent(NIServiceableEvent evt) {
        List sysEvts = new ArrayList(1);

        if (evt == null) {
            return null;
        }

        int chstatus = evt.getCallHomeStatus();
        logger.debug_general("callhome status: " + chstatus);
        if (chstatus == 2 || chstatus == 3) {
            // Status 2 gives severity 1 and status 3 gives severity 3; no other value reaches this
            // line.
            int severity = (chstatus == 2) ? 1 : 3;
            String problemNum = evt.getProblemNum();
            String refCode = evt.getRefCode();
            String seText = evt.getSeText();
            int setype = 232;
            // The Object array and the String array carry the same four values in the same order,
            // the second being their text form.
            NISystemEventImpl sysEvt = new NISystemEventImpl(setype, severity,
                    new Object[] { new Integer(chstatus), problemNum, refCode, seText },
                    new String[] { String.valueOf(chstatus), problemNum, refCode, seText });

            sysEvts.add(sysEvt);
        }
        return sysEvts;
    }

    /**
     * Only events with status 0 are examined. The return value is null for a null event or a PID
     * installation code, one event for a PID code, and otherwise zero to two events.
     */
    public static List generateCustomerNotificationSystemEvent(NIServiceableEvent evt) {
        List sysEvts = new ArrayList();

        if (evt == null) {
            return null;
        }

        if (evt.getStatus() == 0) {
            // This throws if the reference code is null, so callers are expected to supply one.
            String refCode = evt.getRefCode().toUpperCase();

            // Received a new PID installation event, so don't create a sys event
            if (installPIDSrcCode.containsKey(refCode)) {
                logger.debug_general("received an PID installation notification");
                return null;
            } else if (pidExpirationDays.containsKey(refCode)) { // Check if it's a expiration PID code
                // Get ESS ID assuming there's only 1 ESS in the list
                NIESSID essID = null;
                try {
                    // If the query fails, is empty or throws, essID stays null and the PID event
                    // is still built, just with a null ESS ID.
                    NIConfigQueryResult queryResult = NIDomainServiceAgent.getInstance().getESSs();
                    if ((queryResult != null) && queryResult.isSuccessful() && (queryResult.getResourceList().size() > 0)) {
                        NIESS ess = (NIESS) queryResult.getResourceList().get(0);
                        essID = (NIESSID) ess.getID();
                    } else {
                        logger.error("ESS queryResult: " + queryResult);
                    }
                } catch (NIServerException e) {
                    logger.throwable(e);
                }

                // Cannot be null here, because containsKey was checked just above and both tables
                // share their keys.
                Integer days = (Integer) pidExpirationDays.get(refCode);
                String pidType = SrcCodePIDType.get(refCode);

                // -1 is kept when the problem number is not numeric. For "abc" the Object array
                // gets -1 while the String array still gets "abc".
                int problemNum = -1;
                try {
                    problemNum = Integer.parseInt(evt.getProblemNum());
                } catch (Exception ex) {
                    logger.warning("Failed to parse problem number " + evt.getProblemNum() + " to int");
                }

                int eventType = 254;
                // For example, "BE1C8813" gives 30 days and type MCH, so a type 254 event with
                // {MCH, 30, problemNum} is built; "BE1C8810" gives 0 and a type 255 event.
                if (days.intValue() == 0) {
                    // Generate a PID EXPIRED event
                    eventType = 255;
                    NISystemEventImpl sysEvt = new NISystemEventImpl(eventType, 2,
                            new Object[] { pidType, Integer.valueOf(problemNum) },
                            new String[] { pidType, evt.getProblemNum(), });
                    sysEvt.setResource(pidType);
                    sysEvt.setESSID(essID);

                    sysEvts.add(sysEvt);
                } else {
                    // Generate a PID WARNING event
                    NISystemEventImpl sysEvt = new NISystemEventImpl(eventType, 2,
                            new Object[] { pidType, days, Integer.valueOf(problemNum) },
                            new String[] { pidType, days.toString(), evt.getProblemNum() });
                    sysEvt.setResource(pidType);
                    sysEvt.setESSID(essID);

                    sysEvts.add(sysEvt);
                }
                // Returning here means PID codes never reach the new-notification block further
                // down, unlike the key codes below.
                return sysEvts;
            } else if (expirationDays.containsKey(refCode)) { // Check if it's a expiration key code
                // For example, "BE14CFFB" gives 14 days and one type 244 event at severity 2.
                Integer days = (Integer) expirationDays.get(refCode);
                // Unlike the PID branch, the ESS ID comes from the event's own ID, which must be
                // an NIServiceableEventID or the cast throws.
                NIESSID essID = ((NIServiceableEventID) evt.getID()).getESS();
                // The encryption group number is fixed at 1 in both key branches.
                NIEncryptionGroupID egID = new NIEncryptionGroupID(essID, 1);
                NISystemEventImpl sysEvt = new NISystemEventImpl(244,
                        2, new Object[] { essID, egID, days },
                        new String[] { essID.toString(), egID.toString(), days.toString() });
                sysEvt.setESSID(essID);

                sysEvts.add(sysEvt);
            } else if ("BE14CFFD".equals(refCode)) { // Check if it's a EKM Key loss
                NIESSID essID = ((NIServiceableEventID) evt.getID()).getESS();
                NIEncryptionGroupID egID = new NIEncryptionGroupID(essID, 1);
                // The key loss event uses severity 3, higher than the severity 2 used for key
                // expiry.
                NISystemEventImpl sysEvt = new NISystemEventImpl(245,
                        3, new Object[] { essID, egID },
                        new String[] { essID.toString(), egID.toString() });
                sysEvt.setESSID(essID);

                sysEvts.add(sysEvt);
            }

        }

        //
        // we are getting a new notification event
        //
        if ((evt.getStatus() == 0)
                && ((evt.getType() == 1)
                        || (evt.getType() == 1))) {
            // The key expiry and key loss branches fall through to here, so a status 0 event of
            // type 1 carrying such a code yields two events in one list.
            int chstatus = evt.getCallHomeStatus();
            int severity = 2;
            String problemNum = evt.getProblemNum();
            String refCode = evt.getRefCode();
            String seText = evt.getSeText();
            int setype = 230;
            NISystemEventImpl sysEvt = new NISystemEventImpl(setype, severity,
                    new Object[] { problemNum, refCode, new Integer(chstatus), seText },
                    new String[] { problemNum, refCode, String.valueOf(chstatus), seText });

            sysEvts.add(sysEvt);

        }

        return sysEvts;
    }

    /**
     * A problem number of 0 means there is nothing to close and gives null; any other value gives
     * one type 231 event.
     */
    public static List generateCustomerNotificationClosedSystemEvent(int problemNum) {
        List sysEvts = new ArrayList();

        if (problemNum == 0) {
            return null;
        }

        int setype = 231;
        NISystemEventImpl sysEvt = new NISystemEventImpl(setype, 1,
                new Object[] { Integer.valueOf(problemNum) }, new String[] { Integer.toString(problemNum) });

        sysEvts.add(sysEvt);

        return sysEvts;
    }

    /**
     * Notification events come first in the list and the type 274 add event last. The id is the
     * problem number joined to the HMC number, for example "123" on HMC 1 gives "123_1".
     */
    public static List handleServiceableEvent(NIServiceableEvent evt, NIESSID essID) {
        // Generate customer notification system event if needed (before it is added to
        // SE db)
        List sysEvts = generateCustomerNotificationSystemEvent(evt);
        // No customer notification event for PID installations
        if (sysEvts == null) {
            // Null comes back for a null event or a PID installation code; an empty list is used
            // so the add event can still be appended.
            sysEvts = new ArrayList(1);
        }

        // generate serviceable event add system event
        NISystemEventImpl sysEvt = new NISystemEventImpl(274, 2,
                new Object[] { evt.getProblemNum() + "_" + evt.getHMCNum(), evt },
                new String[] { evt.getProblemNum() + "_" + evt.getHMCNum(), evt.toString() });

        sysEvt.setESSID(essID);

        sysEvts.add(sysEvt);

        return sysEvts;
    }

    /**
     * Counterpart for a closed event, which is identified by its problem number alone.
     */
    public static List handleServiceableEvent(int problemNum, NIESSID essID) {
        // Generate customer notification closed system event if needed
        // (before it is removed from SE db)
        List sysEvts = generateCustomerNotificationClosedSystemEvent(problemNum);
        if (sysEvts == null) {
            sysEvts = new ArrayList(1);
        }

        // generate serviceable event closed system event
        int hmcNum = 1;
        // The HMC number is inferred from this server's name: "HMC1" gives 1 and any other name
        // gives 2, so problem 45 on another server yields "45_2".
        if (NIMessageRouterMetaData.getEssServerName().equals("HMC1")) {
            hmcNum = 1;
        } else {
            hmcNum = 2;
        }
        // The type 271 close event always ends the list, after the optional type 231 notification.
        NISystemEventImpl sysEvt = new NISystemEventImpl(271, 1,
                new Object[] { problemNum + "_" + hmcNum }, new String[] { problemNum + "_" + hmcNum });

        sysEvt.setESSID(essID);

        sysEvts.add(sysEvt);

        return sysEvts;
    }
}
