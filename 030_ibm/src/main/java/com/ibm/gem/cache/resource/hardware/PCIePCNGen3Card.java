/*
 * Mirrors one PCIe PCN Gen3 card from the NI hardware layer and derives its health alert,
 * following the same pattern as the non-Gen3 card with a different display ID offset and event
 * type. fromNIHardwareResource maps the NI state code into the Gen3 enum and reads the card number
 * from index 10 of the display ID. updateByNISystemEvent keeps only the newest event of type 307
 * with severity 2 or 3. getAlertState ranks the state, and getAlerts turns a non-Normal rank plus
 * the stored event into one alert. That alert uses the same pciepcn_card_state_changed type as the
 * non-Gen3 card.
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
import com.ibm.gem.logic.systemhealth.beans.PCIePCNGen3CardBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIPCIePCNGen3Card;

import java.util.ArrayList;
import java.util.List;

/**
 * PCIe PCN Gen3 card hardware resource.
 *
 */
public class PCIePCNGen3Card extends HardwareResource {
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() prefixes the class name with "class "; this is the label given to the
	 * mapper's log call.
	 */
	private final static String CLASSNAME = PCIePCNGen3Card.class.toString();
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Gen3 card state as cached here; unknown stands for any NI code the mapper does not list.
	 */
	public enum PCIePCNGen3CardState{
		service_online,
		service_required_online,
		service_required_offline,
		service_in_progress,
		unknown
	}
	
	/**
	 * Despite its name, this mapper returns the Gen3 enum. Codes 0, 2, 3 and 6 have their own
	 * states; anything else, such as 1, is logged and returns unknown. A null Integer throws
	 * NullPointerException when the switch unboxes it.
	 */
	public static PCIePCNGen3CardState fromNIPCIePCNCardState(Integer state) {
		switch (state) {
		case 0:
			return PCIePCNGen3CardState.service_online; 
		case 2:
			return PCIePCNGen3CardState.service_required_online; 
		case 3:
			return PCIePCNGen3CardState.service_required_offline; 
		case 6:
			return PCIePCNGen3CardState.service_in_progress; 
		default:
			log.log(CLASSNAME, "fromNIPCIePCNCardState", "Unknown " + state);
			return PCIePCNGen3CardState.unknown; 
		}
		
	}
	
	@Override
	protected int extractLocation(String displayId) {
		int rackId = extractRackId(displayId);
	
		// The digit at index 10 is made zero based, so 4 gives 3. For a rack ID above 1 the result
		// is reduced modulo 4, so digit 7 gives 6 and then 2, while in rack 1 it stays 6.
		int location =  extractNumber(displayId) - 1;
		if (rackId > 1) {
			return location % 4;
		} else {
			return location;
		}

	}
	
	private static int extractNumber(String displayId) {
		// Parses one character at index 10, one position later than the non-Gen3 card. The ID
		// needs at least 11 characters, and that character must be a digit.
		return Integer.valueOf(displayId.substring(10, 11));
	}

	@Override
	public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
		super.fromNIHardwareResource(niHardwareResource);
		// The argument must be an NIPCIePCNGen3Card, or the cast throws ClassCastException.
		NIPCIePCNGen3Card niPCIePCNCard = (NIPCIePCNGen3Card)niHardwareResource;
		state = fromNIPCIePCNCardState(niPCIePCNCard.getState());
		// Stored one based with no rack wrap, unlike the zero-based, possibly wrapped slot from
		// extractLocation.
		number = extractNumber(getDisplayID());
	}


	@Override
	public List<HardwareAlert> getAlerts() {
		List<HardwareAlert>  alerts = new ArrayList<HardwareAlert>();
		// Normal state returns an empty list; every other rank adds one alert.
		if (getAlertState() != AlertStatus.Normal) {
			int eventNumber = state_eventInfo.getEventNumber();
			long timestamp = state_eventInfo.getTimeStamp();
			// When a related event exists, its number is looked up in the storage complex
			// container and, if found, supplies the alert's id and timestamp. A null container or
			// a missed lookup leaves the stored values in place.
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
				// With no related event, the sentinel timestamp replaces the stored one.
				timestamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
			}
			
			String resID = getDisplayResourceID();
			// Arguments are ordered as resource ID, a null placeholder, then the Gen3 state.
			alerts.add(new HardwareAlert(eventNumber, SystemEventType.pciepcn_card_state_changed, 
					getAlertState(), new Object[]{resID, null, state}, resID, timestamp)); 
		}
		return alerts;
	}

	@Override
	public AlertStatus getAlertState() {
		// Both service states that are not offline rank Degraded, while offline and unknown rank
		// Error. The default branch only matters for constants added later without a case.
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
		// Filters on event type 307 and on isOlder, so an event older than the stored one is
		// ignored. A qualifying event replaces the whole EventInfo but does not alter state.
		if (niSE.getEventType() == 307) {
			 if (state_eventInfo.isOlder(niSE)) {
				 if ((niSE.getSeverity() == 3) || (niSE.getSeverity() == 2)) { //keep only events of severity 2 or 3
					 state_eventInfo = DSResource.EventInfo.createEventInfo(niSE);
				 }
			 }
		 }
	}
	@Override
	public HardwareResourceBean getBean() {
		return new PCIePCNGen3CardBean(this);
	}

	private PCIePCNGen3CardState state;
	private int number; 

	/**
	 * Begins as the no-argument EventInfo until an accepted event or setState_eventInfo replaces
	 * it.
	 */
	private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();


	public PCIePCNGen3CardState getState() {
		return state;
	}


	public void setState(PCIePCNGen3CardState state) {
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
		return super.toString() + ", PCIePCNGen3Card [state=" + state + ", number=" + number
				+ ", state_eventInfo=" + state_eventInfo + "]";
	}
}
