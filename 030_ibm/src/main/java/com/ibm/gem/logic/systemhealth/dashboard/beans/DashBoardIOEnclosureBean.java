/*
 * Dashboard bean for an I/O enclosure that adds nothing; its constructor simply passes the
 * enclosure to IOEnclosureBean.
 */
package com.ibm.gem.logic.systemhealth.dashboard.beans;

import com.ibm.gem.cache.resource.hardware.IOEnclosure;
import com.ibm.gem.logic.systemhealth.beans.IOEnclosureBean;

public class DashBoardIOEnclosureBean extends IOEnclosureBean {
	private static final long serialVersionUID = 1L;

	public DashBoardIOEnclosureBean(IOEnclosure ie) {
		super(ie);
	}
}
