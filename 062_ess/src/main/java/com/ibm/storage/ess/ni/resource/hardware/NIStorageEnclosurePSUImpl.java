/*
 * A power supply resource in a storage enclosure that keeps only the common attributes. When asked
 * for combined resources, it merges its parent enclosure's state with the reduced states of the
 * parent's power unit children and card or controller children, choosing the patterns by the
 * parent's component name. The parent is combined at most once, guarded by its combined flag. The
 * returned array holds only the parent, or is null when there is no parent.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageEnclosurePSU;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class NIStorageEnclosurePSUImpl extends NIAbstractHardwareResource
		implements NIStorageEnclosurePSU {

	private static final long serialVersionUID = 1L;

	public NIStorageEnclosurePSUImpl(NIStorageFacilityID sfID,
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

		// Both patterns stay null when the parent's name matches none of the three enclosure
		// names.
		String obj1Exp = null;
		String obj2Exp = null;
		ArrayList child1List = new ArrayList();
		ArrayList child2List = new ArrayList();
		NIHardwareResource[] combinedObjects = null;

		NIHardwareResource parentObj = this.getParent();

		// Only the first child to reach an uncombined parent merges its state; siblings that
		// follow skip straight to returning it.
		if (parentObj != null
				&& (!((NIAbstractHardwareResource) parentObj).isCombined)) {

			int state = parentObj.getState();

			// These name-to-pattern pairs are the same as those the enclosure class picks for
			// itself.
			if (parentObj.getComponentName().equalsIgnoreCase(
					"Storage Enclosure")) {
				obj1Exp = "^\\w+-R\\d+\\wSE\\d+\\wPU\\d+$";
				obj2Exp = "^\\w+-R\\d+\\wSE\\d+\\wFC\\d+$";
			} else if (parentObj.getComponentName().equalsIgnoreCase(
					"SSD Storage Enclosure")) {
				obj1Exp = "^\\w+-R\\d+\\wBH\\d+\\wSU\\d+$";
				obj2Exp = "^\\w+-R\\d+\\wBH\\d+\\wWH\\d+$";
			} else if (parentObj.getComponentName().equalsIgnoreCase(
					"Flash Storage Enclosure")) {
				obj1Exp = "^\\w+-R\\d+\\wTPSE\\d+\\wPU\\d+$";
				obj2Exp = "^\\w+-R\\d+\\wTPSE\\d+\\wSC\\d+$";
			}

			NIHardwareStateCombineUtil.queryChildrenListByChildExp(
					child1List, obj1Exp, parentObj);
			
			NIHardwareStateCombineUtil.queryChildrenListByChildExp(
					child2List, obj2Exp, parentObj);

			int child1State = NIHardwareStateCombineUtil
					.combinePsuState(child1List);

			// Stays -1 for an unrecognized parent name and is passed to the combine call as -1.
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
			// A parent that is already combined is still returned unchanged.
			if (parentObj != null) {
				combinedObjects = new NIHardwareResource[1];
				combinedObjects[0] = parentObj;
			}
			return combinedObjects;
		}
	}
}
