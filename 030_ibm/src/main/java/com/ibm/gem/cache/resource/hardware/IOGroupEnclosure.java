/*
 * Represents one I/O group enclosure in the cache. fromNIHardwareResource fills the fields from an
 * NIIOGroupEnclosure record, maps its numeric state code to an enum, and derives the group number
 * from the display ID. modifyState then lets the states of contained cards raise the enclosure
 * state. getAlertState turns the result into an alert status, and getAlerts emits at most one
 * alert. updateByNISystemEvent keeps the latest matching system event, which getAlerts uses for
 * the alert's event number and timestamp.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.IOGroupEnclosureBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOGroupEnclosure;

import java.util.ArrayList;
import java.util.List;

/**
 * IO Group Enclosure
 */
public class IOGroupEnclosure extends HardwareResource {
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = IOGroupEnclosure.class.toString();

	private static final long serialVersionUID = 1L;

	/**
	 * Runs inside the base class's fromNIHardwareResource, before this class sets its own state.
	 * The group number becomes zero-based and, for rack IDs above 1, wraps into 0..3: number 5 in
	 * rack 3 gives 4 % 4 = 0, while number 5 in rack 1 stays 4.
	 */
	@Override
	protected int extractLocation(String displayId) {
		int rackId = extractRackId(displayId);
		int ioGroupNumber = extractNumber(displayId);
		int location = (ioGroupNumber-1);
		return (rackId > 1) ? location%(4) : location ;

	}

	/**
	 * Parses the text from index 10 up to, but not including, the last character of the display
	 * ID; a shorter ID or non-digit text there throws.
	 */
	private static int extractNumber(String displayId) {
		return Integer.valueOf(displayId.substring(10, displayId.length() - 1));
	}

	public enum IOGroupEnclosureState {
		service_online, service_required_online, service_required_offline, service_in_progress, card_offline, unknown
	};

	/**
	 * Only the four service states carry over. Any other card state, including null, yields
	 * unknown and never card_offline.
	 */
	public IOGroupEnclosureState fromPCIePCNGen3CardState(PCIePCNGen3Card.PCIePCNGen3CardState cardState) {
		if (PCIePCNGen3Card.PCIePCNGen3CardState.service_online == cardState) {
			return IOGroupEnclosureState.service_online;
		} else if (PCIePCNGen3Card.PCIePCNGen3CardState.service_required_online == cardState) {
			return IOGroupEnclosureState.service_required_online;
		} else if (PCIePCNGen3Card.PCIePCNGen3CardState.service_required_offline == cardState) {
			return IOGroupEnclosureState.service_required_offline;
		} else if (PCIePCNGen3Card.PCIePCNGen3CardState.service_in_progress == cardState) {
			return IOGroupEnclosureState.service_in_progress;
		} else{
			return IOGroupEnclosureState.unknown;
		}
	}

	/**
	 * getAlertState reads the current state, so the state must already be set, normally by
	 * fromNIHardwareResource. Example: if the enclosure is Normal and a card arrives as Degraded
	 * with service_required_online, the state becomes service_required_online when Degraded's
	 * index is the larger one. A later card with an equal or lower index changes nothing.
	 */
	public void modifyState(AlertStatus cardStatus, PCIePCNGen3Card.PCIePCNGen3CardState cardState) {
		int cardSeverity = cardStatus.getIndex();
		// An offline card marks the enclosure as card_offline
		if (cardState == PCIePCNGen3Card.PCIePCNGen3CardState.service_required_offline) {
			this.state = IOGroupEnclosureState.card_offline;
		}
		// Otherwise keep the state of the highest severity seen
		else if (cardSeverity > this.getAlertState().getIndex()) {
			this.state = fromPCIePCNGen3CardState(cardState);
		}
	}

	private IOGroupEnclosureState state;
	private int number;

	/**
	 * Holds no related event until updateByNISystemEvent stores a matching one.
	 */
	private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();

	/**
	 * Gets state.
	 *
	 * @return the state
	 */
	public IOGroupEnclosureState getState() {
		return state;
	}

	/**
	 * Sets state.
	 *
	 * @param state
	 *            the state to set
	 */
	public void setState(IOGroupEnclosureState state) {
		this.state = state;
	}

