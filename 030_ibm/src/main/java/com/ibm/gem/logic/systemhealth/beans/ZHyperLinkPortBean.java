/*
 * Holds a zHyperLink port's values for display and for export as one CSV row. The constructor
 * passes the port to the base bean. It then copies the port's state, link status, speed and
 * overprovisioning status into fields that are marked for the JSON serializer. toCSV reads the
 * serial from the base bean and three of these fields. The state field is serialized but is not
 * exported.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.ZHyperLinkPort;
import com.ibm.gem.cache.resource.hardware.ZHyperLinkPort.ZHyperLinkConnectionStatus;
import com.ibm.gem.cache.resource.hardware.ZHyperLinkPort.ZHyperLinkOverprovisionedStatus;
import com.ibm.gem.cache.resource.hardware.ZHyperLinkPort.ZHyperLinkPortState;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

public class ZHyperLinkPortBean extends HardwareResourceBean implements IExport {
	private static final long serialVersionUID = 1L;
	
	@JSONSerializable
	private ZHyperLinkPortState state;
	@JSONSerializable
	private ZHyperLinkConnectionStatus linkStatus;
	@JSONSerializable
	private ZHyperLinkOverprovisionedStatus overprovisionedStatus;
	@JSONSerializable
	private String portSpeed;

	
	/**
	 * The four values are read from the port only once, through the setters, so later changes on
	 * the port do not show up in this bean.
	 */
	public ZHyperLinkPortBean(ZHyperLinkPort port) {
		super(port);
		
		this.setState(port.getState());
		this.setLinkStatus(port.getLinkStatus());
		this.setPortSpeed(port.getPortSpeed());
		this.setOverprovisionedStatus(port.getOverprovisionedStatus());
	}
	
	public ZHyperLinkPortState getState() {
		return state;
	}

	public void setState(ZHyperLinkPortState state) {
		this.state = state;
	}

	public ZHyperLinkConnectionStatus getLinkStatus() {
		return linkStatus;
	}

	public void setLinkStatus(ZHyperLinkConnectionStatus linkStatus) {
		this.linkStatus = linkStatus;
	}

	public String getPortSpeed() {
		return portSpeed;
	}

	public void setPortSpeed(String portSpeed) {
		this.portSpeed = portSpeed;
	}

	public ZHyperLinkOverprovisionedStatus getOverprovisionedStatus() {
		return overprovisionedStatus;
	}

	public void setOverprovisionedStatus(
			ZHyperLinkOverprovisionedStatus overprovisionedStatus) {
		this.overprovisionedStatus = overprovisionedStatus;
	}

	@Override
	public String toCSV() {
		// The row's columns are serial, link status, port speed and overprovisioned status, in
		// that order. Anything that reads the export depends on that order.
		List<String> resource = new LinkedList<String>();
		
		resource.add(this.getSerial());
		// The link status text is looked up in the Export bundle by the status's toString value,
		// and "-" is written when there is no entry. Both statuses have toString called on them,
		// so each must be set before toCSV runs.
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, this.linkStatus.toString(), "-"));
		resource.add(this.getPortSpeed());
		resource.add(this.getOverprovisionedStatus().toString());
		
		return CSVConverter.toCSV(resource);
	}
}
