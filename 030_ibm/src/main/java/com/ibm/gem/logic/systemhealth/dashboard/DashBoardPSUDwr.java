/*
 * Summarizes power supply health for the dashboard. update_BaseData wraps each PSUDwr from the
 * current storage image container in a DashBoardPSUDwrBean and adds it to the inherited resources
 * list. It keeps the most severe state found together with its mapped severity. The
 * LinkedHashMap's insertion order defines severity rank, and largerStateSeverityFound compares
 * positions in it.
 */
package com.ibm.gem.logic.systemhealth.dashboard;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.hardware.PSUDwr;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.DashBoardSystemHealth;
import com.ibm.gem.logic.systemhealth.dashboard.beans.DashBoardPSUDwrBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DashBoardPSUDwr extends DashBoardSystemHealth {
	private static final long serialVersionUID = 1L;

	@Override
	public void update_BaseData() {
		// Five WARNING states sit between online and unknown, and their relative order still
		// decides which one is reported when several appear.
		LinkedHashMap<PSUDwr.PSUDwrState, Constants.ComponentDashboardSeverity> stateMapColor = new LinkedHashMap<PSUDwr.PSUDwrState, Constants.ComponentDashboardSeverity>();

		// add in order of least severe status to most
		stateMapColor.put(PSUDwr.PSUDwrState.online, Constants.ComponentDashboardSeverity.OK);
		stateMapColor.put(PSUDwr.PSUDwrState.service_in_progress, Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(PSUDwr.PSUDwrState.battery_service_required, Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(PSUDwr.PSUDwrState.battery_service_in_progress, Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(PSUDwr.PSUDwrState.power_communication_service_required, Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(PSUDwr.PSUDwrState.power_communication_service_in_progress, Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(PSUDwr.PSUDwrState.unknown, Constants.ComponentDashboardSeverity.ERROR);

		setClickable(true);
		// Location type is ups, the same value DashBoardUPS sets.
		setLocationType(SystemEvent.LocationType.ups);
		setHighestSeverityState(PSUDwr.PSUDwrState.online);
		setLowestSeverityState(PSUDwr.PSUDwrState.online);

		StorageImageContainer suc = BaseLogic.getCurrentStorageImageContainer();
		List<PSUDwr> objects = suc.getHardwareResourceManager().getHardwareResourceByType(PSUDwr.class);
		if (objects != null) {
			setResourceCounts(objects.size());

			// add each object to the resources and track the highest severity
			for (PSUDwr obj : objects) {
				// Each bean constructor takes the hardware resource lock and reads the first
				// StorageSystem, so this loop does that once per power supply.
				resources.add(new DashBoardPSUDwrBean(obj));

				// find the highest severity state of the power supplies
				if (largerStateSeverityFound(stateMapColor, obj.getState())) {
					setHighestSeverityState(obj.getState());
					severity = stateMapColor.get(obj.getState());
				}
			}
		}
	}

	/**
	 * Strict comparison: a state equal to the current highest does not reassign it, and unmapped
	 * states give -1 and are skipped.
	 */
	private boolean largerStateSeverityFound(LinkedHashMap<PSUDwr.PSUDwrState, Constants.ComponentDashboardSeverity> stateMapColor, PSUDwr.PSUDwrState state) {
		return (new ArrayList<>(stateMapColor.keySet()).indexOf(getHighestSeverityState()) < new ArrayList<>(stateMapColor.keySet()).indexOf(state));
	}
}
