package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.HACardBean;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHACard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The HA card resource.
 */
public class HACard extends HardwareResource {

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString adds a "class " prefix, so log entries carry "class
	 * com.ibm.gem.cache.resource.hardware.HACard".
	 */
	private static final String CLASSNAME = HACard.class.toString();

	// Convert a ha card display id to the 0-based encoded location.
	@Override
	protected int extractLocation(String displayId) {
		String character;
		// Both branches read the final character, which is taken as a 1-based digit, so a final
		// "3" gives location 2. A non-digit there throws NumberFormatException, and an empty id
		// throws StringIndexOutOfBoundsException.
		if( displayId.length() == 14) {
			character = displayId.substring(13, 14);            //assuming ..-I/OENCLOSURE-XX-X-P#
		}
		else {
			character = displayId.substring(displayId.length() - 1, displayId.length());
		}
		return Integer.valueOf(character) - 1;
	}

    /**
     * Extract the I/O Enclosure Number id from a string containing the I/O Enclosure Id.
     * The id is expected to be 11 characters long, with the number at index 9.
     * 
     * @param ioEnclosureID the I/O Enclosure Id
     * @return Returns the I/O Enclosure Number id, or -1 if the id does not match the expected format.
     */
    public static int extractIOEnclosureNumberIdFromIOEnclosureId(String ioEnclosureID) {
    	
    	final int IO_ENCLOSURE_ID_LENGTH_EXPECTED = 11;
    	int IO_ENCLOSURE_ID_NUMBER_START_INDEX = 9;
    	int IO_ENCLOSURE_ID_NUMBER_END_INDEX = IO_ENCLOSURE_ID_NUMBER_START_INDEX + 1;	 
        
    	// Only an 11-character id is parsed, and only its one character at index 9 is read; index
    	// 10 is ignored. Any other length, or an index-9 character that Utils.isInteger rejects,
    	// returns -1 rather than throwing.
    	if( ioEnclosureID.length() == IO_ENCLOSURE_ID_LENGTH_EXPECTED ) {
            
            String IOEnclosureNumberId =ioEnclosureID.substring(IO_ENCLOSURE_ID_NUMBER_START_INDEX, IO_ENCLOSURE_ID_NUMBER_END_INDEX);
            
            if ( Utils.isInteger( IOEnclosureNumberId ) ) {
    	        return Integer.valueOf( IOEnclosureNumberId );
            }
            else {
            	return -1;
            }
                
        } else {
            return -1;
        }
	
	}

	/**
	 * Convert a 0-based port number to the 1-based displayed port number.
	 * @param HACardPortNum the 0-based port number
	 * @return the 1-based port number, or 0 for a negative port number
	 */
	public static int getFormatPort(int HACardPortNum) {
		// A 0-based 0 displays as 1 and 3 as 4. Any negative input yields 0, a value no valid port
		// displays as.
		if (HACardPortNum > -1) {
			return HACardPortNum + 1;
		}
		return 0;
	}

	/**
	 * An enum for the HA card states.
	 */
	public enum HACardState { 
		online,
		service_required_offline,
		service_required_online,
		service_in_progress,
		unknown;
	};

	/**
	 * An enum for the HA card types.
	 */
	public enum HACardType { 
		fc_sw,
		fc_lw_4km,
		fc_lw_10km,
		unknown;
	};

	/**
	 * An enum for the HA card speeds.
	 */
	public enum HACardSpeed { 
		_4Gb(1),
		_8Gb(2),
		_16Gb(3),
		_32Gb(4),
		unknown(0);

		
		private int niHACardSpeed;
		HACardSpeed ( int value ) {
			niHACardSpeed =  value;
		}
		
		public int toNIHACardSpeed() {
			return niHACardSpeed;
		}
		
		/**
		 * Codes outside 1-4, including 0, map to unknown. Unknown converts back to 0 through
		 * toNIHACardSpeed.
		 */
		public static HACardSpeed getHACardSpeedEnum (int niHACardSpeed )  {
			for (HACardSpeed enumValue : HACardSpeed.values() ) {
				if ( niHACardSpeed ==  enumValue.niHACardSpeed ) {
					return enumValue;
				}
			}
			return HACardSpeed.unknown;		
		}
		
	};

