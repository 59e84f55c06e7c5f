/*
 * Dashboard drive bean that adds one JSON-serializable field joining the drive's disk class and
 * speed with a $#$ separator.
 */
package com.ibm.gem.logic.systemhealth.dashboard.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.Drive;
import com.ibm.gem.logic.systemhealth.beans.DriveBean;

public class DashBoardDriveBean extends DriveBean {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String diskClassAndSpeed;

	public DashBoardDriveBean(Drive d) {
		super(d);

		// Uses values already set by super(d), so it must stay after that call, and getDiskClass()
		// must not be null here.
		diskClassAndSpeed = getDiskClass().toString() + "$#$" + getSpeed();
	}

	public String getDiskClassAndSpeed() {
		return diskClassAndSpeed;
	}

	public void setDiskClassAndSpeed(String diskClassAndSpeed) {
		this.diskClassAndSpeed = diskClassAndSpeed;
	}
}
