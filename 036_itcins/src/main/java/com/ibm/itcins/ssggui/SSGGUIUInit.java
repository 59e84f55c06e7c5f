/*
 * Sets up shared state for the uninstall wizard. execute first calls makeSpecificSettings to
 * register class replacements and message bundles, then hands this action to the static helpers,
 * adds string resolvers and stores the constants object as a global. It then rotates the old log,
 * checks temporary space, sets the window title and saves the initial Next label for the later
 * uninstall step. It stops with a fatal error if the temp check fails or the user lacks admin
 * rights. Otherwise it records the installation type, display names and install roots as globals
 * for later beans.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BackupFile;
import com.ibm.itcins.ica1.utils.BackupFileResolverMethod;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.DstFileResolverMethod;
import com.ibm.itcins.ica1.utils.GlobalVariableResolverMethod;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.KitFileResolverMethod;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Button;
import java.io.File;

import javax.swing.JButton;

public class SSGGUIUInit extends WizardAction {
	
	/**
	 * These three values are stored under the installationType global, and execute picks one from
	 * the kind of wizard UI in use.
	 */
	public static final int SILENT_INSTALL = 2;
	public static final int CONSOLE_INSTALL = 1;
	public static final int INTERACTIVE_INSTALL = 0;



	public void execute(WizardBeanEvent evt) {
		
		// This must run first, because it registers the class replacements that
		// BldUtil.instantiate uses below and sets up the "Ins" messages from their bundles before
		// any later ShowMessage.gi("Ins") lookup.
		makeSpecificSettings();
		
		ShowMessage.makeReference("Ins","ICA1");
		ShowMessage.makeReference("Ins","ICA2");
		ShowMessage.makeReference("Ins","ICAIns");
		ShowMessage.makeReference("Ins","SSGCSIns");
		ShowMessage.makeReference("Ins",null);
		
		// Both static helpers get this action before any of their calls below are made.
		ICAInstGlobals.setWizard(this);
		Utilities.setWizard(this);
		
		// Each resolver is built around the current wizard, so later resolveString calls can
		// expand the extra placeholder kinds they handle.
		getWizard().getServices().addStringResolverMethod(new GlobalVariableResolverMethod(getWizard()));
		getWizard().getServices().addStringResolverMethod(new KitFileResolverMethod(getWizard()));
		getWizard().getServices().addStringResolverMethod(new DstFileResolverMethod(getWizard()));
		getWizard().getServices().addStringResolverMethod(new BackupFileResolverMethod(getWizard()));
		
		// The constants object is built through BldUtil so that the replacement registered in
		// makeSpecificSettings for this class name can apply.
		ICAInstConst icaIConst = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
		// It is kept in the globals under a fixed key, and the same object supplies the display
		// names and install paths set at the end of execute.
		ICAInstGlobals.setValue("ResourceBundleReference", icaIConst);
		
		// The configured wizard log path is resolved first, and an existing file is backed up and
		// then removed so this run begins a new log.
		File logFile = new File(resolveString(getWizard().getWizardLog().getLogOutput()));
		if (logFile!=null && logFile.exists()){
			try{
				BackupFile.makeABackup(logFile,null,3);
			}catch(Exception ex){
				//the backup is optional, the old log is deleted anyway
			}
			logFile.delete();
		}
		
		// A non-null result is the message to show, and returning here skips the title, admin
		// check and all globals below.
		String tempCheckMessage = Utilities.checkTempSpace(10, this);
		if(tempCheckMessage!=null){
			ShowMessage.gi("Ins").fatalError0(this,null,tempCheckMessage);
			return;
		}
		
		// The product name and the localized uninstaller word form the window title, and the
		// prefix form ends in " - " for later step titles, giving for example "<name>
		// <uninstaller> - ".
		String productNameAndVesion = resolveString("$P(product.localizedDisplayName)");
		String uninstaller     = ShowMessage.gi("Ins").resolve("ICAInstall.Uninstaller",null,null);
		getWizard().setTitle(productNameAndVesion+" "+uninstaller);
		ShowMessage.gi("Ins").setDefaultWizardTitle(productNameAndVesion+" "+uninstaller);
		ShowMessage.gi("Ins").setPrefixWizardTitle(productNameAndVesion+" "+uninstaller+" - ");
		
		//BUTTONS workaround
		if (getWizard().getUI() instanceof SwingWizardUI){
			// The Next label is saved only once per run, under InitialNextLabel in the wizard
			// services, where SSGGUIUninstall reads it back to restore the button text.
			if (((SwingWizardUI)getWizard().getUI()).getNavigationController().next() instanceof JButton){
				//save initial next label 
				if (getWizard().getServices().getValue("InitialNextLabel")==null){
					 String nextLabel = ((JButton)((SwingWizardUI) evt.getUserInterface()).getNavigationController().next()).getText();
					 getWizard().getServices().setValue("InitialNextLabel",nextLabel);
				}
			}
		}else{
			// This is the same saving step for the AWT UI, which uses java.awt.Button and getLabel
			// instead of JButton and getText.
			if (getWizard().getUI() instanceof AWTWizardUI){
				if (((AWTWizardUI)getWizard().getUI()).getNavigationController().next() instanceof Button){
					//save initial next label 
					if (getWizard().getServices().getValue("InitialNextLabel")==null){
						 String nextLabel = ((Button)((AWTWizardUI) evt.getUserInterface()).getNavigationController().next()).getLabel();
						 getWizard().getServices().setValue("InitialNextLabel",nextLabel);
					}
				}
			}
		}
		
		//set the navigation options of the welcome panel
		WizardBean bean = getWizard().getWizardTree().findWizardBean("UninstallWelcomePanel");
		// The step is skipped when the tree has no bean by that name or the bean is not a panel.
		if (bean != null && bean instanceof WizardPanel) {
			((WizardPanel) bean).setNavigationOptions(6);
		}
		
		//Check Administrative rights
		boolean admin = false;
		// admin stays false if the security service cannot be fetched, so a service failure is
		// logged and then handled like a user without rights.
		try {
			SecurityService ss = (SecurityService) this.getService("securityService");
			admin = ss.isCurrentUserAdmin();
		} catch (ServiceException se) {
			logEvent(this,"err",se.toString());
		}
		if(!admin){
			// The message key depends only on whether the os.name property starts with WINDOWS, so
			// any other system, or a missing property, gets the root message.
			if (System.getProperty("os.name","").toUpperCase().startsWith("WINDOWS")){
				ShowMessage.gi("Ins").fatalError0(this,null,"ICAInstall.notAdmin");
			}else{
				ShowMessage.gi("Ins").fatalError0(this,null,"ICAInstall.notRoot");
			}
			return;
		}
		
		//set installation type
		WizardUI ui = getWizard().getUI();
		// A null UI is recorded as silent, and a non-null UI that is neither AWT nor console
		// leaves installationType unset here.
		if(ui!=null){
			if (ui instanceof AWTWizardUI){
				ICAInstGlobals.setInt("installationType",SSGGUIUInit.INTERACTIVE_INSTALL);
				Utilities.forceFrameFalseResize(this);
			}else{
				if (ui instanceof ConsoleWizardUI){
					ICAInstGlobals.setInt("installationType",SSGGUIUInit.CONSOLE_INSTALL);
				}
			}
		}else{
			ICAInstGlobals.setInt("installationType",SSGGUIUInit.SILENT_INSTALL);
		}
		// This flag is set to false for every run that gets past the admin check.
		ICAInstGlobals.setBoolean("isInstalling",false);
		
		//other settings
		ICAInstGlobals.setString("Product_DisplayName",productNameAndVesion);
		// The display names come from the constants object built above, so they follow whichever
		// class the replacement produced.
		ICAInstGlobals.setString("SSGCS_DisplayName",icaIConst.getString("ssgcs.Name"));
		ICAInstGlobals.setString("DSNIS_DisplayName",icaIConst.getString("dsnis.Name")); 
		ICAInstGlobals.setString("WAS_DisplayName",icaIConst.getString("WAS_DisplayName"));
		// WASROOT is the AppServer folder under the last install path for the ssgcs.UID key, so
		// /opt/s becomes /opt/s/AppServer, while DSNIROOT is the last path for dsnis.UID itself.
		ICAInstGlobals.setString("WASROOT",FileUtils.createFileName(ICASoftwareObjectUtils.getLastInstallPath(icaIConst.getString("ssgcs.UID")),"AppServer"));
		ICAInstGlobals.setString("DSNIROOT",ICASoftwareObjectUtils.getLastInstallPath(icaIConst.getString("dsnis.UID")));
		
		
		
	}

	/**
	 * 
	 * In case a different product have to be installed the application classes used to be replaced here.
	 * 
	 */
	protected void makeSpecificSettings(){
		
		// Three class names, ICAInstConst from both the ica1 and ica2 packages and SSGGUIIConst,
		// are all mapped to the same replacement class name.
		BldUtil.setReplForInstantiate(ICAInstConst.class.getName(),
				"com.ibm.itcins.ssggui.squadrons.SquadronsIConst");
		
		BldUtil.setReplForInstantiate("com.ibm.itcins.ica1.ICAInstConst",
				"com.ibm.itcins.ssggui.squadrons.SquadronsIConst");
		
		BldUtil.setReplForInstantiate("com.ibm.itcins.ssggui.SSGGUIIConst",
				"com.ibm.itcins.ssggui.squadrons.SquadronsIConst");
		
		// The "Ins" messages are set up from these four resource bundles before execute uses them.
		ShowMessage.gi("Ins",this,
				new String[]{"com.ibm.itcins.dsnis.DSNIInstallResources",
						"com.ibm.itcins.ssgcs.SSGCSInstallResources",		
						"com.ibm.itcins.ssggui.SSGGUIInstallResources",
						"com.ibm.itcins.ssggui.squadrons.SquadronsInstallResources"});
	}
}
