/*
 * Models a node-drive resource that, like the PCIe card, merges its state into its parent rather
 * than into itself. The two constructors differ only in whether the serviceable-event flag is
 * passed to the base class. The combine step gathers the parent's children whose display IDs fit
 * the CEC drive pattern and combines their states. It then merges that result with the parent's
 * state and stores it in the parent.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NINodeDrive;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This class is the implementation of the
 * com.ibm.storage.ess.ni.application.resource.hardware.NINodeDrive interface
 */
public class NINodeDriveImpl extends NIAbstractHardwareResource implements
    NINodeDrive
{
    private static final long serialVersionUID = 1L;

    public NINodeDriveImpl(NIStorageFacilityID sfID,
        NIHardwareResource parent, boolean isContainer, String displayID,
        Hashtable attrs, String[] childrenIds)
    {
        super(sfID, parent, isContainer, displayID, attrs, childrenIds);
    }

    public NINodeDriveImpl(NIStorageFacilityID sfID,
        NIHardwareResource parent, boolean isContainer, String displayID,
        Hashtable attrs, String[] childrenIds, boolean getServiceableEvt)
    {
        super(sfID, parent, isContainer, displayID, attrs, childrenIds,
            getServiceableEvt);
    }

    public void setSpecialAttrs(Hashtable attrs)
    {
        setCommonAttrs(attrs);
    }
    
    /**
     * Returns null without a parent, otherwise the parent alone, now marked combined. The pattern
     * accepts IDs such as ABC-CEC1XHD2: a word, then -CEC, digits, one word character, HD and
     * digits.
     */
    public NIHardwareResource[] getCombinedHardwareResource() 
    {
        String objExp = "^\\w+-CEC\\d+\\wHD\\d+$";
        NIHardwareResource[] combinedObjects = null;
        ArrayList nodeDriveList = new ArrayList();
        NIHardwareResource parentObj = getParent();
        if (parentObj != null)
        {
            int state = parentObj.getState();
            NIHardwareStateCombineUtil.queryChildrenListByChildExp(nodeDriveList,
                objExp, parentObj);
            int childState = NIHardwareStateCombineUtil
                .combineNodeDriveState(nodeDriveList);
            int combinedState = NIHardwareStateCombineUtil
                .combineRelatedToNodeState(state, childState);
            ((NIAbstractHardwareResource) parentObj).setState(combinedState);
            ((NIAbstractHardwareResource) parentObj).setCombined(true);
            combinedObjects = new NIHardwareResource[1];
            combinedObjects[0] = parentObj;
        }
        return combinedObjects;
    }
}
