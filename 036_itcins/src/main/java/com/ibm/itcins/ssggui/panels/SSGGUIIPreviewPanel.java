package com.ibm.itcins.ssggui.panels;

import com.ibm.itcins.ica1.W32ICATNativeLib;
import com.ibm.itcins.ica1.utils.BackupFile;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.TextDisplayPanel;

import java.awt.Button;
import java.io.File;

import javax.swing.JButton;

/**
 * Last panel before installation. It shows the product summary as HTML, warns when the MMC
 * executable is in use, and moves the wizard log into the install location.
 */
public class SSGGUIIPreviewPanel extends TextDisplayPanel
{
	//-------------------------------------------------------------------
	// Property definitions
	//-------------------------------------------------------------------
	private ICAInstConst bundle = null;
	private String busyMessage = "$L(com.installshield.wizard.i18n.WizardResources,pleaseWait)";
	
	//-------------------------------------------------------------------
	// Member variable(s)
	//-------------------------------------------------------------------
	private WizardUI ui = null;
	private AWTWizardUI awtUI = null;
	private SwingWizardUI swingUI = null;
	private Button nextButton = null;

	private final String productURL="/product.xml";
	
	/**
	 * Default constructor
	 */
	public SSGGUIIPreviewPanel()
	{
		super();
	}
	
	/**
	 * Called when the wizard pauses on this panel from a Next operation
	 * through the user interface.<br>
	 * <br>
	 * Builds the HTML preview summary shown on this panel.
	 */
	public boolean queryEnter(WizardBeanEvent evt) {
		// Cleared first so that queryExit refuses to leave until entered() has run and set the
		// flag again from the base result.
		setEntered(false);
		if ( !super.queryEnter(evt) )
			return false;
		// The class object is looked up once and cached in the static field. If the class is
		// missing, classForName throws NoClassDefFoundError.
		bundle = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());
		String s = resolveString(busyMessage);
		if ( s != null && s.length() > 0 )
			evt.getUserInterface().setBusy(s);                              
		setDescription(ShowMessage.gi("Ins").resolve("InstallPreview.description", null, null));
		
		
		StringBuffer htmlBuffer = new StringBuffer();

		String productSummaryText = "";

		//------------------------------------------
		// View the product summary before installing
		//------------------------------------------
		try { 
		    ProductService productService = (ProductService) ICAInstGlobals.getService("productService");
		    // The summary comes from the product tree at productURL. Any ServiceException is
		    // reported as fatal, and the panel is not entered.
		    productSummaryText = productService.getProductSummary(productURL, 1, "html").getProperty("summary.msg");
		}catch (ServiceException e) {
		 ShowMessage.gi("Ins").fatalError1(this,
									    "",  //$NON-NLS-1$
							"Install.ServiceExceptionOccured", e.toString()); //$NON-NLS-1$
		 return false;
		}
		
		htmlBuffer.append(productSummaryText);
		
		//-------------------------------------------
		// Adjust preview summary if WAS must install
		//-------------------------------------------
		int wasStatus = ICAInstGlobals.getInt("WASInstallationStatus", 3);
		
