/*
 * Summarizes UPS health for the dashboard. update_BaseData turns each UPS from the current storage
 * image container into a DashBoardUPSBean in the inherited resources list. It remembers the most
 * severe state reached, with its severity taken from a LinkedHashMap whose insertion order is the
 * rank used by largerStateSeverityFound.
 */
package com.ibm.gem.logic.systemhealth.dashboard;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.hardware.UPS;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.DashBoardSystemHealth;
import com.ibm.gem.logic.systemhealth.dashboard.beans.DashBoardUPSBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DashBoardUPS extends DashBoardSystemHealth {
	private static final long serialVersionUID = 1L;

	@Override
	public void update_BaseData() {
		// Only unknown maps to ERROR; every other state besides online is WARNING, ranked by its
		// position.
		LinkedHashMap<UPS.UPSState, Constants.ComponentDashboardSeverity> stateMapColor = new LinkedHashMap<UPS.UPSState, Constants.ComponentDashboardSeverity>();

		// add in order of least severe status to most
		stateMapColor.put(UPS.UPSState.online, 								Constants.ComponentDashboardSeverity.OK);
		stateMapColor.put(UPS.UPSState.service_in_progress, 				Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(UPS.UPSState.battery_service_required, 			Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(UPS.UPSState.battery_service_in_progress, 		Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(UPS.UPSState.power_communication_service_required, Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(UPS.UPSState.power_communication_service_in_progress, Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(UPS.UPSState.unknown, 							Constants.ComponentDashboardSeverity.ERROR);

		setClickable(true);
		setLocationType(SystemEvent.LocationType.ups);
		// Starting at online means a list of units that are all online leaves the highest at
		// online, because severity is only assigned inside the loop.
		setHighestSeverityState(UPS.UPSState.online);
		setLowestSeverityState(UPS.UPSState.online);

		StorageImageContainer suc = BaseLogic.getCurrentStorageImageContainer();
		List<UPS> objects = suc.getHardwareResourceManager().getHardwareResourceByType(UPS.class);
		if (objects != null) {
			setResourceCounts(objects.size());

			// add each object to the resources and track the highest severity
			for (UPS obj : objects) {
				// The bean constructor copies power settings from the first StorageSystem while
				// holding the hardware resource lock.
				resources.add(new DashBoardUPSBean(obj));

				// find the highest severity state of the UPS units
				if (largerStateSeverityFound(stateMapColor, obj.getState())) {
					setHighestSeverityState(obj.getState());
					severity = stateMapColor.get(obj.getState());
				}
			}
		}
	}

	/**
	 * Both indexOf calls scan a fresh copy of the key set, and strict less-than means ties and
	 * unmapped states return false.
	 */
	private boolean largerStateSeverityFound(LinkedHashMap<UPS.UPSState, Constants.ComponentDashboardSeverity> stateMapColor, UPS.UPSState state) {
		return (new ArrayList<>(stateMapColor.keySet()).indexOf(getHighestSeverityState()) < new ArrayList<>(stateMapColor.keySet()).indexOf(state));
	}
}
