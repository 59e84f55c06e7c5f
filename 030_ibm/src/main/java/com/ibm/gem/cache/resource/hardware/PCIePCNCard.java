/*
 * Mirrors one PCIe PCN card from the NI hardware layer into a cached resource and turns its state
 * into health alerts. fromNIHardwareResource maps the NI card's numeric state through
 * fromNIPCIePCNCardState and parses the card number from the display ID. Separately,
 * updateByNISystemEvent keeps the newest qualifying event of type 286 in state_eventInfo.
 * getAlertState ranks the cached state, and getAlerts combines that rank with the stored event,
 * resolved where possible through the storage complex container, into at most one HardwareAlert.
 * Events never change the state; only fromNIHardwareResource or setState do.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.HardwareResourceBean;
import com.ibm.gem.logic.systemhealth.beans.PCIePCNCardBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIPCIePCNCard;

import java.util.ArrayList;
import java.util.List;

/**
 * PCIe PCN card hardware resource.
 */
public class PCIePCNCard extends HardwareResource {
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() yields the name prefixed with "class ", and that string is the class label
	 * passed to the log call in the state mapper.
	 */
	private final static String CLASSNAME = PCIePCNCard.class.toString();
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Cached card state; unknown absorbs any NI code the mapper below does not recognise.
	 */
	public enum PCIePCNCardState{
		service_online,
		service_required_online,
		service_required_offline,
		service_in_progress,
		unknown
	}
	
	/**
	 * NI codes 0, 2, 3 and 6 map to the four named states, and any other code, for example 4, is
	 * logged and becomes unknown. The switch unboxes the Integer, so a null argument throws
	 * NullPointerException.
	 */
	public static PCIePCNCardState fromNIPCIePCNCardState(Integer state) {
		switch (state) {
		case 0:
			return PCIePCNCardState.service_online; 
		case 2:
			return PCIePCNCardState.service_required_online; 
		case 3:
			return PCIePCNCardState.service_required_offline; 
		case 6:
			return PCIePCNCardState.service_in_progress; 
		default:
			log.log(CLASSNAME, "fromNIPCIePCNCardState", "Unknown " + state);
			return PCIePCNCardState.unknown; 
		}
		
	}
	
	@Override
	protected int extractLocation(String displayId) {
		int rackId = extractRackId(displayId);
	
		// Takes the single digit at index 9 of the display ID and makes it zero based, so digit 6
		// gives 5. In racks above 1 the slot wraps modulo 4, so that 5 becomes 1; rack 1 and below
		// keep 5.
		int location =  extractNumber(displayId) - 1;
		if (rackId > 1) {
			return location % 4;
		} else {
			return location;
		}

	}
	
	private static int extractNumber(String diaplayId) {
		// Reads exactly one character, at index 9. A non-digit there throws NumberFormatException,
		// and an ID shorter than 10 characters throws StringIndexOutOfBoundsException.
		return Integer.valueOf(diaplayId.substring(9, 10));
	}

	@Override
	public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
		super.fromNIHardwareResource(niHardwareResource);
		// The cast requires an NIPCIePCNCard; any other NIHardwareResource throws
		// ClassCastException.
		NIPCIePCNCard niPCIePCNCard = (NIPCIePCNCard)niHardwareResource;
		state = fromNIPCIePCNCardState(niPCIePCNCard.getState());
		// Unlike extractLocation, number stays one based and ignores the rack: digit 6 stores 6
		// even where the location is 1.
		number = extractNumber(getDisplayID());
	}


	@Override
	public List<HardwareAlert> getAlerts() {
		List<HardwareAlert>  alerts = new ArrayList<HardwareAlert>();
		// A Normal state yields an empty list; any other rank yields exactly one alert.
		if (getAlertState() != AlertStatus.Normal) {
			int eventNumber = state_eventInfo.getEventNumber();
			long timestamp = state_eventInfo.getTimeStamp();
			// With a related event, the stored number and time are replaced by the matching
			// SystemEvent's id and timestamp. If the container is null or no SystemEvent matches,
			// the stored values are kept.
			if (!state_eventInfo.noRelatedEvent()){
				StorageImageContainer imageContainer = (StorageImageContainer)getContainer();
				if (imageContainer != null) {
					StorageComplexContainer scc = imageContainer.getStorageComplexContainer();
					SystemEvent se = scc.getSystemEvent(state_eventInfo.getEventNumber());
					if (se != null) {
						eventNumber =  se.getId();
						timestamp =  se.getEventTimeStamp();
					}
				} 
			} else {
				// Without a related event, the alert carries the shared sentinel timestamp instead
				// of the stored one.
				timestamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
			}
			
			String resID = getDisplayResourceID();
			// The message arguments are the display resource ID, a null placeholder and the state
			// enum, in that order.
			alerts.add(new HardwareAlert(eventNumber, SystemEventType.pciepcn_card_state_changed, 
					getAlertState(), new Object[]{resID, null, state}, resID, timestamp)); 
		}
		return alerts;
	}

	@Override
	public AlertStatus getAlertState() {
		// service_required_online and service_in_progress rank Degraded, while
		// service_required_offline and unknown rank Error. A constant added to the enum without
		// its own case falls to default and also reads Error.
		switch (state) {
		case service_online:
			return AlertStatus.Normal; 
		case service_required_online:
			return AlertStatus.Degraded; 
		case service_required_offline:
			return AlertStatus.Error; 
		case service_in_progress:
			return AlertStatus.Degraded; 
		case unknown:
			return AlertStatus.Error; 
		default:
			return AlertStatus.Error; 
		}
	}

	@Override
	public void updateByNISystemEvent(NISystemEvent niSE) {
		// Only event type 287 is never considered; only type 286 is. It must be newer than the
		// stored event by isOlder, and an event passing this and the severity test replaces
		// state_eventInfo wholesale while state is left untouched.
		if (niSE.getEventType() == 286) {
			 if (state_eventInfo.isOlder(niSE)) {
				 if ((niSE.getSeverity() == 3) || (niSE.getSeverity() == 2)) { //keep only events of severity 2 or 3
					 state_eventInfo = DSResource.EventInfo.createEventInfo(niSE);
				 }
			 }
		 }
	}
	@Override
	public HardwareResourceBean getBean() {
		return new PCIePCNCardBean(this);
	}

	private PCIePCNCardState state;
	private int number; 

	/**
	 * Starts as the no-argument EventInfo until updateByNISystemEvent or setState_eventInfo
	 * replaces it; getAlerts reads it.
	 */
	private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();


	public PCIePCNCardState getState() {
		return state;
	}


	public void setState(PCIePCNCardState state) {
		this.state = state;
	}


	public int getNumber() {
		return number;
	}


	public void setNumber(int number) {
		this.number = number;
	}


	public DSResource.EventInfo getState_eventInfo() {
		return state_eventInfo;
	}


	public void setState_eventInfo(DSResource.EventInfo state_eventInfo) {
		this.state_eventInfo = state_eventInfo;
	}


	@Override
	public String toString() {
		return super.toString() + ", PCIePCNCard [state=" + state + ", number=" + number
				+ ", state_eventInfo=" + state_eventInfo + "]";
	}

}