		// Extra WAS lines are added only for status 5. Status 7 shows nothing extra here, although
		// queryExit reacts to it.
		if ( wasStatus==5 )
		{
			htmlBuffer.append(ShowMessage.gi("Ins").resolve("InstallPreview.installWASLocation", null, null));
		    htmlBuffer.append("<ul> ??????????????????????????? </ul>");

		    // Name-display strings
		    String[] nameLabels =
					{
			ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.hostname.caption", null, null),
			ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.httpPort.caption", null, null),
			ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.httpsPort.caption", null, null),
			ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.bootstrapPort.caption", null, null),
			ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.soapPort.caption", null, null),
			ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.helpPort.caption", null, null)};
		    
		    // Variable names from SSGCONFIG class
		    String beanID = "wasExpressConfig"; //$NON-NLS-1$
		    // These values are read from the wasExpressConfig bean in the same order as
		    // nameLabels. Both arrays are indexed together, so a new row needs an entry in each.
		    String[] nameValues = { resolveString("$W("+beanID+".hostname)").trim(),
												resolveString("$W("+beanID+".httpPort)").trim(),
												resolveString("$W("+beanID+".httpsPort)").trim(),
												resolveString("$W("+beanID+".bootstrapPort)").trim(),
												resolveString("$W("+beanID+".soapPort)").trim(),
												resolveString("$W("+beanID+".helpPort)").trim()};
		    
		    htmlBuffer.append(ShowMessage.gi("Ins").resolve("InstallPreview.installParams", null, null));
		    htmlBuffer.append("<table border=0>");
		    
		    for (int i=0;i<nameValues.length;i++)
		    {
				if (nameValues[i] != null)
			    {
				    htmlBuffer.append("<tr><td>");    //$NON-NLS-1$
				    htmlBuffer.append("&nbsp&nbsp&nbsp&nbsp&nbsp");   //$NON-NLS-1$
				    htmlBuffer.append("&nbsp&nbsp&nbsp&nbsp&nbsp");   //$NON-NLS-1$
				    htmlBuffer.append("&nbsp&nbsp&nbsp&nbsp "+nameLabels[i]); //$NON-NLS-1$
				    htmlBuffer.append("</td>"); //$NON-NLS-1$
				    htmlBuffer.append("<td>");     //$NON-NLS-1$
				    htmlBuffer.append(nameValues[i]);
				    htmlBuffer.append("</td>"); //$NON-NLS-1$
				    htmlBuffer.append("</tr>"); //$NON-NLS-1$
		    	}
		    } 
		    
		    htmlBuffer.append("</table>");  //$NON-NLS-1$
		    htmlBuffer.append("<br>");   //$NON-NLS-1$ 
		}

		setDescription("");

		setContentType(2);
		setShowBorder(true);
		// The whole text is rebuilt on every entry, so going Back and then Next shows the current
		// values.
		setText(htmlBuffer.toString());
		
		return true;
	}
	
	
	/**
	 * Called when the wizard attempts to leave this panel through a 
	 * Next or Back operation through the user interface.<br>
	 * <br>
	 * If WAS or DSNIS is to be installed while the MMC is running, the user
	 * is asked whether to continue; otherwise the installation log is
	 * configured and the panel may be left.
	 */
	public boolean queryExit(WizardBeanEvent evt) {
		if ( !isEntered() )
	    	return false;
		if ( !super.queryExit(evt) )
	    	return false;
	
		//--------------------------------------------------------------------
		// Before we go to running panel, check MMC existence & display warning
		//--------------------------------------------------------------------
		boolean mmcRunning = verifymmc(); 
		// The condition holds when either the WAS or the DSNIS status is 5 or 7. Each status
		// defaults to 3 when unset. execute tests the same condition but logs a warning instead of
		// asking.
		boolean wasPathReInst = 
			  ((ICAInstGlobals.getInt("WASInstallationStatus", 3) == 5) ||
			   (ICAInstGlobals.getInt("WASInstallationStatus", 3) == 7) ||
			   (ICAInstGlobals.getInt("dsnisInstallationStatus", 3) == 5) ||
			   (ICAInstGlobals.getInt("dsnisInstallationStatus", 3) == 7));
		if (wasPathReInst && mmcRunning)
		{
			// Index 1 is "IGNORE". Any other result keeps the wizard on this panel.
			int choice = ShowMessage.gi("Ins").getUserInputGeneral(
			        3,
			        null,
			        ShowMessage.gi("Ins").resolve("ICA2InstallPreview.MMCActiveQuestion", null, null), //$NON-NLS-1$
			        new String[] {"OK", "IGNORE" }, 0);
			// Only 'IGNORE' lets the installation continue
			if (choice != 1)  	
				return false;
			
			// The question is logged so the log shows that the user continued while the MMC was in
			// use.
			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ICA2InstallPreview.MMCActiveQuestion", null, null));
		}
		
		// Create the installation-log using the product-tree 'logFile' value
		configureWizardLogForInstall();
		
		return true;
    }

