/*
 * Splits the SQL script in the install directory into three scripts under utils during install,
 * and deletes those three outputs on uninstall or rollback. doInstall registers the rollback
 * handler before splitting, so outputs left by a split that fails partway can still be removed.
 * splitDB2File keeps only statements that follow a --new marker and routes each finished statement
 * by the terminator in force.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.installshield.wizard.service.ServiceException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.RollbackHandler;
import com.zerog.ia.api.pub.RollbackRegister;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class SplitDB2SqlFile extends LogCustomCodeAction {
	@Override
	public String getInstallStatusMessage(){
		return "DB2.sql";
	}
	
	@Override
	public String getUninstallStatusMessage(){
		return "DB2.sql";
	}
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		
		registerRollbackHandler(ip);
		try{
			splitDB2File(ip);
			getLogger().add("DB2 SQL file split successfully");
		}catch(ServiceException se){
			getLogger().add("DB2 SQL file split failed!",Logger.MsgType.ERROR);
			getLogger().add(se);	
			throw new InstallException("DB2 SQL file split failed!");
		}catch(Exception e){
			getLogger().add("DB2 SQL file split failed!",Logger.MsgType.ERROR);
			getLogger().add(e);	
			throw new InstallException("DB2 SQL file split failed!");
		}
	}
	@Override
	protected void doUninstall(UninstallerProxy up) throws InstallException {
		// Rebuilds the same utils path splitDB2File writes to, so the three numbered names here
		// must stay in step with the output files created there.
		String installDir = getVariable("$USER_INSTALL_DIR$");
		String outputDir = installDir + OSHelper.fileSeparator + "utils";
		
		// Loop through the output files in forward order
		for (int i = 1; i < 4; i++) {
			String filename = "DB2_"+i+".sql";
			File file = new File(outputDir+OSHelper.fileSeparator+filename);
			
			if (file.exists()) {
				getLogger().add("Deleting file : "+filename);
				file.delete();
				
				if (file.exists()) {
					getLogger().add("File still exists, trying to delete again ...");
					file.delete();
				}
				else {
					getLogger().add("File deleted.");
				}
			}
			else {
				getLogger().add("File does not exist for uninstall : "+filename);
			}
		}
		return;	
	}

	private void registerRollbackHandler(InstallerProxy ip) {
		RollbackRegister register = (RollbackRegister)ip.getService(RollbackRegister.class);
		register.addHandler(new RollbackHandler() {
			public void rollBack(InstallerProxy ip) {
				// Resolves the install directory through the proxy passed to rollBack, then
				// deletes whichever of the three outputs exist; missing ones are skipped silently.
				String installDir = ip.substitute("$USER_INSTALL_DIR$");
				String outputDir = installDir + OSHelper.fileSeparator + "utils";
				for (int i=1; i<4; i++) {
					String filename = "DB2_"+i+".sql";
					File installedFile = new File(outputDir,filename);
					if (installedFile.exists()) {
						installedFile.delete();
					}
				}	
			}
		});	
	}

	private void splitDB2File(InstallerProxy ip) throws Exception {
		try{
			// Get utils directory location from IS installation variable
			String installDir = getVariable("$USER_INSTALL_DIR$");
			String outputDir = installDir + OSHelper.fileSeparator + "utils";
			// Declare the Java file
			File update = new File(installDir + OSHelper.fileSeparator + "DB2.sql");
			String line="";
			String lineEndChar=";";
			
			getLogger().add("Trying to find SQL file: \""+update.getAbsolutePath()+"\"");
			update.length();
			// Non-comment lines are collected only after a --new marker and until an --update
			// marker, so lines before any marker are skipped.
			boolean newFlag = false;
			// When the input script is absent nothing is written and the method returns normally,
			// so the install still succeeds.
			if(update.exists()){ // if they exist
				BufferedReader br = null;
				FileWriter fw1 = null, fw2 = null, fw3 = null;
				BufferedWriter bw1 = null, bw2 = null, bw3 = null;
				try {
				br = new BufferedReader(new FileReader(update));
				StringBuffer sqlBuf = new StringBuffer();
	        	File outputFile1 = new File(outputDir+OSHelper.fileSeparator+"DB2_1.sql");
	        	File outputFile2 = new File(outputDir+OSHelper.fileSeparator+"DB2_2.sql");
				File outputFile3 = new File(outputDir+OSHelper.fileSeparator+"DB2_3.sql");
	        	// Writers open in append mode, so rerunning adds statements after existing
	        	// content; a missing utils directory makes the constructor throw
	        	// FileNotFoundException, logged and rethrown below.
	        	fw1 = new FileWriter(outputFile1,true);
	        	fw2 = new FileWriter(outputFile2,true);
	        	fw3 = new FileWriter(outputFile3, true);
	        	bw1 = new BufferedWriter(fw1);
	        	bw2 = new BufferedWriter(fw2);
				bw3 = new BufferedWriter(fw3);

	        	boolean statementReady = false;
				// eold is true while the terminator is a semicolon; startFile3 latches on the
				// first other terminator and is never cleared, dividing semicolon statements into
				// before and after.
				boolean eold = true;
				boolean startFile3 = false;
	        	while(( line = br.readLine()) != null){
	        		// A "--tdX" line makes X the terminator. Any terminator other than ";"
	        		// sends statements to file 2 and makes every later ";" statement go to file 3.
	        		if (line.trim().startsWith("--td")) { //statement terminator directive
						// Takes the character right after --td, e.g. --td@ sets the terminator to
						// @; a line that is only --td has no fifth character and throws
						// StringIndexOutOfBoundsException.
						lineEndChar = String.valueOf(line.trim().charAt(4));
						if (lineEndChar.equals(";")) {
							eold = true;
						} else {
							eold = false;
							startFile3 = true;
						}
	        			continue;
	        		}
	        		if (line.trim().startsWith("--update")) {
	        			newFlag = false;
	        			continue;
	        		}
	        		if (line.trim().startsWith("--new")) {
	        			newFlag = true;
	        			continue;
	        		}
					//comment
					if(line.trim().startsWith("--") || (line.length()<1)) {
						//not doing any thing, just a comment
					}else {
						// if -new added on previous line to indicate new table
						if (newFlag) {
							// trim the current line
		        			String lineTemp = line.trim();
							// if the current line ends in the terminator remove it and set statement ready for processing by next if statement
				        	if(lineTemp.endsWith(lineEndChar)){
		        				// Each line gets a leading space so joined lines stay separated,
		        				// which also gives every written statement a leading space.
		        				sqlBuf.append(' ');
		        				lineTemp = lineTemp.substring(0,lineTemp.length()-1);
		        				sqlBuf.append(lineTemp);
		        				statementReady =true;
		        			}
		        			else{ //statement not ready yet
		        				sqlBuf.append(' ');
		        				sqlBuf.append(lineTemp);
		        				statementReady =false;
		        			}
						}
						
			        	//Dump the statement onto new line and clear string buffer
			        	if(statementReady && sqlBuf.length()!=0){
			        		// Example: after --new, the lines CREATE TABLE A ( and X INT); become
			        		// " CREATE TABLE A ( X INT);" in file 1; after --td@ a statement goes
			        		// to file 2 with @ appended, whatever character the directive named.
			        		if (eold) {
			        			if (!startFile3) {
				        			bw1.write(sqlBuf.toString()+";");
			        				bw1.newLine();
			        				} else {
										bw3.write(sqlBuf.toString()+";");
										bw3.newLine();
								}
			        		}
			        		else {
			        			bw2.write(sqlBuf.toString()+"@");
			        			bw2.newLine();
			        		}
			        		// statementReady stays true after a write, so the length check stops a
			        		// skipped line from writing an empty buffer; text still buffered at
			        		// end of input is never written.
			        		sqlBuf.setLength(0);
			        	}
					}  
	        		
	        	}
	        	// Closing inside the try flushes the buffered writers so a write error propagates;
	        	// the finally block repeats the closes harmlessly and covers early exits.
	        	br.close();
	        	bw1.close();
				bw2.close();
				bw3.close();
				newFlag = false;
				} finally {
					closeQuietly(br);
					closeQuietly(bw1);
					closeQuietly(fw1);
					closeQuietly(bw2);
					closeQuietly(fw2);
					closeQuietly(bw3);
					closeQuietly(fw3);
				}
			}
		}
		catch(FileNotFoundException e){
			getLogger().add("SQL file not found!", Logger.MsgType.ERROR);
			getLogger().add(e);
			throw e;
		}
	}

	/**
	 * The null check matters because a stream stays null when an earlier constructor threw.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
