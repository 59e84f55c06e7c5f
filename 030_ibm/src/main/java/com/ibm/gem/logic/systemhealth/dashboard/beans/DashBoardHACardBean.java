/*
 * Dashboard bean for an HA card with no extra fields; the constructor only hands the card to
 * HACardBean.
 */
package com.ibm.gem.logic.systemhealth.dashboard.beans;

import com.ibm.gem.cache.resource.hardware.HACard;
import com.ibm.gem.logic.systemhealth.beans.HACardBean;

public class DashBoardHACardBean extends HACardBean {
	private static final long serialVersionUID = 1L;

	public DashBoardHACardBean(HACard haCard) {
		super(haCard);
	}
}
