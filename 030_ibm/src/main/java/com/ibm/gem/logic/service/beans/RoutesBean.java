package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * This class encapsulates the HMC routing table data. These
 * data is returned from REST client with JSON format.   
 * 
 *
 */
public class RoutesBean extends JSONAble {

	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int hmcId;

	@JSONSerializable
	private List<RouteBean> routes;

	/**
	 * Routes must be present as an array of objects.
	 */
	public RoutesBean(JSONObject routesObj, int hmcId) {
		JSONArray routeItems = (JSONArray) routesObj.get("Routes");
		this.routes = new ArrayList<RouteBean>();
		// Unlike NetworkBean, this list is not sorted. It keeps the order of the JSON array.
		for (Object routeItem : routeItems) {
			JSONObject routeObj = (JSONObject) routeItem;
			this.routes.add(new RouteBean(routeObj, hmcId));
		}

		// Every route receives this same hmcId.
		this.hmcId = hmcId;
	}

	/**
	 * Gets the HMC id.
	 * @return
	 */
	public int getHmcId() {
		return hmcId;
	}

	/**
	 * Sets the HMC id.
	 * @param hmcId
	 */
	public void setHmcId(int hmcId) {
		this.hmcId = hmcId;
	}

	/**
	 * Gets the routing table.
	 * @return
	 */
	public List<RouteBean> getRoutes() {
		return routes;
	}

	/**
	 * Sets the routing table.
	 * @param routes
	 */
	public void setRoutes(List<RouteBean> routes) {
		this.routes = routes;
	}

	@Override
	public String toString() {
		return "RoutesBean [hmcId=" + hmcId + ", routes=" + routes + "]";
	}

}
