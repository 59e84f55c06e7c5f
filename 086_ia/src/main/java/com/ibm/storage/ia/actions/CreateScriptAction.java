/*
 * Base class for actions that generate a script file. doInstall calls the subclass's initialize,
 * moves any existing script to a .bak copy, creates the parent directories, opens the stream and
 * calls writeScript, which emits lines through addLine. It then closes the file and, when not on
 * Windows, marks it executable. Rollback and uninstall call initialize again and delete the same
 * file. initialize must set the script path before any path is built, and the stream exists only
 * while writeScript runs.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.RollbackHandler;
import com.zerog.ia.api.pub.ServiceAccess;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Creates a script file.
 */
public abstract class CreateScriptAction extends LogCustomCodeAction	implements RollbackHandler {
	
	/**
	 * Set in the constructor from the OS script extension, so an extension of sh yields #!/bin/sh.
	 */
	private String shellPath="";
	
	/* Abstract methods */
	protected abstract void initialize(InstallerProxy ip);	
	/**
	 * Each initialize variant must call setScriptPath, because getAbsoluteScriptPath and the
	 * delete paths rely on it.
	 */
	protected abstract void initialize(UninstallerProxy up);	
	/**
	 * Runs while fos is open, so it is the only place where addLine and the header writer can be
	 * used.
	 */
	protected abstract void writeScript() throws IOException;
	
	/* Fields */
	private String scriptName;
	private String scriptPath;
	/**
	 * Null until doInstall opens it in getFOS; it is closed right after writeScript returns.
	 */
	private FileOutputStream fos;
	
	/* Constructor */
	public CreateScriptAction(String scriptName) {
		super();
		this.scriptName = scriptName;
		this.shellPath = "#!/bin/" + OSHelper.getScriptExtension();
	}
	
	/* Getters and Setters */
	protected String getAbsoluteScriptPath() {
		// With a path of /opt/x, a name of start and extension sh, this gives /opt/x/start.sh.
		return scriptPath + OSHelper.fileSeparator + getScriptName();
	}

	protected void setScriptPath(String dir) {
		this.scriptPath = dir;
	}
	
	protected String getScriptPath() {
		return this.scriptPath;
	}
	
	protected void setScriptName(String newName) {
		if (newName != null) {
			scriptName = newName;
		}
	}
	
	protected String getScriptName() {
		// The extension is added on every call, so scriptName and setScriptName take the bare
		// name.
		return this.scriptName + getScriptExtension();
	}
	
	protected String getShellPath() {
		return this.shellPath;
	}
	
	protected String getScriptExtension() {
		return "." + OSHelper.getScriptExtension();
	}

	/**
	 * Creates the script file (and its parent directory) and opens it for writing.
	 * 
	 * @return output stream of the script file
	 * @throws IOException 
	 */
	private FileOutputStream getFOS(InstallerProxy ip) throws IOException {
		FileOutputStream fos = null;
		try{
			File file = new File(getAbsoluteScriptPath());
			File fileParent = new File(file.getParent());
			if(!fileParent.exists()){
				// mkdirs creates every missing directory level.
				fileParent.mkdirs();
			}
			// createNewFile returns false for an existing file; opening the stream truncates it in
			// either case.
			file.createNewFile();
			fos = new FileOutputStream(file);
			return fos;

	    } catch (IOException exc) { 
	        getLogger().add("Couldn't create file: " + getAbsoluteScriptPath(), Logger.MsgType.ERROR);
	        getLogger().add(exc);
	        // Rethrown after logging, so doInstall skips writeScript and logs the failure again.
	        throw exc;
	    } 
	}
	
	/*
	 * If doInstall is rolled back, it should delete the file it created.
	 * @see com.zerog.ia.api.pub.RollbackHandler#rollBack(com.zerog.ia.api.pub.InstallerProxy)
	 */
	public void rollBack(InstallerProxy proxy) throws InstallException {
		
		initialize(proxy);
		
		String installDir = getScriptPath();
		// Builds the same path as getAbsoluteScriptPath through the parent and child constructor.
		File installedFile = new File(installDir, scriptName+getScriptExtension());
		
		if(installedFile.exists()){
			installedFile.delete();
		}
	}
	
