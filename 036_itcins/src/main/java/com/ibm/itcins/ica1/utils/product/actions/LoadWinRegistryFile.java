/*
 * Imports a registry file by running regedit silently during install and replace. The configured
 * file name is resolved through installer variables and, if it is not absolute, placed under this
 * bean's install location. A missing file or a failure to launch the command ends the action with
 * a ProductException, while a nonzero exit code is only logged. A successful import marks the
 * system as needing a reboot.
 */
package com.ibm.itcins.ica1.utils.product.actions;

import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.io.IOException;

public class LoadWinRegistryFile extends ProductAction {

	private String fileName = "";
	private boolean executeOnW2Konly = true;

	public void install(ProductActionSupport support) throws com.installshield.product.ProductException {
		if (!ICAStringUtils.isWindows())
			return;
		// By default the action runs only on Windows 2000; set the flag to false to run on any
		// Windows.
		if (isExecuteOnW2Konly() && !ICAStringUtils.isWindows2000())
			return;

		String abFileName = resolveString(getFileName());
        // If resolution gives null, the raw configured name is used instead; for example "x.reg"
        // becomes the install location joined with "x.reg".
        if ((abFileName== null) || !(new File(abFileName).isAbsolute()))
            abFileName = FileUtils.createFileName(resolveString("$P("+ getBeanId() +".absoluteInstallLocation)"), abFileName != null ? abFileName : getFileName());

        if( new File(abFileName).exists()){

        	String[] cmd = new String[3];
    		cmd[0] = "regedit";
    		cmd[1] = "/s";
    		cmd[2] = ICAStringUtils.quoteOrUnquote(abFileName);

    		ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ICAInstall.ExecCmd", new String[]{cmd[0]+" "+cmd[1]+" "+cmd[2]}, null));
    		ProcUtl procUtlinst = new ProcUtl();
    		StringBuffer sbout = new StringBuffer();
    		StringBuffer sberr = new StringBuffer();

    		int rc = 0;
    		try {
    			rc = procUtlinst.system(cmd, true, null, sbout, sberr);
    			// A nonzero exit code is logged as a warning but neither fails the action nor
    			// requests a reboot.
    			if (  rc != 0 ){
        			ShowMessage.writeLogOutput("wrn", ShowMessage.gi("Ins").resolve("UpdateWinRegistry.CannotRunCmd", new String[]{ cmd[0]+" "+cmd[1]+" "+cmd[2]}, null));
        		}
    			else{
    				ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("UpdateWinRegistry.SuccUpdateReg", new String[]{abFileName}, null));

    				// Failure to reach the service is only logged, because the import itself has
    				// already succeeded.
    				try {
    					((SystemUtilService)getService("systemUtilService")).setRebootRequired(true);
    				} catch (ServiceException e) {
    					ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.ServiceExceptionOccured", new String[]{e.toString()}, null));
    	        	}
    			}
    		} catch (IOException e) {
    			String msgError = ShowMessage.gi("Ins").resolve("UpdateWinRegistry.FailUpdateReg", new String[]{e.toString()}, null);
				throw new ProductException(601, msgError);
    		}


        }
        else{
        	String msgError = ShowMessage.gi("Ins").resolve("UpdateWinRegistry.FileNotFound", new String[]{abFileName}, null);
			throw new ProductException(601, msgError);
        }
	}

	public void replace(ProductAction previousVersion, ProductActionSupport support) throws ProductException {
		// Replacing an earlier version repeats the full import.
		install(support);
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public boolean isExecuteOnW2Konly() {
		return executeOnW2Konly;
	}

	public void setExecuteOnW2Konly(boolean executeOnW2Konly){
		this.executeOnW2Konly = executeOnW2Konly;
	}

}
