/*
 * Represents an enclosure FC interface card whose work beyond the common attributes is recomputing
 * its parent enclosure's state. getCombinedHardwareResource gathers the parent's children that
 * match two regular expressions and folds each group into one state with
 * NIHardwareStateCombineUtil. It then merges those states with the parent's own state, writes the
 * result back onto the parent and returns the parent.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageEnclosureFCICard;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class NIStorageEnclosureFCICardImpl extends NIAbstractHardwareResource implements NIStorageEnclosureFCICard
{
	private static final long serialVersionUID = 1L;

	public NIStorageEnclosureFCICardImpl(
			NIStorageFacilityID sfID, 
			NIHardwareResource parent, 
			boolean isContainer,
			String displayID, 
			Hashtable attrs, 
			String[] childrenIds,
			boolean getServiceableEvt)
	{
		super(sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource#setSpecialAttrs(java.util.Hashtable)
	 */
	@Override
	public void setSpecialAttrs(Hashtable attrs)
	{
		setCommonAttrs(attrs);
		// There are no special attributes.
	}
	
	/**
	 * Returns null when there is no parent. Otherwise it returns a one-element array holding the
	 * parent, after changing the parent's state and setting its combined flag. The parent must be
	 * an NIAbstractHardwareResource, or the casts throw ClassCastException.
	 */
	@Override
	public NIHardwareResource[] getCombinedHardwareResource()
	{
		String obj1Exp = null;
		String obj2Exp = null;
		
		ArrayList child1List = new ArrayList();
        ArrayList child2List = new ArrayList();
        NIHardwareResource[] combinedObjects = null;
        
        NIHardwareResource parentObj = this.getParent(); // the combined hardware resource is the parent enclosure
		if(parentObj != null)
		{
			int state = parentObj.getState();

			// Both patterns use the SE form whatever the parent's name. For example,
			// "A1-R1XSE2YPU3" fits the first and "A1-R1XSE2YFC3" the second, because \w matches
			// one letter, digit or underscore but not a hyphen.
			obj1Exp = "^\\w+-R\\d+\\wSE\\d+\\wPU\\d+$";
			obj2Exp = "^\\w+-R\\d+\\wSE\\d+\\wFC\\d+$";

			NIHardwareStateCombineUtil.queryChildrenListByChildExp(child1List, obj1Exp, parentObj);
			NIHardwareStateCombineUtil.queryChildrenListByChildExp(child2List, obj2Exp, parentObj);

			int child1State = NIHardwareStateCombineUtil.combinePsuState(child1List);

			// Stays -1 when the parent's component name, compared without case, is neither
			// enclosure kind.
			int child2State = -1;
			{
				if (parentObj.getComponentName().equalsIgnoreCase("Storage Enclosure"))
					child2State = NIHardwareStateCombineUtil.combineFcicState(child2List);
				else if (parentObj.getComponentName().equalsIgnoreCase("SSD Storage Enclosure"))
					child2State = NIHardwareStateCombineUtil.combineSSDControllerState(child2List);
			}

			int combinedState = NIHardwareStateCombineUtil.combineRelatedToStorageEnclosureState(state, child1State, child2State);

			// set combined state
			((NIAbstractHardwareResource) parentObj).setState(combinedState);
			((NIAbstractHardwareResource) parentObj).setCombined(true);
			
			combinedObjects = new NIHardwareResource[1];
			combinedObjects[0] = parentObj;
		}		
        
        return combinedObjects;
	}
}
