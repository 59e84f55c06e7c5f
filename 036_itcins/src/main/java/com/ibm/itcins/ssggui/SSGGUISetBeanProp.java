/*
 * Works out install paths and stores them in the shared globals and in retained properties of
 * named beans in /product.xml. Paths derive from the SSGCS install path (AppServer, wshelp, its
 * eclipse subfolders and keys). When RunningOnHMC is false, paths also derive from the ESSNI
 * install path. The ear source path uses the realtime archive name on HMC and the standard one
 * otherwise. The wshelp and keys paths are also handed directly to the stopWSHelp and
 * wasSslConfiguration wizard beans.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica2.ICAInstConst;
import com.ibm.itcins.ssgcs.SSGCSIStopWSHelp;
import com.ibm.itcins.ssgcs.panels.SSGSslConfigurationPanel;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

public class SSGGUISetBeanProp extends WizardAction {
    /**
     * Product tree URL targeted by every property set below.
     */
    public static final String PRODUCT_URL="/product.xml";

    public SSGGUISetBeanProp() {
    }

    public void execute(WizardBeanEvent wizardbeanevent) {

        ShowMessage.gi("Ins").setWizardTitle(this);
		
        SSGCSActions ssgcsActions = SSGCSActions.instantiate(); 
		String smServerLocation = ssgcsActions.getSSGCSInstallPath(); 
		// update common variables
		String wasRootPath = FileUtils.createFileName( smServerLocation, "AppServer");
		// These values are stored in ICAInstGlobals under WASROOT, InstallLocation,
		// SMServerLocation and DSNIServerLocation for other code to read.
		ICAInstGlobals.setString("WASROOT",wasRootPath);
        String absoluteInstallLocation = resolveString("$P(absoluteInstallLocation)");
        ICAInstGlobals.setString("InstallLocation", absoluteInstallLocation );
        
        ICAInstGlobals.setString("SMServerLocation", smServerLocation );
        
		String wshelpPath = FileUtils.createFileName( smServerLocation, "wshelp");
		String eclipsePath = FileUtils.createFileName( smServerLocation, "wshelp/eclipse");
		String eclipsePluginsPath = FileUtils.createFileName( smServerLocation, "wshelp/eclipse/plugins");

		// The archive names read here are keys defined in SSGGUIIConst's table.
		ICAInstConst install_class = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
		String applicationName = install_class.getString("applicationName");
		String realtimeApplicationName = install_class.getString("realtimeApplicationName");
		String simulatedApplicationName = install_class.getString("simulatedApplicationName");
		
		// For example, this yields "applications/" followed by applicationName, or by
		// realtimeApplicationName on HMC. The same relative path is given to both the
		// earSrcPathOnCD and earSrcPathOnHD properties.
		String earSrcPathOnCD = "applications/"+applicationName;
		
		boolean runningOnHMC = ICAInstGlobals.getBoolean("RunningOnHMC",false);
		if (runningOnHMC) {
			earSrcPathOnCD = "applications/"+realtimeApplicationName;
		}
        
		try
        {
            ProductService productService = (ProductService)getService("productService");
            
            // None dependent beans
            
            // WAS
            productService.setRetainedProductBeanProperty(PRODUCT_URL,
            		"installDSApp","WASFilesInstallLocation", wasRootPath );
            productService.setRetainedProductBeanProperty(PRODUCT_URL,
            		"installDSApp","earSrcPathOnCD", earSrcPathOnCD );
            productService.setRetainedProductBeanProperty(PRODUCT_URL,
            		"installDSApp","earSrcPathOnHD", earSrcPathOnCD);
            productService.setRetainedProductBeanProperty(PRODUCT_URL,
            		"installHelpApp","WASFilesInstallLocation", wasRootPath );
            
            // eclipsePath is shared by several beans: helpExternalFiles installs there,
            // updateHelpInstallIni targets install.ini inside it, and deleteOldPlugins receives it
            // as its location.
            productService.setRetainedProductBeanProperty(PRODUCT_URL,
            		"helpExternalFiles", "installLocation", eclipsePath);

            productService.setRetainedProductBeanProperty(PRODUCT_URL,
            		"updateHelpInstallIni", "fileAbsPath", FileUtils.createFileName(eclipsePath, "install.ini"));
            
            productService.setRetainedProductBeanProperty(PRODUCT_URL,
            		"getWasSoapAddress","WASFilesInstallLocation", wasRootPath );
            
            productService.setRetainedProductBeanProperty(PRODUCT_URL,
            		"ssgcsRequiredSpace","SSGCSLocation", smServerLocation );

            productService.setRetainedProductBeanProperty(PRODUCT_URL,
            		"deleteOldPlugins","locationAbsPath", eclipsePath);

            productService.setRetainedProductBeanProperty(PRODUCT_URL,
            		"copyProperties","target", wasRootPath );
            
			// Outside HMC the ESSNI path feeds the globals and the dsnisReguiredSpace bean; on
			// HMC, DSNIServerLocation is set to an empty string rather than left unset.
			if ( !runningOnHMC ) {
				ESSNIActions essniActions = ESSNIActions.instantiate(); 
				String dsnisServerLocation = essniActions.getESSNIInstallPath();
	            ICAInstGlobals.setString("DSNIServerLocation", dsnisServerLocation );
	            
	            // The external-files location is set only when the bean's active property resolves
	            // to true, ignoring case and surrounding spaces.
	            if ( resolveString("$P(dsTypeExternalFiles.active)").trim().equalsIgnoreCase("true") ) {
	            	productService.setRetainedProductBeanProperty(PRODUCT_URL,
	            			"dsTypeExternalFiles","installLocation", FileUtils.createFileName( dsnisServerLocation, "etc"));
	            }
	            
	            productService.setRetainedProductBeanProperty(PRODUCT_URL,
	            		"dsnisReguiredSpace","SSGCSLocation", dsnisServerLocation );
	            
			} else {
		        ICAInstGlobals.setString("DSNIServerLocation", "" );
		    }
            
            // binding beans
            ((SSGCSIStopWSHelp) getWizard().getWizardTree().findWizardBean("stopWSHelp")).setWshelpInstallPath(wshelpPath);
            SSGSslConfigurationPanel wasSslConfiguration = (SSGSslConfigurationPanel) getWizard().getWizardTree().findWizardBean("wasSslConfiguration");
            wasSslConfiguration.setKeysLocation(FileUtils.createFileName( smServerLocation, "keys"));
            
        } catch (ServiceException se) {
            // On a service failure, properties not yet set stay unset, and the title is still
            // cleared afterwards.
            ShowMessage.writeLogOutput("wrn", se.toString());
        }

        ShowMessage.gi("Ins").setWizardTitle(null);
    }
}
