/*
 * Turns encryption group created, changed and deleted events into system events about the storage
 * facility. generateFromEvent runs several detectors in a fixed order and concatenates their
 * lists. Each detector returns an empty list for event types it does not handle. The changed-event
 * detectors compare old and new group arrays index by index and give up with an empty list when
 * either array is null or the lengths differ. Every system event carries the decorated facility
 * name, obtained through the inherited getESS cache, in both a raw Object array and a matching
 * String array.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

public class NIEncryptionPolicySystemEventGenerator extends NIAbstractSystemEventGenerator
{
    private static final Logger logger = NILoggerFactory
        .getLogger(NIEncryptionPolicySystemEventGenerator.class);

    private NISystemEventAgent agent = null;

    public NIEncryptionPolicySystemEventGenerator(NISystemEventAgent systemEventAgent)
    {
        super(systemEventAgent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List generateFromEvent(NIEventImpl event)
    {
        // The order of the addAll calls fixes the order of the returned events: recovery-key
        // state, relabel, created, certificate, disabled. A single event can contribute to more
        // than one of these.
        List systemEvents = new ArrayList();
        systemEvents.addAll(generateRecoveryKeyStateChangedEvent(event));
        systemEvents.addAll(generateEGRelabelEvent(event));
        systemEvents.addAll(generateIPPEGCreatedEvent(event));
        systemEvents.addAll(generateCertificateUpdatedEvent(event));
        systemEvents.addAll(generateEncryptionGroupDisabledEvent(event));

        return systemEvents;
    }

    /**
     * Reports a key relabel only for groups whose old and new state are both 0. A label change is
     * judged on trimmed values; the untrimmed labels go into the event.
     */
    private List generateEGRelabelEvent(NIEventImpl egEvt)
    {
        List list = new ArrayList();

        if (egEvt instanceof NIEncryptionGroupChangedEvent)
        {
            NIEncryptionGroupChangedEvent egChangedEvt = (NIEncryptionGroupChangedEvent) egEvt;
            NIEncryptionGroup[] eg_olds = egChangedEvt.getOldResources();
            NIEncryptionGroup[] eg_news = egChangedEvt.getNewResources();

            // Old and new arrays are paired by position, so mismatched lengths make the pairing
            // meaningless and nothing is reported.
            if (eg_olds == null || eg_news == null || eg_olds.length != eg_news.length)
                return list;

            for (int i = 0; i < eg_news.length; i++)
            {
                // both old and new state must be 0 before generating event
                if (eg_olds[i].getState() != 0
                    || eg_news[i].getState() != 0)
                {
                    continue;
                }
                // key labels may be null
                String old_Label = eg_olds[i].getKeyLabel() == null ? null : eg_olds[i]
                    .getKeyLabel().trim();
                String new_Label = eg_news[i].getKeyLabel() == null ? null : eg_news[i]
                    .getKeyLabel().trim();
                String old_secLabel = eg_olds[i].getSecondaryKeyLabel() == null ? null : eg_olds[i]
                    .getSecondaryKeyLabel().trim();
                String new_secLabel = eg_news[i].getSecondaryKeyLabel() == null ? null : eg_news[i]
                    .getSecondaryKeyLabel().trim();

                // A null label changing to non-null counts as a change, and so does non-null
                // changing to null, because equals(null) is false. Both null means no change. For
                // example, old "K1 " and new "K1" trim to equal values, so no event is raised for
                // that label.
                if ((old_Label == null && new_Label != null)
                    || (old_Label != null && !old_Label.equals(new_Label))
                    || (old_secLabel == null && new_secLabel != null)
                    || (old_secLabel != null && !old_secLabel.equals(new_secLabel)))
                {
                    // One event per changed group; decorateESSName is called twice here, but after
                    // the first successful lookup getESS returns its cached entity without
                    // querying again.
                    list.add(new NISystemEventImpl(26, 1, new Object[] {
                        decorateESSName(), eg_olds[i].getKeyLabel(),
                        eg_olds[i].getSecondaryKeyLabel(), eg_news[i].getKeyLabel(),
                        eg_news[i].getSecondaryKeyLabel() }, new String[] { decorateESSName(),
                        eg_olds[i].getKeyLabel(), eg_olds[i].getSecondaryKeyLabel(),
                        eg_news[i].getKeyLabel(), eg_news[i].getSecondaryKeyLabel() }));
                }
            }
        }
        return list;
    }

    private List generateReckeyStateChangedEvent(NIEventImpl event)
    {
        List list = new ArrayList();
        if (event instanceof NIEncryptionGroupCreatedEvent)
        {
            NIEncryptionGroupCreatedEvent egCreateEvt = (NIEncryptionGroupCreatedEvent) event;
            NIEncryptionGroup[] egs = egCreateEvt.getResources();
            for (int i = 0; i < egs.length; i++)
            {
                if (egs[i].getState() == 3
                    && egs[i].getDRKState() == 0)
                {
                    list.add(new NISystemEventImpl(
                        27,
                        1,
                        new Object[] { decorateESSName(), new Integer(egs[i].getDRKState()) },
                        new String[] { decorateESSName(), "used" }));
                }
            }
        } else if (event instanceof NIEncryptionGroupDeletedEvent)

        {
            NIEncryptionGroupDeletedEvent egRemovedEvt = (NIEncryptionGroupDeletedEvent) event;
            NIEncryptionGroup[] egs = egRemovedEvt.getResources();
            for (int i = 0; i < egs.length; i++)
            {
                if (egs[i].getState() == 3
                    && egs[i].getDRKState() == 1)
                {
                    list.add(new NISystemEventImpl(
                        27,
                        1,
                        new Object[] { decorateESSName(), new Integer(egs[i].getDRKState()) },
                        new String[] { decorateESSName(), "enabled" }));
                }
            }
        } else if (event instanceof NIEncryptionGroupChangedEvent)
        {
            NIEncryptionGroupChangedEvent egChangedEvt = (NIEncryptionGroupChangedEvent) event;
            NIEncryptionGroup[] eg_olds = egChangedEvt.getOldResources();
            NIEncryptionGroup[] eg_news = egChangedEvt.getNewResources();

            if (eg_olds == null || eg_news == null || eg_olds.length != eg_news.length)
                return list;

            for (int i = 0; i < eg_news.length; i++)
            {
                if (eg_olds[i].getDRKState() != eg_news[i].getDRKState())
                {
                    String state = "";
                    if (eg_olds[i].getDRKState() == 60
                        && eg_news[i].getDRKState() == 1)
                    {
                        state = "enabled";
                    }
                    if (eg_olds[i].getDRKState() == 50
                        && eg_news[i].getDRKState() == 2)
                    {
                        state = "disabled";
                    }
                    if (eg_olds[i].getDRKState() == 21
                        && eg_news[i].getDRKState() == 0)
                    {
                        state = "rekeyed";
                    }
                    list.add(new NISystemEventImpl(27, 1, new Object[] {
                        decorateESSName(), new Integer(eg_news[i].getDRKState()) }, new String[] {
                        decorateESSName(), state }));

                }
            }
        }
        return list;
    }

    /**
     * Maps recovery-key state transitions of changed groups to a text: 60 to 1 gives "enabled", 50
     * to 2 "disabled", 30 to 0 "used", and 21 to 0 "rekeyed". Deleted groups whose recovery-key
     * state is 2 report "disabled". Created events produce nothing here.
     */
    private List generateRecoveryKeyStateChangedEvent(NIEventImpl event)
    {
        List list = new ArrayList();
        if (event instanceof NIEncryptionGroupChangedEvent)
        {
            NIEncryptionGroupChangedEvent chEvent = (NIEncryptionGroupChangedEvent) event;
            NIEncryptionGroup[] oldEGs = chEvent.getOldResources();
            NIEncryptionGroup[] newEGs = chEvent.getNewResources();
            if (oldEGs == null || newEGs == null || oldEGs.length != newEGs.length)
                return list;
            for (int i = 0; i < oldEGs.length; i++)
            {
                NIEncryptionGroup oldEG = oldEGs[i];
                NIEncryptionGroup newEG = newEGs[i];
                // Starts empty so any transition not listed below, such as 60 to 0, leaves the
                // text empty and raises no event.
                String state = "";
                if (oldEG.getDRKState() == 60
                    && newEG.getDRKState() == 1)
                {
                    state = "enabled";
                } else if (oldEG.getDRKState() == 50
                    && newEG.getDRKState() == 2)
                {
                    state = "disabled";
                } else if (oldEG.getDRKState() == 30
                    && newEG.getDRKState() == 0)
                {
                    state = "used";
                } else if (oldEG.getDRKState() == 21
                    && newEG.getDRKState() == 0)
                {
                    state = "rekeyed";
                }

                // The raw argument is the new recovery-key state, not the old one; for a 21 to 0
                // change the event carries 0 with the text "rekeyed".
                if (state != null && state.length() > 0)
                    list.add(new NISystemEventImpl(27, 1, new Object[] {
                        decorateESSName(), new Integer(newEG.getDRKState()) }, new String[] {
                        decorateESSName(), state }));
            }
        } else if (event instanceof NIEncryptionGroupDeletedEvent)
        {
            NIEncryptionGroupDeletedEvent dEvent = (NIEncryptionGroupDeletedEvent) event;
            NIEncryptionGroup[] egs = dEvent.getResources();
            // Unlike the changed branch, the deleted array is not checked for null before
            // iterating.
            for (NIEncryptionGroup eg : egs)
            {
                if (eg.getDRKState() == 2)
                {
                    list.add(new NISystemEventImpl(27, 1, new Object[] {
                        decorateESSName(), new Integer(eg.getDRKState()) }, new String[] {
                        decorateESSName(), "disabled" }));
                }
            }
        }
        return list;
    }

    /**
     * Raises one event for each newly created group whose state is 0, carrying the group ID text
     * and both key labels, which may be null. A null or empty resource array yields an empty list.
     */
    private List generateIPPEGCreatedEvent(NIEventImpl event)
    {
        List list = new ArrayList();
        if (event instanceof NIEncryptionGroupCreatedEvent)
        {
            NIEncryptionGroupCreatedEvent crEvent = (NIEncryptionGroupCreatedEvent) event;
            NIEncryptionGroup[] egs = crEvent.getResources();
            if (egs == null || egs.length <= 0)
                return list;
            for (NIEncryptionGroup eg : egs)
            {
                if (eg.getState() == 0)
                {
                    list.add(new NISystemEventImpl(
                        237,
                        1,
                        new Object[] { decorateESSName(), eg.getID().toString(), eg.getKeyLabel(),
                            eg.getSecondaryKeyLabel() }, new String[] { decorateESSName(),
                            eg.getID().toString(), eg.getKeyLabel(), eg.getSecondaryKeyLabel() }));
                }
            }
        }

        return list;
    }

    private List generateCertificateUpdatedEvent(NIEventImpl event)
    {
        List list = new ArrayList();
        // Only the GEN1 to GEN2 certificate-type transition is reported; the reverse change, an
        // unchanged type, or a null type on either side produces nothing, because the constant is
        // the receiver of equals.
        if (event instanceof NIEncryptionGroupChangedEvent)
        {
            NIEncryptionGroupChangedEvent chEvent = (NIEncryptionGroupChangedEvent) event;
            NIEncryptionGroup[] oldEGs = chEvent.getOldResources();
            NIEncryptionGroup[] newEGs = chEvent.getNewResources();
            if (oldEGs == null || newEGs == null || oldEGs.length != newEGs.length)
                return list;
            for (int i = 0; i < oldEGs.length; i++)
            {
                NIEncryptionGroup oldEG = oldEGs[i];
                NIEncryptionGroup newEG = newEGs[i];

                // GEN1 -> GEN2
                if ("GEN1".equals(oldEG.getGroupCertificateType())
                    && "GEN2".equals(newEG.getGroupCertificateType()))
                {
                    list.add(new NISystemEventImpl(
                        238,
                        1,
                        new Object[] { decorateESSName(), oldEG.getID().toString(),
                            oldEG.getGroupCertificateType(), newEG.getGroupCertificateType() },
                        new String[] { decorateESSName(), oldEG.getID().toString(),
                            oldEG.getGroupCertificateType(), newEG.getGroupCertificateType() }));
                }
            }
        }
        return list;
    }

    /**
     * For deleted groups in state 3, raises an event unless the recovery-key state is 1. The group
     * state is passed both as an Integer and as its decimal string.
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
                if (eg.getState() == 3
                    && eg.getDRKState() != 1)
                {
                    list.add(new NISystemEventImpl(239, 1,
                        new Object[] { decorateESSName(), eg.getID().toString(),
                            Integer.valueOf(eg.getState()) }, new String[] { decorateESSName(),
                            eg.getID().toString(), eg.getState() + "" }));
                }
            }
        }
        return list;
    }

}