    /**
	 * Performs the operation associated with this bean instance.
	 *
	 * @param evt an event containing relevant information related to the 
	 * execution of this bean.
	 */
	public void execute(WizardBeanEvent evt) {
		// Unlike queryExit, this never prompts. It logs the summary and the MMC warning, clears
		// the services list and redirects the log.
		super.execute(evt);
		
		// Output options-selected summary
		String logMsg = logSummaryMessage();
		if ( !logMsg.trim().equals("") )
			ShowMessage.writeLogOutput(logMsg);
		
		// Output MMC summary
		boolean mmcRunning = verifymmc();  // warning rather than error
		boolean wasPathReInst = 
			  ((ICAInstGlobals.getInt("WASInstallationStatus", 3) == 5) ||
			   (ICAInstGlobals.getInt("WASInstallationStatus", 3) == 7) ||
			   (ICAInstGlobals.getInt("dsnisInstallationStatus", 3) == 5) ||
			   (ICAInstGlobals.getInt("dsnisInstallationStatus", 3) == 7));
		if (wasPathReInst && mmcRunning)
		{
			ShowMessage.writeLogOutput("wrn", 
									   ShowMessage.gi("Ins").resolve("ICA2InstallPreview.MMCActiveWarning", null, null));  //$NON-NLS-1$
		}
		
		// Clear the list of services that cannot be stopped
		ICAInstGlobals.setValue("ServicesListCannotBeStopped", null);
		
		configureWizardLogForInstall();
	}

	/*
	 * This method is invoked when this bean is entered by the wizard UI.
	 * 
	 * @param evt an event containing information related to 
	 * the operation of this bean.
	 *
	 * @return true if this bean is successfully entered; otherwise, false.
	 */
	public boolean entered(WizardBeanEvent evt) {
		boolean retVal = super.entered(evt);
		
		ShowMessage.gi("Ins").setWizardTitle(this);

		// The Next button is relabelled only for Swing and AWT UIs. Any other UI type keeps its
		// label.
		ui = evt.getUserInterface();
   
		if(ui != null) {
   			if (ui instanceof SwingWizardUI) {
	   			swingUI = (SwingWizardUI) ui;
	   			if (swingUI != null) {
	   				if (swingUI.getNavigationController().next() instanceof JButton) {
	   					((JButton)swingUI.getNavigationController().next()).setText(ShowMessage.gi("Ins").resolve("INSTALL", null, "Install")); //$NON-NLS-1$ //$NON-NLS-2$
	   				}
	   			}
   			} else if (ui instanceof AWTWizardUI){
	   			awtUI = (AWTWizardUI) ui;
	   			if (awtUI != null) {
	   				if (awtUI.getNavigationController().next() instanceof Button) {
	   					((Button)awtUI.getNavigationController().next()).setLabel(ShowMessage.gi("Ins").resolve("INSTALL", null, "Install")); //$NON-NLS-1$ //$NON-NLS-2$
	   				}
	   			}
   			}
  		}	// end: Modify next-button label
   
  		// queryExit relies on this flag, so it reflects only the base entered() result.
  		setEntered(retVal);
  		return retVal;
 	}
 	
 	/**
	 * Called when the wizard leaves this panel through an exit on the
	 * wizard's user interface.<br>
	 * <br>
	 * Logs the options-selected summary and resets the wizard title.
	 */
    public void exited(WizardBeanEvent evt) {
		super.exited(evt);
     
		// Output options-selected summary
		String logMsg = logSummaryMessage();
		if ( !logMsg.trim().equals("") )
			ShowMessage.writeLogOutput(logMsg);

		// Clear the list of services that cannot be stopped
		ICAInstGlobals.setValue("ServicesListCannotBeStopped", null);
     
		ShowMessage.gi("Ins").setWizardTitle(null);
   }

