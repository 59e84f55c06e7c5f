/*
 * Models a storage enclosure whose slot count, device count and install time come from the
 * attribute table, and whose state can be recombined from its own child components.
 * getCombinedHardwareResource picks two child-matching regular expressions by the enclosure's
 * component name and combines each matched group with NIHardwareStateCombineUtil. It merges those
 * results with the current state and stores the outcome on this object. The card and PSU classes
 * in this package perform the same merge on their parent enclosure.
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
    private int devNum;
    private int slotNum;
    private Calendar installTime;

    private static final String ATTR_SLOT_NUM = "Number Of Slots";
    private static final String ATTR_DEVICE_NUM = "Number Of Devices";
    private static final String ATTR_INSTALL_TIME = "Install Time";

    public NIStorageEnclosureImpl(NIStorageFacilityID sfID,
            NIHardwareResource parent, boolean isContainer, String displayID,
            Hashtable attrs, String[] childrenIds, boolean getServiceableEvt) {
        super(sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt);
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
    public void setSpecialAttrs(Hashtable attrs)
    {
    	// Common attributes come first. The counts change only when their keys are present; they
    	// are parsed as decimal integers, and other text throws NumberFormatException.
    	setCommonAttrs(attrs);

		if(attrs.containsKey(ATTR_SLOT_NUM)) {
		    slotNum = Integer.parseInt(getAttrVal(attrs, ATTR_SLOT_NUM));
		}
		if(attrs.containsKey(ATTR_DEVICE_NUM)) {
		    devNum = Integer.parseInt(getAttrVal(attrs, ATTR_DEVICE_NUM));
		}

		// A null value leaves installTime as it was. Parsing is handed to the inherited
		// getAttrDateVal with the same yyyyMMdd-HH:mm:ss pattern the drive class uses.
		if (getAttrVal(attrs, ATTR_INSTALL_TIME) != null)
		{
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
			installTime = getAttrDateVal(attrs, ATTR_INSTALL_TIME, dateFormat);
		}
	}
    
	@Override
	public NIHardwareResource[] getCombinedHardwareResource()
	{
		int state = this.getState();
		
		ArrayList child1List = new ArrayList();
        ArrayList child2List = new ArrayList();
        
		String obj1Exp = null;
		String obj2Exp = null;
		
		// Names are compared ignoring case. A "Storage Enclosure" uses SE child patterns and an
		// "SSD Storage Enclosure" uses BH ones, e.g. "A1-R1XBH2YSU3" and "A1-R1XBH2YWH3". For any
		// other name both patterns stay null.
		if (this.getComponentName().equalsIgnoreCase("Storage Enclosure"))
		{
			obj1Exp = "^\\w+-R\\d+\\wSE\\d+\\wPU\\d+$";
			obj2Exp = "^\\w+-R\\d+\\wSE\\d+\\wFC\\d+$";
		}
		
		else if (this.getComponentName().equalsIgnoreCase("SSD Storage Enclosure"))
		{
			obj1Exp = "^\\w+-R\\d+\\wBH\\d+\\wSU\\d+$";
			obj2Exp = "^\\w+-R\\d+\\wBH\\d+\\wWH\\d+$";		
		}
		
		NIHardwareStateCombineUtil.queryChildrenListByChildExp(child1List, obj1Exp, this);
		NIHardwareStateCombineUtil.queryChildrenListByChildExp(child2List, obj2Exp, this);

		// The first group is combined with the PSU rule for both enclosure kinds; only the second
		// group's rule depends on the name.
		int child1State = NIHardwareStateCombineUtil.combinePsuState(child1List);

		int child2State = -1;
		{
			if (this.getComponentName().equalsIgnoreCase("Storage Enclosure"))
				child2State = NIHardwareStateCombineUtil.combineFcicState(child2List);
			else if (this.getComponentName().equalsIgnoreCase("SSD Storage Enclosure"))
				child2State = NIHardwareStateCombineUtil.combineSSDControllerState(child2List);
		}

		// The state was read before setState, so a repeated call merges with the already combined
		// value rather than the original one.
		int combinedState = NIHardwareStateCombineUtil.combineRelatedToStorageEnclosureState(state, child1State, child2State);

		// set combined state
		this.setState(combinedState);
		this.setCombined(true);
		
		// Always a single-element array holding this enclosure itself.
		NIHardwareResource [] combinedObjects = new NIHardwareResource[1];
		combinedObjects[0] = this;
      
        return combinedObjects;
	}
}
