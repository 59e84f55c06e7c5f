/*
 * Sets two installer variables, one for the script extension taken from OSHelper and one for the
 * shared library extension chosen by operating system. Both install and uninstall set them, so
 * later actions in either run can build file names from them.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * This custom action is intended to set platform specific variables in the
 * installation.
 * 
 */
public class SetPlatformSpecificVariables extends LogCustomCodeAction {
    @Override
    protected void doInstall(InstallerProxy ip) throws InstallException {
	setVariables();
    }
    
    @Override
    protected void doUninstall(UninstallerProxy up) throws InstallException {
	setVariables();
    }
    
    private void setVariables(){
	setVariable("$PLATFORM_SPECIFIC_SCRIPT_EXT$",OSHelper.getScriptExtension());
	String osLibExt;
	// Checks run in the order Windows, AIX, HP-UX; any other system, such as Linux, gets "so".
	if(OSHelper.osWin){
	    osLibExt = "dll";
	}
	else if(OSHelper.osAIX){
	    osLibExt = "a";
	}
	else if(OSHelper.osHPUX){
	    osLibExt = "sl";
	}
	else{
	    osLibExt = "so";
	}
	setVariable("$PLATFORM_SPECIFIC_LIB_EXT$",osLibExt);
    }
}
