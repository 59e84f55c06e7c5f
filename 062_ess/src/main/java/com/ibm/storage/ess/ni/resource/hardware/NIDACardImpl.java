package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIDACard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIDACardID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * ClassName:NIDACardImpl 
 * Function: ni dacard hardware implementation
             NIDACard instance
 * @see 	 NIAbstractHardwareResource
 *           NIDACard
 */
public class NIDACardImpl extends NIAbstractHardwareResource implements NIDACard {

	private static final long serialVersionUID = 1L;
	/**
	 * daPair and installTime must keep no field initializers. setSpecialAttrs fills them inside
	 * the super constructor, and an initializer would run afterwards and overwrite the parsed
	 * values.
	 */
	private int daPair;
	private Calendar installTime;
	
	/**
	 * KEYS for the hardware attributes if they are member of the attributes Hashtable
	 */
	private static final String ATTR_DA_PAIR = "DA Pair";
	private static final String ATTR_INSTALL_TIME = "Install Time";

	public NIDACardImpl(NIStorageFacilityID sfID,
                        NIHardwareResource parent,
                        boolean isContainer,
                        String displayID,
                        Hashtable attrs,
                        String[] childrenIds, 
                        boolean getServiceableEvt) {
		super(sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt);
	}

	/** 
	 * Get hardware da pair ID.
	 * @return hardware da pair ID
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIDACard#getDAPair()  
	 */
	public NIDeviceAdapterPairID getDAPair(){
		NIESSID essID = null;
		if(this.sfID != null){
			essID = this.sfID.getESS();
		}
		// essID is null when there is no storage facility ID. daPair is 0 if the attribute was
		// absent and -1 if it was unparsable.
		return new NIDeviceAdapterPairID(essID, daPair);
	}


	/**
	 * update hardware resource build ID
	 * @see com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource#buildID()  
	 */
	protected void buildID(){
		rsrcID = new NIDACardID(this.sfID, this.displayID);
	}
	
	/**
	 * set the DACardSpecial Attributes
	 * @see com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource#setSpecialAttrs(java.util.Hashtable)  
	 */
	public void setSpecialAttrs(Hashtable attrs){
		setCommonAttrs(attrs);//do the common attrs
		// A new format per call keeps SimpleDateFormat, which is not thread-safe, from being
		// shared.
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
		if(attrs.containsKey(ATTR_DA_PAIR)){
			daPair = getAttrIntVal(attrs, ATTR_DA_PAIR);
		}
		if(attrs.containsKey(ATTR_INSTALL_TIME)){
			installTime = getAttrDateVal(attrs, ATTR_INSTALL_TIME, dateFormat);
		}
	}
	
	/**
	 * get installTime
	 * @return the install time
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIDACard#getInstallTime()  
	 */
	public Calendar getInstallTime() {
		return installTime;
	}

	/**
	 * SSD RAID controller card state is combined into its parent enclosure;
	 * other DA cards use the default behaviour.
	 */
	public NIHardwareResource[] getCombinedHardwareResource() {
		// A null component name throws NullPointerException. Cards other than SSD RAID controllers
		// return only themselves.
		if(!this.getComponentName().equalsIgnoreCase(NIAbstractHardwareResource.HW_NAME_SSD_CONTROLLER_CARD)) return super.getCombinedHardwareResource();   
		
		// Both patterns differ only in the final tag, for example "X-R1ABH2BSU3" versus
		// "X-R1ABH2BWH3".
		String  obj1Exp                = "^\\w+-R\\d+\\wBH\\d+\\wSU\\d+$" ;                           //SSD Power supply
		String  obj2Exp                = "^\\w+-R\\d+\\wBH\\d+\\wWH\\d+$" ;                           //SSD FRU RAID Controller Cards    
		ArrayList  child1List          = new ArrayList();      
		ArrayList  child2List          = new ArrayList();  
		NIHardwareResource combinedObjects[] = null;
		
		NIHardwareResource parentObj = this.getParent();
		// The cast assumes the parent is an NIAbstractHardwareResource. A parent that is already
		// combined is returned unchanged, so sibling cards do not combine it twice.
		if(parentObj!=null && !((NIAbstractHardwareResource)parentObj).isCombined){       //no need to combine Storage Enclosure if it has already been combined
			int state = parentObj.getState();                                                        //get Storage Enclosure state
			NIHardwareStateCombineUtil.queryChildrenListByChildExp(child1List,obj1Exp,parentObj);    //SSD Power Supply
			NIHardwareStateCombineUtil.queryChildrenListByChildExp(child2List,obj2Exp,parentObj);    //RAID controller cards or fcics 
			int child1State = NIHardwareStateCombineUtil.combinePsuState(child1List);
			// This stays -1 when the parent is neither a Storage Enclosure nor an SSD Enclosure.
			int child2State = -1;
			if(parentObj.getComponentName().equalsIgnoreCase(NIAbstractHardwareResource.HW_NAME_STORAGE_ENCLOSURE))
				child2State = NIHardwareStateCombineUtil.combineFcicState(child2List);
			else if(parentObj.getComponentName().equalsIgnoreCase(NIAbstractHardwareResource.HW_NAME_SSD_ENCLOSURE))
				child2State = NIHardwareStateCombineUtil.combineSSDControllerState(child2List);
		    // The combined value replaces the parent's own state, and the parent is then flagged
		    // combined.
		    int combinedState = NIHardwareStateCombineUtil.combineRelatedToStorageEnclosureState(state,child1State,child2State);
		    //update Storage Enclosure state
		    ((NIAbstractHardwareResource)parentObj).setState(combinedState);
		    //mark parent object is combined
		    ((NIAbstractHardwareResource)parentObj).setCombined(true);
		    //return the combined parent
		    combinedObjects = new NIHardwareResource[1];  
	 
		    combinedObjects[0] = parentObj;  	
		}else if(parentObj != null){
			combinedObjects = new NIHardwareResource[1];  
	 
			combinedObjects[0] = parentObj;  
		}
		    // This is null when the card has no parent.
		    return combinedObjects;		    
	}	
}
