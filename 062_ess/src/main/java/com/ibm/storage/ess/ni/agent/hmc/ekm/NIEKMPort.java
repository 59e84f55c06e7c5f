package com.ibm.storage.ess.ni.agent.hmc.ekm;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIProcessUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class represents a unique EKM port and some related state. After it is created, attachEKMServer should be called
 * to establish firewall rules to allow outgoing connections to the EKM server on the proper port.
 *
 */
public class NIEKMPort{

    private static final long serialVersionUID = 1L;
    
	//	Loggers
	private static final Logger logger = NILoggerFactory.getLogger(NIEKMPort.class);

    // Commands and parameters
    private static final String IP4TABLES = "/usr/sbin/iptables";
    private static final String IP6TABLES = "/usr/sbin/ip6tables";
    private static final String OPTIONS_QUERY_OUTPUT_PORT_STATUS = " -L OUTPUT -n ";

    private static final String ETHERNET_INTERFACE_2 = "eth2";
    private static final String HMC_SWITCH_COMMAND = "/opt/esshmc/bin/rsHMCSwitches.sh";
    private static final String[] NETWORK_INTERFACE_QUERY_PARAMS = new String[]{"--query", "customerNetworkInterfaces"};

    private static final int MAX_ATTEMPT_MODIFY_PORT = 3;

    private int port;
    /**
     * Boxed IDs of attached servers. ekmServerIPs holds the same keys, mapped to the IP each
     * server was attached with.
     */
    private Set ekmServerIDs;
    private HashMap<Integer,String> ekmServerIPs;

    /**
     * The constructor for the class.
     * @param port The port for this EKMPort
     */
    public NIEKMPort(int port){
        this.port=port;
        this.ekmServerIDs = new HashSet();
        this.ekmServerIPs = new HashMap();
    }

    /**
     * Used here to determine if this EKMPort is already in use by a particular EKMServer
     * @param ekmServerID
     * @return true if the EKMServer is attached to this port
     */
    public boolean isAttached(int ekmServerID){
        return ekmServerIDs.contains( new Integer( ekmServerID ) );
    }

    /**
     * This method should be called any time a relationship between the EKMPort and an EKMServer needs to be established.
     * Each new relationship adds an entry into the ACL for this port and the server's IP.
     * Any time a relationship is formed, it is kept in a Map to be referenced later.
     * @param ekmServerID
     * @return the current number EKMServers using this port
     */
    @Deprecated
    public int attachEKMServer(int ekmServerID){
    	// An empty IP produces rules without -d. isEnabled then matches on ACCEPT, tcp and dpt
    	// only.
    	return attachEKMServer("", ekmServerID);
    }
    
    /**
     * Attaching an ID that is already attached changes nothing and returns the current count. A
     * rule is opened for each newly attached server, using that server's IP.
     */
    public int attachEKMServer(String ip, int ekmServerID){
        Integer ID = new Integer( ekmServerID );
        if ( !ekmServerIDs.contains( ID ) ){
            logger.debug_general ("Attach EKM Server ID " + ID);
            ekmServerIDs.add( ID );
            ekmServerIPs.put(ID, ip);
            logger.debug_general ("Open port " + port + " for IP " + ip);
            enable(ip, port);
        }

        return ekmServerIDs.size();
    }

    /**
     * This method should be called any time a relationship between the EKMPort and an EKMServer needs to be removed.
     * It removes the ACL entry for the server's IP and the relationship from the Map that is used to keep track
     * of these relationships.
     * @param ekmServerID
     * @return The current number EKMServers which are still using this port.
     */
    public int detachEKMServer(int ekmServerID){
        // A detach removes the rule for the detaching server's IP unless another attached
        // server still uses that IP. An unknown ID changes nothing.
        Integer ID = new Integer( ekmServerID );
        if ( ekmServerIDs.contains( ID ) ){
            logger.debug_general ("Detach EKM Server ID " + ID);
            // This is not null because attach always puts an ID into both the set and the map.
            String ip = ekmServerIPs.get(ID).toString();
            ekmServerIDs.remove(ID);
            ekmServerIPs.remove(ID);
            if (!ekmServerIPs.containsValue(ip))
                disable(ip, port);
        }

        return ekmServerIDs.size();
    }

    /**
     * Integer representing the port number used by this instance
     * @return port port number
     */
    public int getPort(){
        return port;
    }

