/*
 * Recomputes the I/O port figures from the current storage image. Each IOPort becomes a
 * DashBoardIOPortBean in the inherited resources, and the list size is the count. Each port's
 * state is ranked against an ordered map from state to severity. A state later in the map replaces
 * the highest state and sets severity to its mapped value. If every port stays online, severity is
 * not written here.
 */
package com.ibm.gem.logic.systemhealth.dashboard;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants.ComponentDashboardSeverity;
import com.ibm.gem.cache.resource.SystemEvent.LocationType;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.cache.resource.hardware.IOPort.IOPortState;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.DashBoardSystemHealth;
import com.ibm.gem.logic.systemhealth.dashboard.beans.DashBoardIOPortBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DashBoardIOPort extends DashBoardSystemHealth {
	private static final long serialVersionUID = 1L;

	@Override
	public void update_BaseData() {
		LinkedHashMap<IOPortState, ComponentDashboardSeverity> stateMapColor = new LinkedHashMap<IOPortState, ComponentDashboardSeverity>();
		stateMapColor.put(IOPortState.online, ComponentDashboardSeverity.OK);
		// not_used ranks above online but still maps to OK, so an unused port can become the
		// highest state with severity OK. In this map unknown is the only ERROR state.
		stateMapColor.put(IOPortState.not_used, ComponentDashboardSeverity.OK);
		stateMapColor.put(IOPortState.service_required_offline, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(IOPortState.service_in_progress, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(IOPortState.unknown, ComponentDashboardSeverity.ERROR);

		this.setClickable(true);
		this.setLocationType(LocationType.ioport);
		this.setHighestSeverityState(IOPortState.online);
		this.setLowestSeverityState(IOPortState.online);

		StorageImageContainer suc = BaseLogic.getCurrentStorageImageContainer();
		List<IOPort> objects = suc.getHardwareResourceManager().getHardwareResourceByType(IOPort.class);
		if(objects != null){
			// When the list is null, no beans are added and the count is not set.
			this.setResourceCounts(objects.size());
			for(IOPort obj: objects) {
				resources.add(new DashBoardIOPortBean(obj));

				if(this.largerStateSeverityFound(stateMapColor, obj.getState())){
					this.setHighestSeverityState(obj.getState());
					this.severity = stateMapColor.get(obj.getState());
				}
			}
		}
	}

	/**
	 * For example, the current highest is not_used (index 1) and a port is service_in_progress
	 * (index 3). Since 1 < 3, severity becomes WARNING. A state that is not a map key gets -1 and
	 * is ignored.
	 */
	private boolean largerStateSeverityFound(LinkedHashMap<IOPortState, ComponentDashboardSeverity> stateMapColor, IOPortState state) {
		return new ArrayList<IOPortState>(stateMapColor.keySet()).indexOf(this.getHighestSeverityState()) 
				< new ArrayList<IOPortState>(stateMapColor.keySet()).indexOf(state);
	}
}
