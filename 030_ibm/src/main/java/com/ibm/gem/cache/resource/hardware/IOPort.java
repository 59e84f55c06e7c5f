/*
 * Mirrors one host I/O port in the cache. fromNIHardwareResource copies a raw NIIOPort record into
 * typed fields, turning its integer and topology codes into the nested enums and its interface id
 * into display text. updateByNISystemEvent keeps the newest qualifying event in state_eventInfo.
 * getAlerts then pairs that event with the level getAlertState derives from the port state. Static
 * helpers turn interface ids into text and location codes and back, and fetch localized names for
 * topology and security values. The state must be set, by the import or by setState, before alerts
 * are asked for.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.IOPortBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcpFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyUnknown;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.util.ArrayList;
import java.util.List;

public class IOPort extends HardwareResource {
	// logging
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = IOPort.class.toString();
	
    private static final long serialVersionUID = 1L;
    
	/**
	 * Uses the last character of the display id as the location digit, so "I0231" gives 1. An
	 * empty id, or a last character that is not a decimal digit, makes Integer.valueOf throw.
	 */
	@Override
	protected int extractLocation(String displayId) {
		return Integer.valueOf(displayId.substring(displayId.length()-1));
	}
	
	public enum IOPortState {
		online, service_required_offline, service_in_progress, not_used, unknown,
		no_light_detected,
		communication_established;
	}
	
	public enum HostNameType {
		unassigned_host_port, ficon_host, scsi_host;
	}
	
	public enum IOPortType {
		long_wave, short_wave, unknow;
		
		/**
		 * Only codes 20 and 21 are recognised. Every other code becomes unknow, without logging.
		 */
		public static IOPortType fromNIIOPortType(int type) {
			if (type == 20) {
				return long_wave;
			} else if (type == 21) {
				return short_wave;
			} else {
				return unknow;
			}
		}
	}
	
	public enum IOPortTopology {
		undefined,
		fc_al,
		scsi_fcp,
		ficon,
		unknown;
		
		/**
		 * equals is called on each option singleton, so a null argument reaches the last branch,
		 * is logged and yields unknown. NIFabricTopologyUnknown maps to undefined, an unmatched
		 * value maps to unknown, and the combined SCSI-FCP/FICON option is reported as fc_al.
		 */
		public static IOPortTopology fromNITopology(NIFabricTopology niFabricTopology) {
			IOPortTopology topo = unknown;
			if (NIFabricTopologyFCArbitratedLoop.Option.equals((niFabricTopology))) {
				topo = fc_al;
			} else if (NIFabricTopologyFicon.Option.equals((niFabricTopology))) {
				topo = ficon;
			} else if (NIFabricTopologyScsiFcp.Option.equals((niFabricTopology))) {
				topo = scsi_fcp;
			} else if (NIFabricTopologyScsiFcpFicon.Option.equals((niFabricTopology))) {
				topo = fc_al;
			} else if (NIFabricTopologyUnknown.Option.equals((niFabricTopology))) {
				topo = undefined;
			} else {
				log.log(CLASSNAME, "fromNITopology", "Unknown " + niFabricTopology);
			}
			return topo;
		}
		
		/**
		 * Converts only three values back. undefined and unknown both take the logging branch and
		 * return NIFabricTopologyUnknown.Option, which fromNITopology turns into undefined. So
		 * unknown does not survive a round trip.
		 */
		public static NIFabricTopology getNITopology(IOPortTopology topo) {
			Object niTopo = NIFabricTopologyUnknown.Option;
			if (topo==scsi_fcp) {
				niTopo = NIFabricTopologyScsiFcp.Option;
			} else if (topo==ficon) {
				niTopo = NIFabricTopologyFicon.Option;
			} else if (topo==fc_al) {
		    	niTopo = NIFabricTopologyFCArbitratedLoop.Option;
			} else {
				log.log(CLASSNAME, "getNITopology", "Unknown " + topo);
			}
			return (NIFabricTopology) niTopo;
		}
	}
	
	public enum IOPortSecurity {
		undefined,
		enabled,
		disabled,
		enforced;
		
		/**
		 * Calls intValue, so a null argument throws. 1, 2 and 3 map to enabled, disabled and
		 * enforced, and anything else is logged and becomes undefined.
		 */
		public static IOPortSecurity fromNISecurity(Integer sec) {
			IOPortSecurity niSec = undefined;
			if (sec.intValue() == 3) {
				niSec = enforced;
			} else if (sec.intValue() == 2) {
				niSec = disabled;
			} else if (sec.intValue() == 1) {
				niSec = enabled;
			} else {
				log.log(CLASSNAME, "fromNISecurity", "Unknown " + sec);
			}
			return niSec;
		}
		
		/**
		 * Returns -1, without logging, for undefined or null. For example, enforced gives 3.
		 */
		public static int toNISecurity(IOPortSecurity sec) {
			int niSec = -1;
			if (sec == enforced) {
				niSec = 3;
			} else if (sec == disabled) {
		    	niSec = 2;
			} else if (sec == enabled) {
		    	niSec = 1;
			}
			return niSec;
		}
	}
	
	public static String getInterfaceIdAsString(int interfaceIdentifier) {
		return String.valueOf(Utils.intToHexString(interfaceIdentifier,4));
	}

	// Builds the location code from the enclosure, card and port bits of the interface id
	public static String getLocationCode(int interfaceIdentifier) {
		// Bits 8 to 12 hold the enclosure: each group of four enclosures is one R number, and the
		// remainder picks B. For 0x0231, enclosure 2 gives R1-B3, card bits 3 plus one give C4 and
		// port bits give T1, so the result is R1-B3-C4-T1. The port number gets no plus one.
		int enclosureNumber = (interfaceIdentifier >>> 8) & 0x1f;
		int rNumber = enclosureNumber / 4;
		int iNumber = enclosureNumber % 4;
		String enclosureLocation = "R" + (rNumber + 1) + "-" + "B" + (iNumber + 1);
		
		int cardNumber = (interfaceIdentifier >>> 4) & 0xf;
		cardNumber = cardNumber + 1;
		String cardLocation = "C" + cardNumber;
		
		int portNumber = interfaceIdentifier & 0xf;
		String portLocation = "T" + portNumber;
		
		String locationCode = enclosureLocation + "-" + cardLocation + "-" + portLocation;
		return locationCode;
	}
	
	public int getInterfaceID() {
		return interfaceID;
	}
	
	public void setInterfaceID(int interfaceID) {
		this.interfaceID = interfaceID;
	}
	
	private String id;
	private int interfaceID;
	private IOPortState state;
	/**
	 * Starts as an empty event record, so getAlerts can read it before any system event arrives.
	 */
	private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();
	private IOPortTopology topo;
	private String wwpn;
	public boolean portOverdriven;
	private int type;
	private IOPortSecurity security;

	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public IOPortState getState() {
		return state;
	}
	
	public void setState(IOPortState state) {
		this.state = state;
	}
	
	public DSResource.EventInfo getState_eventInfo() {
		return state_eventInfo;
	}

	public void setState_eventInfo(DSResource.EventInfo state_eventInfo) {
		this.state_eventInfo = state_eventInfo;
	}
	
	public IOPortTopology getTopo() {
		return topo;
	}

	public void setTopo(IOPortTopology topo) {
		this.topo = topo;
	}

	public String getWwpn() {
		return wwpn;
	}

	public void setWwpn(String wwpn) {
		this.wwpn = wwpn;
	}

	@Override
	public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
		// Fills the shared hardware fields first. The cast throws ClassCastException if the
		// resource is not an NIIOPort.
		super.fromNIHardwareResource(niHardwareResource);
		NIIOPort niIOPort = (NIIOPort) niHardwareResource;
		// id holds the I-prefixed hex text used as the display id, while interfaceID keeps the raw
		// number that getPortMaskBitIndex uses.
		this.id = getInterfaceIDText(niIOPort.getInterfaceID());
		this.state = fromNIIOPortState(niIOPort.getState());
		this.topo = IOPortTopology.fromNITopology(niIOPort.getTopologyOption());
		this.wwpn = HostPort.stringifyWWPN(niIOPort.getWWPN());
		this.interfaceID = niIOPort.getInterfaceID();
		this.type = niIOPort.getPortType();
		this.security = IOPortSecurity.fromNISecurity(niIOPort.getPortSecurityLinkAuth());
	}
	
	public static String getInterfaceIDText(int interfaceID) {
		return "I" + Utils.hexStringFromLong(interfaceID, 4).toUpperCase();
	}
	
	/**
	 * Drops the first character and parses the rest as hex, so "I0231" yields 561. An empty
	 * string, a single character or non-hex digits make it throw.
	 */
	public static int getInterfaceIdFromText(String idText) {
	    String id = idText.substring(1);
	    return Integer.valueOf(id, 16);
	}
	
	public static String getIOPortTopologyNLSText(IOPortTopology topology) {
		return GemBundles.getStringWithDefault(GemBundles.Enum, "com.ibm.gem.cache.resource.hardware.IOPort.IOPortTopology." + topology);
	}
	
	public static String getIOPortSecurityNLSText(IOPortSecurity security) {
		return GemBundles.getStringWithDefault(GemBundles.Enum, "com.ibm.gem.cache.resource.hardware.IOPort.IOPortSecurity." + security);
	}
	
    /**
     * The switch unboxes its argument, so null throws. Only codes 0, 3, 6 and 13 are known, so
     * no_light_detected and communication_established can only arrive through setState.
     */
    public static IOPortState fromNIIOPortState(Integer ioPortState) {
		IOPortState state;
    	switch (ioPortState) {
    	case 0:
    		state = IOPortState.online;
    		break;
    	case 3:
    		state = IOPortState.service_required_offline;
    		break;
    	case 6:
    		state = IOPortState.service_in_progress;
    		break;
    	case 13:
    		state = IOPortState.not_used;
    		break;
		default:
			log.log(CLASSNAME, "fromNIIOPortState", "Unknown " + ioPortState);
			state = IOPortState.unknown;
    	}
    	return state;
    }


	@Override
	public List<HardwareAlert> getAlerts() {
		List<HardwareAlert> alerts = new ArrayList<HardwareAlert>();
		if (getAlertState() != AlertStatus.Normal) {
			int eventNumber = this.state_eventInfo.getEventNumber();
			long timestamp = this.state_eventInfo.getTimeStamp();
			// When the stored event is linked to a system event, the storage complex's copy
			// supplies the id and timestamp. With no image container, or when the event is not
			// found, the values from state_eventInfo stay.
			if (this.state_eventInfo.noRelatedEvent() == false) {
				StorageImageContainer imageContainer = (StorageImageContainer) getContainer();
				if (imageContainer != null) {
		            StorageComplexContainer scc = imageContainer.getStorageComplexContainer();
		            SystemEvent se = scc.getSystemEvent(this.state_eventInfo.getEventNumber());
		            if (se != null) {
		                eventNumber = se.getId();
	            		timestamp = se.getEventTimeStamp();
		            }
				}
			} else {
				// Without a related event, the stored timestamp gives way to the fixed no-event
				// marker.
				timestamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
			}	
			String resID = getDisplayResourceID();
			alerts.add(new HardwareAlert(Integer.valueOf(eventNumber), 
					SystemEventType.io_port_state_changed, getAlertState(), new Object[]{resID, null, state}, resID, timestamp));
		}
		return alerts;
	}

	@Override
	public AlertStatus getAlertState() {
		// Switching on a null state throws NullPointerException. not_used counts as Normal like
		// the healthy states, the two service states are Degraded, and unknown is an Error.
		switch(state) {
		case online:
		case no_light_detected:
		case communication_established:
		case not_used:
			return AlertStatus.Normal;
		case service_required_offline:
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
		// An event replaces state_eventInfo only if it has type 52, is newer than the stored event
		// and has severity 2 or 3. Any other event leaves the record unchanged, so it holds the
		// latest qualifying event that getAlerts reports.
		if (niSE.getEventType() == 52) {
			if (state_eventInfo.isOlder(niSE)) {
				if (niSE.getSeverity() == 3 || niSE.getSeverity() == 2) {
					this.state_eventInfo = DSResource.EventInfo.createEventInfo(niSE);
				} 
			}
		} 
	}

	@Override
	public String getDisplayResourceID() {
		return id;
	}

	@Override
	public IOPortBean getBean() {
		return new IOPortBean(this);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
    
    public int getPortMaskBitIndex() {
        return NIPortMaskBitIndexConverter.getPortMaskBitIndex("2107", interfaceID);
    }

	public IOPortSecurity getSecurity() {
		return security;
	}

	public void setSecurity(IOPortSecurity security) {
		this.security = security;
	}

	@Override
	public String toString() {
		return super.toString() + ", IOPort [id=" + id + ", interfaceID=" + interfaceID + ", state="
				+ state + ", state_eventInfo=" + state_eventInfo + ", topo=" + topo + ", wwpn=" + wwpn
				+ ", portOverdriven=" + portOverdriven + ", type=" + type + ", security=" + security + "]";
	}

	
}
