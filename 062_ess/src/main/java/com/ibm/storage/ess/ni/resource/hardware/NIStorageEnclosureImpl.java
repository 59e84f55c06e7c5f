/*
 * A storage enclosure resource that reads its slot count, device count and install time from its
 * attribute table. It merges its own state with the reduced states of its power unit children and
 * its card or controller children. The component name chooses the display ID patterns that select
 * those two child groups and the function that reduces the second group. After merging, it stores
 * the result and sets the combined flag, the same flag the card and power supply classes check
 * before they combine their parent.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIStorageEnclosureID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

public class NIStorageEnclosureImpl extends NIAbstractHardwareResource
		implements NIStorageEnclosure {

	private static final long serialVersionUID = 1L;
	/**
	 * Reported by getNumberOfDrives and set from the "Number Of Devices" attribute.
	 */
	private int devNum;
	private int slotNum;
	private Calendar installTime;
	private static final String ATTR_SLOT_NUM = "Number Of Slots";
	private static final String ATTR_DEVICE_NUM = "Number Of Devices";
	private static final String ATTR_INSTALL_TIME = "Install Time";

	public NIStorageEnclosureImpl(NIStorageFacilityID sfID,
			NIHardwareResource parent, boolean isContainer, String displayID,
			Hashtable attrs, String[] childrenIds, boolean getServiceableEvt) {
		super(sfID, parent, isContainer, displayID, attrs, childrenIds,
				getServiceableEvt);
	}

	@Override
	public Calendar getInstalledTime() {
		return installTime;
	}

	@Override
	public int getNumberOfDrives() {
		return devNum;
	}

	@Override
	public int getNumberOfSlots() {
		return slotNum;
	}

	

	@Override
	protected void buildID() {
		rsrcID = new NIStorageEnclosureID(sfID, displayID);
	}

	@Override
	public void setSpecialAttrs(Hashtable attrs) {
		setCommonAttrs(attrs);

		if (attrs.containsKey(ATTR_SLOT_NUM)) {
			// Integer.parseInt throws on non-numeric text, and nothing here catches it, so the
			// remaining attributes are skipped.
			slotNum = Integer.parseInt(getAttrVal(attrs, ATTR_SLOT_NUM));
		}

		if (attrs.containsKey(ATTR_DEVICE_NUM)) {
			devNum = Integer.parseInt(getAttrVal(attrs, ATTR_DEVICE_NUM));
		}

		// Date conversion goes to getAttrDateVal, using the same yyyyMMdd-HH:mm:ss pattern as the
		// drive class.
		if (getAttrVal(attrs, ATTR_INSTALL_TIME) != null) {
			DateFormat dateFormat = new SimpleDateFormat(
					"yyyyMMdd-HH:mm:ss");
			installTime = getAttrDateVal(attrs, ATTR_INSTALL_TIME, dateFormat);
		}
	}

	@Override
	public NIHardwareResource[] getCombinedHardwareResource() {

	        // The starting state is whatever is currently stored, so after an earlier call it is
	        // that call's merged result.
	        int state = this.getState();
			ArrayList child1List = new ArrayList();
			ArrayList child2List = new ArrayList();
			
			// Both patterns stay null when the name matches none of the three enclosure names, and
			// the null patterns are then passed to the child queries.
			String obj1Exp = null;
			String obj2Exp = null;
			// Storage Enclosure selects SE/PU and SE/FC children, Flash selects TPSE/PU and
			// TPSE/SC, and SSD selects BH/SU and BH/WH.
			if (this.getComponentName().equalsIgnoreCase("Storage Enclosure")){
				obj1Exp = "^\\w+-R\\d+\\wSE\\d+\\wPU\\d+$";
				obj2Exp = "^\\w+-R\\d+\\wSE\\d+\\wFC\\d+$";
			}else if (this.getComponentName().equalsIgnoreCase("Flash Storage Enclosure")){
				obj1Exp = "^\\w+-R\\d+\\wTPSE\\d+\\wPU\\d+$";
				obj2Exp = "^\\w+-R\\d+\\wTPSE\\d+\\wSC\\d+$";
			}else if (this.getComponentName().equalsIgnoreCase("SSD Storage Enclosure")){
				obj1Exp = "^\\w+-R\\d+\\wBH\\d+\\wSU\\d+$";
				obj2Exp = "^\\w+-R\\d+\\wBH\\d+\\wWH\\d+$";
			}
			
			NIHardwareStateCombineUtil.queryChildrenListByChildExp(child1List, obj1Exp, this);
			
			NIHardwareStateCombineUtil.queryChildrenListByChildExp(child2List, obj2Exp, this);
			
			// All three enclosure kinds reduce the first group with the power supply combiner.
			int child1State = NIHardwareStateCombineUtil.combinePsuState(child1List);
			
			// Stays -1 for an unrecognized enclosure name.
			int child2State = -1;
			if (this.getComponentName().equalsIgnoreCase("Storage Enclosure") ||
				this.getComponentName().equalsIgnoreCase("Flash Storage Enclosure"))
			{
				child2State = NIHardwareStateCombineUtil.combineFcicState(child2List);
			}
			else if (this.getComponentName().equalsIgnoreCase("SSD Storage Enclosure"))
			{
				child2State = NIHardwareStateCombineUtil.combineSSDControllerState(child2List);
			}
			
			int combinedState = NIHardwareStateCombineUtil.combineRelatedToStorageEnclosureState(state,child1State,child2State);
			
			// isCombined is not checked here, so every call merges again and overwrites the stored
			// state.
			this.setState(combinedState);
		
			this.setCombined(true);
			NIHardwareResource[] combinedObjects = new NIHardwareResource[1];
			combinedObjects[0]=this;
			return combinedObjects;
	}
}
