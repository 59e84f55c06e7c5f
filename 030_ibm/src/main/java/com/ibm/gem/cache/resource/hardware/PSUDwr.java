/*
 * Caches one power supply unit drawer reported by the NI layer and reports its health as a UPS
 * alert. fromNIHardwareResource maps the NI state code through fromNIDCUPSState, copies the serial
 * number and derives a zero-based upsId from the last character of the display ID.
 * updateByNISystemEvent keeps the newest event of type 308 with severity 2 or 3. getAlertState
 * ranks the state, and getAlerts builds at most one ups_state_changed alert from that rank, the
 * stored event, the upsId and the frame ID. The same upsId rule also drives extractLocation and
 * getDisplayResourceID.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.PSUDwrBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIDwrPSU;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;

import java.util.ArrayList;
import java.util.List;

/**
 * PSU DWR - Power Supply Unit Drawer
 *
 */

public class PSUDwr extends HardwareResource {
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private final static String CLASSNAME = PSUDwr.class.toString();

	private static final long serialVersionUID = 1L;
	
	
	@Override
	protected int extractLocation(String displayId) {
		// Only an 11-character display ID is parsed, using its last character minus one, so "3"
		// gives 2. Any other length falls back to 1, the same value a final "2" produces.
		if (displayId.length() == 11) {
			
			return Integer.valueOf(displayId.substring(10, 11))- 1; 
		}
		return 1;
	}
	
	public static int extractUpsId(String displayId) {
		// Follows the same rule as extractLocation but is static: a final "1" gives 0, and IDs of
		// any other length give 1. A non-digit last character throws NumberFormatException.
		if (displayId.length() == 11) {
			String frameIdStr = displayId.substring(10, 11);
			return Integer.valueOf(frameIdStr) - 1;  //zero based
		}
		return 1;
	}
	
	/**
	 * NI codes 15 to 18 add battery and power-communication states beyond the generic service
	 * states; unknown covers anything else.
	 */
	public enum PSUDwrState{
		online,
		service_required_offline,
		service_in_progress,
		battery_service_required,
		battery_service_in_progress,
		power_communication_service_required,
		power_communication_service_in_progress,
		unknown
	}
	
