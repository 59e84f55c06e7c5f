/*
 * Mirrors one node of the storage system in the cache. fromNIHardwareResource copies a raw NINode
 * record into typed fields, turning the integer codes for node, CEC, LPAR, partition and processor
 * into the nested enums or ProcessorType. Only the node state feeds health: getAlertState grades
 * it, and getAlerts builds at most one HardwareAlert from it and from the event kept in
 * state_eventInfo. updateByNISystemEvent refreshes that event record, so alerts carry the newest
 * qualifying event. The remaining fields are only stored and exposed through getters, getBean and
 * toString.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.NodeBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NINode;

import java.util.ArrayList;
import java.util.List;

public class Node extends HardwareResource {
	// logging
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = Node.class.toString();
	
    private static final long serialVersionUID = 1L;
    
	/**
	 * Parses the eighth character of the display id as a decimal digit. Ids shorter than eight
	 * characters throw StringIndexOutOfBoundsException, and a non-digit there throws
	 * NumberFormatException.
	 */
	@Override
	protected int extractLocation(String displayId) {
		return Integer.valueOf(displayId.substring(7,8));
	}
	
	/**
	 * Every node reports rack 1, whatever its display id.
	 */
	@Override
	protected int extractRackId(String displayId) {
		return 1;
	}
	
	public enum NodeState {
		online, 
		service_required_offline, 
		service_required_online, 
		drive_service_required, 
		service_in_progress,
		service_initializing,
		unknown;
	}
	
	public enum CecState {
		operating, 
		power_off, 
		initializing, 
		pending_authentication, 
		failed_authentication, 
		error,
		error_dump_in_progress,
		error_terminated,
		on_demand_recovery,
		powering_off,
		standby, 
		incomplete,
		no_connection,
		recovery,
		service_processor_failover_in_progress,
		version_mismatch,
		unknown;
	}
	
	public enum LparState {
		online,
		offline,
		quiescing,
		unknown; 
	}
	
	public enum PartitionState {
		running,
		starting,
		open_firmware,
		not_activated,
		not_available,
		shutting_down,
		error,
		hardware_discovery,
		migrating_running,
		migrating_not_activated,
		unknown;
	}
	
	private String id;
	private NodeState state;
	/**
	 * Starts as an empty event record, so getAlerts works before any system event has arrived.
	 */
	private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();
	private String majorVersion;
	private String minorVersion;
	private String mtms;
	private ProcessorType processorType;
	private int processorCoreCount;
	private long cacheMemory;
	private String nodeName;
	private String cecReferenceCode;
	private String lparReferenceCode;
	private CecState cecState;
	private LparState lparState;
	private PartitionState partitionState;
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public NodeState getState() {
		return state;
	}

	public void setState(NodeState state) {
		this.state = state;
	}

	public DSResource.EventInfo getState_eventInfo() {
		return state_eventInfo;
	}

	public void setState_eventInfo(DSResource.EventInfo state_eventInfo) {
		this.state_eventInfo = state_eventInfo;
	}


	public String getMajorVersion() {
		return majorVersion;
	}

	public void setMajorVersion(String majorVersion) {
		this.majorVersion = majorVersion;
	}

	public String getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(String minorVersion) {
		this.minorVersion = minorVersion;
	}

	public String getMtms() {
		return mtms;
	}


	public void setMtms(String mtms) {
		this.mtms = mtms;
	}


	public ProcessorType getProcessorType() {
		return processorType;
	}


	public void setProcessorType(ProcessorType processorType) {
		this.processorType = processorType;
	}


	public int getProcessorCoreCount() {
		return processorCoreCount;
	}


	public void setProcessorCoreCount(int processorCoreCount) {
		this.processorCoreCount = processorCoreCount;
	}


	public long getCacheMemory() {
		return cacheMemory;
	}


	public void setCacheMemory(long cacheMemory) {
		this.cacheMemory = cacheMemory;
	}
	

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getCecReferenceCode() {
		return cecReferenceCode;
	}


	public void setCecReferenceCode(String cecReferenceCode) {
		this.cecReferenceCode = cecReferenceCode;
	}


	public String getLparReferenceCode() {
		return lparReferenceCode;
	}


	public void setLparReferenceCode(String lparReferenceCode) {
		this.lparReferenceCode = lparReferenceCode;
	}


	public CecState getCecState() {
		return cecState;
	}


	public void setCecState(CecState cecState) {
		this.cecState = cecState;
	}


	public LparState getLparState() {
		return lparState;
	}


	public void setLparState(LparState lparState) {
		this.lparState = lparState;
	}


	public PartitionState getPartitionState() {
		return partitionState;
	}


	public void setPartitionState(PartitionState partitionState) {
		this.partitionState = partitionState;
	}


	@Override
	public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
		// Fills the superclass fields first. The cast then throws if the resource is not an
		// NINode.
		super.fromNIHardwareResource(niHardwareResource);
		NINode niNode = (NINode) niHardwareResource;
		// The node number in decimal text becomes the id, which getDisplayResourceID also returns.
		this.id = String.valueOf(niNode.getNodeNum());
		// majorVersion is the release that the inherited helper extracts from the LIC bundle
		// string, while minorVersion keeps the whole bundle string.
		this.majorVersion = extractReleaseFromBundleString(niNode.getLICBundle());
		this.minorVersion = niNode.getLICBundle();
		this.processorType = fromNIProcessorType(niNode.getProcessorType());
		this.processorCoreCount = niNode.getProcessorCoreCount();
		// The node state is read through the generic resource getter, not through the NINode cast.
		this.state = fromNINodeState(niHardwareResource.getState());
		
		this.cacheMemory = niNode.getTotalMemory();
		this.mtms = niNode.getMtms();
		
		this.nodeName = niNode.getNodeName();
		this.cecReferenceCode = niNode.getCECRefCode();
		this.lparReferenceCode = niNode.getPartitionRefCode();
		this.cecState = fromNICecState(niNode.getCECState());
		this.partitionState = fromNIPartitionState(niNode.getPartitionState());
		this.lparState = fromNILparState(niNode.getLPARState());
	}

    /**
     * The switch unboxes its argument, so null throws. Codes 0, 2, 3, 6, 10 and 19 are known, and
     * any other code is logged and becomes unknown.
     */
    public static NodeState fromNINodeState(Integer nodeState) {
		NodeState state = null;
    	switch (nodeState) {
    	case 0:
    		state = NodeState.online;
    		break;
    	case 2:
    		state = NodeState.service_required_online;
    		break;
    	case 3:
    		state = NodeState.service_required_offline;
    		break;
    	case 19:
    		state = NodeState.drive_service_required;
    		break;
    	case 6:
    		state = NodeState.service_in_progress;
    		break;
    	case 10:
    		state = NodeState.service_initializing;
    		break;
    	default:
    		log.log(CLASSNAME, "fromNINodeState", "Unknown " + nodeState);
    		state = NodeState.unknown;
    	}
    	return state;
    }
    
    /**
     * A null argument throws. Code 3 and any unlisted code both return unknown, and unlike the
     * other converters this one logs nothing.
     */
    public static LparState fromNILparState(Integer state) {
    	switch(state.intValue()) {
    	case 0:
    		return LparState.online;
    	case 1:
    		return LparState.offline;
    	case 2:
    		return LparState.quiescing;
    	case 3:
    	default:
    		return LparState.unknown;
    	}
    }
    
    /**
     * Codes 1 to 16 follow the declaration order of CecState, so code 1 gives operating and code
     * 16 gives version_mismatch. Code 0 and anything above 16 are logged and become unknown.
     */
    public static CecState fromNICecState(Integer State) {
    	CecState state = null;
    	switch(State.intValue()) {
    	case 1: state = CecState.operating; break; 
    	case 2: state = CecState.power_off; break; 
    	case 3: state = CecState.initializing; break;
    	case 4: state = CecState.pending_authentication; break;
    	case 5: state = CecState.failed_authentication; break;
    	case 6: state = CecState.error; break;
    	case 7: state = CecState.error_dump_in_progress; break;
    	case 8: state = CecState.error_terminated; break;
    	case 9: state = CecState.on_demand_recovery; break;
    	case 10: state = CecState.powering_off; break;
    	case 11: state = CecState.standby; break;
    	case 12: state = CecState.incomplete; break;
    	case 13: state = CecState.no_connection; break;
    	case 14: state = CecState.recovery; break;
    	case 15: state = CecState.service_processor_failover_in_progress; break;
    	case 16: state = CecState.version_mismatch; break;
    	default:
    		log.log(CLASSNAME, "fromNICecState", "Unknown " + State);
    		state = CecState.unknown;
    	}
    	return state;
    }
    
    /**
     * Codes 1 to 10 follow the declaration order of PartitionState. A null argument throws, and
     * any other code is logged and becomes unknown.
     */
    public static PartitionState fromNIPartitionState(Integer State) {
    	PartitionState state = null;
    	switch(State.intValue()) {
    	case 1: state =  PartitionState.running; break;
    	case 2: state =  PartitionState.starting; break; 
    	case 3: state =  PartitionState.open_firmware; break;
    	case 4: state =  PartitionState.not_activated; break;
    	case 5: state =  PartitionState.not_available; break;
    	case 6: state =  PartitionState.shutting_down; break;
    	case 7: state =  PartitionState.error; break;
    	case 8: state =  PartitionState.hardware_discovery; break;
    	case 9: state =  PartitionState.migrating_running; break;
    	case 10: state =  PartitionState.migrating_not_activated; break;
    	default:
    		log.log(CLASSNAME, "fromNIPartitionState", "Unknown " + State);
    		state =  PartitionState.unknown;
    	}
    	return state;
    }
    
    /**
     * Codes are not in processor order: 0 gives power7_plus, 1 gives power7, 2 to 4 all give
     * power8 and 5 gives power9. Any other code is logged and becomes ProcessorType.unknown.
     */
    public static ProcessorType fromNIProcessorType(int processorType) {
    	ProcessorType type = null;
    	switch(processorType) {
    	case 1:
    		type = ProcessorType.power7;
    		break;
    	case 0:
    		type = ProcessorType.power7_plus;
    		break;
    	case 2:
    	case 3:
    	case 4:
    		type = ProcessorType.power8;
    		break;
        case 5:
            type = ProcessorType.power9;
            break;    		
    	default:
    		log.log(CLASSNAME, "fromNIProcessorType", "Unknown " + processorType);
    		type = ProcessorType.unknown;
    	}
    	return type;
    }
    

	@Override
	public List<HardwareAlert> getAlerts() {
		// Returns an empty list while the node is Normal, and exactly one alert otherwise.
		List<HardwareAlert> alerts = new ArrayList<HardwareAlert>();
		if (getAlertState() != AlertStatus.Normal) {
			int eventNumber = this.state_eventInfo.getEventNumber();
			long timestamp = this.state_eventInfo.getTimeStamp();
			// A linked event is looked up in the storage complex, and when found, its id and
			// timestamp replace the stored ones. If the image container is null or the event is
			// missing, the values from state_eventInfo stay.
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
				// Without a related event, the fixed no-event marker replaces the stored
				// timestamp.
				timestamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
			}	
			String resID = getDisplayResourceID();
			// The message arguments are the display id, an empty slot and the current node state.
			// The alert level is graded again by getAlertState.
			alerts.add(new HardwareAlert(Integer.valueOf(eventNumber), 
					SystemEventType.node_state_changed, getAlertState(), new Object[]{resID, null, state}, resID, timestamp));
		}
		return alerts;
	}

	@Override
	public AlertStatus getAlertState() {
		// Switching on a null state throws NullPointerException. online and service_initializing
		// are Normal; service_required_online, drive_service_required and service_in_progress are
		// Degraded; service_required_offline and unknown are Error.
		switch(state) {
		case online:
		case service_initializing:
			return AlertStatus.Normal;
		case service_required_online:
		case drive_service_required:
		case service_in_progress:
			return AlertStatus.Degraded;
		case service_required_offline:
		case unknown:
			return AlertStatus.Error;
		default:
			return AlertStatus.Error;
		}
	}

	@Override
	public void updateByNISystemEvent(NISystemEvent niSE) {
		// An event replaces state_eventInfo only if it has type 76, is newer than the stored event
		// and has severity 2 or 3. Any other event leaves the record unchanged, so getAlerts
		// always reports the latest qualifying event.
		if (niSE.getEventType() == 76) {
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
	public NodeBean getBean() {
		return new NodeBean(this);
	}
	
	@Override
	public String toString() {
		return super.toString() + ", Node [id=" + id + ", state=" + state
				+ ", state_eventInfo=" + state_eventInfo
				+ ", majorVersion=" + majorVersion
				+ ", minorVersion=" + minorVersion
				+ ", processorType=" + processorType
				+ ", processorCoreCount=" + processorCoreCount
				+ ", cacheMemory=" + cacheMemory
				+ ", nodeName=" + nodeName
				+ ", cecReferenceCode=" + cecReferenceCode
				+ ", lparReferenceCode=" + lparReferenceCode
				+ ", cecState=" + cecState
				+ ", partitionState= " + partitionState
				+ ", lparState=" + lparState + "]";
	}
}
