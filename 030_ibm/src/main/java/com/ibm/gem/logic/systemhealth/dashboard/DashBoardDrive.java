/*
 * Recomputes the drive figures from the current storage image. Each Drive becomes a
 * DashBoardDriveBean in the inherited resources, and the count is the list size. Each drive's
 * state is ranked by its position in an ordered map from state to severity. The latest worse state
 * found becomes the highest state, and its mapped severity is stored. If no drive ranks above
 * service_normal, severity is left unchanged.
 */
package com.ibm.gem.logic.systemhealth.dashboard;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants.ComponentDashboardSeverity;
import com.ibm.gem.cache.resource.SystemEvent.LocationType;
import com.ibm.gem.cache.resource.hardware.Drive;
import com.ibm.gem.cache.resource.hardware.Drive.DriveState;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.DashBoardSystemHealth;
import com.ibm.gem.logic.systemhealth.dashboard.beans.DashBoardDriveBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DashBoardDrive extends DashBoardSystemHealth {
	private static final long serialVersionUID = 1L;

	@Override
	public void update_BaseData() {
		LinkedHashMap<DriveState, ComponentDashboardSeverity> stateMapColor = new LinkedHashMap<DriveState, ComponentDashboardSeverity>();
		stateMapColor.put(DriveState.service_normal, ComponentDashboardSeverity.OK);
		// service_initializing ranks above service_normal but still maps to OK. An initializing
		// drive therefore becomes the highest state while severity stays OK.
		stateMapColor.put(DriveState.service_initializing, ComponentDashboardSeverity.OK);
		stateMapColor.put(DriveState.service_in_progress, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(DriveState.service_required_offline, ComponentDashboardSeverity.ERROR);
		stateMapColor.put(DriveState.unknown, ComponentDashboardSeverity.ERROR);
		
		this.setClickable(true);
		this.setLocationType(LocationType.drive);
		this.setHighestSeverityState(DriveState.service_normal);
		this.setLowestSeverityState(DriveState.service_normal);

		StorageImageContainer suc = BaseLogic.getCurrentStorageImageContainer();
		List<Drive> objects = suc.getHardwareResourceManager().getHardwareResourceByType(Drive.class);
		// When the list is null, no beans are added and the count is not set.
		if(objects != null){
			this.setResourceCounts(objects.size());
			for(Drive obj: objects) {
				resources.add(new DashBoardDriveBean(obj));

				if(this.largerStateSeverityFound(stateMapColor, obj.getState())){
					this.setHighestSeverityState(obj.getState());
					this.severity = stateMapColor.get(obj.getState());
				}
			}
		}
	}

	/**
	 * Uses strict less-than on key positions. For example, the current highest is
	 * service_in_progress (index 2) and the drive is unknown (index 4). Since 2 < 4, the drive's
	 * state is taken. Unmapped states give -1 and never win.
	 */
	private boolean largerStateSeverityFound(LinkedHashMap<DriveState, ComponentDashboardSeverity> stateMapColor, DriveState state) {
		return new ArrayList<DriveState>(stateMapColor.keySet()).indexOf(this.getHighestSeverityState())
				< new ArrayList<DriveState>(stateMapColor.keySet()).indexOf(state);
	}
}