	/**
	 * The log moves only when the product tree has a non-blank logFile, resolved against
	 * absoluteInstallLocation. Any exception is swallowed, so setting up the log never stops the
	 * wizard.
	 */
	private void configureWizardLogForInstall()
	{
	    try {
	    	ProductService productService = (ProductService) getService("productService"); //$NON-NLS-1$
	    	String logFile= (String) productService.getProductTreeProperty(productURL, "logFile");
		    if ((logFile != null)&&(logFile.trim().length() >0))
		    {
				// Convert log name to absolute path
				String instLoc = (String) productService.getProductBeanProperty(productURL, null, "absoluteInstallLocation");
				String logFilePath = FileUtils.createFileName(instLoc, logFile);
				
				// Ensure log-file's parent-dir exists
				String parentDir = (new File(logFilePath).getParent());
				// mkdirs also creates any missing intermediate directories.
				if ( !(new File(parentDir)).exists() )
					(new File(parentDir)).mkdirs();
						
				// Ensure log-file is not an old left-over
				WizardLog wizLog = getWizard().getWizardLog();
				String wizLogCurrOutput = wizLog.getLogOutput();
				// If the log is not already writing to this path, any file there is left over from
				// an earlier run. It is backed up and then deleted, and the delete happens even
				// when the backup throws. If the current output already matches the path, the file
				// is the live log and is kept.
				if (wizLogCurrOutput == null || wizLogCurrOutput.trim().length()==0 || !FileUtils.comparePaths(wizLogCurrOutput, logFilePath)) {
				    if(new File(logFilePath).exists()) {
				        try {
				            BackupFile.makeABackup(logFilePath, null, 3); 
				        } catch (Exception ex) {}
				        new File(logFilePath).delete();
				    }							
				}
				// Copy initialisation messages, then discard the 'old' log
				if ( ((wizLogCurrOutput != null) && (wizLogCurrOutput.trim().length()>0)) &&
					 (!FileUtils.comparePaths(wizLogCurrOutput, logFilePath)) )
				{
					// This must come after the delete above, or earlier messages would be copied
					// into the old file. It is skipped when there is no current output or the
					// output already matches the path.
					wizLog.copyLogOutput(logFilePath, false);
				}
						
				// New log-file output location defined
				wizLog.setLogOutput(logFilePath);
			}			// ?Valid name for log file found
   		} catch (Exception ignore) {}
	}

	/**
	 * Create a short summary of any options the user selected,
	 * so it can be logged.
	 */
	private String logSummaryMessage() {
		// The options summary is rebuilt on every call, from whatever the globals and wizard
		// values hold at that moment.
		bundle     = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());
		StringBuffer sbMsg   = new StringBuffer();
		
		// Output the product installation location
		sbMsg.append(ShowMessage.gi("Ins").resolve("InstallPreview.ProductLocationMsg", null, null));
		sbMsg.append("\n");//$NON-NLS-1$
		sbMsg.append(resolveString("$P(absoluteInstallLocation)"));//$NON-NLS-1$
		
