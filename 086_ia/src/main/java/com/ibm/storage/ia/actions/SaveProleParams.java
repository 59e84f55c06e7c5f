/*
 * Scans the text file named by $SAVEPROLEPARAMS_INITTAB$ for lines that contain
 * $SAVEPROLEPARAMS_STRINGTOFIND$. For a matching line of exactly five space-separated fields, it
 * writes fields four and five as "name:port" to the file named by $SAVEPROLEPARAMS_SAVEFILE$. A
 * missing input file does nothing, and read or write errors are logged, not thrown.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class SaveProleParams extends LogCustomCodeAction {

	@Override
	protected void doInstall( InstallerProxy ip ) throws InstallException {
		
	String fileToRead = getVariable("$SAVEPROLEPARAMS_INITTAB$");
	String fileToSave = getVariable("$SAVEPROLEPARAMS_SAVEFILE$");
	String stringToFind = getVariable("$SAVEPROLEPARAMS_STRINGTOFIND$");
	File fr = new File(fileToRead);
	if (fr.exists() == true) {
	    try {
		FileReader frr = new FileReader(fr);
		BufferedReader br = new BufferedReader(frr);
		try {
		    while (br.ready() == true) {
			String line = br.readLine();
			if (line != null) {
			    if (line.contains(stringToFind) == true) {
				// Splitting on single spaces means two adjacent spaces yield an empty field and
				// change the count. For example, "a b c host 1500" has five fields and writes
				// "host:1500".
				String[] array = line.split(" ");
				if (array.length == 5) {
				    getLogger().add("save: " + array[3] + " and: " + array[4], Logger.MsgType.DBG);
				    // FileWriter truncates the save file on each match, so when several lines
				    // match, the last five-field match wins.
				    File fs = new File(fileToSave);
				    FileWriter fw = new FileWriter(fs);
				    BufferedWriter bw = new BufferedWriter(fw);
				    bw.write(array[3] + ":" + array[4]);
				    bw.flush();
				    bw.close();
				    getLogger().add("Information about AA name and port saved", Logger.MsgType.DBG);
				}
				else {
				    getLogger().add("Prole entry without AA name and port", Logger.MsgType.DBG);
				}
			    }
			}
		    }
		    br.close();
		} catch (Exception e) {
		    getLogger().add(e);
		}
	    } catch (Exception e) {
		getLogger().add(e);				    
	    }
	}
}

}
