package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.jni.mr.NIMRClientInt;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.StringTokenizer;

public class NIRoutingTableFile {
	
	private static final int    TOKENS_PER_RECORD      = 5;
	private static final int    TOKENS_PER_TEST_RECORD = 6;
	private static final int    NUMBER_OF_IPS          = 2;
	private static final String COMMENT_LINE           = "# Server Name, Primary IP, Secondary IP, Domain Group ID, Port"; 	
	private static final Logger logger                 = NILoggerFactory.getLogger(NIRoutingTableFile.class);
	
	private String  fileName     = null;
	private boolean thisServerIdentified = false;
	private boolean thisServerChanged    = false;
	
	private static final String DEBUG_BASE_PORT = "debug_base_port";
	private static Object fileLock = new Object(); //The lock for this file

	
	/**
	 * 
	 * Constructor
	 * 
	 */
	public NIRoutingTableFile(String fileName) {
		setFileName( fileName);
	}

	
	/**
	 * 
	 * Check file/server.  Reset if necessary.
	 */
	public void reinitializeRoutingInformation() {
		File f = null;
		
		// Delete existing routing table file
		try {
			f = new File(getFileName());
			
			if (f.exists()) {
				if (!f.delete()) {
					logger.error("Unable to delete Routing Table File for reinitialization");					
				}
			}
			
		} catch (Exception e) {
			logger.error("Unable to create Routing Table File for reinitialization" + getFileName());
		}
		
		readRoutingTableFile();		
	}
	
	
	/**
	 * 
	 * Write the routing table to disk.
	 */
	public void writeRoutingTableFile(File rtf) {

		synchronized (fileLock) {
  		    
			logger.debug_general("Saving RT to disk.");
			
			File          f = null;
			BufferedWriter w = null;
			
			// Get reference to tmp routing file
			if (rtf == null) {
				f = createTmpFile();
			} else {
				f = rtf;
			}

			// Get output writer
			w = getOutputStream(f);
			if (w == null) {
				return;
			}
			
			// Write data to file.
			try {
				
				// Write Comment line
				w.write(NIRoutingTableFile.COMMENT_LINE, 0, COMMENT_LINE.length());
				w.newLine();

				// Write routing table
				Iterator it = NIRoutingTable.getRoutingTable().iterator();		
				while (it.hasNext()) {
					NIRoutingTableEntry entry = (NIRoutingTableEntry) it.next();
					logger.debug_general("Saving entry " + entry.getEssServerName());
					String str = createFileRecord(entry);
					w.write(str, 0, str.length());					
					w.newLine();
				}
				w.close();
				
			} catch (IOException e) {
				logger.throwable(e);
			} finally {
				try {
					w.close();
				} catch (IOException ce) {
					logger.throwable(ce);
				}
			}

			// Rename routing file
			if (rtf == null) {
				renameFile(f);
			}
		}
	}
	
	
	/**
	 * 
	 * Read the MR routing table from disk.
	 */
	public void readRoutingTableFile() {
		
		// Get input reader
		BufferedReader r = getInputStream();
		
		if (r != null) {
			
			// Read data
			try {
		
				try {
					String s = r.readLine();
					
					while (s != null) {

						// Parse this record
						readFileRecord(s);
						
						// Get next record
						s = r.readLine();
					}

				} catch (NIMessageRouterException e) {
					logger.throwable(e);
				} catch (Exception e) {
					logger.warning( "Error reading file");
					logger.throwable(e);
				}
				
				// If this server was not identified in the file, recreate the routing table file.
				if (!isThisServerIdentified()) {
					// Log error 
					logger.error("Invalid Routing Table:  host server not identified.  Creating new routing table.");
					
					// Create new list and file
					try {
						File f = new File(getFileName());
						
						if (f.exists()) {
							r.close();
							if ( !f.delete() ) {
								logger.error("Unable to delete Routing Table File");
							}
						}
													
						// Create empty file
						if ( !(f.createNewFile() ) ) {
							logger.error("Unable to create routing file.");
						} else {
							setThisServerChanged(true);
						}
						
					} catch (Exception e) {
						logger.error("Unable to create Routing Table File" + getFileName());
					}	
				
				}
				r.close();
				
				// This condition is true when entries now in the routing table 
				// contain information different than the data contained in the routing 
				// table file.  The routing table must now be written.
				if (isThisServerChanged()) {
					
					// Initialize routing table for this server
					initializeRoutingTable(false);
					
					// Write the routing table directly to the routing table file.
					writeRoutingTableFile(new File(getFileName()));
				}
		
			} catch (IOException e) {
				logger.throwable(e);
			}	
		}
	}
	
	
	/**
	 * 
	 * Build one routing table file line for the entry.
	 */
	private String createFileRecord(NIRoutingTableEntry entry) {
		String str = new String();
		str =  entry.getEssServerName()          + " ";
		
		if (System.getProperty("essni.debug.file") == null) {
            str += entry.getPrimaryIP().getHostAddress()  + " ";
            str += entry.getSecondaryIP().getHostAddress()+ " ";		
		} else {
            str += entry.getPrimaryIP().getHostName()  + " ";
            str += entry.getSecondaryIP().getHostName()+ " ";		
		}
		
		str += entry.getDomainGroupID()          + " ";
		str += Integer.toString(entry.getEssServerPort())   + " ";
		// if the node is thisServer, append the base port;
		if (NIMessageRouterMetaData.isNodeThisServer(entry)) {
            int basePort = NILocalPortManager.getBasePortValue();
            str += Integer.toString(basePort) + " " ;
		} 
		
		return str;
	}
	
