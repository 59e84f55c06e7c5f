package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.authentication.NIClientAuthenticatorBase;
import com.ibm.storage.ess.ni.util.NIProcessUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NIFirewallUtils {
	
	private static final Logger logger = NILoggerFactory
			.getLogger(NIClientAuthenticatorBase.class);
		
	private static final String IP4TABLES = "/usr/sbin/iptables";
	private static final String IP6TABLES = "/usr/sbin/ip6tables";

	private static final String FIREWALL_UTILS = "/opt/esshmc/bin/rsFirewallUtils.sh";
	private static final String OPTIONS_QUERY_OUTPUT_PORT_STATUS = " -L OUTPUT -n ";
	private static final String ETHERNET_INTERFACE_2 = "eth2"; // fallback value
	
	// query network interface
	private static final String HMC_SWITCH_COMMAND = "/opt/esshmc/bin/rsHMCSwitches.sh";
	private static final String[] NETWORK_INTERFACE_QUERY_PARAMS = new String[]{"--query", "customerNetworkInterfaces"};
	// Maximum number of attempts to add or delete a port rule
	private static final int MAX_ATTEMPT_MODIFY_PORT = 3; 
	
	// Determines whether any rules exist for the passed port in the OUTPUT chain of the passed tables
	// returns true if exists
	public static boolean isEnabled(String ip, int port, boolean isIPv4) {
		Process proc = null;
		BufferedReader reader=null;
		boolean isEnabled = false;
		// use iptables if using IP4, use ip6tables instead
		String iptables = "";
		if (isIPv4)
			iptables = IP4TABLES;
		else
			iptables = IP6TABLES;
		
		try {
			// example: /usr/sbin/iptables -L OUTPUT -n | grep 1111
			String pipeCommand = iptables + OPTIONS_QUERY_OUTPUT_PORT_STATUS + "| grep " + port;
			logger.debug_general("Check whether port " + port + " is enabled, executing command: " + pipeCommand);
			
			String[] cmd = {"/bin/sh", "-c", pipeCommand};
			proc = Runtime.getRuntime().exec(cmd);
			int exitVal = proc.waitFor();
			logger.debug_general(pipeCommand + ", RC:" + exitVal);	
			// The exit status is only logged. The result depends solely on whether any line of grep
			// output holds a rule for exactly this destination port.
			reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
		    String line;
		    
		    String dport = "dpt:" + port;
			while ((line = reader.readLine()) != null) {
				if ((line + " ").contains(dport + " ")) {
					isEnabled = true;
					break;
				}
			} 
			
		} catch (IOException e) {
			logger.error("IOException while querying port status in OUTPUT chain");
			logger.throwable(e);
		} catch (InterruptedException e) {
			logger.error("InterruptedException while querying port status in OUTPUT chain");
			logger.throwable(e);
		} finally {
			if (proc != null) {
				try {
					proc.getInputStream().close();
					proc.getOutputStream().close();
					proc.getErrorStream().close();
				} catch (IOException ex) {
					logger.debug_detailed(ex.getMessage());
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
					logger.debug_detailed(ex.getMessage());
				}
			}
		}
		logger.debug_general("Port " + port + " is " + (isEnabled ? "enabled" : "disabled"));	
		return isEnabled;
	}
	
	// Enables port in OUTPUT chain of iptables
	public static void enablePort(String hostname, int port) {
		// A bracketed host is taken as IPv6, for example "[fe80::1]"; anything else is taken as
		// IPv4.
		boolean isIPv4 = !hostname.contains("["); // IPv4 or IPv6 type?
		String ip = hostname.replace("[","").replace("]", ""); // drop brackets if present
		
		if (isEnabled(ip, port, isIPv4)) {
			logger.debug_general("Port " + port + " is already enabled");
			return;
		}
   
		boolean enabled = false;
        int attempts = 0;
     
		// Add port if not present, retrying until the rule is seen
        do {
        	logger.debug_general("Port " + port + " is disabled, we need to enable it");
        	control(true, ip, port);
        	enabled = isEnabled(ip, port, isIPv4);
        	if (enabled) {
        		logger.debug_general("Port " + port + " is now enabled, and counter is " + attempts);
        		break;
        	}
        } while (!enabled && (++attempts < MAX_ATTEMPT_MODIFY_PORT));
        
        // Failure is only logged. Callers are not told whether the port was opened.
        if (!enabled)
       		logger.error("Port " + port + " could not be enabled");
	}

	// Deletes all rules regarding this port in the OUTPUT chain of iptables
	public static void disablePort(boolean isIPv4, String ip, int port) {
		if (!isEnabled(ip, port, isIPv4)) {
			logger.debug_general("Port " + port + " is already disabled");
			return;
		}
		
		boolean enabled = true;
        int attempts = 0;
     
		// delete port if present, retrying until no rule is seen
        do {
        	logger.debug_general("Port " + port + " is enabled, we need to disable it");
        	control(false, ip, port);
        	enabled = isEnabled(ip, port, isIPv4);
        	if (!enabled) {
        		logger.debug_general("Port " + port + " is now disabled, and counter is " + attempts);
        		break;
        	}
        } while (enabled && (++attempts < MAX_ATTEMPT_MODIFY_PORT));
        
        if (enabled)
       		logger.error("Port " + port + " could not be disabled");
	}
	
	// Runs the firewall utility commands to open/close (allow/block outgoing traffic on) the port.
	private static void control(boolean enable, String ip, int port) {
		String[] commands = getCtrlCommands(enable, ip, port);

		// Each interface gets its own command. A failure on one is logged and the rest still run.
		for (int i=0; i<commands.length; i++) {
			try {
				logger.debug_general((enable ? "Adding rule to open" : "Deleting rule to close") + " port " + port + ", executing command: " + commands[i]);

				// Execute command
				Process process = Runtime.getRuntime().exec(commands[i]);
				
				try {
					process.waitFor();	
					
					logger.debug_general("Issued command: " + commands[i] + ", RC = " + process.exitValue());
				} finally {
					process.getInputStream().close();
					process.getOutputStream().close();
					process.getErrorStream().close();
				}
				
			} catch (IOException e) {
				logger.error("IOException while issuing '" + commands[i] + "' - " + e.getMessage());
				logger.throwable(e);
			} catch (InterruptedException e) {
				logger.error("InterruptedException while issuing '" + commands[i] + "' - " + e.getMessage());
				logger.throwable(e);
			}  
		}
	}
	
	
	private static String[] getCtrlCommands(boolean enable, String ip, int port) {

		String op = enable ? "--addRule" : "--deleteRule";
		String[] interfaces = null;
		String result = executeQueryNetworkInterface();
		// The query output is comma-separated. For example "eth0,eth2" yields two commands, one
		// for each interface.
		if(null != result)
			interfaces = result.split(",");
		else {
			logger.warning("Unable to query network interface, use default interface \"" + ETHERNET_INTERFACE_2 + "\"");
			interfaces = new String[1];
			interfaces[0] = ETHERNET_INTERFACE_2;
		}
		
		int interfaceCount = interfaces.length;
		String[] commands = new String[interfaceCount];
		// Every command targets the OUTPUT chain with a TCP ACCEPT rule for the given destination
		// port. Only the --addRule or --deleteRule option differs.
		for (int i=0; i<interfaceCount; i++)
			commands[i] = FIREWALL_UTILS + " " + op + " --chain OUTPUT -o " + interfaces[i] +  " -p tcp " + "--dport " + port + " -j ACCEPT"; 

		return commands;
	}
	
	
	private static String executeQueryNetworkInterface() {
		Process process = NIProcessUtil.startProcess(
				HMC_SWITCH_COMMAND, NETWORK_INTERFACE_QUERY_PARAMS,
				null, null);
		String interfaceList = null;

		if (null != process) {
			BufferedReader in = null;
			try {
				in = new BufferedReader(new InputStreamReader(process
						.getInputStream()));
				// The output is read before waitFor. Any lines after the first non-blank one are
				// left unread.
				String resultLine = in.readLine();
				// only the first non-blank line is used
				while (null != resultLine) {
					// bypass lines that are just spaces.
					if(resultLine.trim().length()==0) {
						resultLine = in.readLine();
						continue;
					}
					logger.debug_general("command "+HMC_SWITCH_COMMAND+" writes " + resultLine);
					interfaceList = resultLine;
					break;
				}
				int exitCode = process.waitFor();
				// A non-zero exit discards any line already read, so the caller falls back to
				// eth2.
				if (exitCode != 0) {
					return null;
				}
			} catch (IOException e) {
				logger.throwable(e);
				return null;
			} catch (InterruptedException e) {
				logger.throwable(e);
				return null;
			} finally {
				try {
					if (in != null)
						in.close();
				} catch (IOException e) {
					logger.throwable(e);
				}  
			}
		} else {
			logger.warning("command "+HMC_SWITCH_COMMAND+" failed to start.");
			return null;
		}

		return interfaceList;
	}
}
