package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.ServiceAccess;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * This custom code action replaces the regular Copy File Or Directory action in IA because it allows
 * specifying in which directory the script gets installed regardless of the operating system. The
 * template for the current platform is read from the installer resources, every %{%VAR%}% placeholder
 * is replaced with the value of the IA variable $VAR$ and the result is written with the platform
 * dependent script extension.
 */
public class CopyScriptForPlatform extends LogCustomCodeAction
{
	/**
	 * Assigned in doInstall. rollBack and backupFileBeforeOverwrite depend on it being set there
	 * first.
	 */
	private String scriptPath;
	
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException 
	{
		String scriptBaseName       = getVariable("$SCRIPT_FOR_PLATFORM_BASE_NAME$");
		String scriptInstallDir     = getVariable("$SCRIPT_FOR_PLATFORM_INSTALL_DIR$");
		// The source directory defaults to $IA_PROJECT_DIR$/src/scripts.
		String scriptSourceDir      = getVariable("$SCRIPT_FOR_PLATFORM_SOURCE_DIR$", "$IA_PROJECT_DIR$/src/scripts");
		boolean makeBackup          = getVariable("$SCRIPT_FOR_PLATFORM_MAKE_BACKUP$", "false").equalsIgnoreCase("true");
		boolean doNotUninstallScript =
		        getVariable("$SCRIPT_FOR_PLATFORM_DO_NOT_UNINSTALL$", "false").equalsIgnoreCase("true");
		
		// The path is <install dir>/<base name>.<platform script extension>.
		scriptPath = scriptInstallDir + OSHelper.fileSeparator + scriptBaseName + "." + OSHelper.getScriptExtension();
		
		File fileParent = new File(scriptPath).getParentFile(); 
		// mkdirs creates every missing directory level.
		if(!fileParent.exists())
			fileParent.mkdirs();

		File file = new File(scriptPath);	
		
		if(makeBackup) // do backup before?
	    {
	    	// The backup must run before the template is written, because writing replaces the
	    	// file.
	    	backupFileBeforeOverwrite(ip);
	    }
		
		String templateFile = scriptSourceDir + "/" + scriptBaseName + ".";
		// Windows templates end in .cmd and all others in .script.
		if(OSHelper.osWin)
			templateFile +="cmd";
		else
			templateFile +="script";
		
		// read the platform specific template from the installer resources
		getLogger().add("Template script: " + templateFile, Logger.MsgType.DBG);
		URL url = ip.getResource(templateFile);
		if(url == null)
			throw new NonfatalInstallException("Unknown URL: " + templateFile);
		
		try 
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			if(in == null)
				throw new NonfatalInstallException("Template file not found: " + templateFile); 
			
			List<String> b = new ArrayList<String>(); // collect content of the file here
			String curLine;
			while( (curLine = in.readLine()) != null)
				b.add(curLine);
			in.close();
			
			BufferedWriter out = new BufferedWriter(new FileWriter(scriptPath)); // open file to write too
			
			for(int i=0; i<b.size(); i++)
			{
				String line = b.get(i);
				int start,end;
				
				// Each pass replaces the leftmost %{%NAME%}% with $NAME$. A value that itself
				// contains %{% is expanded again.
				while((start = line.indexOf("%{%")) != -1)
				{
					end = line.indexOf("%}%", start + 3);
					// A %{% without a closing %}% leaves the rest of the line unchanged.
					if(end == -1)
						break; // no end? just write the line and do what IA does

					String varName  = line.substring(start + 3, end);
					String varValue;

					// This name comes from OSHelper, not from an IA variable.
					if (varName.equals("PLATFORM_SPECIFIC_SCRIPT_EXT"))
					{
						varValue = OSHelper.getScriptExtension();
					} else
					{
						varValue = getVariable("$" + varName + "$");
					}

					line = line.substring(0, start) + varValue + line.substring(end + 3);
					getLogger().add("New line: " + line);
				}
				
				// Lines are written with the platform line separator.
				out.write(line + OSHelper.lineSeparator);
			}
			
			out.close();
		} 
		catch (IOException e)
		{
			// An I/O failure is logged and ends the action before uninstall registration and the
			// executable flag.
			getLogger().add(e);
			throw new NonfatalInstallException("Failed to write script " + scriptPath + ": " + e.getMessage());
		}
		getLogger().add("Successfully wrote " + file.getName());

		// doUninstall deletes every path registered under this key.
		if(!doNotUninstallScript)
			addItemToUninstallerString("COPY_SCRIPT_FOR_PLATFORM_UNINSTALL_ITEMS", file.getAbsolutePath());
		
		// Only non-Windows platforms need the executable bit.
		if(!OSHelper.osWin)
		{
			try {
				FileService fileService = (FileService) ip.getService(FileService.class);
				fileService.setFileExecutable(scriptPath);
				getLogger().add("Successfully set file executable.");
			} catch (ServiceException e) {
				getLogger().add(e);
			}
		}
	}

	@Override
	protected void doUninstall(UninstallerProxy ip) throws InstallException 
	{
		// delete the scripts in the uninstaller String
		for(String script : getUninstallItemsforPlugin("COPY_SCRIPT_FOR_PLATFORM_UNINSTALL_ITEMS"))
		{
			// A failed delete is logged, not raised.
			boolean worked = (new File(script)).delete();
			getLogger().add("Deleting script " + script + ": " + (worked?"successful":"failed"));
		}
	}
	
	/**
	 * Removes the script written by doInstall, if it exists.
	 */
	public void rollBack(InstallerProxy proxy) throws InstallException
	{
		File installedFile = new File(scriptPath);

		if (installedFile.exists())
		{
			installedFile.delete();
		}
	}
	
	protected void backupFileBeforeOverwrite(ServiceAccess sa)
	{
		File file = new File(scriptPath);
	    try
	    {
	      FileService fs = (FileService)sa.getService(FileService.class);
	      // The .bak copy replaces any earlier backup. The original is then deleted.
	      if(fs.canRead(file.getAbsolutePath()))
	      {
	    	getLogger().add("File exists, creating backup...");
	        fs.copyFile(file.getAbsolutePath(), file.getAbsolutePath() + ".bak", true);
	        // deleting to keep the IS behavior and avoid content of old existing files when writing new ones
	        fs.deleteFile(file.getAbsolutePath());
	      }
	    }
	    catch(ServiceException se) {
	    	getLogger().add(se);
	    }
	}
}
