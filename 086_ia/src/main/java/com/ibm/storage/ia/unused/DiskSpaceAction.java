/*
 * An install action that reads the required and available disk space from the installer resources
 * service and stores both in installer variables. Uninstall does nothing.
 */
package com.ibm.storage.ia.unused;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.InstallerResources;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * 
 * <code>DiskSpaceAction</code> stores the required and the available disk space in installer variables.
 * 
 */
public class DiskSpaceAction extends CustomCodeAction {

	@Override
	public void install(InstallerProxy ip) throws InstallException {
		// The service is looked up by class on the proxy and cast to reach the disk-space queries.
		InstallerResources ir = (InstallerResources) ip
				.getService(InstallerResources.class);

		long requiredSpace = ir.getRequiredDiskSpace();
		long availableSpace = ir.getAvailableDiskSpace();

		ip.setVariable("CUSTOM_DISK_SPACE_ACTION_AVAILABLE", availableSpace);
		ip.setVariable("CUSTOM_DISK_SPACE_ACTION_REQUIRED", requiredSpace);
	}

	/**
	 * Install and uninstall show the same waiting message.
	 */
	@Override
	public String getInstallStatusMessage() {
		return "Please wait !";
	}

	@Override
	public String getUninstallStatusMessage() {
		return "Please wait !";
	}

	@Override
	public void uninstall(UninstallerProxy up) throws InstallException {
	}
}
