/*
 * Turns encryption-group created, changed and deleted events into lists of system events.
 * generateFromEvent runs five private generators in a fixed order. Each generator tests the
 * event's runtime type and returns an empty list when it does not apply, so their results are
 * simply concatenated. Generators for changed events pair old and new groups by array position,
 * and they produce nothing unless both arrays are non-null and of equal length. Two public static
 * helpers, a calendar formatter and the certificate-update event builder, need no instance and are
 * also used inside the class.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIKeyServerProtocol;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIEncryptionGroupImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("rawtypes")
public class NIEncryptionPolicySystemEventGenerator extends NIAbstractSystemEventGenerator
{
    private static final Logger logger  = NILoggerFactory.getLogger(NIEncryptionPolicySystemEventGenerator.class);

    private NISystemEventAgent  agent   = null;

    public NIEncryptionPolicySystemEventGenerator(NISystemEventAgent systemEventAgent)
    {
        super(systemEventAgent);

    }

    /**
     * The order of the calls fixes the order of the output. For one changed event that moves a
     * group's recovery-key state from 60 to 1 and also changes its primary key label, the type 27
     * recovery-key event comes before the type 26 relabel event. A created event can only feed the
     * created generator. A deleted event feeds the recovery-key and disabled generators, and a
     * changed event feeds the recovery-key, relabel and certificate generators.
     */
    @Override
    public List generateFromEvent(NIEventImpl event)
    {
        List systemEvents = new ArrayList();
        systemEvents.addAll(generateRecoveryKeyStateChangedEvent(event));
        systemEvents.addAll(generateEGRelabelEvent(event));
        systemEvents.addAll(generateEncryptionGroupCreatedEvent(event));
        systemEvents.addAll(generateCertificateUpdatedEvent(event));
        systemEvents.addAll(generateEncryptionGroupDisabledEvent(event));

        return systemEvents;
    }

    /**
     * Reports a key-label change for each group that is in state 0 both before and after the
     * change. Labels are trimmed before comparison, so old " A" and new "A" count as equal and
     * give no event. Old "A" with new null, or old null with new "B", do count. The event payload
     * still carries the untrimmed labels.
     */
    private List generateEGRelabelEvent(NIEventImpl egEvt)
    {
        List list = new ArrayList();
        if (egEvt instanceof NIEncryptionGroupChangedEvent)
        {
            NIEncryptionGroupChangedEvent egChangedEvt = (NIEncryptionGroupChangedEvent) egEvt;
            NIEncryptionGroup eg_olds[] = egChangedEvt.getOldResources();
            NIEncryptionGroup eg_news[] = egChangedEvt.getNewResources();

            // Null or mismatched arrays cannot be paired by index, so no relabel events are
            // produced.
            if (eg_olds != null
                    && eg_news != null
                    && eg_olds.length == eg_news.length)
            {
                for (int i = 0; i < eg_news.length; i++)
                {
                    if (eg_olds[i].getState() == 0 &&
                            eg_news[i].getState() == 0)
                    {
                        String oldLabel = eg_olds[i].getKeyLabel() == null ? null : eg_olds[i].getKeyLabel().trim();
                        String newLabel = eg_news[i].getKeyLabel() == null ? null : eg_news[i].getKeyLabel().trim();
                        String oldLabel2 = eg_olds[i].getSecondaryKeyLabel() == null ? null : eg_olds[i].getSecondaryKeyLabel().trim();
                        String newLabel2 = eg_news[i].getSecondaryKeyLabel() == null ? null : eg_news[i].getSecondaryKeyLabel().trim();
                        // True when either the primary or the secondary label differs, and one
                        // differing label is enough. Two null labels count as equal.
                        if ((oldLabel == null && newLabel != null) ||
                                                (oldLabel != null && !oldLabel.equals(newLabel)) ||
                                                (oldLabel2 == null && newLabel2 != null) ||
                                                (oldLabel2 != null && !oldLabel2.equals(newLabel2)))
                        {
                            // Type 26 at severity 1. The object and string arguments hold the same
                            // five values: the decorated ESS name, the old primary and secondary
                            // labels, then the new primary and secondary labels.
                            list.add(new NISystemEventImpl(26,
                                                           1,
                                                           new Object[] {
                                                                   decorateESSName(), eg_olds[i].getKeyLabel(), eg_olds[i].getSecondaryKeyLabel(), eg_news[i].getKeyLabel(),eg_news[i].getSecondaryKeyLabel()
                                                           },
                                                           new String[] {
                                                                   decorateESSName(), eg_olds[i].getKeyLabel(), eg_olds[i].getSecondaryKeyLabel(), eg_news[i].getKeyLabel(), eg_news[i].getSecondaryKeyLabel()
                                                           }));
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Maps encryption-group events to type 27 recovery-key events with its own rules. Created
     * groups in state 3 with recovery-key state 0 give "used". Deleted groups in state 3 with
     * recovery-key state 1 give "enabled". A changed group gives an event for any difference in
     * recovery-key state.
     */
    private List generateReckeyStateChangedEvent(NIEventImpl event)
    {
        List list = new ArrayList();
        if (event instanceof NIEncryptionGroupCreatedEvent)
        {
            NIEncryptionGroupCreatedEvent egCreateEvt = (NIEncryptionGroupCreatedEvent) event;
            NIEncryptionGroup[] egs = egCreateEvt.getResources();
            for (int i = 0; i < egs.length; i++)
            {
                if (egs[i].getState() == 3 &&
                        egs[i].getDRKState() == 0)
                {
                    list.add(new NISystemEventImpl(27,
                                                   1,
                                                   new Object[] {
                                                           decorateESSName(), new Integer(egs[i].getDRKState())
                                                   },
                                                   new String[] {
                                                           decorateESSName(), "used"
                                                   }));
                }
            }
        }
        else if (event instanceof NIEncryptionGroupDeletedEvent)
        {
            NIEncryptionGroupDeletedEvent egRemovedEvt = (NIEncryptionGroupDeletedEvent) event;
            NIEncryptionGroup[] egs = egRemovedEvt.getResources();
            for (int i = 0; i < egs.length; i++)
            {
                if (egs[i].getState() == 3 &&
                        egs[i].getDRKState() == 1)
                {
                    list.add(new NISystemEventImpl(27,
                                                   1,
                                                   new Object[] {
                                                           decorateESSName(), new Integer(egs[i].getDRKState())
                                                   },
                                                   new String[] {
                                                           decorateESSName(), "enabled"
                                                   }));
                }
            }
        }
        else if (event instanceof NIEncryptionGroupChangedEvent)
        {
            NIEncryptionGroupChangedEvent egChangedEvt = (NIEncryptionGroupChangedEvent) event;
            NIEncryptionGroup eg_olds[] = egChangedEvt.getOldResources();
            NIEncryptionGroup eg_news[] = egChangedEvt.getNewResources();

            if (eg_olds != null
                    && eg_news != null
                    && eg_olds.length == eg_news.length)
            {
                for (int i = 0; i < eg_news.length; i++)
                {
                    // Any difference emits an event, but only the three transitions below set a
                    // state text. For example, 21 to 5 produces an event whose string argument is
                    // empty while its object argument holds 5.
                    if (eg_olds[i].getDRKState() != eg_news[i].getDRKState())
                    {
                        String state = "";
                        // These are separate ifs rather than else-ifs, but their old values
                        // differ, so at most one can match.
                        if (eg_olds[i].getDRKState() ==
                                60
                                &&
                                eg_news[i].getDRKState() ==
                                        1)
                        {
                            state = "enabled";
                        }
                        if (eg_olds[i].getDRKState() ==
                                50
                                &&
                                eg_news[i].getDRKState() ==
                                        2)
                        {
                            state = "disabled";
                        }
                        if (eg_olds[i].getDRKState() ==
                                21
                                &&
                                eg_news[i].getDRKState() ==
                                        0)
                        {
                            state = "rekeyed";
                        }
                        list.add(new NISystemEventImpl(27,
                                                       1,
                                                       new Object[] {
                                                               decorateESSName(), new Integer(eg_news[i].getDRKState())
                                                       },
                                                       new String[] {
                                                               decorateESSName(), state
                                                       }));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Builds type 27 recovery-key events. For a changed group only four transitions count: 60 to 1
     * is "enabled", 50 to 2 is "disabled", 30 to 0 is "used" and 21 to 0 is "rekeyed". Any other
     * pair, including an unchanged state, leaves the text empty and is skipped. For a deleted
     * event, each group whose recovery-key state is 2 gives "disabled", whatever its group state.
     */
    private List generateRecoveryKeyStateChangedEvent(NIEventImpl event)
    {
        List list = new ArrayList();

        if (event instanceof NIEncryptionGroupChangedEvent)
        {
            NIEncryptionGroupChangedEvent chEvent = (NIEncryptionGroupChangedEvent) event;
            NIEncryptionGroup[] oldEGs = chEvent.getOldResources();
            NIEncryptionGroup[] newEGs = chEvent.getNewResources();

            if ((oldEGs != null) && (newEGs != null) &&
                    (oldEGs.length == newEGs.length))
            {
                for (int i = 0; i < oldEGs.length; i++)
                {
                    NIEncryptionGroup oldEG = oldEGs[i];
                    NIEncryptionGroup newEG = newEGs[i];

                    String state = "";

                    if (oldEG.getDRKState() == 60 &&
                            newEG.getDRKState() == 1)
                    {
                        state = "enabled";
                    }
                    else if (oldEG.getDRKState() == 50 &&
                            newEG.getDRKState() == 2)
                    {
                        state = "disabled";
                    }
                    else if (oldEG.getDRKState() == 30 &&
                            newEG.getDRKState() == 0)
                    {
                        state = "used";
                    }
                    else if (oldEG.getDRKState() == 21 &&
                            newEG.getDRKState() == 0)
                    {
                        state = "rekeyed";
                    }
                    // The state text starts empty and is never null here, so the length test alone
                    // decides. For example, old 30 and new 0 give one event with object arguments
                    // (name, 0) and string arguments (name, "used").
                    if (state != null && state.length() > 0)
                    {
                        list.add(new NISystemEventImpl(27,
                                                       1,
                                                       new Object[] {
                                                               decorateESSName(), new Integer(newEG.getDRKState())
                                                       },
                                                       new String[] {
                                                               decorateESSName(), state
                                                       }));
                    }
                }
            }
            else
            {
                // Unpairable arrays return the empty list at once, which is the same result the
                // end of the method would give.
                return list;
            }
        }
        else if (event instanceof NIEncryptionGroupDeletedEvent)
        {
            NIEncryptionGroupDeletedEvent dEvent = (NIEncryptionGroupDeletedEvent) event;
            NIEncryptionGroup[] egs = dEvent.getResources();
            for (NIEncryptionGroup eg : egs)
            {
                // A deleted group in state 3 with recovery-key state 2 also passes the test in
                // generateEncryptionGroupDisabledEvent, so it yields both this type 27 event and a
                // type 239 event.
                if (eg.getDRKState() == 2)
                {
                    list.add(new NISystemEventImpl(27,
                                                   1,
                                                   new Object[] {
                                                           decorateESSName(), new Integer(eg.getDRKState())
                                                   },
                                                   new String[] {
                                                           decorateESSName(), "disabled"
                                                   }));
                }
            }
        }

        return list;
    }

    /**
     * Emits one event per created group whose state is 0. A null or empty resource array gives an
     * empty list, and groups in any other state are skipped.
     */
    private List generateEncryptionGroupCreatedEvent(NIEventImpl event)
    {
        List list = new ArrayList();

        if (event instanceof NIEncryptionGroupCreatedEvent)
        {
            NIEncryptionGroupCreatedEvent crEvent = (NIEncryptionGroupCreatedEvent) event;

            NIEncryptionGroup[] egs = crEvent.getResources();
            if (egs != null && egs.length > 0)
            {
                for (NIEncryptionGroup eg : egs)
                {
                    if (eg.getState() == 0)
                    {
                        // KMIP encryption groups get their own created event
                        if(eg.getGroupProtocol() == NIKeyServerProtocol.KMIP){
                            // Type 241 carries only the decorated name and the group ID, with no
                            // key labels.
                            list.add(new NISystemEventImpl(241,
                                                           1,
                                                           new Object[] {
                                                                   decorateESSName(), eg.getID().toString()
                                                           },
                                                           new String[] {
                                                                   decorateESSName(), eg.getID().toString()
                                                           }));
                        }else {
                            // Type 237 adds the primary and secondary key labels as returned, so a
                            // null label stays null in both arrays.
                            list.add(new NISystemEventImpl(237,
                                                           1,
                                                           new Object[] {
                                                                   decorateESSName(), eg.getID().toString(), eg.getKeyLabel(), eg.getSecondaryKeyLabel()
                                                           },
                                                           new String[] {
                                                                   decorateESSName(), eg.getID().toString(), eg.getKeyLabel(), eg.getSecondaryKeyLabel()
                                                           }));
                        }
                    }
                }
            }
        }
        return list;
    }
    /**
     * Joins the values with ", " and no trailing separator, so {4, 7, 9} gives "4, 7, 9". Null or
     * empty input gives an empty string.
     */
    private String toString(int[] intArray){
        StringBuffer sb = new StringBuffer();
        if(intArray != null){
            for (int i=0;i<intArray.length;i++){
                sb.append(intArray[i]);
                if (i!=intArray.length-1){
                    sb.append(", ");
                }
            }
        }
        return sb.toString();
    }
    /**
     * Formats the calendar's time as "yyyy-MM-dd#hh:mm:ss", joining date and time with '#'. Here
     * hh is the hour on a 12-hour clock, 01 to 12, with no AM/PM marker. A null calendar gives an
     * empty string. A new formatter is made on each call, so no formatter state is shared between
     * callers.
     */
    public static String toString(Calendar calendarArray){
        StringBuffer sb = new StringBuffer();
        if(calendarArray != null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd#hh:mm:ss");
            return sdf.format(calendarArray.getTime());
        }

        return "";
    }
    /**
     * Emits a type 238 certificate event at each index where the old group's isCertificateUpdated
     * reports a difference from the new group. Old groups must be NIEncryptionGroupImpl instances,
     * because the cast throws ClassCastException for any other implementation.
     */
    private List generateCertificateUpdatedEvent(NIEventImpl event)
    {
        List list = new ArrayList();
        
        if (event instanceof NIEncryptionGroupChangedEvent)
        {
            NIEncryptionGroupChangedEvent chEvent = (NIEncryptionGroupChangedEvent) event;
            NIEncryptionGroup[] oldEGs = chEvent.getOldResources();
            NIEncryptionGroup[] newEGs = chEvent.getNewResources();

            if ((oldEGs != null) && (newEGs != null) &&
                    (oldEGs.length == newEGs.length))
            {
                for (int i = 0; i < oldEGs.length; i++)
                {
                    NIEncryptionGroup oldEG = oldEGs[i];
                    NIEncryptionGroup newEG = newEGs[i];
                    NIEncryptionGroupImpl oldEGImpl = (NIEncryptionGroupImpl) oldEG;

                    if (oldEGImpl.isCertificateUpdated(newEG))
                    {
                        list.add(NIEncryptionPolicySystemEventGenerator.generateEGCertificateUpdateEvent(decorateESSName(), oldEG, newEG));
                    }
                }
            }
            else
            {
                // Returns the same early empty list as the recovery-key generator when the arrays
                // cannot be paired.
                return list;
            }
        }
        return list;
    }

    /**
     * Builds the type 238, severity 1 certificate event, or returns null when either group is
     * null. After the ESS text and the new group's ID, the twelve positional arguments pair old
     * and new values for certificate type, expiration date, certificate details, CGC install state
     * and pending certificate details. The object array keeps the raw values. The string array
     * renders calendars through toString(Calendar), null details as empty strings and install
     * states as decimal text, so the two arrays stay index-aligned.
     */
    public static NISystemEventImpl generateEGCertificateUpdateEvent(String essText, NIEncryptionGroup oldEG, NIEncryptionGroup newEG)
    {
        if (oldEG != null && newEG != null)
        {
            NISystemEventImpl se = new NISystemEventImpl(
                                                         238,
                                                         1,
                                                         new Object[] { essText,
                                                                        newEG.getID().toString(),
                                                                        oldEG.getGroupCertificateType(),
                                                                        newEG.getGroupCertificateType(),
                                                                        oldEG.getCertificateExpirationDate(),
                                                                        newEG.getCertificateExpirationDate(),
                                                                        oldEG.getEncryptionGroupCertDetails(),
                                                                        newEG.getEncryptionGroupCertDetails(),
                                                                        new Integer(oldEG.getCGCInstallState()),
                                                                        new Integer(newEG.getCGCInstallState()),
                                                                        oldEG.getPendingCertDetails(),
                                                                        newEG.getPendingCertDetails() },
                                                         new String[] { essText,
                                                                        newEG.getID().toString(),
                                                                        oldEG.getGroupCertificateType(),
                                                                        newEG.getGroupCertificateType(),
                                                                        toString(oldEG.getCertificateExpirationDate()),
                                                                        toString(newEG.getCertificateExpirationDate()),
                                                                        oldEG.getEncryptionGroupCertDetails() == null ? "" : oldEG.getEncryptionGroupCertDetails().toString(),
                                                                        newEG.getEncryptionGroupCertDetails() == null ? "": newEG.getEncryptionGroupCertDetails().toString(),
                                                                        new Integer(oldEG.getCGCInstallState()).toString(),
                                                                        new Integer(newEG.getCGCInstallState()).toString(),
                                                                        oldEG.getPendingCertDetails() == null ? "" : oldEG.getPendingCertDetails().toString(),
                                                                        newEG.getPendingCertDetails() == null ? "" : newEG.getPendingCertDetails().toString() });
            // The event carries the ESS taken from the new group's ID.
            se.setESSID(newEG.getID().getESS());
            return se;
        }
        return null;
    }

    /**
     * For each deleted group in state 3 whose recovery-key state is anything but 1, emits type 239
     * with the group ID and its state; the string form of state 3 is "3". For example, state 3
     * with recovery-key state 2 qualifies, while state 3 with recovery-key state 1 does not.
     */
    private List generateEncryptionGroupDisabledEvent(NIEventImpl event)
    {
        List list = new ArrayList();
        if (event instanceof NIEncryptionGroupDeletedEvent)
        {
            NIEncryptionGroupDeletedEvent dEvent = (NIEncryptionGroupDeletedEvent) event;
            NIEncryptionGroup[] egs = dEvent.getResources();

            for (NIEncryptionGroup eg : egs)
            {
                if (eg.getState() == 3 && eg.getDRKState() != 1)
                {
                    list.add(new NISystemEventImpl(239,
                                                   1,
                                                   new Object[] { decorateESSName(), eg.getID().toString(), eg.getState() },
                                                   new String[] { decorateESSName(), eg.getID().toString(), eg.getState() + "" }));
                }
            }
        }
        return list;
    }

}
