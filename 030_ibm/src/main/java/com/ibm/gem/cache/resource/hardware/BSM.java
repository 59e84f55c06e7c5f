/*
 * Holds the cached view of a battery service module: fromNIHardwareResource lets the superclass
 * copy the common fields and then maps the NI integer state code to BSMState.
 * updateByNISystemEvent keeps the newest qualifying system event in state_eventInfo. getAlertState
 * reports Normal whatever the state is.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.HardwareResourceBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIBatteryServiceModule;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;

import java.util.List;

public class BSM extends HardwareResource {

    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = BSM.class.toString();

    private static final long serialVersionUID = 1L;

    public static enum BSMState {
        online, service_required, service_required_offline, service_in_progress, unknown
    }

    /**
     * Null until fromNIHardwareResource or setState assigns it.
     */
    private BSMState state;

    private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();

    public BSMState getState() {
        return state;
    }

    public void setState(BSMState state) {
        this.state = state;
    }

    public DSResource.EventInfo getState_eventInfo() {
        return state_eventInfo;
    }

    public void setState_eventInfo(DSResource.EventInfo state_eventInfo) {
        this.state_eventInfo = state_eventInfo;
    }

    @Override
    protected int extractLocation(String displayId) {
        // Everything from index 8 onward is parsed as the location. An id shorter than eight
        // characters throws StringIndexOutOfBoundsException. A tail that is non-numeric or empty
        // throws NumberFormatException.
        return Integer.valueOf(displayId.substring(8));
    }

    @Override
    public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
        super.fromNIHardwareResource(niHardwareResource);
        NIBatteryServiceModule niRPCCard = (NIBatteryServiceModule) niHardwareResource;
        state = fromNIBSMState(niRPCCard.getState());
    }

    public static BSMState fromNIBSMState(Integer batteryState) {
        // A null code throws NullPointerException when it is unboxed for the switch. Codes 2, 4
        // and 5, and any code above 6, fall to default, which logs the value and yields unknown.
        switch (batteryState) {
        case 0:
            return BSMState.online;
        case 1:
            return BSMState.service_required;
        case 3:
            return BSMState.service_required_offline;
        case 6:
            return BSMState.service_in_progress;
        default:
            log.log(CLASSNAME, "fromNIBSMState", "Unknown " + batteryState);
            return BSMState.unknown;
        }

    }

    @Override
    public List<HardwareAlert> getAlerts() {
        return null;
    }

    @Override
    public AlertStatus getAlertState() {
        return AlertStatus.Normal;
    }

    @Override
    public void updateByNISystemEvent(NISystemEvent niSE) {
        // Only event type 11 with severity 3 or 2 is considered, and it replaces the stored info
        // only when isOlder on that info returns true for the incoming event. Every other event
        // leaves state_eventInfo unchanged.
        if (niSE.getEventType() == 11) {
            if (state_eventInfo.isOlder(niSE)
                    && (niSE.getSeverity() == 3 || niSE
                            .getSeverity() == 2)) {
                state_eventInfo = DSResource.EventInfo.createEventInfo(niSE);
            }
        }
    }

    @Override
    public HardwareResourceBean getBean() {
        return null;
    }
}
