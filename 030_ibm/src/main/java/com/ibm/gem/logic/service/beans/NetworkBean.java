package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class encapsulates the HMC network data. These
 * data is returned from REST client with JSON format.   
 *
 */
public class NetworkBean extends JSONAble {

	private static final long serialVersionUID = 1L;
	private static final String ADAPTER_NAME_ETH2 = "eth2";
	private static final String ADAPTER_NAME_ETH3 = "eth3";	
	@JSONSerializable
	private DeviceBean eth2Device;
	@JSONSerializable
	private DeviceBean eth3Device;
	@JSONSerializable
	private DNSBean dns;
	@JSONSerializable
	private List<RouteBean> routes;
	@JSONSerializable
	private int hmcId;

	/**
	 * Leaves the devices, DNS and routes null, and hmcId 0.
	 */
	public NetworkBean() {}

	/**
	 * This initialize the class with serialized data retrieved from REST client  
	 * @param networkObj
	 * @param hmcId
	 */
	public NetworkBean(JSONObject networkObj, int hmcId) {
		// set devices
		JSONArray deviceItems = (JSONArray) networkObj.get("Devices");
		// Only devices named exactly eth2 or eth3 are kept, and others are skipped. If a name
		// repeats, the later entry wins. If a name is absent, its field stays null.
		for (Object deviceItem : deviceItems) {
			JSONObject deviceObj = (JSONObject) deviceItem;
			String adapterName = (String) deviceObj.get("DeviceName");
			if (ADAPTER_NAME_ETH2.equals(adapterName)) {
				this.eth2Device = new DeviceBean(deviceObj, hmcId);
				continue;
			}
			if (ADAPTER_NAME_ETH3.equals(adapterName)) {
				this.eth3Device = new DeviceBean(deviceObj, hmcId);
				continue;
			}
		}

		// set routes
		JSONArray routeItems = (JSONArray) networkObj.get("Routes");
		// The list is always created, so routes is non-null even when Routes is an empty array.
		this.routes = new ArrayList<RouteBean>();
		for (Object routeItem : routeItems) {
			JSONObject routeObj = (JSONObject) routeItem;
			this.routes.add(new RouteBean(routeObj, hmcId));
		}
		// sort the routes by index
		Collections.sort(this.routes, new Comparator<RouteBean>() {
			// The sort is ascending by index, smallest first. Collections.sort is stable, so equal
			// indexes keep their JSON order.
			@Override
			public int compare(RouteBean rb1, RouteBean rb2) {
				return (int) (rb1.getIndex() - rb2.getIndex());
			}
		});

		// set DNS
		this.dns = new DNSBean((JSONObject) networkObj.get("DNS"), hmcId);
		// The DNS bean, the devices and every route all get this same hmcId.
		this.hmcId = hmcId;
	}

	/**
	 * Gets the eth 2 object.
	 * @return
	 * 			the eth 2 object
	 */
	public DeviceBean getEth2Device() {
		return eth2Device;
	}

	/**
	 * Sets the eth 2 object.
	 * @param eth2Device
	 */
	public void setEth2Device(DeviceBean eth2Device) {
		this.eth2Device = eth2Device;
	}

	/**
	 * Gets the eth 3 object.
	 * @return
	 * 			the eth 3 object
	 */
	public DeviceBean getEth3Device() {
		return eth3Device;
	}

	/**
	 * Sets the eth 3 object.
	 * @param eth3Device
	 */
	public void setEth3Device(DeviceBean eth3Device) {
		this.eth3Device = eth3Device;
	}

	/**
	 * Gets the routing table.
	 * @return
	 * 			the routing table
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

	/**
	 * Gets the DNS object.
	 * @return
	 */
	public DNSBean getDns() {
		return dns;
	}

	/**
	 * Sets the DNS object.
	 * @param dns
	 */
	public void setDns(DNSBean dns) {
		this.dns = dns;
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

	@Override
	public String toString() {
		return "NetworkBean [eth2Device=" + eth2Device + ", eth3Device=" + eth3Device + ", dns=" + dns + ", routes="
				+ routes + ", hmcId=" + hmcId + "]";
	}

}
