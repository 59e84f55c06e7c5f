/*
 * Summarizes storage enclosure health for the dashboard. update_BaseData collects every
 * StorageEnclosure from the current storage image container as DashBoardStorageEnclosureBean
 * entries in the inherited resources list. It also records the worst state and its severity. Rank
 * comes from the insertion order of a LinkedHashMap that maps each enclosure state to OK, WARNING
 * or ERROR.
 */
package com.ibm.gem.logic.systemhealth.dashboard;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.hardware.StorageEnclosure;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.DashBoardSystemHealth;
import com.ibm.gem.logic.systemhealth.dashboard.beans.DashBoardStorageEnclosureBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DashBoardStorageEnclosure extends DashBoardSystemHealth {
	private static final long serialVersionUID = 1L;

	@Override
	public void update_BaseData() {
		// Five states occupy positions 0 to 4; service_required_offline and unknown both map to
		// ERROR, but unknown ranks higher.
		LinkedHashMap<StorageEnclosure.StorageEnclosureState, Constants.ComponentDashboardSeverity> stateMapColor = new LinkedHashMap<StorageEnclosure.StorageEnclosureState, Constants.ComponentDashboardSeverity>();

		// add in order of least severe status to most
		stateMapColor.put(StorageEnclosure.StorageEnclosureState.online, Constants.ComponentDashboardSeverity.OK);
		stateMapColor.put(StorageEnclosure.StorageEnclosureState.service_required_online, Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(StorageEnclosure.StorageEnclosureState.service_in_progress, Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(StorageEnclosure.StorageEnclosureState.service_required_offline, Constants.ComponentDashboardSeverity.ERROR);
		stateMapColor.put(StorageEnclosure.StorageEnclosureState.unknown, Constants.ComponentDashboardSeverity.ERROR);

		setClickable(true);
		setLocationType(SystemEvent.LocationType.storageenclosure);
		// Resetting to online at the start of each call lets the scan below begin from the least
		// severe rank.
		setHighestSeverityState(StorageEnclosure.StorageEnclosureState.online);
		setLowestSeverityState(StorageEnclosure.StorageEnclosureState.online);

		StorageImageContainer suc = BaseLogic.getCurrentStorageImageContainer();
		List<StorageEnclosure> objects = suc.getHardwareResourceManager().getHardwareResourceByType(StorageEnclosure.class);
		// When the list is null, this call leaves the count and resources untouched.
		if (objects != null) {
			setResourceCounts(objects.size());

			// add each object to the resources and track the highest severity
			for (StorageEnclosure obj : objects) {
				resources.add(new DashBoardStorageEnclosureBean(obj));

				// find the highest severity state of the storage enclosures
				if (largerStateSeverityFound(stateMapColor, obj.getState())) {
					setHighestSeverityState(obj.getState());
					severity = stateMapColor.get(obj.getState());
				}
			}
		}
	}

	/**
	 * Looks up both states' positions in the key order and returns true only if the candidate is
	 * strictly later; an unmapped state gives -1 and never wins.
	 */
	private boolean largerStateSeverityFound(LinkedHashMap<StorageEnclosure.StorageEnclosureState, Constants.ComponentDashboardSeverity> stateMapColor, StorageEnclosure.StorageEnclosureState state) {
		return (new ArrayList<>(stateMapColor.keySet()).indexOf(getHighestSeverityState()) < new ArrayList<>(stateMapColor.keySet()).indexOf(state));
	}
}
