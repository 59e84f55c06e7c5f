/*
 * Collects ports of an existing installation. It takes the VMCLI database port from the user's
 * profile, then the web server port from the eWAS portdef.props, then from the Liberty server.xml.
 * Each step runs only if its file exists. A later source overwrites $WEBSERVER_PORT$, so
 * server.xml wins when both files are present. Read errors are logged, not thrown.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReadPortsFCMVMware extends LogCustomCodeAction {
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
				
		//getting VMCLI_DB_PORT from the vmcli profile
		Properties props = new Properties();
		final String userHome = getVariable("$USER_HOMEDIR$");
		final String pathProfileVmcli = userHome + "/tdpvmware/config/profile";
		File profileVmcli = new File(pathProfileVmcli);
		
		// When the profile is missing, this is only logged and $VMCLI_DB_PORT$ is left untouched.
		if (profileVmcli.exists()){
			try {
				FileInputStream profileStream = new FileInputStream(userHome + "/tdpvmware/config/profile");
				try { props.load(profileStream); } finally { profileStream.close(); }
				String derbyPort = props.getProperty("VMCLI_DB_PORT");
				setVariable("$VMCLI_DB_PORT$", derbyPort);
			}
			catch(IOException e) {
				getLogger().add("cant read file " + userHome + "/tdpvmware/config/profile");
			}
		}
		else {
			getLogger().add("profile does not exist under " + pathProfileVmcli);
		}
						
		final String pathPortsFileEWAS = "/opt/tivoli/tsm/tdpvmware/common/ewas/profileTemplates/default/actions/portsUpdate/portdef.props";
		File portsFileEWAS = new File(pathPortsFileEWAS);
		
		// props still holds the entries loaded from the profile, and loading portdef.props adds to
		// them and replaces equal keys.
		if (portsFileEWAS.exists()){
			try {
				FileInputStream portsStream = new FileInputStream(portsFileEWAS);
				try { props.load(portsStream); } finally { portsStream.close(); }
				String WC_defaulthost = props.getProperty("WC_defaulthost");
				setVariable("$WEBSERVER_PORT$", WC_defaulthost);
			}
			catch(IOException e) {
				getLogger().add("cant read file /opt/tivoli/tsm/tdpvmware/common/ewas/profileTemplates/default/actions/portsUpdate/portdef.props");
			}
		}
		
		final String pathPortsFileLiberty = "/opt/tivoli/tsm/tdpvmware/common/webserver/usr/servers/veProfile/server.xml";
		File portsFileLiberty = new File(pathPortsFileLiberty);
		if(portsFileLiberty.exists()){
			try{
				String httpPort = "";
				FileInputStream fstream = new FileInputStream(pathPortsFileLiberty);
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				String strLine;
			
				//Read File Line By Line
				while ((strLine = br.readLine()) != null) {
					if(strLine.contains("httpPort")){
						httpPort = strLine;
					}
				}
				//Close the input stream
				in.close();
				
				// create a pattern to match the httpPort attribute
				Pattern pattern = Pattern.compile("httpPort=\"\\d+\"");
				// create a matcher with an input string
				Matcher matcher = pattern.matcher(httpPort);
				if(matcher.find()) {
					System.out.println(matcher.group());
				}
				
				Pattern portNumber = Pattern.compile("\\d+");
				// If nothing matched, group() throws IllegalStateException, which the catch below
				// handles, leaving $WEBSERVER_PORT$ at any earlier value.
				Matcher matcher2 = portNumber.matcher(matcher.group());
				
				if(matcher2.find()) {
					System.out.println(matcher2.group());
				}
				
				System.out.println("extracted port number: " + matcher2.group());
				getLogger().add("extracted port number: " + matcher2.group());
				
				setVariable("$WEBSERVER_PORT$", matcher2.group());			
			}catch(Exception e){
				System.out.println ("cannot get webserver port");
				getLogger().add("cannot get webserver port");
				e.printStackTrace();
			}
		}	
	}
}