	private void readFileRecord(String str) throws NIMessageRouterException {

		// if this is a comment line...
		if (str.trim().length() == 0 || str.charAt(0) == '#') {
			return;
		}

		NIRoutingTableEntry entry = null;
		
		// Parse record
		StringTokenizer st = new StringTokenizer(str);
		
		if (st.countTokens() == NIRoutingTableFile.TOKENS_PER_TEST_RECORD) {
			entry = parseLocalRecord(st);
		} else if (st.countTokens() == NIRoutingTableFile.TOKENS_PER_RECORD) {
			entry = parseRemoteRecord(st);
			
		} else {
			throw new NIMessageRouterException("MR Routing Table File Exception:  incorrect number of tokens per line");
		}
		
		if (entry == null) {
			return;
		}

		// at this point, add this entry to the domain group table and routing table.		
		NIDomainGroupTable.getDomainGroupTable().add(entry.getDomainGroupID(),entry.getEssServerName());
		NIRoutingTable.getRoutingTable().add(entry);
		
	}

	
	private NIRoutingTableEntry parseLocalRecord(StringTokenizer st) {
		String serverName;
		NIRoutingTableEntry entry = null;
		try {
			serverName = st.nextToken();
			InetAddress ip1 = InetAddress.getByName(st.nextToken());
			InetAddress ip2 = InetAddress.getByName(st.nextToken());
			String domainGroupID = st.nextToken();
			int port = Integer.parseInt(st.nextToken());
			entry = new NIRoutingTableEntry(serverName  , // server name 
											ip1         , // ip address
											ip2   ,
											port        , // base port
											port        , // secure port
											domainGroupID);

			int port2 = Integer.parseInt(st.nextToken());
			NILocalPortManager.setBasePortValue(port2);
			// set the MRMetaData with this entry.
			NIMessageRouterMetaData.setNodeData(serverName  , // server name 
					                            ip1         , // ip address
					                            ip2         , 
												port        , // port
												domainGroupID    // domain ID
												);
			// the storage plex the version negotiation checks: "*", as the metadata writer
			// (utilPrograms.NINodeAgent) writes it for every node
			NIMessageRouterMetaData.setStoragePlexName("*");

			// Do not check IP address for agent types 2 and 3
			if (!((NIAgentProperties.getAgentType() == 2) || 
				  (NIAgentProperties.getAgentType() == 3))) {
				
				// Check to insure IP address is current address
				try {
					InetAddress ip = getLocalIP();
					
					// if IP address changed...
					if ( !ip.equals(ip1)) {
						logger.warning("IP address for " + serverName + " has changed.  " + ip);
						
						// Update routing table entry
						entry = new NIRoutingTableEntry(serverName  , // server name 
								                        ip          , // ip address
								                        ip          ,
														port        , // base port
														port        , // secure port
														domainGroupID
														);
						
						// Update Metadata 
						NIMessageRouterMetaData.setNodeData(serverName  ,   // server name 
								                            ip          ,   // public ip address
								                            ip          ,   // private ip address (same address)
								                            port        ,   // port
															domainGroupID       // domain ID
															);

						// Flag file report needed
						setThisServerChanged(true);
					}
					
				} catch (Exception e) {
					logger.error("Unable to verify IP for " + entry.getEssServerName());
				}				
			}
			
			// indicate we found this server in the routing table.
			setThisServerIdentified(true);
		} catch (UnknownHostException e) {
			logger.throwable(e);
		}
		
		return entry;
	}

	
	public InetAddress getLocalIP() throws UnknownHostException {

		InetAddress ip = null;
		
		// Return default value if there is no "LocalAddress" property.
		
		String localAddress = System.getProperty("com.ibm.storage.ess.ni.server.LocalAddress");
		
		try {
			if ( (localAddress != null) && (!localAddress.equals("")) ) {
				// Return value from property
				ip = InetAddress.getByName(localAddress);
			} else {
				// Return default value
				ip = InetAddress.getLocalHost();				
			}
		} catch (Exception e) {
			// Use default value from InetAddress
			ip = InetAddress.getLocalHost();				
		}
		
		return ip;
	}
	
	
	private NIRoutingTableEntry parseRemoteRecord(StringTokenizer st) {
		String serverName;
		NIRoutingTableEntry entry = null;
		try {
			serverName = st.nextToken();
			InetAddress ip1 = InetAddress.getByName(st.nextToken());
			InetAddress ip2 = InetAddress.getByName(st.nextToken());
			String domainGroupID = st.nextToken();
			int port = Integer.parseInt(st.nextToken());
			entry = new NIRoutingTableEntry(serverName  ,   // server name
					                        ip1         ,   // ip address
					                        ip2         ,
											port        ,   // base port
											port        ,   // secure port
											domainGroupID
											);

		} catch (UnknownHostException e) {
			logger.throwable(e);
			
		} catch (Exception e) {
			logger.throwable(e);
		}
		
		return entry;
	}

	
	/**
	 * 
	 * Open the file
	 */
	private BufferedReader getInputStream() {
		BufferedReader r = null;

		// Get input reader
		try {
		
		// if the MessageRouterFile exists, open it...
		r = new BufferedReader(new InputStreamReader(new FileInputStream(getFileName())));
		
		} catch (FileNotFoundException e) {
			
			logger.debug_general("Creating empty routing table file" + getFileName());
			
			try {

				// Create file
				File f = new File(getFileName());
				
				// Create empty file
				if ( !(f.createNewFile() ) ) {
					logger.error("Unable to create routing file.");	
				} else {
					// Initialize value in the routing table
					initializeRoutingTable(true);
					
					// Write the initialized routing table to the new file.
					writeRoutingTableFile(f);				
				}
				
			} catch (IOException ioe) {
				logger.error("Unable to create Routing Table File" + getFileName());
			}			
		}
		
		return r;
	}
		
	
	private void initializeRoutingTable(boolean reset) {
		
		NIRoutingTableEntry entry = null;
		String domainGroupID = null;
    	// set the name to HMC1 if it doesn't exist or if we have reset.  
    	String serverName =  new String();
    	InetAddress ip1 = null;
    	InetAddress ip2 = null;
    	
    	try {
    		serverName = NIMessageRouterMetaData.getEssServerName();
    		if (reset || (serverName == null) || (serverName.compareTo("") == 0)) {
    			serverName = "HMC1";
    		}
    		ip1 = getLocalIP();
    		ip2 = ip1;
    		domainGroupID = "HMC";
    	} catch (Exception e)
		{
    		logger.error("Unable to initialize Routing Table File for " + serverName);
		}
		int port = NIMessageRouterMetaData.getEssServerPort();
		if (System.getProperty(DEBUG_BASE_PORT) != null) 
    	{
    		String portText = System.getProperty(DEBUG_BASE_PORT);
    		port = Integer.parseInt(portText);
    	}
		// Create entry
		entry = new NIRoutingTableEntry(serverName  , // EssServerName
				                        ip1         , // EssServerPrimaryIP
				                        ip2         , // EssServerSecondaryIP
										port        , // EssServerPort : base port value.
										port        , // EssServerSecurePort
										domainGroupID
										);
		// set the MRMetaData with this entry.
		NIMessageRouterMetaData.setNodeData(serverName  , // server name 
				                            ip1         , // ip address
				                            ip2         ,
											port        , // port
											domainGroupID     // domain ID
											);

		// Add entry to hash table and domain group table
	    // Hash table lookup is by name.
	    // Domain group table lookup will find the server names associated 
	    // with the caller's domain group.
	    NIDomainGroupTable.getDomainGroupTable().add(entry.getDomainGroupID(),entry.getEssServerName());		
        NIRoutingTable.getRoutingTable().add(entry);
		
		// This entry must correspond to this server
		setThisServerIdentified(true);
	}
	

