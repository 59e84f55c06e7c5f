/*
 * Dashboard bean for a DA card that adds nothing to DACardBean; the constructor only passes the
 * card up.
 */
package com.ibm.gem.logic.systemhealth.dashboard.beans;

import com.ibm.gem.cache.resource.hardware.DACard;
import com.ibm.gem.logic.systemhealth.beans.DACardBean;

public class DashBoardDACardBean extends DACardBean {
	private static final long serialVersionUID = 1L;

	public DashBoardDACardBean(DACard daCard) {
		super(daCard);
	}
}