		// Only output extra info if WAS must be installed
		int wasStatus = ICAInstGlobals.getInt("WASInstallationStatus", 3);
		if ( wasStatus==5 )
		{
			sbMsg.append(ShowMessage.gi("Ins").resolve("InstallPreview.installWASLocation", null, null));
		    sbMsg.append("\n ??????????????????????????? \n"); //$NON-NLS-1$
		    
			// Name-display strings
		    String[] nameLabels =
					{ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.hostname.caption", null, null),
					 ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.httpPort.caption", null, null),
					 ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.httpsPort.caption", null, null),
					 ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.bootstrapPort.caption", null, null),
					 ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.soapPort.caption", null, null),
					 ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.helpPort.caption", null, null)};
		    
		    // Variable names from respective bean classes
		    String beanID = "wasExpressConfig"; //$NON-NLS-1$
		    String[] nameValues = { resolveString("$W("+beanID+".hostname)").trim(),
										resolveString("$W("+beanID+".httpPort)").trim(),
										resolveString("$W("+beanID+".httpsPort)").trim(),
										resolveString("$W("+beanID+".bootstrapPort)").trim(),
										resolveString("$W("+beanID+".soapPort)").trim(),
										resolveString("$W("+beanID+".helpPort)").trim() };
									
			sbMsg.append(ShowMessage.gi("Ins").resolve("InstallPreview.installParams", null, null));
			for (int i=0;i<nameValues.length;i++)
			{
			    if (nameValues[i]!=null)
			    {
					sbMsg.append("\n"); //$NON-NLS-1$
					sbMsg.append(nameLabels[i]);
					// Label and value are joined with no separator, so any spacing must come from
					// the caption text.
					sbMsg.append(nameValues[i]);
			    }
			}
		}	// end-if('WAS install is required')
		
		if (ICAInstGlobals.getInt("CreateKeystoreStatus", 3) == 5)
		{
			// "XXX" is written in place of the file name when no key file name was stored.
			String keyStoreMsg = ShowMessage.gi("MDMIns").resolve("MDMISslConfigurationPanel.log.GenerateKeystore",  //$NON-NLS-1$
					                                                                      new String[] {ICAInstGlobals.getString("SslConfiguration_KeyFileName", "XXX")} //$NON-NLS-1$
					                                                                     ,null);
			if (!sbMsg.toString().endsWith("\n")) //$NON-NLS-1$
				sbMsg.append("\n"); //$NON-NLS-1$
			sbMsg.append(keyStoreMsg);
			sbMsg.append("\n"); //$NON-NLS-1$
		}
		
		if (ICAInstGlobals.getInt("CreateTruststoreStatus", 3) == 5)
		{
			String keyTrustMsg = ShowMessage.gi("MDMIns").resolve("MDMISslConfigurationPanel.log.GenerateTruststore",  //$NON-NLS-1$
																							   new String[] {ICAInstGlobals.getString("SslConfiguration_TrustFileName", "XXX")} //$NON-NLS-1$
																							  ,null);
			if (!sbMsg.toString().endsWith("\n")) //$NON-NLS-1$
			    sbMsg.append("\n"); //$NON-NLS-1$
			sbMsg.append(keyTrustMsg); 
		}

		return (sbMsg.toString());
	}
	
	/**
	 * Checks whether the Microsoft Management Console executable
	 * (system32\mmc.exe) is currently in use. Only checked on Windows.
	 * 
	 * @return boolean true if in use, false otherwise
	 */
	private boolean verifymmc()
	{
		// On systems other than Windows this returns false without loading the native library. The
		// path joins $D(os_main) with system32\mmc.exe.
		final String MMC_REL_PATH = "system32\\mmc.exe"; //$NON-NLS-1$
	
		// File-IO access only supported on Windows operating systems
		boolean fInUse = false;
		String os = System.getProperty("os.name", "").toUpperCase(); //$NON-NLS-1$ //$NON-NLS-2$
		if ( !os.startsWith("WINDOWS") )			//$NON-NLS-1$
			return false;
	
		// Build the path of the MMC executable
		String mmcSystemName = FileUtils.createFileName(resolveString("$D(os_main)"), MMC_REL_PATH); //$NON-NLS-1$
	
		// Native check whether the file is in use
		W32ICATNativeLib nativeLib = new W32ICATNativeLib();
		fInUse = nativeLib.checkFileInUse(mmcSystemName);
	
		return fInUse;
	}	// end-verifymmc()


}    // end-SSGGUIIPreviewPanel
