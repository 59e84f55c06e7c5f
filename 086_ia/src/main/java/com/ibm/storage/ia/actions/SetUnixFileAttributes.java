/*
 * Sets a file's Unix permission bits by running chmod with an octal mode built from three
 * installer variables, one each for owner, group and others. It logs ls -l output before and after
 * the change. It skips Windows and logs an error when the file is missing. Commands run through
 * ProcessReader, and exec gathers the lines it reports into one string.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.ibm.storage.ia.helper.ProcessReader;
import com.ibm.storage.ia.helper.ProcessReaderCallback;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;

/**
 * Sets the file permissions on a Unix system with chmod.
 * 
 */
public class SetUnixFileAttributes extends LogCustomCodeAction {
    /**
     * Each constant is one bit of the standard Unix mode, with the owner bits highest; in octal
     * they are 400, 200, 100, 40, 20, 10, 4, 2 and 1.
     */
    private static final int OWNER_READABLE     = 0x0100;
    private static final int OWNER_WRITEABLE    = 0x0080;
    private static final int OWNER_EXECUTABLE   = 0x0040;	  
    private static final int GROUP_READABLE     = 0x0020;
    private static final int GROUP_WRITEABLE    = 0x0010;
    private static final int GROUP_EXECUTABLE   = 0x0008;    
    private static final int WORLD_READABLE     = 0x0004;
    private static final int WORLD_WRITEABLE    = 0x0002;
    private static final int WORLD_EXECUTABLE   = 0x0001;

    @Override
    protected void doInstall(InstallerProxy ip) {
	if (OSHelper.osWin){
	    getLogger().add("SetUnixFileAttributes execution skipped by default under Windows.");
	    return;
	}
	String filePath = getVariable("$SET_FILE_ATTR_FILE_PATH$");
	File aFile = new File(filePath);
	if(aFile.exists()){
	    String attrUser = getVariable("$SET_FILE_ATTR_USER$");
	    String attrGroup = getVariable("$SET_FILE_ATTR_GROUP$");
	    String attrWorld = getVariable("$SET_FILE_ATTR_WORLD$");
	    
	    getLogger().add("Changing file permission for " + filePath + "...");
	    getLogger().add("Changing file permission for " + filePath + "...", Logger.MsgType.MSG);
	    getLogger().add("Current permissions:");
	    getLogger().add(exec("ls -l " + filePath));

	    
	    // The three parts occupy separate bits, so OR-ing them builds the full mode. For example,
	    // "rwx", "rx" and "r" give 0x1C0 | 0x28 | 0x4 = 0x1EC, which runs chmod 0754; three empty
	    // strings give chmod 00.
	    int attrs = 0;
	    attrs |= parseAttributes(attrUser, OWNER_READABLE, OWNER_WRITEABLE, OWNER_EXECUTABLE);  
	    attrs |= parseAttributes(attrGroup, GROUP_READABLE, GROUP_WRITEABLE, GROUP_EXECUTABLE);
	    attrs |= parseAttributes(attrWorld, WORLD_READABLE, WORLD_WRITEABLE, WORLD_EXECUTABLE);
	   
	    String chmodOutput = exec("chmod 0" + Integer.toOctalString(attrs) + " " + filePath);    
	    // Success is judged by chmod producing no line through ProcessReader; any collected line
	    // is logged as failure text.
	    if(chmodOutput.equals(""))
		getLogger().add("Set permissions successfully");
	    else
		getLogger().add("chmod failed: " + chmodOutput);
	    getLogger().add("New permissions:");
	    getLogger().add(exec("ls -l " + filePath));
	}
	else{
	    getLogger().add("The file which attributes you want to change doesn't exist: " + filePath, Logger.MsgType.ERROR);
	}
    }
    
    /**
     * Appends each line passed to the callback, followed by the platform line separator, and
     * returns an empty string when no line arrives.
     */
    private String exec(String command){
	final StringBuilder ret = new StringBuilder();
	ProcessReader.readProcessOutput(command,new ProcessReaderCallback(){
	    public boolean onLineRead(String line){
		ret.append(line + OSHelper.lineSeparator);
		return true;
            }
        },getLogger());
	return ret.toString();
    }
    
    /**
     * Each letter is found anywhere in the string, in any order, with repeats ignored, so "xr" and
     * "rrx" both give readable | executable. Other characters are ignored.
     */
    private static int parseAttributes(String str, int readable, int writable, int executable){
	int retVal = 0;
	if(str.contains("r")){
	    retVal |= readable;
	}
	if(str.contains("w")){
	    retVal |= writable;
	}
	if(str.contains("x")){
	    retVal |= executable;
	}
	return retVal;
    }
}
