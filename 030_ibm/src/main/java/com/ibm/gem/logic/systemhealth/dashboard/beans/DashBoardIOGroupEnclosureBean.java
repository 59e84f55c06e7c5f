/*
 * Dashboard bean for an I/O group enclosure with no added state; the constructor just delegates to
 * IOGroupEnclosureBean.
 */
package com.ibm.gem.logic.systemhealth.dashboard.beans;

import com.ibm.gem.cache.resource.hardware.IOGroupEnclosure;
import com.ibm.gem.logic.systemhealth.beans.IOGroupEnclosureBean;

public class DashBoardIOGroupEnclosureBean extends IOGroupEnclosureBean {
	private static final long serialVersionUID = 1L;

	public DashBoardIOGroupEnclosureBean(IOGroupEnclosure ie) {
		super(ie);
	}
}