	/**
	 * An enum for whether the HA card is encryption capable.
	 */
	public enum HAEncryptionCapable { 
		yes,
		no,
		unknown;
	};

	private HACardState state;
	
	private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();

	private HACardType type;
	private HACardSpeed speed;
	private int portNum;
	private HAEncryptionCapable encryptionCapable ;
	/**
	 * @return the encryptionCapable setting
	 */
	public HAEncryptionCapable getEncryptionCapable() {
		return encryptionCapable;
	}

	/**
	 * Sets the encryptionCapable setting.
	 * @param encryptionCapable the encryptionCapable new val
	 */
	public void setEncyptionCapable(HAEncryptionCapable encryptionCapable) {
		this.encryptionCapable = encryptionCapable;
	}
	/**
	 * @return the state
	 */
	public HACardState getState() {
		return state;
	}

	/**
	 * Sets the state setting.
	 * @param state the state new val
	 */
	public void setState(HACardState state) {
		this.state = state;
	}


	/**
	 * @return the state_eventInfo
	 */
	public DSResource.EventInfo getState_eventInfo() {
		return state_eventInfo;
	}

	/**
	 * Sets the state_eventInfo setting.
	 * @param state_eventInfo the state_eventInfo new val
	 */
	public void setState_eventInfo(DSResource.EventInfo state_eventInfo) {
		this.state_eventInfo = state_eventInfo;
	}
	/**
	 * @return the type
	 */
	public HACardType getType() {
		return type;
	}

	/**
	 * Sets the type setting.
	 * @param type the type new val
	 */
	public void setType(HACardType type) {
		this.type = type;
	}

	/**
	 * @return the speed
	 */
	public HACardSpeed getSpeed() {
		return speed;
	}

	/**
	 * Sets the speed setting.
	 * @param speed the speed new val
	 */
	public void setSpeed(HACardSpeed speed) {
		this.speed = speed;
	}


	/**
	 * @return the speed as the NI speed value
	 */
	public int getNiHACardSpeed() {
		return this.speed.toNIHACardSpeed();
	}

	/**
	 * @return the portNum
	 */
	public int getPortNum() {
		return portNum;
	}

	/**
	 * Sets the portNum setting.
	 * @param portNum the portNum new val
	 */
	public void setPortNum(int portNum) {
		this.portNum = portNum;
	}
	
	// From NI.

