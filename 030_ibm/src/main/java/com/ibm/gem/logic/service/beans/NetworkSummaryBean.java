package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * This class provides the data model of the network summary data object.
 */
public class NetworkSummaryBean extends JSONAble implements IExport{

	private static final long serialVersionUID = 1L;
	private int hmcId;
	private DeviceBean deviceBean;
	private DNSBean dnsBean;
	private List<RouteBean> routes;
	private String gatewayIp;
	
	/**
	 * NetworkSummaryBean Constructor. 	
	 * @param hmcId the HMC id
	 * @param deviceBean the Device bean.
	 * @param dnsBean the DNS bean.
	 * @param routes the IP routes.
	 * @param gatewayIp the gateway IP.
	 */
	public NetworkSummaryBean(int hmcId, DeviceBean deviceBean, DNSBean dnsBean, List<RouteBean> routes, String gatewayIp) {
		// Stores the given references as they are. toCSV later needs every one of them non-null.
		this.hmcId = hmcId;
		this.deviceBean = deviceBean;
		this.dnsBean = dnsBean;
		this.routes = routes;
		this.gatewayIp = gatewayIp;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public String toCSV() {
		// Builds one CSV row in a fixed column order. Adding or moving a column shifts every later
		// one.
		List<String> resource = new LinkedList<String>();
		resource.add(deviceBean.getHostName());
		// For example, hmcId 1 is exported as 0 and hmcId 3 as 2.
		resource.add(String.valueOf(hmcId-1)); // HMC point's ID always subtracted 1 while export.
		
		// device related info
		resource.add(deviceBean.getDeviceAdapter().equals("-") ? GemBundles.getString(GemBundles.Export, "ethernetAny"): GemBundles.getString(GemBundles.Export, "ethernet", deviceBean.getDeviceAdapter()));
		resource.add(deviceBean.getDeviceMAC());
		// The bundle key is built from the speed. For example, a speed of 1000 looks up
		// mediaSpeed_1000.
		resource.add(GemBundles.getString(GemBundles.Export, "mediaSpeed_" + deviceBean.getDeviceSpeed()));

		// device related info - IPv4		
		resource.add(GemBundles.getString(GemBundles.Export, deviceBean.isIpv4UseDHCP() ? "ipv4_dhcp":"ipv4_spec"));
		resource.add(deviceBean.getIpv4Address());
		resource.add(deviceBean.getIpv4Subnet());		
		
		// device related info - IPv6
		resource.add(GemBundles.getString(GemBundles.Export, deviceBean.isIpv6AutoConfigured() ? "enabled":"disabled"));
		resource.add(GemBundles.getString(GemBundles.Export, deviceBean.isIpv6UseDHCP() ? "enabled":"disabled"));
		// An empty address array shows as a dash. Otherwise the output uses bracketed list text
		// such as [a, b].
		resource.add(deviceBean.getIpv6AutoAddresses().length == 0 ? "-" : Arrays.toString(deviceBean.getIpv6AutoAddresses()));
		resource.add(String.valueOf(deviceBean.getIpv6PrefixLength()));
		// These getters must not return null, since equals is called on the result. Only an empty
		// string becomes a dash.
		resource.add(deviceBean.getIpv6StaticAddress().equals("")? "-" : deviceBean.getIpv6StaticAddress());		
		
		// dns
		resource.add(GemBundles.getString(GemBundles.Export, dnsBean.isDnsUseDHCP() ? "enabled":"disabled"));
		resource.add(GemBundles.getString(GemBundles.Export, dnsBean.isDnsEnabled() ? "enabled":"disabled"));		
		resource.add(dnsBean.getDnsServersStr().equals("") ? "-" : dnsBean.getDnsServersStr());
		resource.add(dnsBean.getDnsDomainsStr().equals("") ? "-" : dnsBean.getDnsDomainsStr());		
		
		// gateway ip
		resource.add(gatewayIp.equals("") ? "-" : gatewayIp);
		
		// route
		StringBuilder routesSb = new StringBuilder();		
		// Appends a comma after every route. The last comma is cut off below, so routes r1 and r2
		// give r1,r2.
		for (RouteBean route:routes) {
			routesSb.append(route.toCSVString()+",");	
		}
		// A row with no routes gets a dash instead of an empty field.
		resource.add(routesSb.length() == 0 ? "-" : routesSb.substring(0, routesSb.length() -1)); 	

		return CSVConverter.toCSV(resource);
	}

}