	/**
	 * Gets number.
	 *
	 * @return the number
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * Sets number.
	 *
	 * @param number
	 *            the number to set
	 */
	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * Gets state_eventInfo.
	 *
	 * @return the state_eventInfo
	 */
	public DSResource.EventInfo getState_eventInfo() {
		return state_eventInfo;
	}

	/**
	 * Sets state_eventInfo.
	 *
	 * @param state_eventInfo
	 *            the state_eventInfo to set
	 */
	public void setState_eventInfo(DSResource.EventInfo state_eventInfo) {
		this.state_eventInfo = state_eventInfo;
	}

	@Override
	public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
		super.fromNIHardwareResource(niHardwareResource);

		// Callers must pass an NIIOGroupEnclosure, or this cast fails. The base call above has
		// already set the display ID that extractNumber reads.
		NIIOGroupEnclosure niIOGroupEnclosure = (NIIOGroupEnclosure) niHardwareResource;

		this.state = fromNIIOGroupEnclosureState(niIOGroupEnclosure.getState());
		this.number = extractNumber(this.getDisplayID());
	}

	/**
	 * Codes 0, 2, 3 and 6 map to named states; any other code is logged and becomes unknown. No
	 * code yields card_offline, which only modifyState sets.
	 */
	public static IOGroupEnclosureState fromNIIOGroupEnclosureState(Integer state) {
		switch (state) {
			case 0:
				return IOGroupEnclosureState.service_online;

			case 2:
				return IOGroupEnclosureState.service_required_online;

			case 3:
				return IOGroupEnclosureState.service_required_offline;

			case 6:
				return IOGroupEnclosureState.service_in_progress;

			default:
				log.log(CLASSNAME, "fromNIIOGroupEnclosureState", "Unknown " + state);
				return IOGroupEnclosureState.unknown;
		}
	}

	/**
	 * Empty for a Normal state, otherwise one alert whose event number and timestamp come from
	 * state_eventInfo or, when found, from the stored system event. With no related event, the
	 * timestamp becomes the fixed no-event value.
	 */
	public List<HardwareAlert> getAlerts() {
		List<HardwareAlert> alerts = new ArrayList<HardwareAlert>();
		if (this.getAlertState() != AlertStatus.Normal) {
			int eventNumber = state_eventInfo.getEventNumber();
			long timestamp = state_eventInfo.getTimeStamp();
			if (!state_eventInfo.noRelatedEvent()) { // look up the related system event
				StorageImageContainer imageContainer = (StorageImageContainer) this.getContainer();
				if (imageContainer != null) {
					StorageComplexContainer scc = imageContainer.getStorageComplexContainer();
					SystemEvent se = scc.getSystemEvent(state_eventInfo.getEventNumber());
					if (se != null) {
						eventNumber = se.getId();
						timestamp = se.getEventTimeStamp();
					}
				}
			}else{
				timestamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
			}

			String resID = this.getDisplayResourceID();
			alerts.add(new HardwareAlert(Integer.valueOf(eventNumber), SystemEventType.io_enclosure_state_changed,
					this.getAlertState(), new Object[] { resID, null, this.state }, resID, timestamp));
		}
		return alerts;
	}

	/**
	 * card_offline has no case of its own and falls through default to Error, the same as unknown.
	 */
	public AlertStatus getAlertState() {
		switch (this.state) {
			case service_online:
				return AlertStatus.Normal;
			case service_required_online:
				return AlertStatus.Degraded;
			case service_required_offline:
				return AlertStatus.Error;
			case service_in_progress:
				return AlertStatus.Degraded;
			default:
			case unknown:
				return AlertStatus.Error;
		}
	}


	/**
	 * The info is replaced only for event type 306 with severity 2 or 3, and only when isOlder
	 * reports the current info as older.
	 */
	public void updateByNISystemEvent(NISystemEvent niSE) {
		if (niSE.getEventType() == 306 && this.state_eventInfo.isOlder(niSE)
				&& (niSE.getSeverity() == 3 || niSE.getSeverity() == 2)) {
			this.state_eventInfo = DSResource.EventInfo.createEventInfo(niSE);
		}
	}


	public IOGroupEnclosureBean getBean() {
		return new IOGroupEnclosureBean(this);
	}

	@Override
	public String toString() {
		return super.toString() + ", IOGroupEnclosure [state=" + state + ", number=" + number +
				", state_eventInfo=" + state_eventInfo +
				"]";
	}

}
