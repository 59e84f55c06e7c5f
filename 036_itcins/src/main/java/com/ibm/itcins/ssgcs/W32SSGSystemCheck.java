package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.W32RegistryUtils;
import com.ibm.itcins.ica1.utils.W32Utl;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.swing.SwingWizardUI;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

/**
 * This class performs the system check.
 * It performs the following functionalities: 
 *  - Checks for Unsupported OS 
 *  - Checks for required OS Service Pack for each platform  
 *  - Checks for required and recommended OS Fixes 
 */

public class W32SSGSystemCheck extends WizardAction
{

	/**
	 * Not read by any method in this class.
	 */
	private static final boolean DEBUG = false;

	private static final String registryKey = "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion";

	protected String globalVariableForType = null;


	/**
	 * var globalVariableForType holds the name of a global variable. This value of this variable 
	 * is appended to the names of properties that the installer is looking for in the 
	 * ICAInstConst properties file.
	 * (optional) 
	 *
	 * @return the name of a global variable where its value can be used to customize this class
	 */
	public String getGlobalVariableForType()
	{
		return globalVariableForType;
	}


	/**
	 * @param globalVariableForType
	 *            the name of a global variable where its value can be used to customize this class
	 */
	public void setGlobalVariableForType(String globalVariableForType)
	{
		this.globalVariableForType = globalVariableForType;
	}


	/**
	 * Main method, as required by the Wizard interface, it performs the
	 * functionalities discussed in the main comment section for this class.
	 * 
	 * @param event
	 *            The event information being passed when execute is called.
	 */
	public void execute(WizardBeanEvent event)
	{
		StringBuffer result = new StringBuffer();
		switch (performSystemCheck(result))
		{
			case 1:
				ShowMessage.gi("Ins").dispWarning0(this, "", new String(
						result));
				break;

			case 2:
				fatalError0(this, "", new String(result));
				break;

			case 0:
			default :
				break;
		}
	}


	/**
	 * Perform the prerequisite system check, so as to ensure that fixes have
	 * been applied to the Win32 OS.
	 * 
	 * @param prereqResult
	 *            a StringBuffer to be filled with information about lacking
	 *            prerequisites
	 * @return an integer, set to:
	 *         0 if all is ok
	 *         1 if the system lacks recommended prerequisites
	 *         2 if the system fails the prerequisite check or whish to exit 
	 */
	public int performSystemCheck(StringBuffer prereqResult)
	{
		if (prereqResult != null)
			prereqResult.setLength(0);

		// With the check turned off, only the Windows test remains, so a non-Windows system still
		// fails with code 2.
		if (!ICAInstGlobals.getBoolean("checkPrerequisite", true))
		{
			if (!ICAStringUtils.isWindows())
			{
				if (prereqResult != null)
					prereqResult.append(ShowMessage.gi("Ins").resolve(
							"Install.UnsupportedOS",
							null, null));
				return 2;
			}
			return 0;
		}

		// Reset on every run before the checks, because appendReadInstructions builds its per-fix
		// notes from this list.
		listOfNotInstalledFixes = new Vector();

		// Mandatory checks come first; if they fail, the recommended fixes are never examined.
		String sError = checkSystemForMandatoryPrereq();
		if (sError != null && sError.length() > 0)
		{
			if (prereqResult != null)
				prereqResult.append(appendReadInstructions(sError));
			return 2;
		}

		sError = checkRecommendedFixes();
		if (sError != null && sError.length() > 0)
		{
			if (prereqResult != null)
				prereqResult.append(appendReadInstructions(sError));
			return 1;
		}

		return 0;
	}


