package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.HMCBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHMC;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The HMC resource.
 */
public class HMC extends HardwareResource {

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Log entries carry "class " plus the fully qualified name, since Class.toString adds that
	 * prefix.
	 */
	private static final String CLASSNAME = HMC.class.toString();

	// Extract the id from the last character of the display id.
	public static int extractHMCIdFromDisplayId(String displayId) {
		// Only the final character is read, so "HMC2" gives 2 and a multi-digit id yields only its
		// last digit. A non-digit final character throws NumberFormatException, and an empty id
		// throws StringIndexOutOfBoundsException.
		return Integer.valueOf(""+displayId.charAt(displayId.length() - 1));
	}

	// Convert a display id to the 0-based encoded location.
	@Override
	protected int extractLocation(String displayId) {
		// Every HMC reports location 0, whatever its display id.
		return 0;
	}

	/**
	 * An enum for the states.
	 */
	public enum HMCState { 
		online,
		service_required_online,
		service_required_offline,
		code_update_initiated,
		offline_with_redundancy,
		service_in_progress,
		unknown;


		// Combine the ras state with ni state: an offline ni state wins, otherwise the ras state is used.
		public static HMCState combineHMCRasNIState(HMCState rasState, HMCState niState) {
			HMCState combinedState;
			// Any other niState, including unknown, leaves the ras state as the result.
			if(niState == HMCState.service_required_offline) {
				combinedState = HMCState.service_required_offline;
			} else {
				combinedState = rasState;
			}
			return combinedState;
		}

	};

	/**
	 * An enum for where the hmc is physically located.
	 */
	public enum Location { 
		installed,
		off_system
	};

	/**
	 * An enum for whether the hmc is enabled or disabled.
	 */
	public enum AccessState { 
		enabled,
		disabled,
		unknown;

		   public static AccessState getAccessStateEnum( Integer  niHMCAccessState ){

			   // Unboxing a null value throws NullPointerException. -1 and every unlisted code
			   // give unknown.
			   switch (  niHMCAccessState ) {
		        case -1: return AccessState.unknown;
			    case 0:	return AccessState.disabled;
			    case 1:return AccessState.enabled;
			   default:  return AccessState.unknown;
			   }
		   }


	};
	private int id;

	// ****  State  ****

	private HMCState rasState = HMCState.online;
	private HMCState niState = HMCState.online;
	/**
	 * getAlertState and getAlerts read state, which fromNIHardwareResource does not set. It stays
	 * online until setState is called; rasState and niState do not feed into it by themselves.
	 */
	private HMCState state = HMCState.online;
	private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();

	// ****  Other data  ****

	private String majorVersion;
	private String minorVersion;
	private InetAddress ipAddress;
	private String hostName;
	private String mtms;
	private Location physicalLocation;
	private int rackNumber;
	private Constants.Enablement wuiAccess;
	private Constants.Enablement cmdAccess;
	private Constants.Enablement modemAccess;
	private Constants.Enablement aosAccess;
	
	private String machineModel;
	private int ramMemory;
	private int diskMemory;
	private String  machineType;
	// ***** Getter/Setter *****
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * Sets the id setting.
	 * @param id the id new val
	 */
	public void setId(int id) {
		this.id = id;
	}


	/**
	 * @return the rasState
	 */
	public HMCState getRasState() {
		return rasState;
	}

	/**
	 * Sets the rasState setting 
	 * @param state the rasState new val
	 */
	public void setRasState(HMCState state) {
		rasState = state;
	}

	/**
	 * @return the niState
	 */
	public HMCState getNiState() {
		return niState;
	}

	/**
	 * Sets the niState setting 
	 * @param niState the niState new val
	 */
	public void setNiState(HMCState niState) {
		this.niState = niState;
	}

	/**
	 * @return the state
	 */
	public HMCState getState() {
		return state;
	}

