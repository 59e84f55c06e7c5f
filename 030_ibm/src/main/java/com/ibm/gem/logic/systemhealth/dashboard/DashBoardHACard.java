/*
 * Recomputes the HA card figures from the current storage image. Each HACard is added to the
 * inherited resources as a DashBoardHACardBean, and the count is the list size. An ordered map
 * from state to severity sets the ranking, from online at index 0 to unknown at index 4. When a
 * card's state sits later in that order than the current highest state, that state and its
 * severity are taken. Otherwise severity is not changed here.
 */
package com.ibm.gem.logic.systemhealth.dashboard;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants.ComponentDashboardSeverity;
import com.ibm.gem.cache.resource.SystemEvent.LocationType;
import com.ibm.gem.cache.resource.hardware.HACard;
import com.ibm.gem.cache.resource.hardware.HACard.HACardState;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.DashBoardSystemHealth;
import com.ibm.gem.logic.systemhealth.dashboard.beans.DashBoardHACardBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DashBoardHACard extends DashBoardSystemHealth {
	private static final long serialVersionUID = 1L;

	@Override
	public void update_BaseData() {
		LinkedHashMap<HACardState, ComponentDashboardSeverity> stateMapColor = new LinkedHashMap<HACardState, ComponentDashboardSeverity>();
		stateMapColor.put(HACardState.online, ComponentDashboardSeverity.OK);
		// service_in_progress (index 2) outranks service_required_online (index 1) even though
		// both map to WARNING. A card in progress can therefore replace the highest state without
		// changing severity.
		stateMapColor.put(HACardState.service_required_online, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(HACardState.service_in_progress, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(HACardState.service_required_offline, ComponentDashboardSeverity.ERROR);
		stateMapColor.put(HACardState.unknown, ComponentDashboardSeverity.ERROR);

		this.setClickable(true);
		this.setLocationType(LocationType.hacard);
		this.setHighestSeverityState(HACardState.online);
		this.setLowestSeverityState(HACardState.online);

		StorageImageContainer suc = BaseLogic.getCurrentStorageImageContainer();
		List<HACard> objects = suc.getHardwareResourceManager().getHardwareResourceByType(HACard.class);
		// A null list leaves both the resources and the count as they were. An empty list sets the
		// count to 0.
		if(objects != null){
			this.setResourceCounts(objects.size());
			for(HACard obj: objects) {
				resources.add(new DashBoardHACardBean(obj));

				if(this.largerStateSeverityFound(stateMapColor, obj.getState())){
					this.setHighestSeverityState(obj.getState());
					this.severity = stateMapColor.get(obj.getState());
				}
			}
		}
	}

	/**
	 * Rebuilds the key list for each call and compares the two indices. Equal ranks do not replace
	 * the current highest state. A state not in the map gets -1 and is ignored.
	 */
	private boolean largerStateSeverityFound(LinkedHashMap<HACardState, ComponentDashboardSeverity> stateMapColor, HACardState state) {
		return new ArrayList<HACardState>(stateMapColor.keySet()).indexOf(this.getHighestSeverityState()) 
				< new ArrayList<HACardState>(stateMapColor.keySet()).indexOf(state);
	}
}