	@Override
	public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
		super.fromNIHardwareResource(niHardwareResource);
		// The argument must be an NIDwrPSU, or the cast throws ClassCastException.
		NIDwrPSU niUPS = (NIDwrPSU)niHardwareResource;
		state = fromNIDCUPSState(niUPS.getState());
		// Reset on every refresh, overwriting any value set through setEpldStatus.
		epldStatus = -1;
		serialNumber = niUPS.getSerial();
		// Recomputed from the display ID on each refresh, so it follows the same last-character
		// rule as extractUpsId.
		upsId = extractUpsId(getDisplayID());
	}

	public static PSUDwrState fromNIDCUPSState(Integer upsState) {
		// Codes 0, 3, 6 and 15 to 18 map one to one; any other, including 2, is logged and becomes
		// unknown. A null code throws NullPointerException when the switch unboxes it.
		switch (upsState) {
		case 0:
			return PSUDwrState.online;
		case 3:
			return PSUDwrState.service_required_offline;
		case 6:
			return PSUDwrState.service_in_progress;
		case 15:
			return PSUDwrState.battery_service_required;
		case 16:
			return PSUDwrState.battery_service_in_progress;
		case 17:
			return PSUDwrState.power_communication_service_required;
		case 18:
			return PSUDwrState.power_communication_service_in_progress;
		default:
			log.log(CLASSNAME, "fromNIDCUPSState", "Unknown " + upsState);
			return PSUDwrState.unknown;
		}
		
	}

	@Override
	public List<HardwareAlert> getAlerts() {
		List<HardwareAlert>  alerts = new ArrayList<HardwareAlert>();
		// An empty list is returned for Normal; otherwise exactly one alert is built.
		if (getAlertState() != AlertStatus.Normal) {
			int eventNumber = state_eventInfo.getEventNumber();
			long timestamp = state_eventInfo.getTimeStamp();
			// A related event is resolved through the storage complex container to its SystemEvent
			// id and timestamp. A null container or no match keeps the stored values.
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
				// With no related event, the sentinel timestamp is used instead.
				timestamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
			}
			// frameId comes from the superclass's rack lookup on the display ID. It travels in the
			// arguments after upsId, followed by a null placeholder and the state.
			int frameId = extractRackIdFromDisplayId(getDisplayID());
			// Because getDisplayResourceID is overridden below, resID is the zero-based UPS index
			// as text, for example "2", not the raw display ID.
			String resID = getDisplayResourceID();
			alerts.add(new HardwareAlert(eventNumber, SystemEventType.ups_state_changed, 
					getAlertState(), new Object[]{upsId, frameId, null, state}, resID, timestamp)); 
		}
		return alerts;
	}

	@Override
	public AlertStatus getAlertState() {
		// Only online is Normal, and only service_required_offline and unknown are Error. Every
		// other state, including both battery and both power-communication states, is Degraded,
		// and constants added without a case fall to default and read Error.
		switch (state) {
		case online:
			return AlertStatus.Normal;
		case service_in_progress:
			return AlertStatus.Degraded; 
		case battery_service_required:
			return AlertStatus.Degraded;		
		case battery_service_in_progress:
			return AlertStatus.Degraded;		
		case power_communication_service_required:
			return AlertStatus.Degraded;
		case power_communication_service_in_progress:
			return AlertStatus.Degraded;
		case service_required_offline:
			return AlertStatus.Error; 
		case unknown:
			return AlertStatus.Error; 
		default:
			return AlertStatus.Error;	
		}
	}

	@Override
	public void updateByNISystemEvent(NISystemEvent niSE) {
		
		// Handles event type 308 only. The event replaces state_eventInfo only when isOlder
		// reports the stored one older and the severity is 2 or 3, and it never changes state.
		if (niSE.getEventType() == 308) {
			 if (state_eventInfo.isOlder(niSE)) {
				 if ((niSE.getSeverity() == 3) || (niSE.getSeverity() == 2)) { //keep only events of severity 2 or 3
					 state_eventInfo = DSResource.EventInfo.createEventInfo(niSE);
				 }
			 }
		 }
	}

	@Override
	public String getDisplayResourceID() {
		// Recomputes the index from the current display ID rather than returning the cached upsId,
		// so the two can differ after setUpsId.
		return String.valueOf(extractUpsId(getDisplayID()));
	}

	/**
	 * Holds the no-argument placeholder until a qualifying event arrives; getAlerts reads it.
	 */
	private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();

	private PSUDwrState state;
	//no epld info for ups
	private int epldStatus;
	private String serialNumber;
	private int upsId;

	public PSUDwrState getState() {
		return state;
	}

	public void setState(PSUDwrState state) {
		this.state = state;
	}

	public DSResource.EventInfo getState_eventInfo() {
		return state_eventInfo;
	}

	public void setState_eventInfo(DSResource.EventInfo state_eventInfo) {
		this.state_eventInfo = state_eventInfo;
	}


	public int getEpldStatus() {
		return epldStatus;
	}

	public void setEpldStatus(int epldStatus) {
		this.epldStatus = epldStatus;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public int getUpsId() {
		return upsId;
	}

	public void setUpsId(int upsId) {
		this.upsId = upsId;
	}

	@Override
	public PSUDwrBean getBean() {
		return new PSUDwrBean(this);
	}

	@Override
	public String toString() {
		return super.toString() +  ", PSUDwr [state_eventInfo=" + state_eventInfo + ", state=" + state
				+ ", epldStatus=" + epldStatus + ", serialNumber=" + serialNumber + ", upsId="
				+ upsId +  "]";
	}
	
	
}