	private File createTmpFile() {
		
		File f = null;
		
		// Delete existing tmp routing table file
		try {
			f = new File(getFileName() + "-TMP");
			
			if (f.exists()) {
				f.delete();
			}
			
			// Create empty file
			if ( !(f.createNewFile() ) ) {
				logger.error("Unable to create tmp routing file.");
			}
			
		} catch (IOException e) {
			logger.error("Unable to create Routing Table File for writing" + getFileName());
		}
		
		return f;
	}

	
	private BufferedWriter getOutputStream(File f) {
		BufferedWriter w = null;

		try {
			w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f)));
		} catch (FileNotFoundException e) {
			logger.error("Unable to open Routing Table File for writing" + getFileName());
		}

		return w;
	}


	private void renameFile(File f) {
		
		// Get file name for original routing table file
		File original = new File(getFileName());

		// Delete original file
		if ( !original.delete() ) {
			logger.error("Unable to delete original routing file.");
		}

		// Rename tmp routing file to overwrite original file
		if ( !f.renameTo(original) ) {
			logger.error("Unable to rename tmp routing file.");			
		}
	}

	
	/**
	 * 
	 * Confirm the given IPs match this server's primary and secondary IPs.
	 */
	public boolean checkDomainIP(InetAddress ip, InetAddress altIP) {
		
		String[] clientIps = new String[NIRoutingTableFile.NUMBER_OF_IPS];
		
		try {
			// When debugging, the local host address is used.  Otherwise
			// NIMRClientInt.niMRGetEssServerIps() returns the primary and
			// secondary IP addresses.
			if (System.getProperty("NodeAgentDebug") == null) {
				
				// Get primary and secondary IP info
			    NIMRClientInt sc = new NIMRClientInt();
			    sc.niMRGetEssServerIps(clientIps);
			    
			} else {
				
				// Use the local host address for both IPs
				clientIps = new String[] {InetAddress.getLocalHost().getHostAddress(), 
					                      InetAddress.getLocalHost().getHostAddress()};
			}

			// Verify primary IP
			if (ip == null || ip.getHostAddress().compareTo(clientIps[0]) != 0) {
				return false;
			}
			
			// Verify secondary IP
			if ( altIP     != null && 
			     altIP.getHostAddress().compareTo(clientIps[1]) != 0) {
				return false;
			}

		} catch (Exception e) {
			logger.throwable(e);
			
			// If there is a problem, return false
            return false;
		}
		
		// If there is no problem, return true
		return true;
	}
	
	
	private void setFileName(String file) {
		this.fileName = file;
	}
	
			
	private String getFileName() {
		return this.fileName;
	}

	
	private void setThisServerIdentified(boolean x) {
		thisServerIdentified = x;
	}
	
	
	private boolean isThisServerIdentified() {
		return thisServerIdentified;
	}
	
	
	private void setThisServerChanged(boolean x) {
		thisServerChanged = x;
	}
	
	
	private boolean isThisServerChanged() {
		return thisServerChanged;
	}

}
