/*
 * Serializable dashboard tile for one health category, holding a display name, a short name, a
 * count, a severity, a location type, a clickable flag, a resource list and the highest and lowest
 * severity states. The constructor builds the Monitor bundle keys and the identifier from the
 * runtime class's simple name, so each subclass gets its own keys without extra code. It then
 * calls update_BaseData, a hook that subclasses can override. The @JSONSerializable fields make up
 * the serialized form, and the accessors just read or replace them.
 */
package com.ibm.gem.logic.systemhealth;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.msg.Bundles;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.msg.GemBundles;

import java.util.ArrayList;
import java.util.List;

public class DashBoardSystemHealth extends JSONAble {

	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String identifier;
	
	@JSONSerializable
	private String resourceName;
	
	@JSONSerializable
	private String resourceShortName;
	
	@JSONSerializable
	private int resourceCounts;
	
	@JSONSerializable
	private SystemEvent.LocationType locationType;
	
	@JSONSerializable
	private boolean clickable;
	
	/**
	 * severity and resources are public as well as exposed through accessors, so other code can
	 * change them without going through the setters.
	 */
	@JSONSerializable
	public Constants.ComponentDashboardSeverity severity;
	
	/**
	 * Raw List with no element type; setResources replaces the reference instead of copying the
	 * contents.
	 */
	@JSONSerializable
	public List resources;
	
	@JSONSerializable
	private Object highestSeverityState;
	
	@JSONSerializable
	private Object lowestSeverityState;
	
	
	
	public DashBoardSystemHealth(){
		// For a subclass whose simple name is Foo, the keys are "systemhealth.dashboard.Foo" and
		// "systemhealth.dashboard.Foo.shortName", and the identifier is "Foo".
		String simpleName = "systemhealth.dashboard."+this.getClass().getSimpleName();
		String shortName = simpleName + ".shortName";
		
		identifier = this.getClass().getSimpleName();
		resourceName = Bundles.getString(GemBundles.Monitor, simpleName);
		resourceShortName = Bundles.getString(GemBundles.Monitor, shortName);
		resourceCounts = 0;
		clickable = false;
		locationType = SystemEvent.LocationType.unknown;
		// Defaults are a count of 0, not clickable, unknown location and OK severity;
		// highestSeverityState and lowestSeverityState stay null until set.
		severity = Constants.ComponentDashboardSeverity.OK;
		resources = new ArrayList();
		// The call runs inside this constructor, so a subclass override runs before that
		// subclass's own field initializers and constructor body, which can then overwrite what
		// the hook set.
		update_BaseData();
	};
	
	/**
	 * Empty here, so a plain instance keeps the constructor defaults.
	 */
	public void update_BaseData(){
	};
	
	public SystemEvent.LocationType getLocationType()
	{
		return locationType;
	}
	
	public void setLocationType( SystemEvent.LocationType locationType )
	{
		this.locationType = locationType;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getResourceShortName() {
		return resourceShortName;
	}

	public void setResourceShortName(String resourceShortName) {
		this.resourceShortName = resourceShortName;
	}

	public boolean isClickable() {
		return clickable;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public List getResources() {
		return resources;
	}

	public void setResources(List resources) {
		this.resources = resources;
	}

	public int getResourceCounts() {
		return resourceCounts;
	}

	public void setResourceCounts(int resourceCounts) {
		this.resourceCounts = resourceCounts;
	}

	public Constants.ComponentDashboardSeverity getSeverity() {
		return severity;
	}

	public void setSeverity(Constants.ComponentDashboardSeverity severity) {
		this.severity = severity;
	}


	public Object getHighestSeverityState() {
		return highestSeverityState;
	}

	public void setHighestSeverityState(Object highestSeverityState) {
		this.highestSeverityState = highestSeverityState;
	}

	public Object getLowestSeverityState() {
		return lowestSeverityState;
	}

	public void setLowestSeverityState(Object lowestSeverityState) {
		this.lowestSeverityState = lowestSeverityState;
	}




}
