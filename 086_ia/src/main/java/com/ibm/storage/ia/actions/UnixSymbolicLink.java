/*
 * Creates a symbolic link named by installer variables on install, recording its name so uninstall
 * can remove every link recorded under the same key.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class UnixSymbolicLink extends LogCustomCodeAction {

	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		String target = getVariable("$LINK_TARGET$");
		String linkName = getVariable("$LINK_NAME$");
		
		// check if linkName already exists
		File aFile = new File(linkName);
		// File.exists follows links, so a link whose target is gone reports false and is not
		// deleted here.
		boolean exists = aFile.exists();
		
		if (exists) {
			// The link exists, delete it
			getLogger().add(linkName+" already exists, deleting it...",Logger.MsgType.DBG);		
			// A failed delete ends the action without throwing, so the install continues without
			// the link.
			boolean success = aFile.delete();
			if (!success) {
				getLogger().add(linkName+" could not be deleted!",Logger.MsgType.ERROR);
				return;
			}
		}
		
		try {
			FileService fs = (FileService)ip.getService(FileService.class);
			fs.createSymbolicLink(target,linkName,true);
			// Recorded only after creation succeeds, so uninstall removes only links this action
			// made.
			addItemToUninstallerString("UNIX_SYMBOLIC_LINK_UNINSTALL_ITEMS", linkName);
		} catch (ServiceException e) {
			getLogger().add(e);
		}
		
	}
	
	@Override
	protected void doUninstall(UninstallerProxy up) throws InstallException {
		// Get the link names and loop through them
		for (String linkName : getUninstallItemsforPlugin("UNIX_SYMBOLIC_LINK_UNINSTALL_ITEMS")) {
			try {
				// Each link is removed on its own; a failure is logged and the loop moves on.
				FileService fs = (FileService)up.getService(FileService.class);
				fs.removeSymbolicLink(linkName);
				getLogger().add("Deleted symbolic link: "+linkName);
			} catch (ServiceException e) {
				getLogger().add(e);
			}	
		}
	}
}
