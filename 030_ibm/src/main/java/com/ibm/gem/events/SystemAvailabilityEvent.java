/*
 * Reports one availability state for a storage image on the AVAILABILITY_STATUS topic, together
 * with an optional free-form extraInfo value. Both fields are marked for JSON output, and both can
 * be changed after construction through their setters.
 */
package com.ibm.gem.events;

import com.ibm.evo.json.annotations.JSONSerializable;

public class SystemAvailabilityEvent extends ClientConsumableEvent {

    public enum AvailabilityStatus {
        powering_down, powered_down, powering_up, system_fenced,
        system_not_queriable, nodes_inaccessible, cache_updating, user_disconnect,
        no_sfi, system_harvesting, online
    }

    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private AvailabilityStatus availabilityStatus;
    @JSONSerializable
    private Object extraInfo;

    public SystemAvailabilityEvent(String storageImageKey) {
        // The one-argument form reports the system as online.
        this(storageImageKey, AvailabilityStatus.online);
    }

    public SystemAvailabilityEvent(String storageImageKey, AvailabilityStatus availabilityStatus) {
        super(com.ibm.evo.events.ClientConsumableEvent.Topic.AVAILABILITY_STATUS, storageImageKey, null);
        // extraInfo stays null until setExtraInfo is called.
        this.availabilityStatus = availabilityStatus;
    }

    public AvailabilityStatus getAvailabilityStatus() {
        return availabilityStatus;
    }

    public void setAvailabilityStatus(AvailabilityStatus availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        // extraInfo is left out of this text. storageImageKey is a field inherited from the parent
        // class.
        StringBuffer buffer = new StringBuffer();
        buffer.append("systemKey="+"\""+storageImageKey+"\", ");
        buffer.append("status="+availabilityStatus);
        return buffer.toString();
    }
}
