package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.HardwareResourceBean;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;

import java.util.List;

/** A PCIe card of an I/O enclosure that the NI layer reports with no state of its own (NIPCIECard): it never raises an alert. */
public class PCIePTCard extends HardwareResource {
	private static final long serialVersionUID = 1L;

	/** The display id carries no location this back end can read: -1. */
	@Override
	protected int extractLocation(String displayId) {
		return -1;
	}

	@Override
	public List<HardwareAlert> getAlerts() {
		return null;
	}

	@Override
	public AlertStatus getAlertState() {
		return AlertStatus.Normal;
	}

	/** No system event changes such a resource. */
	@Override
	public void updateByNISystemEvent(NISystemEvent niSE) {
	}

	@Override
	public HardwareResourceBean getBean() {
		return new HardwareResourceBean(this);
	}
}
