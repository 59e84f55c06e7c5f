/*
 * Recomputes the I/O enclosure figures from the current storage image. Each IOEnclosure becomes a
 * DashBoardIOEnclosureBean in the inherited resources, and the count is the list size. Each
 * enclosure's state is ranked by its position in an ordered map from state to severity. Only a
 * state later in that map replaces the highest state found so far, and it sets severity to the
 * mapped value. If no enclosure passes service_online, severity is not written here.
 */
package com.ibm.gem.logic.systemhealth.dashboard;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants.ComponentDashboardSeverity;
import com.ibm.gem.cache.resource.SystemEvent.LocationType;
import com.ibm.gem.cache.resource.hardware.IOEnclosure;
import com.ibm.gem.cache.resource.hardware.IOEnclosure.IOEnclosureState;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.DashBoardSystemHealth;
import com.ibm.gem.logic.systemhealth.dashboard.beans.DashBoardIOEnclosureBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DashBoardIOEnclosure extends DashBoardSystemHealth {
	private static final long serialVersionUID = 1L;

	@Override
	public void update_BaseData() {
		LinkedHashMap<IOEnclosureState, ComponentDashboardSeverity> stateMapColor = new LinkedHashMap<IOEnclosureState, ComponentDashboardSeverity>();
		// The ranking runs from service_online (index 0, OK) through two WARNING states to
		// service_required_offline and unknown (indices 3 and 4, ERROR).
		stateMapColor.put(IOEnclosureState.service_online, ComponentDashboardSeverity.OK);
		stateMapColor.put(IOEnclosureState.service_required_online, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(IOEnclosureState.service_in_progress, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(IOEnclosureState.service_required_offline, ComponentDashboardSeverity.ERROR);
		stateMapColor.put(IOEnclosureState.unknown, ComponentDashboardSeverity.ERROR);

		this.setClickable(true);
		this.setLocationType(LocationType.ioenclosure);
		this.setHighestSeverityState(IOEnclosureState.service_online);
		this.setLowestSeverityState(IOEnclosureState.service_online);

		StorageImageContainer suc = BaseLogic.getCurrentStorageImageContainer();
		List<IOEnclosure> objects = suc.getHardwareResourceManager().getHardwareResourceByType(IOEnclosure.class);
		// A null list skips the whole update, including the count.
		if(objects != null){
			this.setResourceCounts(objects.size());
			for(IOEnclosure obj: objects) {
				resources.add(new DashBoardIOEnclosureBean(obj));

				if(this.largerStateSeverityFound(stateMapColor, obj.getState())){
					this.setHighestSeverityState(obj.getState());
					this.severity = stateMapColor.get(obj.getState());
				}
			}
		}
	}

	/**
	 * For example, the current highest is service_required_online (index 1) and an enclosure
	 * reports service_required_offline (index 3). Since 1 < 3, the state is taken and severity
	 * becomes ERROR. An unmapped state gives -1 and never wins.
	 */
	private boolean largerStateSeverityFound(LinkedHashMap<IOEnclosureState, ComponentDashboardSeverity> stateMapColor, IOEnclosureState state) {
		return new ArrayList<IOEnclosureState>(stateMapColor.keySet()).indexOf(this.getHighestSeverityState()) 
				< new ArrayList<IOEnclosureState>(stateMapColor.keySet()).indexOf(state);
	}
}
