/*
 * Summarizes node health for the dashboard. update_BaseData wraps every Node from the current
 * storage image container in a DashBoardNodeBean and adds it to the inherited resources list. It
 * also tracks the most severe node state seen, together with its OK, WARNING or ERROR severity.
 * Severity rank is the insertion order of a LinkedHashMap, and largerStateSeverityFound compares
 * states by their position in it.
 */
package com.ibm.gem.logic.systemhealth.dashboard;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.hardware.Node;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.DashBoardSystemHealth;
import com.ibm.gem.logic.systemhealth.dashboard.beans.DashBoardNodeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DashBoardNode extends DashBoardSystemHealth {
	private static final long serialVersionUID = 1L;

	@Override
	public void update_BaseData() {
		// Key order is the ranking, least severe first, so a new state must be inserted at its
		// rank rather than at the end.
		LinkedHashMap<Node.NodeState, Constants.ComponentDashboardSeverity> stateMapColor = new LinkedHashMap<Node.NodeState, Constants.ComponentDashboardSeverity>();

		// add in order of least severe status to most
		stateMapColor.put(Node.NodeState.online, Constants.ComponentDashboardSeverity.OK);
		stateMapColor.put(Node.NodeState.service_initializing, Constants.ComponentDashboardSeverity.OK);
		stateMapColor.put(Node.NodeState.service_required_online, Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(Node.NodeState.drive_service_required, Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(Node.NodeState.service_in_progress, Constants.ComponentDashboardSeverity.WARNING);
		stateMapColor.put(Node.NodeState.service_required_offline, Constants.ComponentDashboardSeverity.ERROR);
		stateMapColor.put(Node.NodeState.unknown, Constants.ComponentDashboardSeverity.ERROR);

		setClickable(true);
		setLocationType(SystemEvent.LocationType.node);
		// Both start at online, position 0, and only the highest is raised by the loop below.
		setHighestSeverityState(Node.NodeState.online);
		setLowestSeverityState(Node.NodeState.online);

		StorageImageContainer suc = BaseLogic.getCurrentStorageImageContainer();
		List<Node> objects = suc.getHardwareResourceManager().getHardwareResourceByType(Node.class);
		// On null nothing is counted or added, and an empty list sets a count of 0; either way the
		// highest state stays online.
		if (objects != null) {
			setResourceCounts(objects.size());

			// add each object to the resources and track the highest severity
			for (Node obj : objects) {
				resources.add(new DashBoardNodeBean(obj));

				// find the highest severity state of the nodes
				if (largerStateSeverityFound(stateMapColor, obj.getState())) {
					setHighestSeverityState(obj.getState());
					severity = stateMapColor.get(obj.getState());
				}
			}
		}
	}

	/**
	 * True only when state sits strictly later than the current highest; a state absent from the
	 * map yields indexOf -1 and never wins.
	 */
	private boolean largerStateSeverityFound(LinkedHashMap<Node.NodeState, Constants.ComponentDashboardSeverity> stateMapColor, Node.NodeState state) {
		return (new ArrayList<>(stateMapColor.keySet()).indexOf(getHighestSeverityState()) < new ArrayList<>(stateMapColor.keySet()).indexOf(state));
	}
}
