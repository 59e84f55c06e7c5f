/*
 * Tracks which EKM server IDs use one TCP port, and opens or closes outbound firewall ACCEPT rules
 * for them by running iptables and ip6tables as child processes. attachEKMServer records an ID
 * with its address and calls enable the first time that ID is seen. detachEKMServer drops the ID
 * and calls disable only when no remaining ID maps to the same address. The static enable and
 * disable methods first ask isEnabled, which parses only the IPv4 OUTPUT listing, and then change
 * the IPv4 rule followed by the IPv6 rule. The per-instance ID set and address map make up the
 * only state; the rule checks read the live firewall tables.
 */
package com.ibm.storage.ess.ni.agent.hmc.ekm;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class NIEKMPort {

	private static final long serialVersionUID = 1L;
	private static final Logger logger =
		NILoggerFactory.getLogger(NIEKMPort.class);

	// commands to get and alter iptable setting
	private static final String IP4TABLES = "iptables";
	private static final String IP6TABLES = "ip6tables";
	    
    /**
     * -n prints addresses and ports numerically, so isEnabled can match "dpt:<port>" and literal
     * destination addresses without name lookups.
     */
    private static final String OPTIONS_QUERY_OUTPUT_PORT_STATUS = 
        " -L OUTPUT -n ";
    
    // Outbound interface the rules are applied to
    private static final String ETHERNET_INTERFACE_2 = "eth2"; 
    
    private int port = 0;
    /**
     * Boxed Integer IDs of the attached servers; their count is the value returned by attach and
     * detach.
     */
    private Set ekmServerIDs = null;
    /**
     * Maps each attached ID to the ip string given at attach time; detach uses it to see whether
     * another ID still shares an address.
     */
    private HashMap<Integer, String> ekmServerIPs = null;

	public NIEKMPort(final int port) {
		this.port = port;
        ekmServerIDs = new HashSet();
        ekmServerIPs = new HashMap<Integer, String>();
	}

    public boolean isAttached(final int ekmServerID){
        return ekmServerIDs.contains(new Integer(ekmServerID));
    }
    
    @Deprecated
	public int attachEKMServer(int ekmServerID) {
		return attachEKMServer("", ekmServerID);
	}
    
	/**
	 * attach an EKM server on a port; the port is opened for each newly attached server
	 * @param ip address of the EKM server
	 * @param ekmServerID
	 * @return number of EKM servers attached to this port
	 */
	public int attachEKMServer(String ip, int ekmServerID) {
	    Integer ID = new Integer(ekmServerID);
		// A repeated attach of the same ID changes nothing, runs no command and just returns the
		// current count.
		if (!ekmServerIDs.contains(ID)) {
            logger.debug_general("Attach EKM Server ID "+ID);
	        ekmServerIDs.add(ID);
	        ekmServerIPs.put(ID, ip);
	        // Each new attachment opens the port for that server's ip.
	        logger.debug_general("Open port "+port+" for IP "+ip);
	        enable(ip, port);
	        
		}
		// Example: attach(A, 1) returns 1; attach(A, 2) returns 2 and calls enable again, which
		// finds the rule already listed and issues nothing.
		return ekmServerIDs.size();
	}
	
	/**
	 * detach an EKM server from a port and close the port for its address
	 * @param ekmServerID
	 * @return number of EKM servers still attached to this port
	 */
	public int detachEKMServer(int ekmServerID) {
	    Integer ID = new Integer(ekmServerID);
	    if (ekmServerIDs.contains(ID)) {
            logger.debug_general("Detach EKM Server ID "+ID);
            // The address is read before the entries are removed, because both collections are
            // updated together and lookups after removal would find nothing.
            String ip = ekmServerIPs.get(ID).toString();
	        ekmServerIDs.remove(ID);
	        ekmServerIPs.remove(ID);
	        // A detach deletes the rule for this server's own address only when no attached
	        // server still uses that address.
	        if (!ekmServerIPs.containsValue(ip)) {
	            disable(ip, port);
	        }
	    }
		// Detaching an unknown ID is a no-op that returns the unchanged count.
		return ekmServerIDs.size();
	}
	
	public int getPort() {
		return port;
	}

	/**
	 * Class-level locking keeps the check and the two inserts from interleaving with other enable
	 * or disable calls in this JVM; the IPv6 insert also depends on the IPv4-only check.
	 */
	public static synchronized void enable(String ip, int port) {
	    if (!isEnabled(ip, port)) {
			control(true, true, ip, port);
			control(false, true, ip, port);
	    }
	}

	@Deprecated
	public static synchronized void enable(int port) {
		enable("", port);
	}
	
	/**
	 * Mirrors enable: it deletes only when isEnabled reports a matching IPv4 rule, and then it
	 * deletes both the IPv4 and the IPv6 rule.
	 */
	public static synchronized void disable(String ip, int port) {
	    if (isEnabled(ip, port)) {
			control(true, false, ip, port);
			control(false, false, ip, port);
	    }
	}

	@Deprecated
	public static synchronized void disable(int port) {
		disable("", port);
	}
	
	/**
	 * The argument array is passed to exec unparsed, so no shell splits it; the process is neither
	 * waited on nor checked for exit status, and an IOException is only logged, so callers carry
	 * on.
	 */
	private static void control(boolean isIPv4, 
	                            boolean enable,
	                            String ip, int port) {
	    String[] commandArgs = getCtrlCommandArgs(isIPv4, enable, ip, port);
	    String command = joinArgs(commandArgs);
        try {
            Runtime.getRuntime().exec(commandArgs);
            logger.debug_general("Issued command: " + command);
        } 
        catch (IOException e) {
            logger.error("IOException while issuing '"+command+"' - "+
                                            e.getMessage());
            logger.throwable(e);
        }	    
	}

	@Deprecated
	public static boolean isEnabled(int port) {
		return isEnabled("", port);
	}
	
	public static boolean isEnabled(String ip, int port) 
	{
		boolean isEnabled = false;
        String line;
        Process proc = null;
        BufferedReader reader = null;

        try
        {
            // Only the IPv4 table is queried; the IPv6 rules are never listed.
            String iptables = IP4TABLES;
            proc = Runtime.getRuntime().exec(iptables + 
							        OPTIONS_QUERY_OUTPUT_PORT_STATUS);
            reader  = new BufferedReader(
                                new InputStreamReader(proc.getInputStream()));
            
            String accept = "ACCEPT";
            String tcp = "tcp";
            // The trailing space added to both the line and the pattern stops prefix hits: "dpt:80
            // " is not found in "...dpt:8080 ".
            String dport = "dpt:" + port;
            String anyIp = "0.0.0.0/0";
            String ipAddress = "";
            try {
            	// The host is resolved to a literal address so that it can be compared with the
            	// numeric -n output; if resolution fails, the raw string is compared instead.
            	ipAddress = InetAddress.getByName(ip).getHostAddress(); 
            } catch (UnknownHostException e) {
            	logger.error("Failed to get IP from host: "+ip+" Error: "+ 
            			e.getMessage());
            	ipAddress = ip;
            }
            
            while ((line  = reader.readLine()) != null)
            {                
                if ( line.indexOf(accept) != -1 && 
                     line.indexOf(tcp) != -1    && 
                     (line + " ").indexOf(dport + " ") != -1)
                {        	
                	// only have host_port_output
                    if (ip.equals("")) {
                    	isEnabled = true;
                    	break;
                    	
                    } else { // has ip_addr_port_output
                    	// make sure matched line semantics fit our command
                    	String[] output = line.split("\\s+");
                		// In "-L -n" output the columns are target, prot, opt, source,
                		// destination, so index 4 is the destination. It must be this address or
                		// 0.0.0.0/0.
                		if (output.length > 4) {
	                		String dest = output[4];
	                		if (dest.equals(ipAddress) || dest.startsWith(ipAddress + "/") ||
	                			dest.equals(anyIp)) {
	                			isEnabled = true;              			
	                			break;
	                		} else {
	                			// A non-matching destination does not stop the scan; later lines
	                			// can still set the flag.
	                			isEnabled = false;
	                		}
                		} else {
                			// Lines with fewer than five columns are logged and skipped.
                			logger.error("unexpected Iptables output: "+line);
                		}
                			
                    }

                } 
            } 
            
        } catch (IOException e) {
            logger.error("IOException while querying port status in " +
                        "OUTPUT chain");
            logger.throwable(e);
           
        } finally {	 
			// The cleanup only closes the process streams and the reader; close failures are
			// logged at the detailed level and do not change the result.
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
        // After an IOException this stays false, so enable would then attempt the inserts.
        return isEnabled;
	}
	
	private static String getCtrlCommand(boolean isIPv4, 
										 boolean enable,
										 String ip, int port) {
	    return joinArgs(getCtrlCommandArgs(isIPv4, enable, ip, port));
	}

	/**
	 * Joins the arguments with single spaces for log messages only; exec is always given the array
	 * itself.
	 */
	private static String joinArgs(String[] args) {
	    StringBuilder sb = new StringBuilder();
	    for (int i = 0; i < args.length; i++) {
	        if (i > 0) {
	            sb.append(' ');
	        }
	        sb.append(args[i]);
	    }
	    return sb.toString();
	}

	private static String[] getCtrlCommandArgs(boolean isIPv4, 
										 boolean enable,
										 String ip, int port) {
	    String iptables = (isIPv4) ? IP4TABLES: IP6TABLES;
	    // --delete removes a rule only when its specification matches exactly, so insert and
	    // delete must be built from the same arguments, which this method keeps identical apart
	    // from the operation.
	    String op = (enable) ? "--insert" : "--delete";
    	String ipAddress = "";
	    try {
	    	// Resolution is repeated here independently of isEnabled; on failure the unresolved
	    	// string goes into the -d argument.
	    	ipAddress = InetAddress.getByName(ip).getHostAddress(); 
	    } catch (UnknownHostException e) {
	    	logger.error("Failed to get IP from host: "+ip+" Error: "+ 
	    			e.getMessage());
	    	ipAddress = ip;
	    }
	    // An empty ip yields a rule without a destination restriction.
	    if (ip.equals("")) { // no destination address restriction
		    return new String[] { iptables, op,
		    					"OUTPUT",
		    					"-o", ETHERNET_INTERFACE_2,
		    					"-p", "tcp",
		    					"--dport", String.valueOf(port),
		    					"-j", "ACCEPT" };
	    } else {
		    // Example: port 443 and a host that resolves to A give "iptables --insert OUTPUT -o
		    // eth2 -p tcp --dport 443 -d A -j ACCEPT".
		    return new String[] { iptables, op,
				    			"OUTPUT",
				    			"-o", ETHERNET_INTERFACE_2,
				    			"-p", "tcp",
				    			"--dport", String.valueOf(port),
				    			"-d", ipAddress,
				    			"-j", "ACCEPT" };
	    }

	}
    
	/**
	 * ports are equal when their port numbers match
	 */
    @Override
    public boolean equals(Object o) {
        // Equality depends on the port number alone; the attached server IDs and addresses are
        // ignored.
        if (o != null && 
            o instanceof NIEKMPort) {
            NIEKMPort other = (NIEKMPort)o;
            if (other.port != this.port) {
                return false;
            }
            return true;
        }
        return false;
    }

    
    @Override
    public String toString() {
        // Lists the IDs comma-separated in HashSet iteration order; with no IDs the output ends in
        // "ServerIDs= }".
        StringBuffer strServerIDs = new StringBuffer();
        if (this.ekmServerIDs.size() > 0) {
	        Iterator it = this.ekmServerIDs.iterator();
	        while (it.hasNext()) {
	            strServerIDs.append(it.next());
	            if (it.hasNext()) {
	                strServerIDs.append(", ");
	            }
	        }
        }
        return "EKMPort{ " + 
                    "Port=" + this.port + 
                    " ServerIDs="+ strServerIDs + " }";
    }
}
