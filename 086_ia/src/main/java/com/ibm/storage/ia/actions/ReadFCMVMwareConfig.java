/*
 * Reads settings of an existing installation into installer variables, in this order. The VMCLI
 * database port comes from the user's profile. The web server HTTP and HTTPS ports and the
 * keystore password come from bootstrap.properties. The protection mode, vCenter host name and
 * direct start flag come from vmcliConfiguration.xml. A missing profile is only logged, while a
 * missing bootstrap.properties throws out of doInstall, which the base class turns into a fatal
 * install exception. Without the XML file, the defaults "vcenter" and "yes" are set.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;
import java.util.Scanner;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ReadFCMVMwareConfig extends LogCustomCodeAction {

	@Override
	protected void doInstall(InstallerProxy ip)
			throws InstallException, ParserConfigurationException, SAXException, IOException {
		
		// getting the existing VMCLI port from vmcliprofile
		final String userHome = getVariable("$USER_HOMEDIR$");
		String vmcliConfig = userHome + OSHelper.pathSeparator + "tdpvmware"+ OSHelper.pathSeparator + "config"
				+ OSHelper.pathSeparator + "profile";
		Properties props = new Properties();
		try {
			FileInputStream vmcliIn = new FileInputStream(vmcliConfig);
			try {
				props.load(vmcliIn);
			} finally {
				vmcliIn.close();
			}
			// An absent key yields null, which is still set as the variable's value.
			String vmcliPort = props.getProperty("VMCLI_DB_PORT");
			System.out.println("existing vmcliPort: " + vmcliPort);
			getLogger().add("existing vmcliPort: " + vmcliPort);
			setVariable("$VMCLI_DB_PORT$", vmcliPort);
		}
		catch(IOException e) {
			getLogger().add("profile not found in " + vmcliConfig);
		}
		
		// Get existing ports from bootstrap.properties
		String bootstrapPropertiesPath = "/opt/tivoli/tsm/tdpvmware/common/webserver/usr/servers/veProfile/bootstrap.properties";
		File bootstrapPropertiesFile = new File(bootstrapPropertiesPath);
		HashMap<String,String> bootstrapProperties =  new HashMap<String, String>(); 
		
		// There is no existence check here: FileReader throws FileNotFoundException for a missing
		// file, and this method does not catch it.
		Scanner scanner = new Scanner(new FileReader(bootstrapPropertiesFile));
        try {
        	int i = 0;
            while (scanner.hasNextLine()){
        		String currentLine = scanner.nextLine();
        		// Each non-comment line is split at its first "=" into a key and value. Values of keys
        		// containing "pswd" are masked on the console.
        		StringTokenizer st = new StringTokenizer(currentLine,"=");
        		int sep = currentLine.indexOf('=');
        		// sep > 0 skips lines that have no "=" or that start with one, and the value keeps
        		// any later "=" characters. Example: "veProfile.http.port=9080" stores key
        		// "veProfile.http.port" with value "9080".
        		if (sep > 0 && !currentLine.trim().startsWith("#")) {
        			String key = st.nextToken();
        			String val = currentLine.substring(sep + 1);
        			System.out.println("key: " + key);
        			System.out.println("value: " + (key.contains("pswd") ? "********" : val));
        			bootstrapProperties.put(key, val);
        		}       		
        	}
        }finally{
            scanner.close();
        }
        
        String keystorePassword = bootstrapProperties.get("veProfile.keystore.pswd");
        System.out.println("existing veProfile.http.port: " + bootstrapProperties.get("veProfile.http.port"));
        System.out.println("existing veProfile.https.port: " + bootstrapProperties.get("veProfile.https.port"));
        System.out.println("existing veProfile.keystore.pswd: " + (keystorePassword != null ? "********" : null));
        getLogger().add("existing veProfile.http.port: " + bootstrapProperties.get("veProfile.http.port"));
        getLogger().add("existing veProfile.https.port: " + bootstrapProperties.get("veProfile.https.port"));
        getLogger().add("existing veProfile.keystore.pswd: " + (keystorePassword != null ? "********" : null));
        // Keys missing from the file give null variable values.
        setVariable("$WEBSERVER_PORT$", bootstrapProperties.get("veProfile.http.port"));
        setVariable("$WEBSERVER_SECUREPORT$", bootstrapProperties.get("veProfile.https.port"));        
        // set directly so the password does not end up in the log
        ip.setVariable("$KEYSTORE_PASSWORD$", keystorePassword);
        getLogger().add("SET $KEYSTORE_PASSWORD$ = ********");
        
        // check if product protection type is vCenter       
		File vmcliConfigXML = new File("/opt/tivoli/tsm/tdpvmware/common/webserver/usr/servers/veProfile/tsmVmGUI/vmcliConfiguration.xml");
		
		// When the file exists, the first "mode" element decides the branch. If that element is
		// missing, item(0) returns null and the call throws.
		if(vmcliConfigXML.exists()){
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// External entities are disabled, and entity references are left unexpanded while
			// parsing.
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(vmcliConfigXML);
			NodeList nodeListMode = doc.getElementsByTagName("mode");
			NodeList nodeListURL = doc.getElementsByTagName("vcenter_url");
			
			// Only the vCenter mode, compared ignoring case, reads the vcenter_url and
			// enable_direct_start elements.
			if (nodeListMode.item(0).getTextContent().compareToIgnoreCase("vcenter") == 0) {
				NodeList nodeListDirectStart = doc.getElementsByTagName("enable_direct_start");
				System.out.println("The product protection mode is: " +nodeListMode.item(0).getTextContent());
				System.out.println("The vcenter url is: " +nodeListURL.item(0).getTextContent());
				System.out.println("Enable direct start: " + nodeListDirectStart.item(0).getTextContent());
				
				URL vCenterURL = new URL(nodeListURL.item(0).getTextContent());
				System.out.println("The vcenter hostname is: " + vCenterURL.getHost());
				getLogger().add("The product protection mode is:" +nodeListMode.item(0).getTextContent());
				getLogger().add("The vcenter url is: " +nodeListURL.item(0).getTextContent());
				getLogger().add("The vcenter hostname is: " + vCenterURL.getHost());
				getLogger().add("Enable direct start: " + nodeListDirectStart.item(0).getTextContent());
				
				setVariable("$VCENTER_HOSTNAME$", vCenterURL.getHost());
				setVariable("$DIRECT_START$", nodeListDirectStart.item(0).getTextContent());							
			}
			
			// Set for every mode, using the element text exactly as it appears in the file.
			setVariable("$PRODUCT_PROTECT_TYPE$", nodeListMode.item(0).getTextContent());			
		}else {
			setVariable("$PRODUCT_PROTECT_TYPE$", "vcenter");
			setVariable("$DIRECT_START$", "yes");
		}		
	}
}
