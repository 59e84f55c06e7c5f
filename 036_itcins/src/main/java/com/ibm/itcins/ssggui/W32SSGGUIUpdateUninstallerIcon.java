package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.IOException;

/**
 * Beallitja az uninstaller registry bejegyzeseben a DisplayIcon erteket
 *  
 */
public class W32SSGGUIUpdateUninstallerIcon extends WizardAction {
	private static final String WIN_UNINSTALLER_REG_KEY = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\";
	private static final int HIVE = 4;
	private String iconFileName = null;
	
	public void build(WizardBuilderSupport builder) {
		super.build(builder);

		try { 	//az icon resource-kent kerul a wizardba
			// The icon is bundled as resource "uninstallerBrandIcon", located relative to this
			// class. execute unpacks it when no icon file is found on disk.
			builder.putResource(getClass().getResource(this.getIconFileName()), "uninstallerBrandIcon");
		} catch (IOException ie) {
			builder.logEvent(this, "err", ie.toString());
		}	
	}
	
	public void execute(WizardBeanEvent event) {
		//csak sikeres telepites utan
        if ((ICAInstGlobals.getInt("WizardActionInstallationStatus", 0) == 0) && ICASoftwareObjectUtils.successInstall()){

        	String swUninstUniId = null;
        	
        	try {
        		//megtalaljuk a termekuninstallerre hivatkozast
        		swUninstUniId = ICASoftwareObjectUtils.getInstallingProductUID();
        	} catch (ServiceException ex) { }
        	
        	
        	// If the product UID could not be read, the registry is left untouched.
        	if (swUninstUniId != null) {
        		String keyName = (new StringBuffer()).append(WIN_UNINSTALLER_REG_KEY).append(swUninstUniId).toString();
        		
        		FileService fileService = null;
        		Win32RegistryService reg = null;
        		String uninstallerBrandIcon = null;
        		String srcFile = null;
        		
        		try {
	        		fileService = (FileService) getService("fileService");
	        		reg = (Win32RegistryService) getService("win32RegistryService");

        			//az icon file keresett eleresi utja
        			srcFile = ICAStringUtils.getSearchedFilePath(this.iconFileName);
	        		
	        		// Acts only when the uninstall entry and its UninstallString already exist.
	        		if (reg.keyExists(HIVE, keyName) && reg.valueExists(HIVE, keyName, "UninstallString")) {
	        			//van regisztracio

	        			//ha nincs kulso icon file, a beepitett resource-t bontjuk ki
	        			if ((srcFile == null) || (!fileService.fileExists(srcFile))) {
	        				// The bundled icon goes to a temp file, which is removed further down.
	        				uninstallerBrandIcon = FileUtils.createTempFile(getResource("uninstallerBrandIcon"));
	        				srcFile = uninstallerBrandIcon;
	        			}
	        			
        				// Copies the icon into the directory of the unquoted UninstallString and
        				// points DisplayIcon at that copy.
        				if ((srcFile != null) && fileService.fileExists(srcFile)) {
	        				
		        			//a regisztracio szerint ugyanazon a helyen van, mint a uninstaller
		        			String dirPath = fileService.getParent(ICAStringUtils.unquote(reg.getStringValue(HIVE, keyName, "UninstallString", false)));
		        			
		        			String fullFileName = fileService.createFileName(dirPath, this.iconFileName);
		        			//felmasoljuk oda az icont
		        			fileService.copyFile(srcFile, fullFileName, true);		        		
		        			//beirjuk a regisztracios adatot
		        			reg.setStringValue(HIVE, keyName, "DisplayIcon", false, fullFileName);
        				}
	        		}
	        		
        		} catch (Exception e) { }		        
		        			        		
        		// The temp icon is deleted whether or not the copy succeeded. Exceptions above are
        		// swallowed.
        		if (uninstallerBrandIcon != null) {
        			//ideiglenes icon file torlese
        			try {
        				FileUtils.deleteTempFile(uninstallerBrandIcon);
        			} catch (Exception e) { }
        		}		        	        	

        	}
        }
	}	

	/**
	 * "iconFileName" property lekerdezese
	 * 
	 * @return "iconFileName" property
	 */
	public String getIconFileName() {
		return iconFileName;
	}
	
	/**
	 * "iconFileName" property beallitasa
	 * 
	 * @param filename beallitando értek
	 */	
	public void setIconFileName(String filename) {
		this.iconFileName = filename;
	}	
	
}
