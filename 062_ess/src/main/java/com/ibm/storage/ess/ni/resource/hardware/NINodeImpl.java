/*
 * Models a processor node of a storage facility as a hardware resource filled from named
 * attributes. setSpecialAttrs decodes memory, processor count and node number from text, and
 * derives a processor type code from the machine type and model. It maps CEC, partition and LPAR
 * state text to ints through one shared case-insensitive table, with -1 for unknown text.
 * getCombinedHardwareResource folds the states of matching child drives into the node's own state
 * and marks the node combined. The other getters only return what the last setSpecialAttrs call
 * stored.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NINode;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NINodeID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.util.ArrayList;
import java.util.Hashtable;

public class NINodeImpl extends NIAbstractHardwareResource implements NINode {

	private static final long serialVersionUID = 1L;

	private String licRelease;
	private String licBundle;
	private int memory;
	/**
	 * procNum holds a code for the processor count rather than the count itself; procCoreCount
	 * holds the raw count.
	 */
	private int nodeNum;
	private int procNum;
	/**
	 * Set to 1, 0 or 4 for the listed machine type-models and to -1 otherwise.
	 */
	private int procType;
	private int procCoreCount;
	private String nodeName;
	private String cecRefCode;
	private int cecState;
	private String essServerState;
	private String partitionRefCode;
	private int partitionState;
	private int lparState;

	/**
	 * Keys are matched exactly by containsKey, including case and the trailing space in the CEC
	 * state key. The LPAR state key has the same text as the ESS server state key, so one
	 * attribute fills both essServerState and lparState.
	 */
	private static final String NODE_ATTR_LIC_BUNDLE = "LIC Bundle";
	private static final String NODE_ATTR_MEMORY = "Memory";
	private static final String NODE_ATTR_NUM_OF_PROC = "Number of Processors";
	private static final String NODE_ATTR_NODE_NUM = "Node ID";
	private static final String NODE_ATTR_CEC_REF_CODE = "CEC Refcode";
	private static final String NODE_ATTR_CEC_STATE = "CEC State ";
	private static final String NODE_ATTR_ESS_SERVER_STATE = "ESS Server State";
	private static final String NODE_ATTR_PART_REF_CODE = "Partition Refcode";
	private static final String NODE_ATTR_PART_STATE = "Partition State";
	private static final String NODE_ATTR_LPAR_STATE = "ESS Server State";

	/**
	 * Machine type-model strings, compared without regard to case against the type and model
	 * parsed from mtms and joined with a hyphen.
	 */
	private static final String PROC_TYPE_POWER7_IDENTITY = "8205-E6C";
	private static final String PROC_TYPE_POWER7_PLUS_IDENTITY = "8205-E6D";
	private static final String PROC_TYPE_POWER8_ENT_CLASS = "8286-42A";
	private static final String PROC_TYPE_POWER8_BUSINESS_CLASS = "8284-22A";
	private static final String PROC_TYPE_POWER8_ALL_FLASH = "8408-E8E";

	private static final String NODE_NAME = "Node Name";

	public NINodeImpl(NIStorageFacilityID sfID, NIHardwareResource parent, boolean isContainer, String displayID, Hashtable attrs,
			String[] childrenIds,boolean getServiceableEvt) {
		super(sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt);
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NINode#getProcessorConfig()
	 */
	public int getProcessorConfig() {
		// Returns the processor count code: 1, 2, 3 or 4 for 2, 4, 8 or 16 processors, and 0 for
		// any other count that was read.
		return procNum;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NINode#getProcessorType()
	 */
	public int getProcessorType() {
		return procType;
	}
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NINode#getLICBundle()
	 */
	public String getLICBundle() {
		return licBundle;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NINode#getLICRelease()
	 */
	public String getLICRelease() {
		return licRelease;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NINode#getTotalMemory()
	 */
	public int getTotalMemory() {
		return memory;
	}

	protected void buildID() {
		rsrcID = new NINodeID(sfID, displayID);
	}

	public String getCECRefCode() {
        return cecRefCode;
    }
	
	public int getCECState() {
        return cecState;
    }
	
	public String getServerState() {
		return essServerState;
	}

	public String getPartitionRefCode() {
		return partitionRefCode;
	}

	public int getPartitionState() {
		return partitionState;
	}

	public int getLPARState() {
		return lparState;
	}

	/**
	 * @see com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource#setSpecialAttrs(java.util.Hashtable)
	 */
	public void setSpecialAttrs(Hashtable attrs) {
	    // licRelease is set to a fixed text on every call and is never read from the attributes.
	    licRelease="R7.4";
		setCommonAttrs(attrs);

		if (attrs.containsKey(NINodeImpl.NODE_ATTR_LIC_BUNDLE)){
			licBundle = this.getAttrVal(attrs, NINodeImpl.NODE_ATTR_LIC_BUNDLE);
		}

		if (attrs.containsKey(NINodeImpl.NODE_ATTR_MEMORY)) {
			// Memory text such as "16384 MB" has every "MB" and the surrounding spaces removed,
			// giving 16384. Any other leftover text, such as in "16 GB", makes parseInt throw.
			memory = Integer.parseInt(this.getAttrVal(attrs, NINodeImpl.NODE_ATTR_MEMORY).replaceAll("MB", "").trim());
		}
	
		// procCoreCount is reset on each call, so a missing processor attribute leaves it at 0,
		// whereas procNum keeps its earlier value.
		procCoreCount = 0;
		if (attrs.containsKey(NINodeImpl.NODE_ATTR_NUM_OF_PROC)){
		    int num = Integer.parseInt(this.getAttrVal(attrs, NINodeImpl.NODE_ATTR_NUM_OF_PROC));
		    procCoreCount = num;
			// For example, "8" stores 8 in procCoreCount and 3 in procNum, while "6" stores 6 and
			// 0.
			switch(num) {
			case 2: procNum = 1; break;
			case 4: procNum = 2; break;
			case 8: procNum = 3; break;
			case 16:procNum = 4; break;
			default:procNum = 0; break;
			}
		}
		if (attrs.containsKey(NINodeImpl.NODE_ATTR_NODE_NUM)){
			nodeNum = Integer.parseInt(this.getAttrVal(attrs, NINodeImpl.NODE_ATTR_NODE_NUM));
		}
		String identification;
		// mtms is an inherited field, and when it is null procType becomes -1. Otherwise its type
		// and model are joined: type 8286 with model 42A gives "8286-42A" and a procType of 4, and
		// an unlisted pair gives -1.
		if(this.mtms != null){
			NIMtmsParser mtmsPar = new NIMtmsParser(mtms);
			identification = mtmsPar.getType() + "-" +mtmsPar.getModel();
			if(PROC_TYPE_POWER7_IDENTITY.equalsIgnoreCase(identification)){
				procType = 1;
			}else if(PROC_TYPE_POWER7_PLUS_IDENTITY.equalsIgnoreCase(identification)){
				procType = 0;
			}else if(	PROC_TYPE_POWER8_ENT_CLASS.equalsIgnoreCase(identification) || 
						PROC_TYPE_POWER8_BUSINESS_CLASS.equalsIgnoreCase(identification) ||
						PROC_TYPE_POWER8_ALL_FLASH.equalsIgnoreCase(identification)){
				procType = 4;
			}else{
				procType = -1;
			}
		} else {
			procType = -1;
		}
		nodeName = this.getAttrVal(attrs, NODE_NAME);
		
		if(attrs.containsKey(NODE_ATTR_CEC_REF_CODE)){
			cecRefCode = this.getAttrVal(attrs, NODE_ATTR_CEC_REF_CODE);
		}

		if(attrs.containsKey(NODE_ATTR_CEC_STATE)){
	        String cecStateText = this.getAttrVal(attrs, NODE_ATTR_CEC_STATE);
	        // "Error" is a key for both CEC and partition states, and the later partition put
	        // overwrites it with 7. The CEC text "Error" is therefore tested directly to get 6.
	        // Other CEC text goes through the table, so "Standby" gives 11.
	        cecState = SF_CONSTANT_CEC_STATE_ERROR.equalsIgnoreCase(cecStateText) ? 6 : this.getLocalEnumVal(cecStateText);
	    }

		if(attrs.containsKey(NODE_ATTR_ESS_SERVER_STATE)){
			essServerState = this.getAttrVal(attrs, NODE_ATTR_ESS_SERVER_STATE);
		}
		if(attrs.containsKey(NODE_ATTR_PART_REF_CODE)){
			partitionRefCode = this.getAttrVal(attrs, NODE_ATTR_PART_REF_CODE);
		}

		if(attrs.containsKey(NODE_ATTR_PART_STATE)){
			// Partition text uses the same shared table, so "Error" here gives 7 and "Running"
			// gives 1. CEC-only text such as "Standby" is accepted too and gives 11.
			partitionState = this.getLocalEnumVal(this.getAttrVal(attrs, NODE_ATTR_PART_STATE));
		}
		if(attrs.containsKey(NODE_ATTR_LPAR_STATE)){
			// Reads the same attribute as essServerState: "Online", "Offline" and "Quiescing" give
			// 0, 1 and 2. Other text in the shared table, such as "Running", gives its code there,
			// and anything else gives -1.
			lparState = this.getLocalEnumVal(this.getAttrVal(attrs, NODE_ATTR_LPAR_STATE));
		}
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NINode#getNodeNum()
	 */
	public int getNodeNum() {
		return nodeNum;
	}
	
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource#getCombinedHardwareResource()
	 */
	public NIHardwareResource[] getCombinedHardwareResource() {
		// The pattern accepts text such as "X-CEC0AHD1": a word prefix, "-CEC", digits, exactly
		// one word character, "HD" and digits, with nothing after.
		String objExp ="^\\w+-CEC\\d+\\wHD\\d+$";
		int state=this.getState();
		ArrayList nodeDriveList = new ArrayList();
		// nodeDriveList is passed in empty, and the drive-state combination reads it afterwards.
		NIHardwareStateCombineUtil.queryChildrenListByChildExp(nodeDriveList, objExp, this);
		int childState=NIHardwareStateCombineUtil.combineNodeDriveState(nodeDriveList);
		int combinedState=NIHardwareStateCombineUtil.combineRelatedToNodeState(state, childState);
		// The combined state replaces the node's own state, so a second call starts from the value
		// that was already combined. The combined flag is then set to true.
		this.setState(combinedState);
		this.setCombined(true);
		// The result always has exactly one element, which is this node itself.
		NIHardwareResource[] combinedObjects=new NIHardwareResource[1];
		combinedObjects[0]=this;
		return combinedObjects;
	}
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NINode#getProcessorCoreCount()
	 */
	public int getProcessorCoreCount() {
		return procCoreCount;
	}

	public String getNodeName() {
		return nodeName;
	}
	
	
	private static final String SF_CONSTANT_CEC_STATE_OPERATING="Operating";
	private static final String SF_CONSTANT_CEC_STATE_POWER_OFF="Power Off";
	private static final String SF_CONSTANT_CEC_STATE_INITIALIZING="Initializing";
	private static final String SF_CONSTANT_CEC_STATE_PENDING_AUTH="Pending authentication";
	private static final String SF_CONSTANT_CEC_STATE_FAILED_AUTH="Failed authentication";
	private static final String SF_CONSTANT_CEC_STATE_ERROR="Error";
	private static final String SF_CONSTANT_CEC_STATE_ERROR_DUMP_PROGRESS="Error - Dump in Progress";
	private static final String SF_CONSTANT_CEC_STATE_ERROR_TERMINATED="Error - Terminated";
	private static final String SF_CONSTANT_CEC_STATE_ON_DEMAND_RECOVERY="On Demand Recovery";
	private static final String SF_CONSTANT_CEC_STATE_POWERING_OFF="Powering Off";
	private static final String SF_CONSTANT_CEC_STATE_STANDBY="Standby";
	private static final String SF_CONSTANT_CEC_STATE_INCOMPLETE="Incomplete";
	private static final String SF_CONSTANT_CEC_STATE_NO_CONNECTION="No Connection";
	private static final String SF_CONSTANT_CEC_STATE_RECOVERY="Recovery";
	private static final String SF_CONSTANT_CEC_STATE_SERVICE_PROC_FAIL_IN_PROG="Service Processor Failover in Progress";
	private static final String SF_CONSTANT_CEC_STATE_VERSION_MISMATCH="Version Mismatch";
	
	
	private static final String SF_CONSTANT_PARTITION_STATUS_RUNNING="Running";
	private static final String SF_CONSTANT_PARTITION_STATUS_STARTING="Starting";
	private static final String SF_CONSTANT_PARTITION_STATUS_OPEN_FIRMWARE="Open Firmware";
	private static final String SF_CONSTANT_PARTITION_STATUS_NOT_ACTIVATED="Not Activated";
	private static final String SF_CONSTANT_PARTITION_STATUS_NOT_AVAILABLE="Not Available";
	private static final String SF_CONSTANT_PARTITION_STATUS_SHUTTING_DOWN="Shutting Down";
	private static final String SF_CONSTANT_PARTITION_STATUS_ERROR="Error";
	private static final String SF_CONSTANT_PARTITION_STATUS_HARDWARE_DISCOVERY="Hardware Discovery";
	private static final String SF_CONSTANT_PARTITION_STATUS_MIGRATING_RUNNING="Migrating - Running";
	private static final String SF_CONSTANT_PARTITION_STATUS_MIGRATING_NOT_ACTIVATED="Migrating - Not Activated";
	
	
	private static final String SF_CONSTANT_LPAR_STATE_ONLINE="Online";
	private static final String SF_CONSTANT_LPAR_STATE_OFFLINE="Offline";
	private static final String SF_CONSTANT_LPAR_STATE_QUIESCING="Quiescing";
	
	
	
	/**
	 * A single table holds the CEC (1 to 16), partition (1 to 10) and LPAR (0 to 2) texts, so the
	 * codes overlap: 1 stands for both "Operating" and "Running". The key "error" ends up as 7
	 * because the partition put comes after the CEC put.
	 */
	public static Hashtable localStrToInt=new Hashtable();
	static{
		localStrToInt.put(SF_CONSTANT_CEC_STATE_OPERATING.toLowerCase(), new Integer(1));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_POWER_OFF.toLowerCase(), new Integer(2));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_INITIALIZING.toLowerCase(), new Integer(3));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_PENDING_AUTH.toLowerCase(), new Integer(4));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_FAILED_AUTH.toLowerCase(), new Integer(5));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_ERROR.toLowerCase(), new Integer(6));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_ERROR_DUMP_PROGRESS.toLowerCase(), new Integer(7));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_ERROR_TERMINATED.toLowerCase(), new Integer(8));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_ON_DEMAND_RECOVERY.toLowerCase(), new Integer(9));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_POWERING_OFF.toLowerCase(), new Integer(10));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_STANDBY.toLowerCase(), new Integer(11));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_INCOMPLETE.toLowerCase(), new Integer(12));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_NO_CONNECTION.toLowerCase(), new Integer(13));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_RECOVERY.toLowerCase(), new Integer(14));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_SERVICE_PROC_FAIL_IN_PROG.toLowerCase(), new Integer(15));
		localStrToInt.put(SF_CONSTANT_CEC_STATE_VERSION_MISMATCH.toLowerCase(), new Integer(16));
		
		localStrToInt.put(SF_CONSTANT_PARTITION_STATUS_RUNNING.toLowerCase(), new Integer(1));
		localStrToInt.put(SF_CONSTANT_PARTITION_STATUS_STARTING.toLowerCase(), new Integer(2));
		localStrToInt.put(SF_CONSTANT_PARTITION_STATUS_OPEN_FIRMWARE.toLowerCase(), new Integer(3));
		localStrToInt.put(SF_CONSTANT_PARTITION_STATUS_NOT_ACTIVATED.toLowerCase(), new Integer(4));
		localStrToInt.put(SF_CONSTANT_PARTITION_STATUS_NOT_AVAILABLE.toLowerCase(), new Integer(5));
		localStrToInt.put(SF_CONSTANT_PARTITION_STATUS_SHUTTING_DOWN.toLowerCase(), new Integer(6));
		localStrToInt.put(SF_CONSTANT_PARTITION_STATUS_ERROR.toLowerCase(), new Integer(7));
		localStrToInt.put(SF_CONSTANT_PARTITION_STATUS_HARDWARE_DISCOVERY.toLowerCase(), new Integer(8));
		localStrToInt.put(SF_CONSTANT_PARTITION_STATUS_MIGRATING_RUNNING.toLowerCase(), new Integer(9));
		localStrToInt.put(SF_CONSTANT_PARTITION_STATUS_MIGRATING_NOT_ACTIVATED.toLowerCase(), new Integer(10));
		
		localStrToInt.put(SF_CONSTANT_LPAR_STATE_ONLINE.toLowerCase(), new Integer(0));
		localStrToInt.put(SF_CONSTANT_LPAR_STATE_OFFLINE.toLowerCase(), new Integer(1));
		localStrToInt.put(SF_CONSTANT_LPAR_STATE_QUIESCING.toLowerCase(), new Integer(2));
		
	}
	/**
	 * Lowercases val and looks it up in the shared table; null or unmapped text returns -1.
	 */
	protected int getLocalEnumVal(String val){
		if(val != null && localStrToInt.containsKey(val.toLowerCase())){
			return ((Integer)localStrToInt.get(val.toLowerCase())).intValue();
		} else {
			return -1;
		}
	}

	
	
}