	/**
	 * Check whether all mandatory prerequisite condition are met.
	 * 
	 * @return the error message, or an empty string if all conditions are met
	 */
	protected String checkSystemForMandatoryPrereq()
	{
		StringBuffer result = new StringBuffer();
		String warningTitle = "";

		boolean isW2K = ICAStringUtils.isWindows2K();
		boolean isXP = ICAStringUtils.isWindowsXP();
		boolean isVista = ICAStringUtils.isWindowsVista(); 
		String requiredOSName = System.getProperty("os.name").toUpperCase();

		ICAInstConst icaC = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
		// A configured level of "-1" marks the platform as unsupported and sends it to the
		// wrong-OS message below.
		String spLevelStr = icaC.getString(appendSystemPlatform(icaC, "requiredServicePackLevel"),
				"0");

		//
		// if the system is W2K, XP or Vista, check if service pack level is correct
		//
		if ((isW2K || isXP || isVista) && !spLevelStr.equals("-1"))
		{
			String sError = checkRequiredServicePack();
			if (sError.length() > 0)
				return sError;

			sError = checkRequiredHotFixes();
			if (sError.length() > 0)
				return sError;

			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve(
					"Install.OSLevelDetected",
					new String[]
					{ requiredOSName }, null));
		}
		else
		{
			// warningTitle starts empty here, so the Install.ReqOSName text is always used as the
			// title.
			if (warningTitle.trim().length() == 0)
				warningTitle = ShowMessage.gi("Ins").resolve(
						"Install.ReqOSName", null, null);
			result.append(ShowMessage.gi("Ins").resolve(
					"Install.WrongOSLevel", null, null));
			result.append("\n");
			result.append(ShowMessage.gi("Ins").resolve(
					"Install.OSLevel", new String[]
					{ warningTitle, requiredOSName }, null));
			return result.toString();
		}

		// The os_main location must match SystemRoot (or WINDIR), or the user is told to use
		// Add/Remove Programs.
		String osMain = ICAInstGlobals.getServices().resolveString("$D(os_main)");

		String osRoot = Utilities.getEnvironmentVariable("SystemRoot");

		if (osRoot == null || "".equals(osRoot))
		{
			osRoot = Utilities.getEnvironmentVariable("WINDIR");
		}

		// Both paths are unquoted, trimmed, slash-normalised and stripped of a trailing slash,
		// then compared ignoring case.
		if (osMain != null && osRoot != null && !"".equals(osRoot))
		{
			if (!ICAStringUtils
					.removeLastSlash(
							ICAStringUtils.goodSlashes(ICAStringUtils.unquote(osMain.trim())))
					.equalsIgnoreCase(
							ICAStringUtils.removeLastSlash(ICAStringUtils.goodSlashes(ICAStringUtils
									.unquote(osRoot.trim())))))
			{
				result.append(ShowMessage.gi("Ins").resolve(
						"InstallPrereq.MustUseAddRemovePrograms", null, null));
				return result.toString();
			}
		}