	/**
	 * Sets the state setting.
	 * @param state the state new val
	 */
	public void setState(HMCState state) {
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
	 * @return the majorVersion
	 */
	public String getMajorVersion() {
		return majorVersion;
	}

	/**
	 * Sets the majorVersion setting.
	 * @param majorVersion the majorVersion new val
	 */
	public void setMajorVersion(String majorVersion) {
		this.majorVersion = majorVersion;
	}

	/**
	 * @return the minorVersion
	 */
	public String getMinorVersion() {
		return minorVersion;
	}

	/**
	 * Sets the minorVersion setting.
	 * @param minorVersion the minorVersion new val
	 */
	public void setMinorVersion(String minorVersion) {
		this.minorVersion = minorVersion;
	}

	/**
	 * @return the hostName
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * Sets the hostName setting.
	 * @param hostName the hostName new val
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	/**
	 * @return the mtms
	 */
	public String getMtms() {
		return mtms;
	}

	/**
	 * Sets the mtms setting.
	 * @param mtms the mtms new val
	 */
	public void setMtms(String mtms) {
		this.mtms = mtms;
	}

	/**
	 * @return the ipAddress
	 */
	public InetAddress getIpAddress() {
		return ipAddress;
	}

	/**
	 * Sets the ipAddress setting.
	 * @param ipAddress the ipAddress new val
	 */
	public void setIpAddress(InetAddress ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * @return the rackNumber
	 */
	public int getRackNumber() {
		return rackNumber;
	}

	/**
	 * Sets the rackNumber setting.
	 * @param rackNumber the rackNumber new val
	 */
	public void setRackNumber(int rackNumber) {
		this.rackNumber = rackNumber;
	}

	/**
	 * @return the physicalLocation
	 */
	public Location getPhysicalLocation() {
		return physicalLocation;
	}

	/**
	 * Sets the physicalLocation setting.
	 * @param physicalLocation the physicalLocation new val
	 */
	public void setPhysicalLocation (Location physicalLocation) {
		this.physicalLocation = physicalLocation;
	}

	
	public Constants.Enablement getAosAccess() {
		return aosAccess;
	}

	public void setAosAccess(Constants.Enablement aosAccess) {
		this.aosAccess = aosAccess;
	}
	/**
	 * @return the wuiAccess
	 */
	public Constants.Enablement getWuiAccess() {
		return wuiAccess;
	}

	/**
	 * Sets the wuiAccess setting.
	 * @param wuiAccess the wuiAccess new val
	 */
	public void setWuiAccess(Constants.Enablement wuiAccess) {
		this.wuiAccess = wuiAccess;
	}

	/**
	 * @return the cmdAccess
	 */
	public Constants.Enablement getCmdAccess() {
		return cmdAccess;
	}

	/**
	 * Sets the cmdAccess setting.
	 * @param cmdAccess the cmdAccess new val
	 */
	public void setCmdAccess(Constants.Enablement cmdAccess) {
		this.cmdAccess = cmdAccess;
	}

	/**
	 * @return the modemAccess
	 */
	public Constants.Enablement getModemAccess() {
		return modemAccess;
	}

	/**
	 * Sets the modemAccess setting.
	 * @param modemAccess the modemAccess new val
	 */
	public void setModemAccess(Constants.Enablement modemAccess) {
		this.modemAccess = modemAccess;
	}	

	public String getMachineModel() {
		return machineModel;
	}

	public void setMachineModel(String machineModel) {
		this.machineModel = machineModel;
	}

	public int getRamMemory() {
		return ramMemory;
	}

	public void setRamMemory(int ramMemory) {
		this.ramMemory = ramMemory;
	}

	public int getDiskMemory() {
		return diskMemory;
	}

	public void setDiskMemory(int diskMemory) {
		this.diskMemory = diskMemory;
	}
	
    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

	
	
	// From NI.

    @Override
    public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
    	super.fromNIHardwareResource(niHardwareResource);
		NIHMC niHMC = (NIHMC)niHardwareResource;
    	
		// id is the HMC number, which getDisplayResourceID renders as decimal text, so 2 displays
		// as "2".
		this.id =  niHMC.getHMCNum();	
    	// State for the HMC.
    	this.rasState = fromNIHMCState(niHMC.getState());     
    	
    	// majorVersion is the release extracted from the LIC bundle string, while minorVersion
    	// keeps the whole bundle string.
    	this.majorVersion = HardwareResource.extractReleaseFromBundleString( niHMC.getLICBundle());
    	this.minorVersion = niHMC.getLICBundle();
    	this.ipAddress = niHMC.getAddress();
    	this.hostName = niHMC.getHostName();
    	this.mtms = niHMC.getMtms();
    	// A missing location gives rack number -1.
    	this.rackNumber = ( (niHMC.getLocation()==null) ?  -1 : niHMC.getLocation().getRackNumber() );
    	// Only HMC number 1 counts as installed; every other number is off_system.
    	this.physicalLocation =  (niHMC.getHMCNum()==1) ? Location.installed : Location.off_system ;
    	
    	// Access settings, decoded with the HW API encoding.
    	this.wuiAccess=fromNIHMCAccess( niHMC.getWUIAccess(), true );
    	// Under the HW API encoding an NI value of 0 gives enabled and 1 gives disabled, the
    	// reverse of toNIHMCAccess.
    	this.cmdAccess = fromNIHMCAccess( niHMC.getCmdAccess(), true);
    	this.modemAccess = fromNIHMCAccess( niHMC.getModemAccess(), true);
    	this.ramMemory = niHMC.getRAMSize();
    	this.diskMemory = niHMC.getDiskSize();
		this.machineModel = niHMC.getMachineModel(); 
    	this.machineType = niHMC.getMachineType();
    }

    
    public static HMCState fromNIHMCState(Integer hmcState) {
    	 // Unboxing a null hmcState throws NullPointerException. Code 1 maps to
    	 // service_required_online here, while the HA card mapping uses 2. offline_with_redundancy
    	 // is never produced from an NI code.
    	 switch(hmcState) {
		 	case 0: return HMCState.online;
		 	case 1: return HMCState.service_required_online;
		 	case 3: return HMCState.service_required_offline;
		 	case 6: return HMCState.service_in_progress;
		 	case 12: return HMCState.code_update_initiated ;
    	 default: 
             log.log(CLASSNAME, "fromNIHMCState", "Unknown " + hmcState);
             return HMCState.unknown;
    	 }
    }

    /*
     * fromHWAPI: two APIs report HMC enablement settings with different
     * encodings. With fromHWAPI=true, 0 means enabled and 1 disabled;
     * otherwise 1 means enabled and 0 disabled.
     */
    public static Constants.Enablement fromNIHMCAccess( int access, boolean fromHWAPI ) {
    	// Values other than 0 and 1 are logged and become unknown under either encoding.
    	if (fromHWAPI) {
    	  switch(access) {
    	  case 0 : return Constants.Enablement.enabled;
    	  case 1 : return Constants.Enablement.disabled;
    	  default: log.log(CLASSNAME, "fromNIHMCAccess", "Unknown fromHWAPI " + access);
    	  return Constants.Enablement.unknown;
    	  }
    	}
    	else {
    	  switch(access) {
    	  case 0 : return Constants.Enablement.disabled;
    	  case 1 : return Constants.Enablement.enabled;
    	  default: log.log(CLASSNAME, "fromNIHMCAccess", "Unknown " + access);
    	  return Constants.Enablement.unknown;
    	  }
    	}
    }
    
    /*
     * toNIHMCAccess
     * Converts to the non-HW API encoding: enabled => 1, disabled => 0,
     * anything else => -1.
     */
    public static int toNIHMCAccess(Constants.Enablement access) {
    	switch(access) {
        	case enabled: return 1;
        	case disabled: return 0;
        	default: log.log(CLASSNAME, "toNIHMCAccess", "Unknown " + access);
        	return -1;
        }
    }

    // ***** alerts *****

    @Override
    public List<HardwareAlert> getAlerts() {
    	List<HardwareAlert> alerts = new ArrayList<HardwareAlert>();

    	// An online HMC yields an empty list; every other state yields exactly one alert.
    	if (this.getAlertState() != AlertStatus.Normal) {
    		int eventNumber = this.state_eventInfo.getEventNumber();
    		long timestamp = this.state_eventInfo.getTimeStamp();
    		// The event number and timestamp come from the matching system event when the storage
    		// complex container has one, otherwise from state_eventInfo. With no related event,
    		// the timestamp becomes NO_RELATED_EVENT_TIMESTAMP.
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
    		// The message arguments are positional: host name, resource id, an empty slot, then
    		// the state. This layout differs from the HA card alert.
    		HardwareAlert alert = 
    				new HardwareAlert(eventNumber, SystemEventType.hmc_state_changed, this.getAlertState(), new Object[] { this.hostName, resID, null, this.getState() }, 
    						resID, timestamp);
    		alerts.add(alert);
    	}

    	return alerts;
    }

    @Override
    public AlertStatus getAlertState() {
    	// A null state throws NullPointerException. The default branch makes any state not listed
    	// report Error.
    	switch (this.state) {
    	case online:
    		return AlertStatus.Normal;
    	case service_required_online:
    	case code_update_initiated:
    	case offline_with_redundancy:
    	case service_in_progress:
    		return AlertStatus.Degraded;
    	case service_required_offline:
    	case unknown:
    	default:
    		return AlertStatus.Error;
    	}
    }

    @Override
    public void updateByNISystemEvent(NISystemEvent niSE) {
    	// Only events of type 36 are considered. Even those replace state_eventInfo only when they
    	// are newer than it and have severity 2 or 3; all other events are ignored.
    	if (niSE.getEventType() == 36) {
    		if (this.state_eventInfo.isOlder(niSE)) {
    			if (niSE.getSeverity() == 3 || niSE.getSeverity() == 2) {
    				this.state_eventInfo = DSResource.EventInfo.createEventInfo(niSE);
    			}
    		}
    	}
    }   

	@Override
	public String getDisplayResourceID() {
		return String.valueOf(this.id);
	}
	
	/** Return the HMC Bean.
	 * 
	 * @return the bean for this HMC
	 */
	@Override
	public HMCBean getBean() {
		HMCBean hmcBean = new HMCBean(this);
		return hmcBean;
	}
	
    // ***** Debug convenience *****

	@Override
	public String toString() {
		return super.toString() + ", " + "HMC [id=" + id 
				+ ", rasState=" + rasState  + ", niState=" + niState 
				+ ", state=" + state + ", state_eventInfo=" + state_eventInfo
				 + ", majorVersion=" + majorVersion
				+ ", minorVersion=" + minorVersion + ", ipAddress=" + ipAddress
				+ ", hostName=" + hostName + ", mtms=" + mtms
				+ ", physicalLocation=" + physicalLocation
				+ ", rackNumber=" + rackNumber
				+ ", aosAccess=" + aosAccess + ", wuiAccess=" + wuiAccess + ", cmdAccess="
				+ cmdAccess + ", modemAccess=" + modemAccess 
				+ ", timeStamp=" + getNiResource_timeStamp() +   "machineModel=" + machineModel 
				+ ", machineType=" + machineType + ", diskMemory= "
				+ diskMemory + ", ramMemory=" + ramMemory + "]"; 
	}
 
 
}