	@Override	
	public  String 	getInstallStatusMessage(){
		return getScriptName();
		}
	@Override
	public  String 	getUninstallStatusMessage(){
		return getScriptName();
		}
	/* Make a backup before overwriting */
	protected void backupFileBeforeOverwrite(ServiceAccess sa){
		File file = new File(getAbsoluteScriptPath());
		
		try {
			// A readable existing script is copied to .bak, with overwrite set to true, and then
			// deleted, so getFOS starts from a fresh file; a ServiceException is only logged.
			FileService fs = (FileService)sa.getService(FileService.class);
			if(fs.canRead(file.getAbsolutePath())){
				fs.copyFile(file.getAbsolutePath(), file.getAbsolutePath() + ".bak", true);
				fs.deleteFile(file.getAbsolutePath());
			}
		} catch (ServiceException se){
			getLogger().add("Couldn't set file executable: " + getAbsoluteScriptPath(), Logger.MsgType.ERROR);
			getLogger().add(se);
		}
	}
	
	/**
	 * Write a single line to the shell script.
	 */
	protected void addLine(String line) throws IOException {
		line = line + OSHelper.lineSeparator;
		fos.write(line.getBytes());
	}
	
	protected void addEmptyLine() throws IOException {
		addLine("");
	}
	
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		initialize(ip);
		
		File file = new File(getAbsoluteScriptPath());
		// The backup must come before getFOS, because opening the stream would truncate the old
		// content.
		backupFileBeforeOverwrite(ip);
		try {
			fos = getFOS(ip);
			
			// write the script
			writeScript();
			
			fos.flush();
			fos.close();
			getLogger().add("Successfully created " + file.getName());

			// Runs only after the stream is closed; a ServiceException here is logged, but the
			// written file remains.
			if (!OSHelper.osWin) {
				FileService fileService = (FileService)ip.getService(FileService.class);
				fileService.setFileExecutable(getAbsoluteScriptPath());
				getLogger().add("Successfully set file executable.");
			}
		}
		catch (IOException e) {
			getLogger().add("Could not create " + file.getName(), Logger.MsgType.ERROR);
			getLogger().add(e);
		} catch (ServiceException e) {
			getLogger().add(e);
		}
	}
	
	@Override
	protected void doUninstall(UninstallerProxy up) throws InstallException{
		initialize(up);
		
		File file = new File(getAbsoluteScriptPath());
		// Deletion is tried twice; if the file still exists after the second attempt, only a
		// warning is logged.
		if(file.exists()){
			file.delete();
				if(file.exists()){
					getLogger().add("Trying to delete " + getAbsoluteScriptPath() + " 2nd time...");
					if(!file.delete()){						
						if(file.exists()){	
							getLogger().add("Could not delete file" + getAbsoluteScriptPath(), Logger.MsgType.WARNING);
						}
					} 
				} else {
					getLogger().add("Deleted file " + getAbsoluteScriptPath());
				}
			} else {
				getLogger().add(getAbsoluteScriptPath() + " does not exist, skipping delete.");
			}
	}

	/**
	 * Appends a classpath entry, quoted on Windows
	 * @param classPath
	 * @param value
	 * @return the extended classpath
	 */
	protected String updateClasspath(String classPath, String value) {
		// With ; as pathSeparator, adding C:\x y\b.jar to a.jar on Windows gives a.jar;"C:\x
		// y\b.jar"; an empty classPath gives a leading separator.
		if (OSHelper.osWin) {
			return classPath + OSHelper.pathSeparator + "\"" + value + "\"";			
		}
		else {
			return classPath + OSHelper.pathSeparator + value;
		}
	}
	
	/**
	 * writes a script header
	 * @param params
	 * @throws IOException
	 */
	protected void writeOSspecificHeader(String productName, String params) throws IOException {
		// Uses addLine, so it may only be called from within writeScript.
		if (OSHelper.osWin) {
			addLine("@ECHO OFF"); // don't print commands
			addLine("REM This script starts and stops " + productName);
			addLine("REM usage : " + getScriptName() + " " + params);
		}
		else {
			addLine("# This script starts and stops " + productName);
			addLine("# usage : " + getScriptName() + " " + params);
		}
	}
}
