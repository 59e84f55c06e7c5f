/*
 * A card resource inside a storage enclosure that keeps only the common attributes. When asked for
 * combined resources, it merges its parent enclosure's state with the reduced states of the
 * parent's power unit children and card or controller children. The parent is combined at most
 * once: the first child to reach it stores the merged state and sets the combined flag, and later
 * calls only return the parent. The returned array holds just the parent, or is null when there is
 * no parent.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageEnclosureFCICard;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class NIStorageEnclosureFCICardImpl extends
		NIAbstractHardwareResource implements NIStorageEnclosureFCICard {

	private static final long serialVersionUID = 1L;

	public NIStorageEnclosureFCICardImpl(NIStorageFacilityID sfID,
			NIHardwareResource parent, boolean isContainer, String displayID,
			Hashtable attrs, String[] childrenIds, boolean getServiceableEvt) {
		super(sfID, parent, isContainer, displayID, attrs, childrenIds,
				getServiceableEvt);
	}

	@Override
	public void setSpecialAttrs(Hashtable attrs) {
		setCommonAttrs(attrs);
	}
	
	@Override
	public NIHardwareResource[] getCombinedHardwareResource() {

		// Default patterns pick the parent's PU and FC children by display ID, with exactly one
		// word character before SE and before the last segment.
		String obj1Exp = "^\\w+-R\\d+\\wSE\\d+\\wPU\\d+$";
		String obj2Exp = "^\\w+-R\\d+\\wSE\\d+\\wFC\\d+$";
		
		// A card with this component name switches to TPSE children, using SC in place of FC for
		// the second group.
		if(this.getComponentName().equalsIgnoreCase("Flash Enclosure SAS Expander Card")){
			obj1Exp = "^\\w+-R\\d+\\wTPSE\\d+\\wPU\\d+$";
			obj2Exp = "^\\w+-R\\d+\\wTPSE\\d+\\wSC\\d+$";
		}
		

		ArrayList child1List = new ArrayList();
		ArrayList child2List = new ArrayList();
		NIHardwareResource[] combinedObjects = null;
		NIHardwareResource parentObj = this.getParent();

		// isCombined is read through a cast to the abstract class. This guard lets only the first
		// sibling child merge the parent's state.
		if (parentObj != null
				&& (!((NIAbstractHardwareResource) parentObj).isCombined)) {
			int state = parentObj.getState();

			NIHardwareStateCombineUtil.queryChildrenListByChildExp(
					child1List, obj1Exp, parentObj);

			NIHardwareStateCombineUtil.queryChildrenListByChildExp(
					child2List, obj2Exp, parentObj);
			int child1State = NIHardwareStateCombineUtil
					.combinePsuState(child1List);

			// child2State stays -1 when the parent's name matches none of the known enclosure
			// names, and it is passed on unchanged.
			int child2State = -1;
			if (parentObj.getComponentName().equalsIgnoreCase("Storage Enclosure") ||
			    parentObj.getComponentName().equalsIgnoreCase("Flash Storage Enclosure")){
				child2State = NIHardwareStateCombineUtil
						.combineFcicState(child2List);
			} else if (parentObj.getComponentName().equalsIgnoreCase("SSD Storage Enclosure")){
				child2State = NIHardwareStateCombineUtil
						.combineSSDControllerState(child2List);
			}

			int combinedState = NIHardwareStateCombineUtil
					.combineRelatedToStorageEnclosureState(state,
							child1State, child2State);

			((NIAbstractHardwareResource) parentObj).setState(combinedState);
			
			((NIAbstractHardwareResource) parentObj).setCombined(true);
			combinedObjects = new NIHardwareResource[1];
			combinedObjects[0] = parentObj;
			return combinedObjects;
		} else {
			// An already combined parent is still returned, so every child reports the same
			// parent.
			if(parentObj != null){
				combinedObjects = new NIHardwareResource[1];
				combinedObjects[0] = parentObj;
			}
			return combinedObjects;
		}
	}
}
