/*
 * Caches one storage drive. fromNIHardwareResource copies state, array number, capacity, speed,
 * disk class, form factor, interface, firmware and use from an NIStorageDrive, translating NI
 * integer codes through the static mappers. updateByNISystemEvent keeps the newest qualifying
 * event in state_eventInfo. getAlerts combines that event with getAlertState to emit at most one
 * drive_state_changed alert. getEncryptionGroupId reads through the owning StorageImageContainer
 * to the managed array whose number the drive stores.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.DriveBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageDrive;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Drive extends HardwareResource {

    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = Drive.class.toString();

    private static final long serialVersionUID = 1L;

    public static enum DriveState {
        service_normal, service_required_offline, service_in_progress, service_initializing, unknown
    }

    public static enum DriveInterfaceType {
        sas, fcal, unknown
    }

    public static enum DriveUse {
        unassigned, unconfigured, spare_required, spare_not_required, array_member, unknown
    }

    /**
     * Null until fromNIHardwareResource or setState runs. getAlertState switches on it, and
     * getAlerts calls getAlertState, so both need it set.
     */
    private DriveState state;
    private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();
    /**
     * Managed array number that getEncryptionGroupId uses to look the array up in the image
     * container.
     */
    private int array;
    private long capacity;
    private long speed;
    private ManagedArray.DiskClass diskClass;
    private int formFactor;
    /**
     * No setter exists; it is assigned only in fromNIHardwareResource.
     */
    private int enduranceValue;
    private DriveInterfaceType interfaceType;
    private int interfaceRate;
    private String firmware;
    private DriveUse use;

    public DriveState getState() {
        return state;
    }

    public void setState(DriveState state) {
        this.state = state;
    }

    public DSResource.EventInfo getState_eventInfo() {
        return state_eventInfo;
    }

    public void setState_eventInfo(DSResource.EventInfo state_eventInfo) {
        this.state_eventInfo = state_eventInfo;
    }

    public int getArray() {
        return array;
    }

    public void setArray(int array) {
        this.array = array;
    }

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public ManagedArray.DiskClass getDiskClass() {
        return diskClass;
    }

    public void setDiskClass(ManagedArray.DiskClass diskClass) {
        this.diskClass = diskClass;
    }

    public int getEnduranceValue() {
        return enduranceValue;
    }

    public int getFormFactor() {
        return formFactor;
    }

    public void setFormFactor(int formFactor) {
        this.formFactor = formFactor;
    }

    public DriveInterfaceType getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(DriveInterfaceType interfaceType) {
        this.interfaceType = interfaceType;
    }

    public int getInterfaceRate() {
        return interfaceRate;
    }

    public void setInterfaceRate(int interfaceRate) {
        this.interfaceRate = interfaceRate;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public DriveUse getUse() {
        return use;
    }

    public void setUse(DriveUse use) {
        this.use = use;
    }

    /**
     * The digit group must reach the end of the id, and at least one character must precede it.
     * For D12 the group is 12. An all-digit id loses its first digit: 123 gives 23.
     */
    private static final Pattern locationPattern = Pattern.compile(".+?(\\d+?)$");

    @Override
    protected int extractLocation(String displayId) {
        Matcher m = locationPattern.matcher(displayId);
        // The result of find is not checked. An id with no trailing digit, or one of a single
        // character, leaves no match, and group(1) then throws IllegalStateException.
        m.find();
        String location = m.group(1);

        // the trailing number of the display id is 1-based; convert it to a 0-based index
        return Integer.valueOf(location) - 1;
    }

    @Override
    public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
        super.fromNIHardwareResource(niHardwareResource);
        NIStorageDrive niDrive = (NIStorageDrive) niHardwareResource;
        state = fromNIDriveState(niDrive.getState());
        array = niDrive.getArray().getMArrayNumber();
        capacity = niDrive.getDiskCapacity();
        speed = niDrive.getRPM();
        enduranceValue = niDrive.getEnduranceValue();
        // enduranceValue is assigned on the line above because getDiskClassEnum takes it alongside
        // the raw disk class. Swapping the two lines would pass the previous or default value.
        diskClass = ManagedArray.DiskClass.getDiskClassEnum(niDrive.getDiskClass(), enduranceValue);
        formFactor = niDrive.getFormFactor();
        interfaceType = fromNIInterfaceType(niDrive.getInterfaceType());
        interfaceRate = niDrive.getInterfaceRate();
        firmware = niDrive.getFirmwareLevel();
        use = fromNIUse(niDrive.getUsage());
    }

    public static DriveState fromNIDriveState(Integer driveState) {
        // Codes 1, 2, 4, 5, 7 to 9 and anything above 10 log the value and return unknown. A null
        // code throws NullPointerException on unboxing.
        switch (driveState) {
        case 0:
            return DriveState.service_normal;
        case 3:
            return DriveState.service_required_offline;
        case 6:
            return DriveState.service_in_progress;
        case 10:
            return DriveState.service_initializing;
        default:
            log.log(CLASSNAME, "fromNIDriveState", "Unknown " + driveState);
            return DriveState.unknown;
        }
    }

    public static DriveInterfaceType fromNIInterfaceType(Integer interfaceType) {
        // Anything other than 0 or 1 maps to unknown, and unlike the other mappers this one logs
        // nothing. A null code throws on unboxing.
        switch (interfaceType) {
        case 0:
            return DriveInterfaceType.sas;
        case 1:
            return DriveInterfaceType.fcal;
        default:
            return DriveInterfaceType.unknown;
        }
    }

    private static DriveUse fromNIUse(int usage) {
        // Takes a primitive int, so there is no null case. Codes 0 to 4 map in enum order, and any
        // other value logs and yields unknown.
        switch (usage) {
        case 0:
            return DriveUse.unassigned;
        case 1:
            return DriveUse.unconfigured;
        case 2:
            return DriveUse.spare_required;
        case 3:
            return DriveUse.spare_not_required;
        case 4:
            return DriveUse.array_member;
        default:
            log.log(CLASSNAME, "fromNIUse", "Unknown " + usage);
            return DriveUse.unknown;
        }
    }

    @Override
    public List<HardwareAlert> getAlerts() {

        List<HardwareAlert> alerts = new ArrayList<HardwareAlert>();

        if (getAlertState() != AlertStatus.Normal) {
            // generate alert with related SE
            int eventNumber = state_eventInfo.getEventNumber();
            long timestamp = state_eventInfo.getTimeStamp();

            // When a related event exists, its id and timestamp are taken from the storage
            // complex's SystemEvent with that number, if the container is present and the event is
            // found. A container that is not a StorageImageContainer fails the cast.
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
                // Without a related event, the stored event number is kept and the timestamp
                // becomes the shared no-related-event constant.
                timestamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
            }

            String resID = getDisplayResourceID();

            // Three positional arguments here: display resource id, one null slot, then state.
            // That is one fewer than the device adapter card alert uses.
            alerts.add(new HardwareAlert(eventNumber, SystemEventType.drive_state_changed, getAlertState(), new Object[] { resID,
                    null, state }, resID, timestamp));
        }

        return alerts;
    }

    @Override
    public AlertStatus getAlertState() {
        // service_initializing counts as Normal, so a drive that is still initializing raises no
        // alert. Only service_in_progress is Degraded, and a null state throws
        // NullPointerException.
        switch (state) {
        case service_normal:
        case service_initializing:
            return AlertStatus.Normal;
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
        // Only event type 17 with severity 3 or 2 is considered, and only when isOlder on the
        // stored info returns true for it.
        if (niSE.getEventType() == 17) {
            if (state_eventInfo.isOlder(niSE)
                    && (niSE.getSeverity() == 3 || niSE
                            .getSeverity() == 2)) {
                state_eventInfo = DSResource.EventInfo.createEventInfo(niSE);
            }
        }
    }

    @Override
    public DriveBean getBean() {
        return new DriveBean(this);
    }

    public int getEncryptionGroupId() {
        // Stays -1 when the drive has no container, or when the container holds no managed array
        // under this drive's array number.
        int encryptionGroupId = -1;

        StorageImageContainer imageContainer = (StorageImageContainer) getContainer();
        // The cast fails with ClassCastException if the container is of another type.
        if (imageContainer != null) {
            ManagedArray managedArray = imageContainer.getManagedArray(array);
            if (managedArray != null) {
                encryptionGroupId = managedArray.getEncryptionGroupId();
            }
        }

        return encryptionGroupId;
    }

    @Override
    public String toString() {
        return super.toString() + ", Drive ["
                + "state=" + state
                + ", state_eventInfo=" + state_eventInfo
                + ", array=" + array
                + ", capacity=" + capacity
                + ", speed=" + speed
                + ", diskClass=" + diskClass
                + ", endurance=" + enduranceValue
                + ", formFactor=" + formFactor
                + ", interfaceType=" + interfaceType
                + ", interfaceRate=" + interfaceRate
                + ", firmware=" + firmware
                + ", use=" + use
                + "]";
    }
}