    //ENABLE
    /**
     * This method adds the port to the iptables that allow it to be reached.
     * We first check to see if it is already open before we try to open it.
     * We attempt to enable multiple times, hence the while loop.
     * @param port
     */
    public static synchronized void enable(String ip, int port){
        // Static synchronized: it locks on the class, so all rule changes from every port instance
        // run one at a time.
        boolean enabled = false;
        int attempts = 0;
        boolean isIPv4 = true;
        try
        {
        	// Host names are resolved, and an IPv6 result switches the commands to ip6tables. An
        	// empty string resolves to a loopback address.
        	InetAddress address = InetAddress.getByName(ip);
        	if (address instanceof Inet6Address) 
        		isIPv4 = false;
        	
        	// This pre-check and the retry check below use the address family.
        	if (! isEnabled(ip, port, isIPv4)){
            	// Up to MAX_ATTEMPT_MODIFY_PORT (3) rounds. Each round issues one insert per
            	// interface. A final failure is only logged.
            	do{
            		logger.debug_general ("Port " + port + " is disable, we need to enable it");
                	control(isIPv4, true, ip, port);
            		enabled = isEnabled (ip, port, isIPv4);
            		attempts++;
            		logger.debug_general ("Port " + port + " is " + (enabled?"enabled":"disable") + " and counter is " + attempts);
            	}while ((enabled==false) && (attempts < MAX_ATTEMPT_MODIFY_PORT));
            	
            	if (enabled == false){
            		logger.error ("Failed to enable port " + port);
            	}
            }else{
            	logger.debug_general ("Port " + port + " is already enable");
            }        	
        }
        catch (UnknownHostException ex)
        {
        	logger.error("Failed to enable port: " + port + " on IP: " + ip + ", Error: " + ex.getMessage());
        }
    }
    
    @Deprecated
    public static synchronized void enable(int port) {
    	enable("", port);
    }
    
    //DISABLE
    /**
     * This method removes the port from the iptables that allow it to be reached.
     * We first check to see if it is already closed before we try to close it.
     * We attempt to disable multiple times, hence the while loop.
     * @param port
     */
    public static synchronized void disable(String ip, int port){
		boolean enabled = false;
		int attempts = 0;
		boolean isIPv4 = true;
		
        try
        {
        	InetAddress address = InetAddress.getByName(ip);
        	if (address instanceof Inet6Address) 
        		isIPv4 = false;

        	// Mirrors enable: the pre-check queries the table for the address family, there are up
        	// to 3 delete rounds, and a final failure is only logged.
        	if (isEnabled(ip, port, isIPv4)) {
                do{
                	logger.debug_general ("Port " + port + " is enable, we need to disable it");
    				control(isIPv4, false, ip, port);
    				enabled = isEnabled (ip, port, isIPv4);
    				attempts++;
    				logger.debug_general ("Port " + port + " is " + (enabled?"enabled":"disable") + " and counter is " + attempts);
                }while ((enabled==true) && (attempts < MAX_ATTEMPT_MODIFY_PORT));
                
                if (enabled ==true){
                	logger.error ("Failed to disable port " + port);
                }
            }
            else{
            	logger.debug_general ("Port " + port + " is already disable");
            }        	
        }
        catch (UnknownHostException ex)
        {
        	logger.error("Failed to enable port: " + port + " on IP: " + ip + ",Error: " + ex.getMessage());
        }
    }

    @Deprecated
    public static synchronized void disable(int port) {
    	disable("", port);
    }
    
