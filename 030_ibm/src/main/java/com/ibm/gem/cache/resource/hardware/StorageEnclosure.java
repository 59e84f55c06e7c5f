/*
 * Turns a hardware-layer enclosure record into a cache bean and derives its health alerts.
 * fromNIHardwareResource copies the state, slot and drive counts and install time, then builds the
 * short enclosure number from the display ID using the static parsing helpers.
 * updateByNISystemEvent keeps state_eventInfo pointing at the newest qualifying system event.
 * getAlerts reads that info together with getAlertState and emits at most one alert. getBean picks
 * a bean subclass using the same display-ID checks that decide the number prefix.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.BHStorageEnclosureBean;
import com.ibm.gem.logic.systemhealth.beans.StorageEnclosureBean;
import com.ibm.gem.logic.systemhealth.beans.TPStorageEnclosureBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageEnclosure;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Java Bean for Storage Facility / storage enclosure
 */
public class StorageEnclosure extends HardwareResource {
    private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = StorageEnclosure.class.toString();

	private static final long serialVersionUID = 1L;

	public static final String HW_NAME_SSD_ENCLOSURE = "SSD Storage Enclosure";
	
	// Prefixes of the displayed enclosure number: GigaPack, BlueHawk (BH) and TeraPack (TP)
	private static final String GIGAPACK_NUMBER_PREFIX = "G";
	private static final String BLUEHAWK_NUMBER_PREFIX = "B";
	private static final String TERAPACK_NUMBER_PREFIX = "T";
	public static final int     SFF_SLOT_NUMBER = 24;
	
	/**
	 * Compares characters 7 and 8 of the display ID, ignoring case. IDs shorter than 9 characters
	 * never match, which also keeps substring from throwing. For "ABCDEFGBH03X" the pair is "BH",
	 * so this returns true.
	 */
	public static boolean isBluehawk(String displayId){
		if(displayId.length() < 9)
			return false;
		return displayId.substring(7, 9).equalsIgnoreCase("BH");
	}
	
	public static boolean isTerapack(String displayId){
		if(displayId.length() < 9)
			return false;
		return displayId.substring(7, 9).equalsIgnoreCase("TP");
	}

	/**
	 * The digits run from index 9 (or index 11 for the "TP" form) up to, but not including, the
	 * last character. For "ABCDEFGBH03X" that text is "03", giving 3; for "ABCDEFGTPxx05Z" it is
	 * "05", giving 5. Non-digit text there makes Integer.valueOf throw NumberFormatException.
	 */
	public static int extractNumber(String displayId){
		if(isTerapack(displayId))
			return Integer.valueOf(displayId.substring(11, displayId.length() - 1));
		else
			return Integer.valueOf(displayId.substring(9, displayId.length() - 1));
	}
	
	/**
	 * Adds the B, T or G prefix to the parsed number, testing the "BH" form before "TP" and
	 * falling back to G; "ABCDEFGBH03X" yields "B3".
	 */
	public static String extractNumberText(String displayId){
		int number = extractNumber(displayId);
		if(isBluehawk(displayId))
			return BLUEHAWK_NUMBER_PREFIX + number;
		else
		if(isTerapack(displayId))
			return TERAPACK_NUMBER_PREFIX + number;
		else
			return GIGAPACK_NUMBER_PREFIX + number;
	}
	
	/**
	 * Converts the one-based enclosure number to a zero-based location, so "B3" gives 2.
	 */
	protected int extractLocation(String displayId){
		return extractNumber(displayId) - 1;
	}
	
    /**
     * Filled from numeric codes by fromNIStorageEnclosureState; getAlertState grades each
     * constant.
     */
    public enum StorageEnclosureState {
        online, // Online
        service_required_offline, //Reclaim
        service_required_online, // Service
        service_in_progress, // Updating
        unknown
    };

    private StorageEnclosureState state;

    private String number;

    private int numberOfSlots;

    private int numberOfDrives;
    
    /**
     * Starts as a fresh EventInfo so that getAlerts can read an event number and timestamp before
     * any system event has arrived.
     */
    private DSResource.EventInfo state_eventInfo = EventInfo.createEventInfo();
    
    private Calendar installed;

    public StorageEnclosureState getState() {
        return state;
    }

    public void setState(StorageEnclosureState state) {
        this.state = state;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getNumberOfSlots() {
        return numberOfSlots;
    }

    public void setNumberOfSlots(int numberOfSlots) {
        this.numberOfSlots = numberOfSlots;
    }

    public int getNumberOfDrives() {
        return numberOfDrives;
    }

    public void setNumberOfDrives(int numberOfDrives) {
        this.numberOfDrives = numberOfDrives;
    }

    public Calendar getInstalled() {
		return installed;
	}

	public void setInstalled(Calendar installed) {
		this.installed = installed;
	}

	public EventInfo getState_eventInfo() {
		return state_eventInfo;
	}

	public void setState_eventInfo(EventInfo state_eventInfo) {
		this.state_eventInfo = state_eventInfo;
	}
	
    /**
     * The argument must be an NIStorageEnclosure, or the cast throws ClassCastException. The
     * number is derived last, from getDisplayID(), after the superclass copy has run.
     */
    public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
        super.fromNIHardwareResource(niHardwareResource);
        NIStorageEnclosure niStorageEnclosure = (NIStorageEnclosure)niHardwareResource;
        this.state = StorageEnclosure.fromNIStorageEnclosureState(niStorageEnclosure.getState());
        this.numberOfSlots = niStorageEnclosure.getNumberOfSlots();
        this.numberOfDrives = niStorageEnclosure.getNumberOfDrives();
		this.installed = niStorageEnclosure.getInstalledTime();
		String displayID = getDisplayID();
		this.number = StorageEnclosure.extractNumberText(displayID);
    }