    @Override
    public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
    	super.fromNIHardwareResource(niHardwareResource);
		// Throws ClassCastException unless the resource is an NIHACard. The superclass fields are
		// filled before the card fields.
		NIHACard niHACard = (NIHACard)niHardwareResource;
    	this.state = fromNIHACardState(niHACard.getState());
    	this.type = fromNIType(niHACard.getType());
    	this.speed = HACardSpeed.getHACardSpeedEnum(niHACard.getPortSpeed());    	
    	// portNum holds the number of ports NI reports, not a port index.
    	this.portNum = niHACard.getNumPorts();
    	this.encryptionCapable = fromNIEncryptionCapable(niHACard.getEncryptionCapable());
    }

    public static HACardState fromNIHACardState(Integer state) {
    	 // Switching on the Integer unboxes it, so a null state throws NullPointerException. Codes
    	 // other than 0, 2, 3 and 6 are logged and become unknown.
    	 switch(state) {
		 	case 0: return HACardState.online;
		 	case 2: return HACardState.service_required_online;
		 	case 3: return HACardState.service_required_offline;
		 	case 6: return HACardState.service_in_progress;
    	 default: 
             log.log(CLASSNAME, "fromNIHACardState", "Unknown " + state);
             return HACardState.unknown;
    	 }
    }
    
    private static HACardType fromNIType(int type) {

    	switch ( type ) {
    	case 0:
    		return HACardType.fc_sw;
    	case 1:
    		return HACardType.fc_lw_4km;
    	case 2:
    		return HACardType.fc_lw_10km;
    	default: 
            log.log(CLASSNAME, "fromNIType", "Unknown " + type);
            return HACardType.unknown;
  	 }	
    	    	
    }

    
    private static HAEncryptionCapable fromNIEncryptionCapable(String encryptionCapable) {

    	if (encryptionCapable != null){
    		// Matching ignores case and surrounding whitespace, so " TRUE " gives yes. Null or any
    		// other text is logged and becomes unknown.
    		encryptionCapable = encryptionCapable.trim().toLowerCase();
	    	if ( encryptionCapable.equals("true") ) {
	    		return HAEncryptionCapable.yes;
	    	}
	    	else if( encryptionCapable.equals("false")) {
	    		return HAEncryptionCapable.no;
	    	}
    	}
        log.log(CLASSNAME, "fromNIEncryptionCapable", "Unknown " + encryptionCapable);
        return HAEncryptionCapable.unknown;
  	   	
    }
  

    // ***** alerts *****
    
	@Override
	public List<HardwareAlert> getAlerts() {
		List<HardwareAlert> alerts = new ArrayList<HardwareAlert>();

		// An online card yields an empty list; every other state yields exactly one alert.
		if (this.getAlertState() != AlertStatus.Normal) {
			int eventNumber = this.state_eventInfo.getEventNumber();
			long timestamp = this.state_eventInfo.getTimeStamp();
			// The stored event number and timestamp are replaced by the id and timestamp of the
			// matching system event when the storage complex container holds one. With no related
			// event, the timestamp is forced to NO_RELATED_EVENT_TIMESTAMP.
			if (!this.state_eventInfo.noRelatedEvent()){
				StorageImageContainer imageContainer = (StorageImageContainer)getContainer();
				if (imageContainer != null) {
					StorageComplexContainer scc = imageContainer.getStorageComplexContainer();
					SystemEvent se = scc.getSystemEvent(this.state_eventInfo.getEventNumber());
					if (se != null) {
						eventNumber = se.getId();
						timestamp = se.getEventTimeStamp();
					}
				}
			} else {
				timestamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
			}
			String resID = this.getDisplayResourceID();
			// The message arguments are positional: resource id, an empty slot, then the state.
			HardwareAlert alert =
					new HardwareAlert(eventNumber, SystemEventType.ha_card_state_changed, this.getAlertState(), new Object[] { resID, null, this.state }, 
							resID, timestamp);
			alerts.add(alert);
		}

		return alerts;
	}

	@Override
	public AlertStatus getAlertState() {
		// A null state throws NullPointerException here. Both unknown and service_required_offline
		// count as Error.
		switch (this.state) {
		case online:
			return AlertStatus.Normal;
		case service_required_online:
			return AlertStatus.Degraded;
		case service_required_offline:
			return AlertStatus.Error;
		case service_in_progress:
			return AlertStatus.Degraded;
		case unknown:
			return AlertStatus.Error;
		}
		// Reached only for a HACardState constant without a case above, which then reports Error.
		return AlertStatus.Error;
	}

	@Override
	public void updateByNISystemEvent(NISystemEvent niSE) {
		// Only events of type 189 are considered. Even those replace state_eventInfo only when
		// they are newer than it and have severity 2 or 3. Anything else leaves it unchanged, so
		// getAlerts keeps using the last qualifying event.
		if (niSE.getEventType() == 189) {
			if (this.state_eventInfo.isOlder(niSE)) {
				if (niSE.getSeverity() == 3 || niSE.getSeverity() == 2) {
					this.state_eventInfo = DSResource.EventInfo.createEventInfo(niSE);
				}
			}
		}
	}   
    
	/** Return the HA Card Bean.
	 * 
	 * @return the bean for this HA card
	 */
	@Override
	public HACardBean getBean() {
		HACardBean haCardBean = new HACardBean(this);
		return haCardBean;
	}
    
    // ***** Debug convenience *****

	@Override
	public String toString() {
		return super.toString() + ", " + "HACard [state=" + state + ", state_eventInfo="
				+ state_eventInfo + ", type=" + type + ", speed=" + speed
				+ ", portNum=" + portNum + ", encryptionCapable=" + encryptionCapable +  "]";
	}

 
}
