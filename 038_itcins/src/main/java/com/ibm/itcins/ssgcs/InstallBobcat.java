/*
 * Installs, replaces and removes the directory tree under the install location, whose path comes
 * from joining two product properties, by running external scripts. install first clears any
 * earlier copy of that directory. It retries deletion up to 50 times and, on Windows, renames a
 * stuck directory to a ".delete_on_reboot" name and asks the file service to delete it. It then
 * runs the platform install script and records a status value in the shared globals. replace backs
 * up the configuration, saves the scripting port, calls uninstall then install, restores the
 * configuration and writes the port back.
 */
package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.CmdException;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ProductActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.WASUtl;
import com.ibm.itcins.mdm.ICAProfileParserEnc;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.RequiredBytesTable;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class InstallBobcat extends ProductAction {
    /**
     * Returned by getEstimatedTimeToInstall and reused unchanged for replace through
     * getEstimatedTimeToReplace.
     */
    private int estimatedTimeToInstall		= 300;
    protected ProductActionTimeBasedPercentEstimator estimator = null;
    
    
    /**
     * Cache the Class objects looked up in build; each is filled on first use and reused
     * afterwards.
     */
    static Class class$com$ibm$itcins$mdm$ICAProfileParserEnc;
    static Class class$com$ibm$itcins$ica1$utils$ICAProfileParser;
    static Class class$com$ibm$itcins$ica1$utils$ICAStringUtils;
    

    public InstallBobcat () {
    }
    
    /**
     * Registers the three helper classes by name with the product builder; any exception is only
     * logged under "err", so the build carries on.
     */
    public void build(ProductBuilderSupport absb) {

    	String tmp;
    	try {
    		// The conditional assigns the cache field when it is still null, so later calls reuse
    		// the same Class object.
    		tmp = (class$com$ibm$itcins$mdm$ICAProfileParserEnc == null
       				? (class$com$ibm$itcins$mdm$ICAProfileParserEnc = ICAProfileParserEnc.class)
      				: class$com$ibm$itcins$mdm$ICAProfileParserEnc).getName();
    		absb.putClass(tmp);
    		tmp = (class$com$ibm$itcins$ica1$utils$ICAProfileParser == null
       				? (class$com$ibm$itcins$ica1$utils$ICAProfileParser = com.ibm.itcins.ica1.utils.ICAProfileParser.class)
      				: class$com$ibm$itcins$ica1$utils$ICAProfileParser).getName();
    		absb.putClass(tmp);
    		tmp = (class$com$ibm$itcins$ica1$utils$ICAStringUtils == null
       				? (class$com$ibm$itcins$ica1$utils$ICAStringUtils = ICAStringUtils.class)
      				: class$com$ibm$itcins$ica1$utils$ICAStringUtils).getName();
    		absb.putClass(tmp);
    	} catch (Exception ex) {
	           absb.logEvent(this,"err",ex.toString());
    	}
	}    
    
    public void install(ProductActionSupport ab) throws ProductException {
        //--------- Entering install -------------------//
        int   debugLog                = 0;
        // These two bound the cleanup loop: if the directory never goes away there are 50 passes,
        // each followed by a 5000 ms sleep, so about 250 seconds before the exception is thrown.
        int   removeLimit		      = 50;  
        int   removeDelay_ms		  = 5000; 

        boolean expressDirExist 		= false;
        int k; 
        
        
        // replace, getRequiredBytes and uninstall build the same joined path, so all of them act
        // on this one directory.
        String absoluteInstallLocation = resolveString("$P(absoluteInstallLocation)");
        String installLocation   	 = resolveString("$P(embeddedWAS.installLocation)");
        String installDir  		 = FileUtils.createFileName(absoluteInstallLocation,installLocation);
        
        // Cleanup runs only when the directory already exists; a first install goes straight to
        // the script.
        expressDirExist =(new File(installDir)).exists();	//Checks if File object exists.
        if (expressDirExist) 
        {							//<START> "if" "express dir exist"
			/* delete the bobcat directory if it already exists from a previous install */
		    File bobcatDir;

	
			// renamedDir is kept across retry passes, so a free name is searched for only while it
			// is still null.
			String renamedDir = null;
			String newBobcatDirName = null;


		    for (k=0;k<removeLimit;k++) 
		    {						//<START> "loop" "try remove files"
		    	if (debugLog != 0) 
		    	{  
		    	     ShowMessage.writeLogOutput( "InstallBobcat  k="+k);
		    	}
		    	

	    		// Removes whatever it can on each pass; locked files may remain and keep the
	    		// directory alive.
	    		Utilities.deleteAllYouCan(installDir);

		    	
				// The rename fallback applies only on Windows and only when deletion left the
				// directory in place.
				if (ICAStringUtils.isWindows() && (new File(installDir)).exists()) 
				{ 	//<START> "if" "Windows and files still there"
					if (renamedDir == null) 
					{	//<START> "if" "we have not yet created old dir alternative name"
						
						// Candidate names are the removeLastSlash form of installDir plus
						// ".delete_on_reboot", then "_1.delete_on_reboot" up to
						// "_99.delete_on_reboot". For example C:\prod\was becomes
						// C:\prod\was.delete_on_reboot, then C:\prod\was_1.delete_on_reboot.
						int maxnum =99;           
						int j;
						for (j=0;j<=maxnum;j++) 
						{
							
							newBobcatDirName = ICAStringUtils.removeLastSlash(installDir);
							if (j > 0)
								 newBobcatDirName += "_"+j;
							 
							 newBobcatDirName += ".delete_on_reboot";
							 renamedDir = newBobcatDirName;
							 
							 //If we can try to remove always
							 if ((new File(newBobcatDirName)).exists()) 
							 {
							     // A leftover from an earlier install is emptied first, so its
							     // name can be reused if the deletion succeeds.
							     Utilities.deleteAllYouCan(newBobcatDirName);
							 }
						 

							
							// The first candidate that no longer exists is taken.
							if (!(new File(newBobcatDirName)).exists())
								 break;
						}	// <END> "forloop" "we have not yet created old dir alternative name"
	
						//<START> "if"  "could not find free name"
						if (j > maxnum)   
						{
							 // j passes 99 only when all 100 candidates still exist; with
							 // renamedDir null no rename is tried, and the next pass searches
							 // again.
							 renamedDir = null;
						}
						
					}	//<END> "if" "we have not yet created old dir alternative name"
		      
					if (debugLog != 0) 
					{  
					     	ShowMessage.writeLogOutput( "InstallBobcat  renamedDir="+renamedDir);
					}	
		    
					
		          //<START> "if"   "We have renamedDir"
				   if (renamedDir != null) {
		        	   
		        	   
			 			 try 
			 			 {
				  		    bobcatDir = new File(installDir);
						    // Renaming moves the whole tree aside, so installDir is freed even if
						    // files inside stay locked; a failed rename is only traced and the
						    // loop goes on.
						    if (bobcatDir.renameTo(new File(renamedDir)))
						    {							//<START> if "bobcat directory renamed to alternative name"

								if (debugLog != 0) 
								{  
								     	ShowMessage.writeLogOutput( "InstallBobcat  Succ renamed to "+renamedDir);
								}	
	
						  	   //Delete later on reboot if is possible
						  	    SystemUtilService sysLocalUtilService = (SystemUtilService) getServices().getService("systemUtilService");
								
								//lets delete again, but in reboot
								boolean originalRebootRequired = sysLocalUtilService.isRebootRequired();
								// Any ServiceException from the delete is ignored, because
								// installDir is already free after the rename.
								try {
									FileService fs = (FileService) getServices().getService("fileService");
									// The reboot flag is read before this call and put back
									// afterwards, so a reboot request raised by the delete is
									// undone.
									fs.deleteDirectory(renamedDir,false,true);
								} catch (ServiceException se) {
	
	
								}
								//just to be sure that we will not reboot
								if (sysLocalUtilService.isRebootRequired() != originalRebootRequired) 
									sysLocalUtilService.setRebootRequired(originalRebootRequired);
					    					    		
						    } else {
			
								if (debugLog != 0) 
								{  
								     	ShowMessage.writeLogOutput( "InstallBobcat  Failed to rename to "+renamedDir);
								}	//<END> "if"   "debug"
						    }
			 			 } catch (Exception exox) {

							// Exceptions from the rename step are swallowed and the retry loop
							// continues.
							if (debugLog != 0) 
							{  
								ShowMessage.writeLogOutput( "InstallBobcat  "+ShowMessage.printStack(exox));
							}
			 			 }
		   
					}
					//<END> "if"   "We have renamedDir"
				}	//<END> "if" "Windows and files still there"
				
				if (debugLog != 0) 
				{  
				     	ShowMessage.writeLogOutput( "InstallBobcat  Still exists "+" "+installDir+"  "+(new File(installDir)).exists());
				}	//<END> "if"   "debug"
		    
				// The loop ends as soon as installDir is gone, whether through deletion or through
				// the rename.
				if (!(new File(installDir)).exists())   { 
					break;
				}	 
		        
				try {
						// An interrupt just ends the pause early; the loop still runs its
						// remaining passes.
						Thread.sleep(removeDelay_ms); 
				}
				catch(InterruptedException ie) {
				}
			}	// <END> "loop" "try remove files"
		    
	  
		    
			//If we are not able to delete, lets throw an exception
		    if ((new File(installDir)).exists())  
		    { 	//<START> "if" "we have come up to delete bobcat directory and there is still bobcat directory in place"
		    	  
			  // Windows uses its own message key; both messages get the quoted directory path.
			  String msg; 
			  if (ICAStringUtils.isWindows()) 
			  {
			    msg = ShowMessage.gi("ICAIns").resolve("InstallBobcat.failedToDeleteOldDirectory_Windows", 
			    		 new String[] {
			    			ICAStringUtils.quoteOrUnquote(installDir)
			    		 }, 
			    		null);
			  } else
			  {
			    msg = ShowMessage.gi("ICAIns").resolve("InstallBobcat.failedToDeleteOldDirectory", 
			    		 new String[] {
			    			ICAStringUtils.quoteOrUnquote(installDir)
			    		 }, 
			    		null);
			      
			  }
			  // Code 601 is used for every ProductException this class throws.
			  throw new ProductException(601,msg);
		    }
        }       
        
        // The status detail stays visible while the script runs and is cleared at the end of a
        // successful install.
        String msg = ShowMessage.gi("ICAIns").
        		     resolve("ICAInstall.BobcatFiles",null,null);
        ab.getOperationState().setStatusDetail(msg);
		ShowMessage.writeLogOutput(msg);
		ProcUtl cmd = new ProcUtl();
		
		
		
		WizardLog wizardLog = ICAInstGlobals.getWizard().getWizardLog();
		// The script's log, ewaseInstall.log, is written to the same directory as the wizard log.
		String outlog = (new File(wizardLog.getLogOutput())).getParent();
		String errlog = FileUtils.createFileName(outlog,"ewaseInstall.log");
		
        // Passed to execcmd; its text becomes part of the CmdException when the script fails.
        StringBuffer errorOutput = new StringBuffer();
        String[] cargs;
        
		//Setting the hostname for the wsadmin tool
		String virtualHostname = resolveString("$W(wasExpressConfig.hostname)");
		int errNum = 0;		    
         
        try {
             String cargs0;
             //We will construct command for installing embedded Websphere
             String instDir = ICAInstGlobals.getString("InstallerDirectory");
             // k is reused here as the argument count.
             k = 0;

             // The script is taken from the embeddedWAS folder of the installer directory,
             // install.bat on Windows and install.sh elsewhere.
             cargs0 = ICAStringUtils.quoteOrUnquote(FileUtils.createFileName(instDir,ICAStringUtils.isWindows() ? "embeddedWAS/install.bat" : "embeddedWAS/install.sh"));
         
		     // Only 5 of the 20 slots are filled; the copy to cargsFin trims the array to k
		     // entries, here script, -installRoot, dir, -hostName and host.
		     cargs = new String [ 20];
		     cargs[k++] = cargs0;
		     cargs[k++] = "-installRoot";
		     cargs[k++] = ICAStringUtils.quoteOrUnquote(installDir);
		     cargs[k++] = "-hostName";
		     cargs[k++] = virtualHostname;
		                
             String[] cargsImmutable = cargs;          
             String[] cargsFin = new String [k];     
             System.arraycopy(cargsImmutable,0,cargsFin,0,k);
        
	         // A nonzero exit code means failure.
	         errNum = cmd.execcmd( cargsFin,true,null,errlog, errorOutput );
		  	       
		     if (errNum != 0) { 
		     	// Status is set to 2 on any failure and to 6 on success.
		     	ICAInstGlobals.setInt("ssgcsInstallationStatus", 2);
		   		String errMsg =  (ShowMessage.gi("ICAIns").resolve("BobcatExternalFiles.installFailed",null,"embedded WAS installation failed."));
		    	(ShowMessage.gi("ICAIns")).logEvent(this,"msg1",errMsg);
		    	// Thrown inside the try, so the catch below wraps it in ProductException 601 and
		    	// sets the status to 2 again.
		    	throw new CmdException( errNum, cargsFin, (errorOutput == null )? null : errorOutput.toString()) ;
		     } // <END> "if" "external bobcat files installation failed"
		     
		     ICAInstGlobals.setInt("ssgcsInstallationStatus", 6);
		     msg = (ShowMessage.gi("ICAIns").resolve("BobcatExternalFiles.installSuccessful",null,"embedded WAS installation successful."));
			 ShowMessage.writeLogOutput( msg );
        } catch ( Exception ex)  {
             ICAInstGlobals.setInt("ssgcsInstallationStatus", 2);
        	 throw new ProductException(601,ex.toString());
        }
        
	    // Reached only when the script succeeded.
	    ab.getOperationState().setStatusDetail("");
	    //--------- End of install -------------------//
    }
    
    /**
     * The order matters: the backup and the port read must happen before uninstall deletes the
     * directory. The restore and the port write-back run against the freshly installed tree.
     */
    public void replace(ProductAction originalPA, ProductActionSupport ab) throws ProductException {
	    //--------- Entering replace -------------------//
    	String backupFileName = "backup.tmp";
    	
    	 String absoluteInstallLocation = resolveString("$P(absoluteInstallLocation)");
         String installLocation   	 = resolveString("$P(embeddedWAS.installLocation)");
         String installDir  		 = FileUtils.createFileName(absoluteInstallLocation,installLocation);
         File newBackupFile;
         String backupFileLocation = null;

         FileService fs = ICAInstGlobals.getFileService();
		 File tmpDir = null;
		 
		 ProcUtl cmd = new ProcUtl();
		 StringBuffer errorOutput = new StringBuffer();
		 StringBuffer dataOutput = new StringBuffer();
         
         String errorMsg = null; 
         String[] errorStrings = null; 
         String[] cmdStringArray = null;
    	 int errNum;
    	 
         // Fixed at true, so backup and restore always run.
         boolean useBackupRestore=true;
		 
         int k = 0;
         String cargs0;
         
         if (useBackupRestore) {
        	 /*****************************************
        	  * Backup the old configuration first, if have to
        	  *****************************************/
        	     try {

        		     // The file name is appended to installDir without a separator, so for
        		     // /opt/p/was the backup is /opt/p/wasbackup.tmp, a sibling that uninstall
        		     // does not remove.
        		     newBackupFile = new File (installDir + backupFileName);
        		     backupFileLocation = newBackupFile.getAbsolutePath();
        		     
        		     // A stale backup is removed first, so the existence check after the script
        		     // reflects only this run.
        		     if (new File(backupFileLocation).exists()) {
	        			 fs.deleteFile(backupFileLocation);
	        		 }
        	     } catch (ServiceException se) {
        	         throw new ProductException(601,se.toString());
        	     }
        		 try {
        				 cargs0 = ICAStringUtils.quoteOrUnquote(FileUtils.createFileName(installDir,ICAStringUtils.isWindows() ? "bin/backupConfig.bat" : "bin/backupConfig.sh"));
        				 
        				 cmdStringArray = new String[10];
        			     k = 0;
        			     cmdStringArray[k++] = cargs0;
        			     cmdStringArray[k++] = ICAStringUtils.quoteOrUnquote(backupFileLocation);
 
	        		     
        			     String[] cargsImmutable = cmdStringArray;          
        		         String[] execArgs = new String [k];     
        		         System.arraycopy(cargsImmutable,0,execArgs,0,k);
        			     tmpDir = null;
        			     
        				 // errorMsg holds the failure text while the script runs; the catch below
        				 // reports whatever errorMsg holds at that moment.
        				 errorMsg = ShowMessage.gi("ICAIns").resolve("BobcatExternalFiles.backupFailed",
        				    		    new String[] {backupFileLocation},
        				    		    "The embedded WAS backup to "+backupFileLocation+" file failed.");
        				 
        				 // The exit code is not checked; success is judged from the exit codes
        				 // parsed out of the script's standard output.
        				 errNum = cmd.execcmd(execArgs, true, tmpDir, dataOutput, errorOutput); 
        				 //check the was exit code. 
        				 //If something goes bad here we have to stop the configuration replace.
        		         errorStrings = WASUtl.getWasExitCodes(dataOutput.toString());
        		         // If the last parsed code ends in "E", the backup counts as failed and
        		         // replace stops before anything is removed.
        		         if ((errorStrings[errorStrings.length - 1]).endsWith("E")) {
        		        	 throw new CmdException( errNum, execArgs, errorMsg) ; 
        		         }
        		         
        				 errorMsg = ShowMessage.gi("ICAIns").resolve("BobcatExternalFiles.backupSuccessful",
        				    		    new String[] {backupFileLocation},
        				    		    "The embedded WAS configuration backup successfully made in "+backupFileLocation+" file.");
        				 ShowMessage.writeLogOutput(errorMsg);
        		
        			 
        		 } catch ( Exception ex ) {
        			 throw new ProductException(601, errorMsg);
        		 }
        		 
        		 //Lets check if the backup file is realy exists on the disk
        		 if (!(new File(backupFileLocation)).exists()) {
        			 // Even a script that reported no error must leave the backup file behind,
        			 // otherwise replace stops here.
        			 errorMsg = 
        				 ShowMessage.gi("ICAIns").resolve("BobcatExternalFiles.cannotRestore",
    				    		  null, 
    				    		  "There is no backup file of the old configuration to restore.");
        			 throw new ProductException(601, errorMsg);
        		 }
         }
        
        /******************************************
         * Save old soap port from the old properties profile file
        *******************************************/
		Properties props = new Properties();

		String wsAdminPropertiesFile = Utilities.concatenateDirFile ( installDir, "properties/wsadmin.properties");
		String soapPort = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(wsAdminPropertiesFile);
			// Read now, while the old file still exists, because uninstall below deletes the
			// directory.
			props.load(in);
			in.close();
			
			// Null when the key is absent, which skips the write-back at the end.
			soapPort = props.getProperty("com.ibm.ws.scripting.port");
			
			ICAInstGlobals.getWizard().getWizardLog().logEvent(this,"dbg","Soap port read from properties/wsadmin.properties:"+soapPort);
		} catch (IOException ex) {
	    	// A read failure is only logged; replace continues without restoring the port.
	    	ShowMessage.writeLogOutput("err",ShowMessage.
	    			gi("ICAIns").resolve("Install.IOExceptionOccured",new String[]{ex.toString()},null));
		}
		
	    // Because uninstall has already deleted what it could, install's cleanup loop usually
	    // finds little or nothing left.
	    uninstall(ab);
	    install(ab); 
	    
        if (useBackupRestore) {	        
	       	/*****************************************
	    	  * Restore the old configuration after the new bobcat installation
	    	  *****************************************/
		         try {
	
		        	 cargs0 = ICAStringUtils.quoteOrUnquote(FileUtils.createFileName(installDir,ICAStringUtils.isWindows() ? "bin/restoreConfig.bat" : "bin/restoreConfig.sh"));
		        	 
		        	 k=0;
        		     cmdStringArray = new String[10];
	        		 cmdStringArray[k++] = cargs0;
	        		 cmdStringArray[k++] = ICAStringUtils.quoteOrUnquote(backupFileLocation);
	        		 
	        		 
	        		 String[] cargsImmutable = cmdStringArray;          
		        	 String[] cargs = new String [k];     
		        	 System.arraycopy(cargsImmutable,0,cargs,0,k);
	        		 tmpDir = null;
	        		
	        		 // The restore uses the single-string execcmd form, joining the script and the
	        		 // quoted backup path with one space.
	        		 String tmpStr = cargs[0] + " " + cargs[1];
	        		 
	        		 
	        		 ProcUtl cmd2 = new ProcUtl();
	        		 
	        		 // Its return value is ignored. dataOutput still holds the backup run's text,
	        		 // so the parse sees both runs and only the last code decides.
	        		 cmd2.execcmd(tmpStr, true, tmpDir, dataOutput, errorOutput);

	        		 //check the was exit code. 
	        		 errorStrings = WASUtl.getWasExitCodes(dataOutput.toString());
	        		 // A failed restore only logs a warning, and the backup file is left in place;
	        		 // a successful restore deletes it.
	        		 if ((errorStrings[errorStrings.length - 1]).endsWith("E")) {
		        			 errorMsg = 
			        				 ShowMessage.gi("ICAIns").resolve("BobcatExternalFiles.restoreFailed",
			    				    		  new String[] {backupFileLocation}, 
			    				    		  "The embedded WAS restore from "+backupFileLocation+" failed.");
		        			 ShowMessage.gi("ICAIns").logEvent(this, "wrn", errorMsg);
	        		 } else {
	        			 errorMsg = 
	        				 ShowMessage.gi("ICAIns").resolve("BobcatExternalFiles.restoreSuccessful",
		    				    		  new String[] {backupFileLocation}, 
		    				    		  "The embedded WAS configuration successfully restored from "+backupFileLocation+" file.");
	        			 ShowMessage.writeLogOutput(errorMsg);
	        			 
	        			 //if successfull restore, delete the backup file
	        			 fs.deleteFile(backupFileLocation);
	        		 }
	        		
	        		
	        		 
		         } catch ( Exception ex ) {
		        	 // Any exception in the restore step, including a failed deleteFile, ends
		        	 // replace with code 601.
		        	 throw new ProductException(601, ex.toString());
		         }
    	 
        }	// if (useBackupRestore)
        
	     //Lets restore the old soap port
	     try {
		     // Skipped when the old file had no port or could not be read.
		     if (soapPort != null) {
		    	 
		    	 ICAProfileParserEnc profileParser = new ICAProfileParserEnc();
		    	String[] lines = profileParser.readAsciiFile(wsAdminPropertiesFile);

		    	// Sets com.ibm.ws.scripting.port in the lines read from the new file, passing null
		    	// as the section argument, and writeAsciiFile then overwrites the file.
		    	String[] profile = profileParser.setProfileString(lines,null, "com.ibm.ws.scripting.port",soapPort);
		    	
				ICAInstGlobals.getWizard().getWizardLog().logEvent(this,"dbg","Changing the value of com.ibm.ws.scripting.port in "+wsAdminPropertiesFile+" to "+soapPort);
		       					
				profileParser.writeAsciiFile(wsAdminPropertiesFile, profile);
		     }
		} catch (IOException ex) {
	    	// A read or write failure is only logged; the new file keeps whatever port install
	    	// gave it.
	    	ShowMessage.writeLogOutput("err",ShowMessage.
	    			gi("ICAIns").resolve("Install.IOExceptionOccured",new String[]{ex.toString()},null));
		}     
	    //--------- End of replace -------------------//
    }

	public int getEstimatedTimeToInstall() {
        return estimatedTimeToInstall;
    }

	public void setEstimatedTimeToInstall(int _estimatedTimeToInstall) { 
       estimatedTimeToInstall = _estimatedTimeToInstall;
    }
    
    public RequiredBytesTable getRequiredBytes() {
        
        RequiredBytesTable   req = new RequiredBytesTable();
        // Charges 93,000,000 bytes, about 89 MiB, to the target directory; replace reuses the same
        // figure.
        req.addBytes(FileUtils.createFileName(resolveString("$P(absoluteInstallLocation)"),
		        					          resolveString("$P(embeddedWAS.installLocation)")),93000000L);
        return req;
    }
    
    public RequiredBytesTable getRequiredBytesForReplace() throws ProductException {
        
        RequiredBytesTable   req = getRequiredBytes();
        return req;
    }
    
    public int getEstimatedTimeToReplace() {
        
        return getEstimatedTimeToInstall();
    }
    
    /**
     * Deletes only what it can; there is no retry and no error if files remain.
     */
    public void uninstall(ProductActionSupport absb) throws ProductException {
	    //--------- Entering uninstall -------------------//
	 
		Utilities.deleteAllYouCan( FileUtils.createFileName(resolveString("$P(absoluteInstallLocation)"),
        								                     resolveString("$P(embeddedWAS.installLocation)")));

	    //--------- End of uninstall -------------------//
    }

}