    /**
     * Codes 0, 2, 3 and 6 map to the four known states; any other code is logged and becomes
     * unknown. A null argument throws NullPointerException when the switch unboxes it.
     */
    public static StorageEnclosureState fromNIStorageEnclosureState(Integer state) {
        switch (state) {
        case 0:
            return StorageEnclosureState.online; // Online
        case 3:
            return StorageEnclosureState.service_required_offline; //Reclaim
        case 2:
            return StorageEnclosureState.service_required_online; // Service
        case 6:
            return StorageEnclosureState.service_in_progress; // Updating
            default:
    			log.log(CLASSNAME, "fromNIStorageEnclosureState", "Unknown " + state);
            return StorageEnclosureState.unknown;
        } 
    }

	/**
	 * Returns an empty list when the status is Normal, and otherwise a single alert. The event
	 * number and timestamp start from state_eventInfo. When a related event exists and the storage
	 * complex still holds it, that event's id and timestamp replace them. With no related event,
	 * the timestamp becomes the no-related-event marker. The message arguments are the resource
	 * ID, the rack ID, a null and the current state.
	 */
	public List<HardwareAlert> getAlerts() {
		List<HardwareAlert> alerts = new ArrayList<HardwareAlert>();
		AlertStatus alertStatus = getAlertState();
		if(alertStatus != AlertStatus.Normal){
			int eventNumber = state_eventInfo.getEventNumber();
			long timestamp = state_eventInfo.getTimeStamp();
			if(!state_eventInfo.noRelatedEvent()){
				StorageImageContainer imageContainer = (StorageImageContainer)getContainer();
				if(imageContainer != null){
					StorageComplexContainer scc = imageContainer.getStorageComplexContainer();
					SystemEvent se = scc.getSystemEvent(state_eventInfo.getEventNumber());
					if(se != null){
						eventNumber = se.getId();
						timestamp = se.getEventTimeStamp();
					}
				}
			}else{
				timestamp = EventInfo.NO_RELATED_EVENT_TIMESTAMP;
			}
			
			int frameId = extractRackIdFromDisplayId(getDisplayID());
			String resID = getDisplayResourceID();
			HardwareAlert alert = new HardwareAlert(eventNumber, SystemEventType.storage_enclosure_state_changed, 
					getAlertState(),
					new Object[]{resID, frameId, null, state}, 
					resID, timestamp);
			alerts.add(alert);
		}
		return alerts;
	}
	
	/**
	 * Derives the alert status from the enclosure state.
	 */
	public AlertStatus getAlertState(){
        // Every constant is covered, but Java still needs the trailing return because an enum
        // switch is not treated as exhaustive. A null state throws NullPointerException here.
        switch(state){
        case online:
        	return AlertStatus.Normal;
        case service_required_online: //system service reqd and can still perform IO ops
        case service_in_progress:
        	return AlertStatus.Degraded;
        case service_required_offline:
        case unknown:
        	return AlertStatus.Error;
        }
        return AlertStatus.Error;
	}
	
	// Only event type 188 updates the state event info
	public void updateByNISystemEvent(NISystemEvent niSE) {
		if(niSE.getEventType() == 188){
			// Within that event type, the stored info is replaced only when it is older than the
			// incoming event and the event severity is 3 or 2. Any other event leaves it
			// untouched.
			if(state_eventInfo.isOlder(niSE) && 
			(niSE.getSeverity() == 3 || 
					niSE.getSeverity() == 2)){
				state_eventInfo = EventInfo.createEventInfo(niSE);
			}
		}
	}

	/**
	 * Returns the prefixed enclosure number, such as "B3"; getAlerts also uses this as the alert's
	 * resource ID.
	 */
	public String getDisplayResourceID() {
		return this.number;
	}

	public StorageEnclosureBean getBean() {
	    // Checks the "BH" form first, then "TP"; every other display ID gets the base
	    // StorageEnclosureBean.
	    if(isBluehawk(getDisplayID()))
	    		return new BHStorageEnclosureBean(this);
	    else if(isTerapack(getDisplayID()))
			return new TPStorageEnclosureBean(this);
	    else
	    		return new StorageEnclosureBean(this);
	}
    
    public String toString() {
        return super.toString() + 
		        ", StorageEnclosure [state=" + state
		        + ", number=" + number
		        + ", numberOfSlots=" + numberOfSlots
		        + ", numberOfDrives=" + numberOfDrives
		        + ", state_eventInfo=" + state_eventInfo
		        + ", installed=" + installed
		        + "]";
    }

}
