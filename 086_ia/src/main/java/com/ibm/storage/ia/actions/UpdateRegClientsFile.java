/*
 * Keeps a "Common Components Version: <v> installed" line in the text file named by
 * $PATH_REG_CLIENTS$. Install either creates the file with that line, rewrites an existing such
 * line to the new $COMMON_COMP_VERSION$, or appends one, while uninstall blanks every matching
 * line. Both paths first read the whole file into contents, one "\n"-terminated line at a time,
 * and then overwrite the file with FileWriter. The file must be fully read before the writer
 * opens, because opening it truncates the file.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Pattern;

public class UpdateRegClientsFile extends LogCustomCodeAction{
	String	pathRegClients;
	StringBuilder contents;
	FileWriter fstream;
	String newVersion;

	@Override
	public void doInstall(InstallerProxy ip) throws InstallException
	{
		pathRegClients = getVariable("$PATH_REG_CLIENTS$");
		newVersion = getVariable("$COMMON_COMP_VERSION$");
		File f = new File(pathRegClients);
		if(f.exists()){
			contents = new StringBuilder();
			try {
				String fileContent="";
				BufferedReader in = new BufferedReader(new FileReader(pathRegClients));
				while ((fileContent = in.readLine()) != null) {
					// readLine strips the original line terminator, so the rewritten file always
					// uses "\n" line endings.
					contents.append(fileContent+"\n");
				}
				in.close();
			} catch (IOException e) {}

			if(contents.toString().contains("Common Components Version:")){
				Pattern delLine = Pattern.compile("Common.*installed");
				// The dot does not cross newlines, so each match runs from "Common" to the last
				// "installed" on the same line. For example, "Common Components Version: 1.0
				// installed" becomes "Common Components Version: 2.0 installed" when newVersion is
				// 2.0.
				String cleanedUp = delLine.matcher(contents.toString()).replaceAll("Common Components Version: "+newVersion+" installed");
				try {
					this.fstream = new FileWriter(pathRegClients);
					BufferedWriter out = new BufferedWriter(fstream);
					out.write(cleanedUp);
					out.close();
				} catch (IOException e) {e.printStackTrace();}
			}
			else{
				try {
					this.fstream = new FileWriter(pathRegClients);
					BufferedWriter out = new BufferedWriter(fstream);
					// contents already ends with "\n", so the extra "\n" leaves a blank line:
					// "A\n" becomes "A\n\nCommon Components Version: 2.0 installed\n".
					out.write(contents+"\nCommon Components Version: "+newVersion+" installed\n");
					out.close();
				} catch (IOException e) {e.printStackTrace();}
			}
		}
		else{
			try {f.createNewFile();
			this.fstream = new FileWriter(pathRegClients);
			BufferedWriter out = new BufferedWriter(fstream);
			out.write("Common Components Version: "+newVersion+" installed\n");
			out.close();} 
			catch (IOException e) {e.printStackTrace();}
		}

	}
	
	@Override
	public void doUninstall(UninstallerProxy ip) throws InstallException
	{
		pathRegClients = getVariable("$PATH_REG_CLIENTS$");
		File f = new File(pathRegClients);
		if(f.exists()){
			contents = new StringBuilder();
			try {
				String fileContent="";
				BufferedReader in = new BufferedReader(new FileReader(pathRegClients));
				while ((fileContent = in.readLine()) != null) {
					contents.append(fileContent+"\n");
				}
				in.close();
			} catch (IOException e) {}
			
			Pattern delLine = Pattern.compile("Common.*installed");
			// Only the matched text is removed; the line's "\n" stays, leaving an empty line where
			// the version line was.
			String cleanedUp = delLine.matcher(contents.toString()).replaceAll("");
			try {
				this.fstream = new FileWriter(pathRegClients);
				BufferedWriter out = new BufferedWriter(fstream);
				out.write(cleanedUp);
				out.close();
			} catch (IOException e) {e.printStackTrace();}
		}
	}

}
