/*
 * Dashboard power supply bean whose constructor, after super(ups), copies the input power phase
 * and power control mode from the first StorageSystem in the current storage image container. The
 * lookup holds the container's hardware resource lock, so the resource list is read under that
 * lock.
 */
package com.ibm.gem.logic.systemhealth.dashboard.beans;

import com.ibm.gem.cache.HardwareResourceManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.hardware.PSUDwr;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.beans.PSUDwrBean;

import java.util.List;

public class DashBoardPSUDwrBean extends PSUDwrBean {
	private static final long serialVersionUID = 1L;

	public DashBoardPSUDwrBean(PSUDwr ups) {
		super(ups);

		updateData();
	}

	private void updateData() {
		StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
		synchronized (imageContainer.getHardwareResourceLock()) {
			HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();

			// take the first storage system hardware resource
			StorageSystem ss = null;
			List<StorageSystem> hrs = hrm.getHardwareResourceByType(StorageSystem.class);
			// With no StorageSystem, both values keep whatever PSUDwrBean left in them; the list
			// itself must be non-null.
			if (hrs.size() > 0) {
				ss = hrs.get(0);

				setInputPowerPhase(ss.getInputPowerPhase());
				setLocalOrRemote(ss.getPowerControlMode());
			}
		}
	}
}
