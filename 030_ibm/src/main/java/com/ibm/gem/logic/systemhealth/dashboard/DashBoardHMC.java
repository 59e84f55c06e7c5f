/*
 * Recomputes the HMC figures from the current storage image. Each HMC is wrapped in a
 * DashBoardHMCBean, added to the inherited resources, and the list size becomes the count. Seven
 * states are ranked by their insertion order into a LinkedHashMap. Four of them map to WARNING and
 * two map to ERROR. The worst state seen so far and its severity are updated as the loop runs.
 * When every HMC is online, severity is not written here.
 */
package com.ibm.gem.logic.systemhealth.dashboard;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants.ComponentDashboardSeverity;
import com.ibm.gem.cache.resource.SystemEvent.LocationType;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.cache.resource.hardware.HMC.HMCState;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.DashBoardSystemHealth;
import com.ibm.gem.logic.systemhealth.dashboard.beans.DashBoardHMCBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DashBoardHMC extends DashBoardSystemHealth {
	private static final long serialVersionUID = 1L;

	@Override
	public void update_BaseData() {
		LinkedHashMap<HMCState, ComponentDashboardSeverity> stateMapColor = new LinkedHashMap<HMCState, ComponentDashboardSeverity>();
		// For example, HMCs in offline_with_redundancy (index 3) and then service_in_progress
		// (index 4) both give WARNING. The highest state ends as service_in_progress because 3 <
		// 4.
		stateMapColor.put(HMCState.online, ComponentDashboardSeverity.OK);
		stateMapColor.put(HMCState.service_required_online, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(HMCState.code_update_initiated, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(HMCState.offline_with_redundancy, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(HMCState.service_in_progress, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(HMCState.service_required_offline, ComponentDashboardSeverity.ERROR);
		stateMapColor.put(HMCState.unknown, ComponentDashboardSeverity.ERROR);

		this.setClickable(true);
		this.setLocationType(LocationType.hmc);
		this.setHighestSeverityState(HMCState.online);
		this.setLowestSeverityState(HMCState.online);

		StorageImageContainer suc = BaseLogic.getCurrentStorageImageContainer();
		List<HMC> objects = suc.getHardwareResourceManager().getHardwareResourceByType(HMC.class);
		// When the manager returns null, no beans are added and the count is not set.
		if(objects != null){
			this.setResourceCounts(objects.size());
			for(HMC obj: objects) {
				resources.add(new DashBoardHMCBean(obj));

				if(this.largerStateSeverityFound(stateMapColor, obj.getState())){
					this.setHighestSeverityState(obj.getState());
					this.severity = stateMapColor.get(obj.getState());
				}
			}
		}
	}

	/**
	 * The strict comparison means a later HMC at the same rank leaves the highest state unchanged.
	 * A state that is absent from the map gets index -1 and never raises it.
	 */
	private boolean largerStateSeverityFound(LinkedHashMap<HMCState, ComponentDashboardSeverity> stateMapColor, HMCState state) {
		return new ArrayList<HMCState>(stateMapColor.keySet()).indexOf(this.getHighestSeverityState()) 
				< new ArrayList<HMCState>(stateMapColor.keySet()).indexOf(state);
	}
}
