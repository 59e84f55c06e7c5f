/*
 * Runs the product installation step by wrapping the standard InstallAction with extra
 * preparation. It returns early when a nonzero installation status is already recorded, and for a
 * downgrade it asks the product service to override the "update" check. Cancelling is disabled
 * when the product key is already installed, and in fix-pack mode a fix marker is appended to the
 * displayed product name. Around the inherited execute, the wizard log is moved to a temporary
 * file if it points at the product's log inside the install directory. A finally block then
 * appends the log to that product log path and switches output to it.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.wizardbeans.InstallAction;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;

public class SSGGUIInstall extends InstallAction {

    public SSGGUIInstall() {
    }

    public void execute(WizardBeanEvent wba){
        
    	String service = "productService";

        ShowMessage.gi("Ins").setWizardTitle(this);
        
        // Any nonzero status in the shared globals (0 when the key is absent) skips installation
        // entirely.
        if ( ICAInstGlobals.getInt("WizardActionInstallationStatus", 0) != 0 ) {
             return;
        }

        if ( ICAInstGlobals.getBoolean("DowngradeCase", false) ) {
        	// A ServiceException here is ignored, so the downgrade continues with the checks left
        	// as they were.
        	String[]  o = {"update"};
        	try {
        		ProductService productService = (ProductService) getService(service);
        		productService.overrideChecks("/product.xml",o);
            } catch (ServiceException se) {
            }
        }
        
        String productKey = null;
        boolean productInstalled = false;
        
		try {
		    ProductService ps = (ProductService) getServices().getService("productService");
		    // The UID comes from the product bean's key property; if the service or key is
		    // unavailable, productKey stays null and the action stays cancelable.
		    SoftwareObjectKey softwareObjectKey = (SoftwareObjectKey) ps.getProductBeanProperty("/product.xml","product","key");
			if ( softwareObjectKey != null )
				productKey = softwareObjectKey.getUID();
		} catch (ServiceException e) {
		}

		if ( productKey != null )
        	productInstalled = ICASoftwareObjectUtils.isProductInstalled(productKey);
		
		if ( productInstalled )
			setCancelable(false);

		// handle fixpack mode
        String patchStr = resolveString("$P(patch)");
        // new Boolean(String) is true only for "true" in any case. An empty or unresolved
        // $P(patch) therefore means normal mode.
        Boolean isFixpackMode = new Boolean(patchStr);
        if ( isFixpackMode.booleanValue() ) {
			try {
    			ProductService productService = (ProductService) getService(service);

                // For example, a display name of X becomes X followed by the resolved
                // Install.FixId text; a failure is logged as a warning and installation continues.
                String displayName = (String) productService.getProductBeanProperty("/product.xml","product","localizedDisplayName");

        		// update product name to indicate that it's a fix installation
                productService.setProductBeanProperty("/product.xml","product","localizedDisplayName",
                						displayName + ShowMessage.gi("Ins").resolve("Install.FixId",null ,null));
                
            } catch (ServiceException se) {
                String msg = ShowMessage.gi("Ins").resolve("Install.ExceptionOccured",new String[]{se.toString()} ,null);
                ShowMessage.writeLogOutput("wrn", msg);
            }
        }


        // make sure that the wizard log file is not put into the installation  
		setDummyWizardLog();
		try { // try is needed to assure that copyDummyWizardLogContent() will be called 
                  super.execute(wba);
		} finally {
			  copyDummyWizardLogContent();  // only here we should copy the temporary log file to the installation directory.
			  // Because this is in the finally block, the title is cleared even when super.execute
			  // throws.
			  ShowMessage.gi("Ins").setWizardTitle(null);
		}
    }

	/**
	 * Switches the log to a new temporary file only when the current output equals
	 * installDir/logFile according to FileUtils.comparePaths. Empty or missing paths, or any
	 * exception, leave the log as it is.
	 */
	private void setDummyWizardLog() {
		try { 
	        WizardLog wizardLog = this.getWizard().getWizardLog();
	        String wizardLogOutput = wizardLog.getLogOutput();
    		ProductService productService = (ProductService) getService("productService");
    		String logFile = (String)productService.getProductTreeProperty("/product.xml", "logFile");

    		if ( wizardLogOutput != null && wizardLogOutput.trim().length() > 0 &&
    				logFile != null && logFile.trim().length() > 0 &&
		             FileUtils.comparePaths(wizardLogOutput, FileUtils.createFileName(
		         	        (String)productService.getProductBeanProperty("/product.xml",null, "absoluteInstallLocation")
		         	        ,logFile))
		        ) {
		        	wizardLog.setLogOutput(FileUtils.createTempFile());
		       	}
		        
		} catch ( Exception e )
		{}
	}
	/**
	 * Copies the log to installDir/logFile, appending, and redirects output there whenever the two
	 * paths differ. That covers the temporary file from setDummyWizardLog and also a log that was
	 * somewhere else from the start. When the paths already match, nothing is copied.
	 */
	private void copyDummyWizardLogContent() {
		
		try {
	        WizardLog wizardLog = this.getWizard().getWizardLog();
	        String wizardLogOutput = wizardLog.getLogOutput();
	        
	        ProductService productService = (ProductService) getService("productService");
    		String logFile = (String)productService.getProductTreeProperty("/product.xml", "logFile");

    		if ( wizardLogOutput != null && wizardLogOutput.trim().length() > 0 &&
    				logFile != null && logFile.trim().length() > 0 ) {
		             // check whether the file names are different
		             String logFileUrl = FileUtils.createFileName(
		         	        (String)productService.getProductBeanProperty("/product.xml",null, "absoluteInstallLocation")
		         	        ,logFile);
		             if ( !FileUtils.comparePaths(wizardLogOutput, logFileUrl) ) { // let's assign the wizard log output the special log file name
		                   	wizardLog.copyLogOutput(logFileUrl, true /*we need to append to save the temporary log file content*/);
				        	wizardLog.setLogOutput(logFileUrl);
		             }
    		}
		} catch ( Exception e )
		{}
	}
	
}
