/*
 * Device adapter card resource that reads a DA pair number and an install time from its attribute
 * table and exposes the pair as an ID tied to the facility's ESS. Its combined view works only for
 * cards named as SSD RAID controller cards; every other card uses the base behaviour, which
 * returns the card itself. For a controller card it gathers the parent enclosure's power-supply
 * children and interface or controller children by ID pattern. It merges their states with the
 * parent's state, writes the result into the parent and returns the parent.
 */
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

public class NIDACardImpl extends NIAbstractHardwareResource implements NIDACard {
    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 when the attribute is absent and becomes -1 when its text is not an integer.
     */
    private int daPair;

    /**
     * Null when the attribute is absent or does not parse.
     */
    private Calendar installTime;
    
        
    //-------------------------------------------------------------------------
    // String Constants
    //-------------------------------------------------------------------------
    private static final String ATTR_DA_PAIR = "DA Pair";
    private static final String ATTR_INSTALL_TIME = "Install Time";

    
    
    public NIDACardImpl(NIStorageFacilityID sfID, NIHardwareResource parent, boolean isContainer, String displayID,
            Hashtable attrs, String[] childrenIds, boolean getServiceableEvt) {
        
        super(sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt);
        
    }

    public NIDeviceAdapterPairID getDAPair() {
        
        NIESSID essID = null;
        // Without a facility ID the pair ID is built with a null ESS ID.
        if (this.sfID != null)
            essID = this.sfID.getESS();
        
        return new NIDeviceAdapterPairID(essID, daPair);
    }

    protected void buildID() {
        this.rsrcID = new NIDACardID(this.sfID, this.displayID);
    }

    /**
     * The base constructor calls this before this class's field initializers run; daPair and
     * installTime have none, so the values set here survive, and adding an initializer to either
     * field would overwrite them.
     */
    public void setSpecialAttrs(Hashtable attrs) {
        setCommonAttrs(attrs);
        // HH is the 0-23 hour field, so the pattern needs no AM/PM marker.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        
        if(attrs.containsKey(ATTR_DA_PAIR))
            daPair = getAttrIntVal(attrs, ATTR_DA_PAIR);
        if(attrs.containsKey(ATTR_INSTALL_TIME))
            installTime = getAttrDateVal(attrs, ATTR_INSTALL_TIME, dateFormat);
    }

    public Calendar getInstallTime() {
        
        return installTime;
    }
    
    public NIHardwareResource[] getCombinedHardwareResource()    {
        // The name comparison ignores case.
        if (!getComponentName().equalsIgnoreCase(HW_NAME_SSD_CONTROLLER_CARD))
            return super.getCombinedHardwareResource();

        // For example, "ABC-R1ABH1CSU2" matches this first pattern and "ABC-R1ABH1CWH2" matches
        // the second; the children matched by the first are combined as power supplies.
        String obj1Exp = "^\\w+-R\\d+\\wBH\\d+\\wSU\\d+$";
        String obj2Exp = "^\\w+-R\\d+\\wBH\\d+\\wWH\\d+$";

        ArrayList child1List = new ArrayList();
        ArrayList child2List = new ArrayList();
        
        NIHardwareResource[] combinedObjects = null;
        
        NIHardwareResource parentObj = this.getParent();

        if (parentObj != null) {
            int state = parentObj.getState();

            NIHardwareStateCombineUtil.queryChildrenListByChildExp(child1List, obj1Exp, parentObj);
            NIHardwareStateCombineUtil.queryChildrenListByChildExp(child2List, obj2Exp, parentObj);

            int child1State = NIHardwareStateCombineUtil.combinePsuState(child1List);
            // Stays -1 when the parent is neither a storage enclosure nor an SSD enclosure.
            int child2State = -1;
            if (parentObj.getComponentName().equalsIgnoreCase(HW_NAME_STORAGE_ENCLOSURE)) {
                child2State = NIHardwareStateCombineUtil.combineFcicState(child2List);
            } else if (parentObj.getComponentName().equalsIgnoreCase(HW_NAME_SSD_ENCLOSURE)){
                child2State = NIHardwareStateCombineUtil.combineSSDControllerState(child2List);
            }
            // The parent object is changed in place, so anyone else holding it sees the new state
            // and the combined flag.
            int combinedState = NIHardwareStateCombineUtil.combineRelatedToStorageEnclosureState(state, child1State,
                    child2State);

            ((NIAbstractHardwareResource) parentObj).setState(combinedState);
            ((NIAbstractHardwareResource) parentObj).setCombined(true);

            combinedObjects = new NIHardwareResource[1];
            combinedObjects[0] = parentObj;
        }

        // Null when the card has no parent.
        return combinedObjects;
    }
}
