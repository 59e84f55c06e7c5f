/*
 * Changes the owner and group of the file named by $SETOWNER_FILE$ through the installer's
 * FileService, using $SETOWNER_USER$ and $SETOWNER_GROUP$. It returns at once on Windows. An empty
 * user or group skips that change, and a missing file is logged as an error. A service failure is
 * logged and turned into a nonfatal install exception.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

import java.io.File;

public class SetOwner extends LogCustomCodeAction {
    @Override
    protected void doInstall(InstallerProxy ip) throws InstallException {
	if (OSHelper.osWin){
	    getLogger().add("SetOwner execution skipped by default under Windows.");
	    return;
	}
	String file = getVariable("$SETOWNER_FILE$");
	String user = getVariable("$SETOWNER_USER$");
	String group = getVariable("$SETOWNER_GROUP$");
	File aFile = new File(file);
	getLogger().add("Setting ownership of file " + aFile.getAbsolutePath() + ".", Logger.MsgType.MSG);
	if(aFile.exists()){
	    FileService fs = (FileService) ip.getService(FileService.class);
	    // The owner is set before the group; if setting the owner fails, the exception leaves the
	    // method and the group is left unchanged.
	    if(!user.equals("")){
		try {
		    fs.setFileOwner(file, user);
		} catch (ServiceException e) {
		    getLogger().add(e);
		    throw new NonfatalInstallException("Failed to set file owner!");
		}
	    }
	    if(!group.equals("")){
		try {
		    fs.setFileOwnerGroup(file, group);
		} catch (ServiceException e) {
		    getLogger().add(e);
		    throw new NonfatalInstallException("Failed to set file group!");
		}
	    }
	}
	else{
	    getLogger().add("The file you want to change the owner/group doesn't exist! File: " + file, Logger.MsgType.ERROR);
	}
    }
}
