/*
 * Recomputes the DA card figures from the current storage image. Each DACard is wrapped in a
 * DashBoardDACardBean, added to the inherited resources and counted. Its state is then ranked
 * against an ordered map from state to severity. Highest and lowest both start at service_online.
 * Highest only moves to a state that comes later in the map, and severity takes that state's
 * mapped value. If no card outranks service_online, the severity field is not touched here.
 */
package com.ibm.gem.logic.systemhealth.dashboard;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants.ComponentDashboardSeverity;
import com.ibm.gem.cache.resource.SystemEvent.LocationType;
import com.ibm.gem.cache.resource.hardware.DACard;
import com.ibm.gem.cache.resource.hardware.DACard.DACardState;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.DashBoardSystemHealth;
import com.ibm.gem.logic.systemhealth.dashboard.beans.DashBoardDACardBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DashBoardDACard extends DashBoardSystemHealth {
	private static final long serialVersionUID = 1L;

	@Override
	public void update_BaseData() {
		// The insertion order ranks states from best to worst. The LinkedHashMap keeps that order
		// in keySet, and the index comparison below relies on it.
		LinkedHashMap<DACardState, ComponentDashboardSeverity> stateMapColor = new LinkedHashMap<DACardState, ComponentDashboardSeverity>();
		stateMapColor.put(DACardState.service_online, ComponentDashboardSeverity.OK);
		stateMapColor.put(DACardState.service_required_online, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(DACardState.service_in_progress, ComponentDashboardSeverity.ERROR);
		stateMapColor.put(DACardState.service_required_offline, ComponentDashboardSeverity.ERROR);
		stateMapColor.put(DACardState.unknown, ComponentDashboardSeverity.ERROR);

		this.setClickable(true);
		this.setLocationType(LocationType.dapair);
		this.setHighestSeverityState(DACardState.service_online);
		this.setLowestSeverityState(DACardState.service_online);

		int cnt = 0;
		StorageImageContainer suc = BaseLogic.getCurrentStorageImageContainer();
		List<DACard> objects = suc.getHardwareResourceManager().getHardwareResourceByType(DACard.class);
		// A null list adds no beans and leaves the resource count unset. An empty list sets the
		// count to 0.
		if(objects != null){
			for(DACard obj: objects) {
				resources.add(new DashBoardDACardBean(obj));

				// Example: highest is service_online (index 0) and a card is service_in_progress
				// (index 2), so 0 < 2 and ERROR is taken.
				if(this.largerStateSeverityFound(stateMapColor, obj.getState())){
					this.setHighestSeverityState(obj.getState());
					this.severity = stateMapColor.get(obj.getState());
				}

				// update count
				cnt++;
			}
			this.setResourceCounts(cnt);
		}
	}

	/**
	 * Compares the positions of the two states in the map's key order. The strict less-than keeps
	 * the first card found at a given rank. A state missing from the map, or a null state, gets
	 * index -1, so it is never treated as worse.
	 */
	private boolean largerStateSeverityFound(LinkedHashMap<DACardState, ComponentDashboardSeverity> stateMapColor, DACardState state) {
		return new ArrayList<DACardState>(stateMapColor.keySet()).indexOf(this.getHighestSeverityState())
				< new ArrayList<DACardState>(stateMapColor.keySet()).indexOf(state);
	}
}
