/*
 * Dashboard UPS bean that, once UPSBean has built its base data, fills in the input power phase
 * and local-or-remote mode. Both come from the first StorageSystem of the current storage image
 * container, read while holding the hardware resource lock.
 */
package com.ibm.gem.logic.systemhealth.dashboard.beans;

import com.ibm.gem.cache.HardwareResourceManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.cache.resource.hardware.UPS;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.beans.UPSBean;

import java.util.List;

public class DashBoardUPSBean extends UPSBean {
	private static final long serialVersionUID = 1L;

	public DashBoardUPSBean(UPS ups) {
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
			// An empty list leaves both values as UPSBean set them, while a null list would fail
			// on size().
			if (hrs.size() > 0) {
				ss = hrs.get(0);

				setInputPowerPhase(ss.getInputPowerPhase());
				setLocalOrRemote(ss.getPowerControlMode());
			}
		}
	}
}