		return result.toString();
	}


	/**
	 * Check whether the service pack on the current machine matches the required
	 * service pack configured in ICAInstConst
	 * 
	 * @return the error message for output if service pack is not matching
	 */
	protected String checkRequiredServicePack()
	{
		StringBuffer result = new StringBuffer();

		ICAInstConst icaConst = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
		String spLevelStr = icaConst.getString(
				appendSystemPlatform(icaConst, "requiredServicePackLevel"), "0");
		// For example, "2c" splits into {"2", "c"}: the number is the minimum service pack and the
		// letters are checked on XP only.
		String[] array = splitSPLevel(spLevelStr);

		int spLevel = -1;
		try
		{
			// A level that does not start with digits gives an empty first part, which fails to
			// parse and disables the check.
			spLevel = Integer.parseInt(array[0]);
		}
		catch (NumberFormatException nfe)
		{
			spLevel = -1;
		}

		//
		// check for service pack
		//
		if (spLevel > 0)
		{
			int currentSPLevel = -1;
			try
			{
				// Stays -1 when the service throws, which produces the "unable to determine"
				// message.
				currentSPLevel = W32Utl.getW2kServiceLevel();
			}
			catch (ServiceException ex)
			{
				ShowMessage.writeLogOutput(ShowMessage.gi("Ins")
						.resolve(
								"Install.ServiceExceptionOccured",
								new String[]
								{ ex.toString() }, null));
			}

			switch (currentSPLevel)
			{
				case -1:
					result.append(ShowMessage.gi("Ins").resolve(
							"ICAInstall.UnableToDetermineOSSystemLevel", null, null));
					break;
				case 0:
					result.append(ShowMessage.gi("Ins").resolve(
							"ICAInstall.NoServicePackApplied", new String[]
							{ spLevelStr }, null));
					break;
				default:
					// Levels above the required one pass; the message shows the current level
					// followed by the registry SubVersionNumber.
					if (currentSPLevel < spLevel)
					{
						String currentOSSystemLevel = new Integer(currentSPLevel).toString()
								+ registryAdditionalReqSPLevel();
						result.append(ShowMessage.gi("Ins").resolve(
								"ICAInstall.WrongServicePackOSLevel", new String[]
								{ currentOSSystemLevel, spLevelStr }, null));
					}
			}

			if (!result.toString().equals(""))
			{
				return result.toString();
			}
			if (!result.toString().equals(""))
			{
				return result.toString();
			}
			else if (ICAStringUtils.isWindowsXP() && (currentSPLevel == spLevel)
					&& (array[1] != null) && !(array[1].equals(""))
					&& (!(registryAdditionalReqSPLevel().equals(array[1]))))
			{
				String currentOSSystemLevel = new Integer(currentSPLevel).toString()
						+ registryAdditionalReqSPLevel();
				result.append(ShowMessage.gi("Ins").resolve(
						"ICAInstall.WrongServicePackOSLevel", new String[]
						{ currentOSSystemLevel, spLevelStr }, null));
			}
		}

		return result.toString();
	}


	/**
	 * Splits a service pack level such as "2c" into its leading number and the
	 * letters that follow it.
	 */
	protected String[] splitSPLevel(String value)
	{
		String[] array =
		{ "", "" };
		String str = value.trim();

		if (Character.isDigit(str.charAt(0)))
		{
			int i = 1;
			while ((i < str.length()) && Character.isDigit(str.charAt(i)))
				i++;
			array[0] = str.substring(0, i);
			int j = i;
			while ((i < str.length()) && Character.isLetter(str.charAt(i)))
				i++;
			array[1] = str.substring(j, i);
		}
		return array;
	}


	/**
	 * Reads the "SubVersionNumber" value of the Windows NT version key from the registry.
	 */
	protected String registryAdditionalReqSPLevel()
	{
		String result = "";

		try
		{
			Win32RegistryService win32RegistryService = (Win32RegistryService) ICAInstGlobals
					.getServices().getService("win32RegistryService");
			if (win32RegistryService.keyExists(4,
					registryKey)
					&& win32RegistryService.valueExists(4,
							registryKey, "SubVersionNumber"))
			{
				result = win32RegistryService.getStringValue(
						4, registryKey, "SubVersionNumber",
						true);
			}
		}
		catch (ServiceException ex)
		{
			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve(
					"Install.ServiceExceptionOccured",
					new String[]
					{ ex.toString() }, null));
		}

		return result;
	}


	/**
	 * Vector where the list of fixes not installed is stored when a fix is not
	 * installed.
	 */
	protected Vector listOfNotInstalledFixes = null;


	

	/**
	 * Check whether the required fixes are installed on this machine.
	 * 
	 * @return the error message for displaying if the required fixes are not installed
	 */
	protected String checkRequiredHotFixes()
	{
		String errMsg = "";

		ICAInstConst icaConst = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
		String[] requiredFixesIDs = icaConst.getStringArray(appendSystemPlatform(icaConst,
				"requiredFixesIDs"), new String[0]);

		String requiredFixes = "";
		for (int i = 0; i < requiredFixesIDs.length; i++)
		{
			// A non-zero result counts as not installed; the ID is recorded so its install note
			// can be appended later.
			if (W32RegistryUtils.checkW2KPatchInstallation(requiredFixesIDs[i], null) != 0)
			{
				listOfNotInstalledFixes.add(requiredFixesIDs[i]);
				requiredFixes = requiredFixes
						+ "-        "
						+ ShowMessage.gi("Ins").resolve(
								"ICAInstall.OSFixNotInstalledName_" + requiredFixesIDs[i], null,
								requiredFixesIDs[i]) + " \n ";
			}
		}
		if (requiredFixes.trim().length() > 0)
		{
			errMsg = ShowMessage.gi("Ins").resolve(
					"ICAInstall.RequiredOSFixesNotInstalled", new String[]
					{ requiredFixes }, null);
		}

		return errMsg;
	}


	

	/**
	 * Check whether the recommended fixes are installed on this machine.
	 * 
	 * @return the error message if the recommended fixes have not installed
	 */
	protected String checkRecommendedFixes()
	{
		String errMsg = "";

		ICAInstConst icaConst = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
		String[] recommendedFixesIDs = icaConst.getStringArray(appendSystemPlatform(icaConst,
				"recommendedFixesIDs"), new String[0]);

		String recommendedFixes = "";
		for (int i = 0; i < recommendedFixesIDs.length; i++)
		{
			if (W32RegistryUtils.checkW2KPatchInstallation(recommendedFixesIDs[i], null) != 0)
			{
				listOfNotInstalledFixes.add(recommendedFixesIDs[i]);
				recommendedFixes = recommendedFixes
						+ "-        "
						+ ShowMessage.gi("Ins").resolve(
								"ICAInstall.OSFixNotInstalledName_" + recommendedFixesIDs[i],
								null, recommendedFixesIDs[i]) + " \n ";
			}
		}
		if (recommendedFixes.trim().length() > 0)
		{
			 errMsg = ShowMessage.gi("Ins").resolve(
					"ICAInstall.RecommendedOSFixesNotInstalled",
					new String[]
					{ recommendedFixes }, null);
		}

		return errMsg;
	}


	/**
	 * Checks whether the specified operating system is a server version. 
	 * Only applicable on the windows platform.
	 * @return false if the product type is a workstation, true otherwise
	 */
	public boolean winServer() 
	{
		// Use the service to check if the OS is a server version.
		try
		{
			Win32RegistryService win32RegistryService =
				(Win32RegistryService)ICAInstGlobals.getServices().getService(
						"win32RegistryService");

			String osType = win32RegistryService.getStringValue(4,
					"System\\CurrentControlSet\\Control\\ProductOptions", "ProductType", true);

	       if((osType != null) && osType.toUpperCase().equals("WINNT")) {
	    	   return false;
	        }

		}
		catch (ServiceException ex)
		{
			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve(
					"Install.ServiceExceptionOccured",
					new String[]
					{ ex.toString() }, null));
		}
		
		return true;
	}

	/**
	 * Returns the property key to use in ICAInstConst. The key may be the passed
	 * string plus a platform and type specific suffix appended to it.
	 *
	 * @param icaC the instance of ICAInstConst that will be queried for a key
	 * @param str  string representing the beginning of the key that will be looked 
	 *             for in ICAInstConst
	 * @return the name of the key which actually exists in ICAInstConst, or str itself
	 */
	protected String appendSystemPlatform(ICAInstConst icaC, String str)
	{
		String[] array = new String[0];
		if (ICAStringUtils.isWindowsXP())
		{
			array = new String[]
			{ "_XP" };
		}
		else if (ICAStringUtils.isWindows2003())
		{
			array = new String[]
			{ "_2003" };
		}
		else if (ICAStringUtils.isWindows2K())
		{
			if(winServer())
			{
			   array = new String[] { "_2000S", "_2000" };
			}
			else 
			{ 
				array = new String[] { "_2000P", "_2000" };				
			}
		}
		else if (ICAStringUtils.isWindowsVista())
		{
			array = new String[]
			{ "_Vista" };
		}

		
		// With a type value such as "ESS" on XP, the keys tried are "_XP_ESS", "_ESS", then
		// "_XP". On a platform with no suffix, only "_ESS" is tried.
		if (globalVariableForType != null && globalVariableForType.trim().length() > 0)
		{
			String typeStr = ICAInstGlobals.getString(globalVariableForType.trim(), "").trim();

			if (typeStr.length() > 0)
			{		
				typeStr = "_" + typeStr;
				
				int len = array.length;
				String[] tempArray = new String[len + 1 + len];
				for (int i = 0; i < len; i++)
				{
					tempArray[i] = array[i] + typeStr;
					tempArray[i + len + 1] = array[i];
				}
				tempArray[len] = typeStr;
				array = tempArray;
				tempArray = null;
			}
		}

		for (int i = 0; i < array.length; i++)
		{
			// A key counts as present when getObject returns non-null; plain str is the fallback
			// even if it is itself absent.
			if (icaC.getObject(str + array[i], null) != null)
			{
				return str + array[i];
			}
		}
		return str;
	}


	/**
	 * Displays an appropriate message and, when graphical panels are used, opens the install guide.
	 * Upon call of this method installation will exit immediately.
     * @param source the caller class
     * @param messageString the string to be displayed
     * @param messageTitle the title of the display message
     */
    protected void fatalError0(Object source, String messageString, String messageTitle) 
    {
        boolean awtPanels = false;
        // Navigation buttons are disabled so the user cannot continue past the error.
        WizardUI ui = getWizard().getUI();
        if (ui != null && ui instanceof AWTWizardUI) 
        {
            awtPanels = true;
            // The Swing UI is handled inside the AWT branch, so it is reached only when the UI is
            // also an AWTWizardUI.
            if (ui instanceof SwingWizardUI) 
            {
                SwingWizardUI sui = (SwingWizardUI)ui;
                sui.getNavigationController().next().setEnabled(false);
                sui.getNavigationController().back().setEnabled(false);
                sui.getNavigationController().cancel().setEnabled(false);
            } 
            else 
            {
                AWTWizardUI awtui = (AWTWizardUI)ui;
                awtui.getNavigationController().next().setEnabled(false);
                awtui.getNavigationController().back().setEnabled(false);
                awtui.getNavigationController().cancel().setEnabled(false);
            }
        }
        
        ShowMessage.gi("Ins").dispError0(source, messageString, messageTitle);

        String sname = ShowMessage.getLogNameForDisplay(getWizard());
            
        String errMsg = "ICAInstall.Errors";
        errMsg = ShowMessage.gi("Ins").resolve(
                                        errMsg,
                                        new String[] { sname }, null);

		// The guide is opened only for graphical panels.
		if(awtPanels)
			viewInstallationGuideFile(); 
        
		// Exit code 2 with a message that names the log file.
		getWizard().exit(2, errMsg);

		// Pauses about three seconds after the exit request.
		try { Thread.sleep(1000); } 	catch (Exception ee) { /* NOP, its okay */ }
		try { Thread.sleep(1000); } 	catch (Exception ee) { /* NOP, its okay */ }
		try { Thread.sleep(1000); } 	catch (Exception ee) { /* NOP, its okay */ }
	}


    /**
     * Add a standard message to tell user to review the install guide file. Also, add additional required
     * notes for each fix that the user needs to be aware of.
     * @param msg the message to append to
     * @return the appended message string
     */
    protected String appendReadInstructions(String msg)
    {
    	if (msg == null)
    		msg = "";

        // The message is passed through resolve before notes are added.
        msg = ShowMessage.gi("Ins").resolve(msg, null, null);

        int size = (listOfNotInstalledFixes != null) ? listOfNotInstalledFixes.size() : 0;
        // Slot 0 holds the guide notice and the fix notes follow in list order. Keys that resolve
        // to "" are skipped.
        String[] addMsgKeyArr = new String[size + 1];
        addMsgKeyArr[0] = "ICAInstall.SeeInstallation Guide";
        for (int i = 0 ; i < size ; i++)
        {
        	String addKey = "ICAInstall.OSFixNotInstalledNote_" +
        					(String)listOfNotInstalledFixes.elementAt(i);
        	addMsgKeyArr[i + 1] = addKey;
        }
        
        for (int i = 0 ; i <= size ; i++)
        {
    		String addMsg = ShowMessage.gi("Ins").resolve(addMsgKeyArr[i], null, "");
    		if (addMsg.length() > 0)
    			msg = msg + ((msg.length() > 0) ? ((msg.endsWith("\n")) ? " \n" : "\n \n") : "") + addMsg;
        }

    	return msg;
    }

    /**
     * Find the local installation guide file.
     *
     * The file is identified by the "installationationGuideFile" property in ICAInstConst
     * and localized for the default locale.
     * 
     * @return the file to be viewed, or null if it does not exist
     */
    protected String findInstallationGuidePath()
    {
    	String fName = null;
    	String localizedFName = null;
    	
		// find the "installationationGuideFile" property
		ICAInstConst icapreconst = (ICAInstConst)BldUtil.instantiate(ICAInstConst.class.getName());
		// The property name is spelled as the configuration expects it.
		String key = appendSystemPlatform(icapreconst, "installationationGuideFile");
		String gName = icapreconst.getString(key, "");
		
		// if property is found and exists...
		if (gName != null && gName.length() > 0)
		{
			localizedFName = ICAStringUtils.getLocalizedFileName(gName, Locale.getDefault());
			
			if (localizedFName != null)
			{
				File file = new File(localizedFName);
				// Only an existing localized file is returned, as an absolute path.
				if (file != null && file.exists())
					fName = file.getAbsolutePath();
			}
		}
		
    	return fName;
    }

    /**
     * Method to view the installation guide file in a viewer suited to the
     * current platform. 
     */
    protected void viewInstallationGuideFile()
    {
    	String instGuideFile = findInstallationGuidePath();
    	if (instGuideFile != null)
		{	
			File file = new File(instGuideFile);
			if ((file != null) && file.exists())
			{
				ProcUtl procUtl = new ProcUtl();
				StringBuffer outStrBuf = new StringBuffer();
				StringBuffer errStrBuf = new StringBuffer();
				
				// The command is the viewer, the quoted path, then an optional per-platform suffix
				// from ICAInstConst.
				StringBuffer cmd = new StringBuffer();
				cmd.append(getViewer());
				cmd.append(Utilities.quote(file.getAbsolutePath()));
				
				ICAInstConst icapreconst = (ICAInstConst)BldUtil.instantiate(ICAInstConst.class.getName());
				String key = appendSystemPlatform(icapreconst, "installationationGuideFileAppendString");
				String appendString = icapreconst.getString(key, "");
				cmd.append(appendString);

				try
				{				
					procUtl.system(cmd.toString(), false, null, outStrBuf, errStrBuf);		
					// Waits four seconds after launching the viewer.
					try { Thread.sleep(4000); } 	catch (Exception ee) { /* NOP, its okay */ }
				}
				catch (IOException e)
				{
				}
			}
		}	    	
    }
    
	/**
	 * Method to get the viewer command for the current platform,
     * chosen from the operating system name. 
     * 
     * @return  the command name of the viewer the current platform
     */
	protected String getViewer()
	{	
		String SystemOSName = System.getProperty("os.name", "").toUpperCase();
		// Unknown systems fall back to the Windows command. The empty quoted argument fills
		// start's window-title slot, so the quoted path is opened as the file. The trailing space
		// separates the viewer from the path appended after it.
		String viewer = "cmd.exe /c start \"\" ";
		
		if (SystemOSName.startsWith("WINDOWS"))
		{
			viewer = "cmd.exe /c start \"\" ";
		}
		else if (SystemOSName.startsWith("AIX")) 
		{
			viewer = "/usr/dt/bin/dtterm -e more ";
		}
		else if (SystemOSName.startsWith("LINUX"))
		{
			viewer = "/usr/bin/X11/xterm -e /usr/bin/less ";
		}
		
		return viewer;
	}


}
