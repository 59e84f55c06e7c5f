/*
 * Represents one I/O enclosure in the cache. fromNIHardwareResource fills the fields from an
 * NIIOEnclosure record, turns its numeric state code into an enum, and derives the enclosure
 * number from the display ID. getAlertState maps that enum to an alert status, and getAlerts emits
 * at most one alert from it. updateByNISystemEvent keeps the latest matching system event, which
 * getAlerts later uses for the alert's event number and timestamp.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.IOEnclosureBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOEnclosure;

import java.util.ArrayList;
import java.util.List;

/**
 * IO Enclosure
 */
public class IOEnclosure extends HardwareResource {
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = IOEnclosure.class.toString();

	private static final long serialVersionUID = 1L;

	/**
	 * Called from the base class's fromNIHardwareResource after the display ID is set, so it
	 * relies only on the static parsers. The number becomes zero-based and, for rack IDs above 1,
	 * wraps into 0..3: number 6 in rack 2 gives 5 % 4 = 1, while number 6 in rack 1 stays 5.
	 */
	@Override
	protected int extractLocation(String displayId) {
		int rackId = extractRackId(displayId);
		int ioEncNumber = extractNumber(displayId);
		int location = (ioEncNumber-1);
		return (rackId > 1) ? location%(4) : location ;
	}

	/**
	 * Parses the text from index 9 up to, but not including, the last character of the display ID;
	 * a shorter ID or non-digit text there throws.
	 */
	private static int extractNumber(String displayId) {
		return Integer.valueOf(displayId.substring(9, displayId.length() - 1));
	}

	public enum IOEnclosureState {
		service_online, service_required_online, service_required_offline, service_in_progress, unknown
	};

	private IOEnclosureState state;
	private int number;

	/**
	 * Starts with no related event until updateByNISystemEvent stores a matching one; getAlerts
	 * checks this through noRelatedEvent.
	 */
	private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();

	/**
	 * Gets state.
	 *
	 * @return the state
	 */
	public IOEnclosureState getState() {
		return state;
	}

	/**
	 * Sets state.
	 *
	 * @param state
	 *            the state to set
	 */
	public void setState(IOEnclosureState state) {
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

		NIIOEnclosure niIOEnclosure = (NIIOEnclosure) niHardwareResource;

		this.state = fromNIIOEnclosureState(niIOEnclosure.getState());
		this.number = extractNumber(this.getDisplayID());
	}

	/**
	 * Codes 0, 2, 3 and 6 map to named states; any other code is logged and becomes unknown. The
	 * switch unboxes the argument, so it must not be null.
	 */
	public static IOEnclosureState fromNIIOEnclosureState(Integer state) {
		switch (state) {
			case 0:
				return IOEnclosureState.service_online;
			case 2:
				return IOEnclosureState.service_required_online;
			case 3:
				return IOEnclosureState.service_required_offline;
			case 6:
				return IOEnclosureState.service_in_progress;

			default:
				log.log(CLASSNAME, "fromNIIOEnclosureState", "Unknown " + state);
				return IOEnclosureState.unknown;
		}
	}

	/**
	 * Returns an empty list for a Normal state, otherwise one alert. The event number and
	 * timestamp come from state_eventInfo, replaced by the stored system event's ID and time when
	 * the storage complex container holds it. With no related event, the timestamp becomes the
	 * fixed no-event value.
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
	 * The info is replaced only for event type 190 with severity 2 or 3, and only when isOlder
	 * reports the current info as older; any other event leaves it unchanged.
	 */
	@Override
	public void updateByNISystemEvent(NISystemEvent niSE) {
		if (niSE.getEventType() == 190 && this.state_eventInfo.isOlder(niSE)
				&& (niSE.getSeverity() == 3 || niSE.getSeverity() == 2)) {
			this.state_eventInfo = DSResource.EventInfo.createEventInfo(niSE);
		}
	}


	public IOEnclosureBean getBean() {
		return new IOEnclosureBean(this);
	}

	@Override
	public String toString() {
		return super.toString() + ", IOEnclosure [state=" + state + ", number=" + number +
				", state_eventInfo=" + state_eventInfo +
				"]";
	}
}
