/*
 * Base and command-line launcher for scripts. main takes two server addresses, a user name, a
 * password and a script class name, then builds the script through its four-argument constructor.
 * It hands all remaining arguments to the script as scriptArgs and calls runScript. It then
 * disconnects if a connection is still open and exits with the script's return code. Subclasses
 * use the shared services, info and auth fields that the constructor sets up.
 */
package com.ibm.storage.ess.ni.scripts;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This abstract class should be extended for each script; main() creates the named script, executes runScript(),
 * and disconnects the script from ESSNI if it is still connected.
 */
public abstract class NIScript {
	protected NIServices services;
	protected NIServicesInfo info;
	protected NIAuthenticationInfo auth;
	protected String [] scriptArgs;
	public static final int SUCCESS = 0;
	
	/**
	 * Both addresses go into one server info object; the second may be null. Subclasses connect
	 * through services themselves.
	 */
	public NIScript(InetAddress hmc1, InetAddress hmc2, String username, String password) throws Exception {
		info = new NIServicesInfo(hmc1, hmc2);
		auth = new NIAuthenticationInfo(username, password);
		services = new NIServices(info, auth);
	}
	
	abstract public int runScript() throws Exception;
	
	public static void main(String[] args) throws Exception {
		// Fewer than five arguments prints usage and returns without calling System.exit.
		if (args.length < 5) {
			printUsage();
		} else {
			InetAddress hmc1 = null, hmc2;
			
			try {
				hmc1 = InetAddress.getByName(args[0]);
			} catch (UnknownHostException e) {
				System.err.println("\nERROR: Unable to find IP of HMC1: " + args[0] + "\n");
				System.err.println("SCRIPT DID NOT START.");
				return;
			}
			
			// The second server is optional: the literal text "null" or a name that cannot be
			// resolved leaves it null. An unresolvable first server stops the launch.
			try {
				if (!args[1].equals("null"))
					hmc2 = InetAddress.getByName(args[1]);
				else
					hmc2 = null;
			} catch (UnknownHostException e1) {
				hmc2 = null;
			}
			
			String userName = args[2];
			String password = args[3];
			// The fifth argument is appended to this package's name, so it is given as a simple
			// class name such as NIGetRepositoryRecoveryScript.
			Class scriptClass = ClassLoader.getSystemClassLoader().loadClass(
					"com.ibm.storage.ess.ni.scripts." + args[4]);
			// The script class needs a public constructor taking (InetAddress, InetAddress,
			// String, String).
			NIScript script = (NIScript) scriptClass.getConstructor(
					new Class[] { InetAddress.class, InetAddress.class, String.class, String.class }).newInstance(
					new Object[] { hmc1, hmc2, userName, password });
			// scriptArgs is set only after construction, so constructors cannot read it; it holds
			// every argument from the sixth on, possibly none.
			script.scriptArgs = new String [args.length - 5];
			System.arraycopy(args, 5, script.scriptArgs, 0, script.scriptArgs.length);			

			// Stays -1 if runScript throws, so the run is reported as failed and exits with -1.
			int result = -1;
			try {
				result = script.runScript();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs even when runScript throws, so a script that returned early or failed still
				// gets disconnected.
				if (script.services.checkConnection())
					script.services.disconnect();
			}
			
			if(result != SUCCESS) 
				System.err.println("SCRIPT \"" + script.getClass().getName() + "\" DID NOT SUCCEED.  RETURN CODE = " + result);
		
			System.exit(result);
		}
	}

	
	private static void printUsage() {
		System.err.println("Usage: java NIScript <hmc1's hostname> <hmc2's hostname> <user name> <password> <ScriptClass>");
		System.err.println();
		System.err.println("       <hmc1's hostname>  = host name or IP address of HMC1 (where ESSNI Server is running), defaults to \"localhost\"");
		System.err.println("       <hmc2's hostname>  = host name or IP address of HMC2 (where ESSNI Server is running), defaults to null");
		System.err.println("       <user name>  = user name, this field is required");
		System.err.println("       <password>  = password, this field is required");
		System.err.println("       <ScriptClass>  = the fully qualified name of the script class (must extent NIScript) to be run.  (eg. com.ibm.storage.ess.ni.script.NIConnectTest)");
	}

}
