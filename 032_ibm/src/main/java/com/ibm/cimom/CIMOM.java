/*
 * Starts the CIMOM server process: it reads build information from a classpath properties file,
 * parses command-line options, sets up the shared logs and debugger held in TransactionThread's
 * static fields, and writes the startup banner. It then initializes the CIMServer, attaches an
 * IndicationProcessor to the \root\cimv2 namespace and restarts its subscriptions, optionally
 * enumerates four classes, and finally starts the HTTP server in SSL or plain mode. A failure in
 * server or indication setup logs NOSTART and ends main before any listener starts.
 */
package com.ibm.cimom;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cimom.util.Debugger;
import com.ibm.cimom.util.GlobalParms;
import com.ibm.cimom.util.Log;
import com.ibm.http.HTTPServer;
import com.ibm.http.TransactionThread;
import com.ibm.indication.IndicationProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Main method for CIMOM
 */

public class CIMOM {

	public static CIMNameSpace root = null;

	/**
	 * This is the main entry point of the CIMOM.
	 */
	public static void main(String[] args) {

		String version = null;
		String buildDate = null;
		String buildTime = null;
		String osName = null;
		String osVersion = null;

		CIMOM cimom  = new CIMOM();
		String rootDir = null;
		boolean doPrime = false;

		Properties tmpProperties = new Properties();
		
//		 Initialize build level variables
		try {
			// If version.txt is not on the classpath the stream is null and load throws
			// NullPointerException, caught below; the version fields then stay null when the
			// banner lines are written.
			InputStream tmpInputStream = CIMOM.class.getResourceAsStream("/com/ibm/cim/version.txt");
			tmpProperties.load(tmpInputStream);
			tmpInputStream.close();
			
			version = tmpProperties.getProperty("VERSION");
			buildDate = tmpProperties.getProperty("DATE");
			buildTime = tmpProperties.getProperty("TIME");		
			osName = tmpProperties.getProperty("OSNAME");
			osVersion = tmpProperties.getProperty("OSVERSION");
		}
		catch (IOException e) {
			System.out.println("IO Exception. Error loading the version information: "+e.getMessage());
		}
		catch (NullPointerException e) {
			System.out.println("Null Pointer Exception. Error loading the version information.");
		}
		
		String param = null;
		// Process command line input args
		for (int i = 0; i < args.length; i++) {
			// Space, hyphen and equals are all delimiters, so -RootDir=/opt/cimom gives token
			// RootDir and value /opt/cimom; only the second token is kept, so a value ends at its
			// first such character, and Prime needs no value.
			StringTokenizer tmpStringTokenizer = new StringTokenizer(args[i], " -=");
			String token = null;
			String value = null;

			if(tmpStringTokenizer.hasMoreTokens()) {
				token = tmpStringTokenizer.nextToken();
				if (tmpStringTokenizer.hasMoreTokens()) {
					value = tmpStringTokenizer.nextToken();
				}
			}
			if(token == null) {
				continue;
			} else if(token.equalsIgnoreCase("Parms")) {
				param = value;
			} else if(token.equalsIgnoreCase("RootDir")) {
				rootDir = value;
			} else if(token.equalsIgnoreCase("Prime")) {
				doPrime = true;
			}
		}
		
		// Must run before the logs are created, since they take their root directory, file names
		// and logOnly flag from GlobalParms; rootDir and param are null when their options are
		// absent.
		TransactionThread.globalParms = new GlobalParms(rootDir, param);

		TransactionThread.log= new Log(GlobalParms.rootDir, GlobalParms.logName, GlobalParms.logOnly);
		TransactionThread.securityLog = new Log(GlobalParms.rootDir, GlobalParms.securityLogName, true);
		TransactionThread.debugger = new Debugger(GlobalParms.rootDir, GlobalParms.debugFile, GlobalParms.logOnly);
		if(GlobalParms.debug)
			TransactionThread.debugger.activate();

		TransactionThread.log.writeLogI("BANNER_START", null);
		TransactionThread.log.writeLog("BANNER_VERSION", null, "I", new Object[]{version});
		TransactionThread.log.writeLog("BANNER_DATE", null, "I", new Object[]{buildDate, buildTime});
		TransactionThread.log.writeLog("BANNER_OS_INFO", null, "I", new Object[]{osName, osVersion});
		TransactionThread.log.writeLogI("HEADER", null);

		HTTPServer server1 = null;
		CIMServer server = null;
		try {
			server = CIMServer.initializeServer();
		} catch (Exception e) {
			TransactionThread.log.writeLogS("NOSTART", null);
			e.printStackTrace();
			return;
		}
		server1 = new HTTPServer();


		try {
			CIMNameSpace lookupNameSpace = new CIMNameSpace("\\root\\cimv2");
			ServerNameSpace serverNameSpace = server.findNameSpace(lookupNameSpace);
			// Both static fields point at the same processor, built for the cimv2 namespace found
			// above; any exception here, including from restartSubscriptions, ends startup.
			ServerNameSpace.irh = new IndicationProcessor(serverNameSpace, lookupNameSpace);
			IndicationProcessor.irh = ServerNameSpace.irh;
			IndicationProcessor.irh.restartSubscriptions(lookupNameSpace);
		} catch (Exception e) {
			TransactionThread.log.writeLogS("NOSTART", null);
			e.printStackTrace();
			return;
		}

		// Prime the basic repository in a predefined namespace
		if(doPrime) {
			try { cimom.enumInstances(server, "CIM_DiskDrive"); } 
			catch (Exception e) {}

			try { cimom.enumInstances(server, "CIM_ComputerSystem"); }
			catch (Exception e) {}

			try { cimom.enumInstances(server, "CIM_StorageVolume"); }
			catch (Exception e) {}

			try { cimom.enumInstances(server, "CIM_StoragePool"); }
			catch (Exception e) {}
		}

		if(GlobalParms.communicationSSL)
			server1.SecurityServer();
		else
			server1.StandardServer();

	}

	/**
	 * Fetches the class, creates an instance it discards, then enumerates instances in
	 * \root\cimv2; if getClass returned null, cc.newInstance() throws NullPointerException, which
	 * the caller's catch absorbs, and a failed enumeration returns null.
	 */
	private Enumeration enumInstances(CIMServer server, String className) {

		CIMClass cc = getClass(server, className);
		cc.newInstance();
		
		CIMObjectPath cop = new CIMObjectPath(className);
		cop.setNameSpace("\\root\\cimv2");
		
		Enumeration immNames = null;
		try {
			immNames = server.enumInstances(cop, false);
		} catch (Exception e) {}
		
		return immNames;
	}
	
	/**
	 * Returns null on any exception from the server lookup.
	 */
	private CIMClass getClass(CIMServer server, String className) {
		
		CIMClass cc = null;
		
		CIMObjectPath cop = new CIMObjectPath(className);
		cop.setNameSpace("\\root\\cimv2");

		try {
			cc = server.getClass(cop, false);
		} catch (Exception e) {}
		
		return cc;
	}
}
