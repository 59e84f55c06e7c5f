package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

/**
 * This class encapsulates the HMC routing table data. These
 * data is returned from REST client with JSON format.   
 * 
 */
public class RouteBean extends JSONAble {

	private static final long serialVersionUID = 1L;
	@JSONSerializable
	private int hmcId;
	@JSONSerializable
	private long index;
	@JSONSerializable
	private String destination;
	@JSONSerializable
	private String gateway;
	@JSONSerializable
	private String device;
	@JSONSerializable
	private String subnetMask;
	@JSONSerializable
	private String actionType;

	/**
	 * Leaves the strings and actionType null, and the index 0.
	 */
	public RouteBean() {}

	/**
	 * This initializes the class with serialized data received from REST client
	 * @param routeObj
	 * 					the serialized data
	 * @param hmcId
	 */
	public RouteBean(JSONObject routeObj, int hmcId) {
		this.hmcId = hmcId;
		// Index must be present as an integer JSON number, or unboxing throws.
		this.index = (Long) routeObj.get("Index");
		this.destination = (String) routeObj.get("Destination");
		this.gateway = (String) routeObj.get("Gateway");
		this.device = (String) routeObj.get("Device");
		// actionType is not read from the JSON. It stays null until setActionType is called.
		this.subnetMask = (String) routeObj.get("SubnetMask");
	}

	@SuppressWarnings("unchecked")
	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		// For post or delete, the output is a flat object that includes Index.
		if (actionType.equals("post") || actionType.equals("delete")) { // single route including its index
			jsonObj.put("Destination", destination);
			jsonObj.put("Gateway", gateway);
			jsonObj.put("Device", device);
			jsonObj.put("SubnetMask", subnetMask);
			jsonObj.put("Index", index);
		}
		else { // route wrapped in a "Routes" list
			// Any other action gives {"Routes":[{...}]} without Index.
			JSONObject routeObj = new JSONObject();
			routeObj.put("Destination", destination);
			routeObj.put("Gateway", gateway);
			routeObj.put("Device", device);
			routeObj.put("SubnetMask", subnetMask);
			JSONArray routeArr = new JSONArray();
			routeArr.add(routeObj);

			jsonObj.put("Routes", routeArr);
		}

		return jsonObj.serialize();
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
	 * Gets the index off the route.
	 * @return
	 */
	public long getIndex() {
		return index;
	}

	/**
	 * Sets the index off the route.
	 * @param index
	 */
	public void setIndex(long index) {
		this.index = index;
	}

	/**
	 * Gets the destination.
	 * @return
	 */
	public String getDestination() {
		return destination;
	}

	/**
	 * Sets the destination.
	 * @param destination
	 */
	public void setDestination(String destination) {
		this.destination = destination;
	}

	/**
	 * Gets the gateway of the route.
	 * @return
	 */
	public String getGateway() {
		return gateway;
	}

	/**
	 * Sets the gateway of the route.
	 * @param gateway
	 */
	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	/**
	 * Gets the device (adaptor) of the route.
	 * @return
	 */
	public String getDevice() {
		return device;
	}

	/**
	 * Sets the device (adaptor)of the route.
	 * @param device
	 */
	public void setDevice(String device) {
		this.device = device;
	}

	/**
	 * Gets the subnet mask.
	 * @return
	 */
	public String getSubnetMask() {
		return subnetMask;
	}

	/**
	 * Sets the subnet mask.
	 * @param subnetMask
	 */
	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
	}

	/**
	 * Gets the action type used by serialize.
	 * @return
	 */
	public String getActionType() {
		return actionType;
	}

	/**
	 * Sets the action type used by serialize.
	 * @param actionType
	 */
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	/**
	 * The whole route is quoted as one CSV field. NetworkSummaryBean joins several of these with
	 * commas.
	 */
	public String toCSVString() {
		return "\"index:" + index + ", destination:" + destination + ", gateway:" + gateway + ", device:" + device
				+ ", subnetMask:" + subnetMask + "\"";
	}

	@Override
	public String toString() {
		return "RouteBean [hmcId=" + hmcId + ", index=" + index + ", destination=" + destination + ", gateway=" + gateway
				+ ", device=" + device + ", subnetMask=" + subnetMask + "]";
	}

}
