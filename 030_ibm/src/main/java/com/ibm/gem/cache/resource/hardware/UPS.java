/*
 * Models a UPS as a hardware resource filled from an NI UPS record. fromNIHardwareResource decodes
 * the numeric state, the EPLD state string, the serial number and the UPS number taken from the
 * display ID. The decoded state alone drives getAlertState, and that result decides whether
 * getAlerts builds a single ups_state_changed alert. updateByNISystemEvent stores accepted NI
 * events in state_eventInfo. getAlerts takes the alert's event number and timestamp from that
 * stored event, or from the storage complex's matching system event when one is found.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.UPSBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIDCUPS;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;

import java.util.ArrayList;
import java.util.List;

public class UPS extends HardwareResource
{
    private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = UPS.class.toString();
	public static enum UPSState { online, service_required_offline, service_in_progress, battery_service_required,
		                          battery_service_in_progress, power_communication_service_required,
		                          power_communication_service_in_progress, unknown};
	private static final long serialVersionUID = 1L;

	// The location is the single UPS digit at index 10 of the display ID, zero-based.
	@Override
	protected int extractLocation(String displayId) {
		// For example, a '3' at index 10 gives 2. A display ID shorter than 11 characters throws
		// StringIndexOutOfBoundsException, and a non-digit there throws NumberFormatException.
		return Integer.valueOf(displayId.substring(10, 11)).intValue()-1;
	}

	public static int extractUpsId(String displayId) {
		// Unlike extractLocation, keeps the digit one-based, so the same '3' yields UPS id 3.
		return Integer.valueOf(displayId.substring(10, 11));
	}
	// A single-character state is numeric as is; otherwise the last character is a suffix and is dropped.
	public static int extractEPLDState(String eplsState) {
		// A null state maps to -1 instead of throwing.
		if(eplsState==null)
			return -1;
		eplsState = eplsState.trim();
		if(eplsState.length()==1)
			return Integer.valueOf(eplsState); 
		else
			return Integer.valueOf(eplsState.substring(0, eplsState.length()-1));
	}

	/**
	 * Holds the latest accepted UPS state event; it changes only through updateByNISystemEvent or
	 * setState_eventInfo.
	 */
	private EventInfo state_eventInfo = EventInfo.createEventInfo();
	private UPSState state;
	private int epldStatus;
	private String serialNumber;
	private int upsId;

	@Override
	public void fromNIHardwareResource( NIHardwareResource niHardwareResource )
	{
		super.fromNIHardwareResource( niHardwareResource );
		// The cast requires the NI resource to be an NIDCUPS; any other subtype throws
		// ClassCastException.
		NIDCUPS niUPS = (NIDCUPS)niHardwareResource;
		this.state = fromNIDCUPSState( niUPS.getState() );
		this.epldStatus = extractEPLDState(niUPS.getEPLDStateString());
		this.serialNumber = niUPS.getSerial();
		this.upsId = extractUpsId( this.getDisplayID() );
	}

	public static UPSState fromNIDCUPSState(Integer upsState)
	{
		// intValue unboxes the code, so a null argument throws NullPointerException. Codes not
		// listed, such as 1, are logged and mapped to unknown.
		switch (upsState.intValue())
		{
		case 0: return UPSState.online;
		case 3: return UPSState.service_required_offline;
		case 6: return UPSState.service_in_progress;
		case 15: return UPSState.battery_service_required;
		case 16: return UPSState.battery_service_in_progress;
		case 17: return UPSState.power_communication_service_required;
		case 18: return UPSState.power_communication_service_in_progress;

		default:
		    log.log(CLASSNAME, "fromNIDCUPSState", "Unknown " + upsState );
			return UPSState.unknown;
		}
	}
	
	@Override
	public List<HardwareAlert> getAlerts()
	{
		List<HardwareAlert> alerts = new ArrayList<HardwareAlert>();
		// Only a non-Normal state produces an alert, so the returned list is either empty or holds
		// exactly one entry.
		if( this.getAlertState() != AlertStatus.Normal )
		{
			int eventNumber = state_eventInfo.getEventNumber();
			long timestamp = state_eventInfo.getTimeStamp();
			// When an event is tracked, the storage complex's copy of that event overrides the
			// locally stored id and timestamp. If the container or the event is not found, the
			// stored values stay.
			if( !state_eventInfo.noRelatedEvent() )
			{
				StorageImageContainer imageContainer = (StorageImageContainer)this.getContainer();
				if( imageContainer != null )
				{
					StorageComplexContainer scc = imageContainer.getStorageComplexContainer();
					SystemEvent se = scc.getSystemEvent(state_eventInfo.getEventNumber());
					if( se != null )
					{
						eventNumber = se.getId();
						timestamp = se.getEventTimeStamp();
					}
				}
			}
			else
			{
				timestamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
			}
			int frameId = extractRackIdFromDisplayId(this.getDisplayID());
			String resID = this.getDisplayResourceID();
			// Element order is UPS id, rack id parsed from the display ID, a null slot, then the
			// state.
			Object[] resInfo = new Object[] { upsId, frameId, null, this.state };
			alerts.add( new HardwareAlert( eventNumber, SystemEventType.ups_state_changed, this.getAlertState(), resInfo, resID, timestamp ) );
		}
		
		return alerts;
	}

	@Override
	public AlertStatus getAlertState() 
	{
		// Unknown counts as Error, like offline, while every battery, power-communication and
		// service-in-progress state is Degraded. A null state throws NullPointerException in the
		// switch.
		switch( this.state )
		{
			case online:
				return AlertStatus.Normal;

			case service_required_offline: 
			case unknown:
				return AlertStatus.Error;
				
			case battery_service_required:
			case battery_service_in_progress:
			case power_communication_service_required:
			case power_communication_service_in_progress:
			case service_in_progress:
				return AlertStatus.Degraded;
				
			default:
				return AlertStatus.Error;
		}
	}

	// Only newer UPS state events (type 90) with severity 3 or 2 replace the tracked event.
	@Override
	public void updateByNISystemEvent(NISystemEvent niSE) 
	{
		if( niSE.getEventType() == 90 )
		{
			if( state_eventInfo.isOlder(niSE) )
			{
				if( niSE.getSeverity() == 3 || niSE.getSeverity() == 2 )
				{
					state_eventInfo = EventInfo.createEventInfo(niSE);					
				}
			}
		}
	}

	@Override
	public String getDisplayResourceID()
	{
		// Recomputed from the display ID rather than read from upsId, so setUpsId does not change
		// it.
		return String.valueOf( extractUpsId( this.getDisplayID() ) );
	}
	
	public UPSState getState() {
		return this.state;
	}
	
	public void setState(UPSState state) {
	    this.state = state;
	}
	public EventInfo getState_eventInfo() {
	    return this.state_eventInfo;
	}
	
	public void setState_eventInfo(EventInfo state_eventInfo) {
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
	//////////////////////////////////////////////////////////////////
	// Bean Code
	//////////////////////////////////////////////////////////////////
	@Override
	public UPSBean getBean()
	{
		return new UPSBean( this );
	}
    
    @Override 
    public String toString() {
        return super.toString() + ", UPS [state_eventInfo=" + state_eventInfo + ", state=" + state + ", epldStatus="
                + epldStatus + ", serialNumber=" + serialNumber + ", upsId=" + upsId + "]";
    }
	
	    
}