    /**
     * This method is used to actually execute the controlling of the port.
     * We run the commands generated to enable or disable the port.
     */
    private static void control(boolean isIPv4, boolean enable, String ip, int port){
        // Each command runs to completion, one after another. Exit codes and exec errors are only
        // logged. Runtime.exec(String) splits on whitespace, so no argument may contain spaces.
        String[] commands = getCtrlCommands(isIPv4, enable, ip, port);

        for (int i=0; i<commands.length; i++) {
            Process process = null;
            try {
                process = Runtime.getRuntime().exec(commands[i]);
                process.waitFor();
                logger.debug_general("Issued command: " + commands[i] + ", RC = " + process.exitValue());
            } catch (IOException e) {
                logger.error ("IOException while issuing '"+commands[i]+"' - "+e.getMessage());
                logger.throwable(e);
            } catch (InterruptedException e) {
                logger.error ("InterruptedException while issuing '"+commands[i]+"' - "+e.getMessage());
                logger.throwable(e);
            } finally {
                if (process != null) {
                    try {
                        process.getInputStream().close();
                        process.getOutputStream().close();
                        process.getErrorStream().close();
                    } catch (IOException e) {
                        logger.debug_detailed(e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Check to see if this port is open on the iptables. to do this we query for the
     * data and then we parse the data for our port.
     *
     * @param port the port for which we want the current status
     * @return true if the port is open and false otherwise
     */
    @Deprecated
    public static boolean isEnabled(int port) {
    	return isEnabled("", port);
    }
    
    @Deprecated
    public static boolean isEnabled(String ip, int port) 
    {
		// Picks the table from the address family the IP resolves to.
		boolean isIPv4 = true;
		try
		{
			isIPv4 = !(InetAddress.getByName(ip) instanceof Inet6Address);
		}
		catch (UnknownHostException ex)
		{
			logger.error("Failed to get IP from host: " + ip + " Error: " + ex.getMessage());
		}
		return isEnabled(ip, port, isIPv4);
    }
    
    public static boolean isEnabled(String ip, int port, boolean isIPv4) 
    {
    	boolean isEnabled = false;
    	Process proc = null;
    	BufferedReader reader = null;
    	try
    	{
	    	String iptables = "";
	    	if (isIPv4)
    		{
	    		iptables = IP4TABLES;
    		}
	    	else
	    	{
	    		iptables = IP6TABLES;
	    	}
	        proc = Runtime.getRuntime().exec (iptables + OPTIONS_QUERY_OUTPUT_PORT_STATUS);
	        int exitVal = proc.waitFor();
	        
	        reader = new BufferedReader(new InputStreamReader (proc.getInputStream()));
	        String line;
	        logger.debug_general( "Command executed: "+iptables+OPTIONS_QUERY_OUTPUT_PORT_STATUS+", RC: "+exitVal);
	        String accept = "ACCEPT", tcp = "tcp", dport = "dpt:" + port;
	        String anyIpV4 = "0.0.0.0/0", anyIpV6 = "::/0", ipAddress = "";
	        
	        try
	        {
	        	// The listing uses -n and shows numeric addresses, so a host name is resolved to
	        	// its literal form before comparing. If resolution fails, the raw text is compared
	        	// instead.
	        	ipAddress = InetAddress.getByName(ip).getHostAddress();
	        }
	        catch (UnknownHostException ex)
	        {
	        	logger.error("Failed to get IP from host: " + ip + " Error: " + ex.getMessage());
	        	ipAddress = ip;
	        }
	        
	        while ((line = reader.readLine ()) != null)
	        {
	            if (line.indexOf(accept) != -1 && line.indexOf(tcp) != -1 && (line + " ").indexOf(dport + " ") != -1) 
	            {
	                //	If no IP is specified, a match on 'accept tcp dpt' is 'enabled'
	            	//	Otherwise, we must see an IP specification
	                if (ip.equals(""))
	                {
	                    isEnabled = true;
	                    break;
	                }
	                else
	                {
	                	String[] output = line.split("\\s+");
	                	if (output.length > 4)
	                	{
	                		String dest = output[4];
		                	if (dest.equals(ipAddress) || dest.startsWith(ipAddress + "/") || dest.equals(anyIpV4) || dest.equals(anyIpV6))
		                	{
			                    isEnabled = true;
		                        break;
		                	}
	                	}
	                }
	            }
	        }
    	}
        catch (IOException e) {
            logger.error("IOException while querying port status in OUTPUT chain");
            logger.throwable(e);
        } catch (InterruptedException e) {
            logger.error("InterruptedException while querying port status in OUTPUT chain");
            logger.throwable(e);
        }
        finally
    	{
    		// Closes all three process streams so each query releases its file descriptors.
    		if (proc != null)
    		{
	    		try 
	    		{
					proc.getInputStream().close();
					proc.getOutputStream().close();
					proc.getErrorStream().close();
				} catch (IOException e) {
					logger.debug_detailed(e.getMessage());
				}
    		}
    		
    		if (reader != null)
    		{
				try 
				{
					reader.close();
				} catch (IOException e) {
					logger.debug_detailed(e.getMessage());
				} 
    		}
    	}
		logger.debug_general ("Port " + port + " is " + (isEnabled?"enabled":"disable"));
		
        return isEnabled;
    }
    
    /**
     * This method creates the command(s) needed to control the port
     */
    private static String[] getCtrlCommands(boolean isIPv4, boolean enable, String ip, int port){
    	// --insert places the rule at the head of OUTPUT. --delete removes the rule with the same
    	// specification. One command is built per interface.
    	String iptables = isIPv4 ? IP4TABLES : IP6TABLES;
        String op = enable ? "--insert" : "--delete";
        String[] interfaces = null;

        // The script returns a comma-separated interface list. If no list is available, only eth2
        // is used.
        String result = executeQueryNetworkInterface();
        if (result != null) {
        	interfaces = result.split(",");
        } else {
        	logger.warning("Unable to query network interface, use default interface \"" + ETHERNET_INTERFACE_2 + "\"");
        	interfaces = new String[] {ETHERNET_INTERFACE_2};
        }

        int interfaceCount = interfaces.length;
        String[] commands = new String[interfaceCount];
        String ipAddress = "";
        
        try
        {
        	ipAddress = InetAddress.getByName(ip).getHostAddress();
        }
        catch (UnknownHostException ex)
        {
        	logger.error("Failed to get IP from host: " + ip + " Error: " + ex.getMessage());
        	ipAddress = ip;
        }
        
        for( int i = 0; i < interfaceCount; i++) 
        {
        	if (ip.equals(""))
        	{
        		commands[i] = iptables + " " + op + " OUTPUT -o " + interfaces[i] + " -p tcp --dport " + port + " -j ACCEPT";
        	}
        	else
        	{
        		commands[i] = iptables + " " + op + " OUTPUT -o " + interfaces[i] + " -p tcp --dport " + port + " -d " + ipAddress + " -j ACCEPT";
        	}
        }
             
        return commands;
    }

    /**
     * Query the HMC switch script for the customer network interfaces.
     *
     * @return the comma separated interface list, or null if it could not be determined
     */
    private static String executeQueryNetworkInterface()
    {
        // Only the first non-blank output line is used. A non-zero exit, an I/O error or an
        // interrupt yields null even if a line was read.
        Process process = NIProcessUtil.startProcess(HMC_SWITCH_COMMAND, NETWORK_INTERFACE_QUERY_PARAMS, null, null);
        String interfaceList = null;

        if (process != null) {
	        BufferedReader in = null;
	        try {
	        	in= new BufferedReader(new InputStreamReader(process.getInputStream()));
	
	        	String resultLine = in.readLine();
	            while (resultLine != null) {
	            	if (resultLine.trim().length() != 0) {
	            		logger.debug_general("command " + HMC_SWITCH_COMMAND + " writes " + resultLine);
	            		interfaceList = resultLine;
	            		// only the first non-blank line is used
	            		break;
	            	}
	            	resultLine=in.readLine();
	            }
	
	        	int exitCode = process.waitFor();
	            return (exitCode == 0)? interfaceList : null;
	
	        } catch (IOException e) {
	        	logger.throwable(e);
	        } catch (InterruptedException e) {
	        	logger.throwable(e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						logger.throwable(e);
					}
				}
			}
	    } else {
	
	        logger.debug_general("command " + HMC_SWITCH_COMMAND + " failed to start.");
	    }
        return null;
    }

    /**
     * This method compares the two ports to see if they are equal.
     * @param o
     * @return true if o is an NIEKMPort with the same port number
     */
    @Override
    public boolean equals(Object o){
        // Equality depends on the port number only. Attached servers are ignored.
        if ( o == null || o instanceof NIEKMPort == false)
            return false;

        NIEKMPort other = (NIEKMPort)o;
        if ( other.port != port )
            return false;
        
        return true;
    }

    @Override
    public String toString(){
        StringBuffer strServerIDs = new StringBuffer();
        if ( ekmServerIDs.size() > 0){
            Iterator it = ekmServerIDs.iterator();
            while (it.hasNext()) {
                strServerIDs.append(it.next());
                if ( it.hasNext() ){
                    strServerIDs.append(", ");
                }
            }
        }
        return "EKMPort{ Port=" + port + " ServerIDs=" + strServerIDs + " }";
    }
}
