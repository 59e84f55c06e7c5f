/*
 * Models a device adapter card in the cache. fromNIHardwareResource fills state and daPair from an
 * NIDACard, and updateByNISystemEvent remembers the newest qualifying event. getAlerts turns a
 * non-Normal getAlertState into one HardwareAlert whose event number and timestamp come from that
 * remembered event, refined through the storage complex when possible. isMicrobay, a pure
 * display-id test, picks which bean getBean builds.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.DACardBean;
import com.ibm.gem.logic.systemhealth.beans.MicrobayBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIDACard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DACard extends HardwareResource {

    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = DACard.class.toString();

    private static final long serialVersionUID = 1L;

    /**
     * Because of find, the match may lie anywhere in the id. It needs at least one word character
     * or hyphen before BY and at least one word character between BY and FA. So ABY1FA71 matches,
     * but BY1FA71 does not.
     */
    public static boolean isMicrobay(String displayId) {
        // Microbay cards end in FA71 or FA72
        Pattern pattern = Pattern.compile("([-\\w]+BY\\w+FA(71|72))");
        Matcher matcher = pattern.matcher(displayId);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    public static enum DACardState {
        service_online, service_required_online, service_required_offline, service_in_progress, unknown
    }

    private int daPair;

    private DACardState state;

    private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();

    @Override
    protected int extractLocation(String displayId) {
        int len = displayId.length();
        String location = displayId.substring(len - 1, len);
        // Only the final character is read. An id ending in 3 yields 2. A non-digit ending is
        // replaced by 0, so it yields -1, the same as an ending of 0.
        location = location.matches("[0-9]") ? location : "0";

        // the last digit of the display id is 1-based; convert it to a 0-based index
        return Integer.valueOf(location) - 1;
    }

    public int getDaPair() {
        return daPair;
    }

    public void setDaPair(int daPair) {
        this.daPair = daPair;
    }

    public DACardState getState() {
        return state;
    }

    public void setState(DACardState state) {
        this.state = state;
    }

    public DSResource.EventInfo getState_eventInfo() {
        return state_eventInfo;
    }

    public void setState_eventInfo(DSResource.EventInfo state_eventInfo) {
        this.state_eventInfo = state_eventInfo;
    }

    @Override
    public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
        super.fromNIHardwareResource(niHardwareResource);
        NIDACard niDACard = (NIDACard) niHardwareResource;
        state = fromNIDACardState(niDACard.getState());
        // The pair object returned by getDAPair is dereferenced directly, so an NI card without
        // one throws NullPointerException here.
        daPair = (niDACard.getDAPair()).getDaPair();
    }

    public static DACardState fromNIDACardState(Integer daCardState) {
        // Code 1 is not mapped. Like codes 4 and 5 and any code above 6, it logs the value and
        // returns unknown. A null code throws NullPointerException on unboxing.
        switch (daCardState) {
        case 0:
            return DACardState.service_online;
        case 2:
            return DACardState.service_required_online;
        case 3:
            return DACardState.service_required_offline;
        case 6:
            return DACardState.service_in_progress;
        default:
            log.log(CLASSNAME, "fromNIDACardState", "Unknown " + daCardState);
            return DACardState.unknown;
        }
    }

    @Override
    public List<HardwareAlert> getAlerts() {

        List<HardwareAlert> alerts = new ArrayList<HardwareAlert>();

        // No alerts for BH...WH display ids
        Pattern p = Pattern.compile("([-\\w]+BH\\w+WH\\w+)");
        Matcher m = p.matcher(getDisplayID());
        // Ids matching this pattern get an empty list before the alert state is examined at all.
        if (m.find()) {
            return new ArrayList<HardwareAlert>();
        }

        if (getAlertState() != AlertStatus.Normal) {
            // generate alert with related SE
            int eventNumber = state_eventInfo.getEventNumber();
            long timestamp = state_eventInfo.getTimeStamp();

            // With a related event, the number and timestamp are replaced by those of the
            // SystemEvent that the storage complex holds under that number. This happens only if
            // the container is present and that event is found; otherwise the stored values stay.
            // A container of another type fails the cast.
            if (!state_eventInfo.noRelatedEvent()) {
                StorageImageContainer imageContainer = (StorageImageContainer) getContainer();

                if (imageContainer != null) {
                    StorageComplexContainer scc = imageContainer.getStorageComplexContainer();
                    SystemEvent se = scc.getSystemEvent(state_eventInfo.getEventNumber());

                    if (se != null) {
                        eventNumber = se.getId();
                        timestamp = se.getEventTimeStamp();
                    }
                }
            } else {
                // Without a related event, the stored event number is kept but the timestamp
                // becomes the shared no-related-event constant.
                timestamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
            }

            String resID = getDisplayResourceID();

            // The message arguments are positional: the display resource id first, then two null
            // slots, then the current state.
            alerts.add(new HardwareAlert(eventNumber, SystemEventType.da_card_state_changed, getAlertState(), new Object[] { resID,
                    null, null, state }, resID, timestamp));
        }

        return alerts;
    }

    @Override
    public AlertStatus getAlertState() {
        // Switching on a null state throws NullPointerException, so state must be set first.
        switch (state) {
            case service_online:
                return AlertStatus.Normal;
            case service_required_online:
            case service_in_progress:
                return AlertStatus.Degraded;
            case service_required_offline:
            case unknown:
                return AlertStatus.Error;
                
            default:
                return AlertStatus.Error;
        }
    }

    @Override
    public void updateByNISystemEvent(NISystemEvent niSE) {
        // Same filter as BSM and Drive, but keyed to event type 16.
        if (niSE.getEventType() == 16) {
            if (state_eventInfo.isOlder(niSE)
                    && (niSE.getSeverity() == 3 || niSE
                            .getSeverity() == 2)) {
                state_eventInfo = DSResource.EventInfo.createEventInfo(niSE);
            }
        }
    }

    @Override
    public DACardBean getBean() {
        // MicrobayBean goes out through the DACardBean return type, so callers handle both kinds
        // of card through one type.
        return isMicrobay(getDisplayID()) ?  new MicrobayBean(this) : new DACardBean(this);
    }
    
    @Override
    public String toString() {
        return super.toString() + ", DACard ["
                + "daPair=" + daPair
                + ", state=" + state
                + ", state_eventInfo=" + state_eventInfo
                + "]";
    }
}
