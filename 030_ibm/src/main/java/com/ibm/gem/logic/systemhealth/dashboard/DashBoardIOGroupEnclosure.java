/*
 * Recomputes the I/O group enclosure figures from the current storage image. Each IOGroupEnclosure
 * is wrapped in a DashBoardIOGroupEnclosureBean and added to the inherited resources, and the list
 * size is the count. The location type is set to LocationType.ioenclosure. Six states are ranked
 * by their insertion order into a LinkedHashMap. The latest strictly worse state seen becomes the
 * highest state and sets severity. When every enclosure is service_online, severity is left as it
 * was.
 */
package com.ibm.gem.logic.systemhealth.dashboard;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants.ComponentDashboardSeverity;
import com.ibm.gem.cache.resource.SystemEvent.LocationType;
import com.ibm.gem.cache.resource.hardware.IOGroupEnclosure;
import com.ibm.gem.cache.resource.hardware.IOGroupEnclosure.IOGroupEnclosureState;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.DashBoardSystemHealth;
import com.ibm.gem.logic.systemhealth.dashboard.beans.DashBoardIOGroupEnclosureBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DashBoardIOGroupEnclosure extends DashBoardSystemHealth {
	private static final long serialVersionUID = 1L;

	@Override
	public void update_BaseData() {
		LinkedHashMap<IOGroupEnclosureState, ComponentDashboardSeverity> stateMapColor = new LinkedHashMap<IOGroupEnclosureState, ComponentDashboardSeverity>();
		stateMapColor.put(IOGroupEnclosureState.service_online, ComponentDashboardSeverity.OK);
		stateMapColor.put(IOGroupEnclosureState.service_required_online, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(IOGroupEnclosureState.service_in_progress, ComponentDashboardSeverity.WARNING);
		stateMapColor.put(IOGroupEnclosureState.service_required_offline, ComponentDashboardSeverity.ERROR);
		// card_offline sits at index 4, between service_required_offline (3) and unknown (5), and
		// all three map to ERROR. Moving between them changes only the highest state, never the
		// severity.
		stateMapColor.put(IOGroupEnclosureState.card_offline, ComponentDashboardSeverity.ERROR);
		stateMapColor.put(IOGroupEnclosureState.unknown, ComponentDashboardSeverity.ERROR);

		this.setClickable(true);
		this.setLocationType(LocationType.ioenclosure);
		this.setHighestSeverityState(IOGroupEnclosureState.service_online);
		this.setLowestSeverityState(IOGroupEnclosureState.service_online);

		StorageImageContainer suc = BaseLogic.getCurrentStorageImageContainer();
		List<IOGroupEnclosure> objects = suc.getHardwareResourceManager().getHardwareResourceByType(IOGroupEnclosure.class);
		// A null list leaves the resources and the count untouched.
		if(objects != null){
			this.setResourceCounts(objects.size());
			for(IOGroupEnclosure obj: objects) {
				resources.add(new DashBoardIOGroupEnclosureBean(obj));

				if(this.largerStateSeverityFound(stateMapColor, obj.getState())){
					this.setHighestSeverityState(obj.getState());
					this.severity = stateMapColor.get(obj.getState());
				}
			}
		}
	}

	/**
	 * Compares the two states' positions with strict less-than, so ties keep the first enclosure
	 * found. A state that is not a map key gets -1 and is never ranked above the current one.
	 */
	private boolean largerStateSeverityFound(LinkedHashMap<IOGroupEnclosureState, ComponentDashboardSeverity> stateMapColor, IOGroupEnclosureState state) {
		return new ArrayList<IOGroupEnclosureState>(stateMapColor.keySet()).indexOf(this.getHighestSeverityState()) 
				< new ArrayList<IOGroupEnclosureState>(stateMapColor.keySet()).indexOf(state);
	}
}
