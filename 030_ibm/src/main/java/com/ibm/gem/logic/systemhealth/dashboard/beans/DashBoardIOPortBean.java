/*
 * Dashboard I/O port bean that keeps its own JSON-serializable type, converted once in the
 * constructor from the port's raw type.
 */
package com.ibm.gem.logic.systemhealth.dashboard.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.logic.systemhealth.beans.IOPortBean;

public class DashBoardIOPortBean extends IOPortBean {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private IOPort.IOPortType type;

	public DashBoardIOPortBean(IOPort ioPort) {
		super(ioPort);

		//translates the enum to be more understandable
		type = IOPort.IOPortType.fromNIIOPortType(ioPort.getType());
	}

	public IOPort.IOPortType getType() {
		return type;
	}

	/**
	 * The setter can replace the converted value afterwards, and nothing re-runs the conversion.
	 */
	public void setType(IOPort.IOPortType type) {
		this.type = type;
	}
}
