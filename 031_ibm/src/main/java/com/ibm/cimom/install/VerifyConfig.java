/*
 * Command-line check of a CIM agent's setup. It parses the -u, -p and -b options and reads
 * connection settings and minimum code levels from cimom.properties. It then asks SLP for WBEM
 * services and connects to each one registered for the local host; when none is registered
 * locally, it connects with the host, port, SSL and digest settings from the properties file
 * instead. Each connection enumerates IBMTSESS_StorageSystem instances and checks each codelevel
 * against the minimum configured for its type prefix, collecting problem lines into one report. It
 * finishes by connecting to each Internal Server listed in provider-cfg.xml; most failures end the
 * process with exit code 12.
 */
package com.ibm.cimom.install;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cimom.client.SrvAndAttrs;
import com.ibm.cimom.util.FileReaderWriter;
import com.ibm.itccli.provider.ProviderConfigReader;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;

import java.io.File;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class VerifyConfig {

	/**
	 * In Java source this is the namespace \root\ibm; both enumInstances and every CIMNameSpace
	 * built in main use it.
	 */
	private static final String DEFAULT_NAMESPACE = "\\root\\ibm";
	
	/**
	 * Shared by main and enumInstances: main first holds the SLP lookup client here, then replaces
	 * it with one connection per agent before enumerating, so enumInstances always queries
	 * whichever agent was connected last.
	 */
	public static CIMClient client;
	public boolean basic = false;
	public String userName = null;
	public String password = null;
	public String localHost;
	/**
	 * Every WBEM service SLP returned, from any host; localServices keeps only those whose host
	 * equals localHost, ignoring case.
	 */
	public Vector services;
	public Vector localServices;
	private static String rootDir = ".";
	private static String parmFile = "cimom.properties";
	private boolean ssl;
	private boolean digest;
	private int port;
	/**
	 * Minimum code levels per machine type, each a dotted number string such as 2.4.0; null when
	 * the property is absent, in which case checkLICForStorageSystem skips the comparison.
	 */
	private String minLIC2105;
	private String minLIC2107;
	private String minLIC1750;
	private String cofFile = "provider-cfg.xml";
	/**
	 * Prefixes of a storage system's Name property that select which minimum code level applies.
	 */
	private String shark2105 = "2105";
	private String shark1750 = "1750";
	private String shark2107 = "2107";

	
	/**
	 * Runs the whole check in order: options, properties, SLP lookup, the storage system checks,
	 * the problem report, then checkNI. Usage errors and connection or query failures exit with
	 * 12. After the final Verification line the exit code is 0, whether checkNI passed or failed.
	 */
	public static void main(String[] args) {
		
		System.out.println(Calendar.getInstance().getTime());
		System.out.println("Verifying configuration of CIM agent for the IBM TotalStorage DS Open Application Programming Interface...");
		
		VerifyConfig vc = new VerifyConfig();
		
		//Process Command Line Options
		int i = 0;
		// -u and -p consume the following argument, so i is advanced inside the branch; if the
		// value is missing, the run exits with 12. For example, "-u admin -b" sets userName to
		// admin and basic to true.
		for (i = 0; i < args.length; i++) {
			if (args[i].equalsIgnoreCase("-u")) {
				if ((i + 1) >= args.length) {
					System.out.println("Missing parameter");
					System.exit(12);
				}
				vc.userName = args[++i];
			}
			else if (args[i].equalsIgnoreCase("-p")) {
				if ((i + 1) >= args.length) {
					System.out.println("Missing parameter");
					System.exit(12);
				}
				vc.password = args[++i];
			}
			else if (args[i].equalsIgnoreCase("-b")) {
				vc.basic = true;
			}
			else if (args[i].substring(0, 1).equalsIgnoreCase("-")) {
			    	System.out.println("Invalid option");
			    	System.exit(12);
			}
			else {
				System.out.println("Invalid parameter");
				System.exit(12);
			}
                }
                // Missing credentials are replaced by the literal none, so CIMClient is always
                // given non-null strings.
                if (vc.userName == null) {
                        System.out.println("No CIM agent user name specified");
                        vc.userName = "none";
                }
                if (vc.password == null) {
                        System.out.println("No CIM agent password specified");
                        vc.password = "none";
                }

                // This must run before the fallback connection below, because port, ssl and digest
                // are only set here.
                vc.retrieveFromProperties();
                
		//Determine the local host address

		try {
            // Used both to pick the SLP services that belong to this machine and as the host for
            // the fallback connection.
            vc.localHost = com.ibm.cimom.util.Utils.getHostAddress();
        } catch (Exception e) {
            vc.localHost = "127.0.0.1";
        }

        //Get CIM Agent service
        System.out.println("Communicating with SLP to find WBEM services...");
        VerifyConfig.client = new CIMClient();
        try {
        	// Asks SLP through a client built without a namespace or credentials; the agent
        	// connections below replace it.
        	vc.services = VerifyConfig.client.getCIMOMServices();
        } catch (Exception e) {
        	e.printStackTrace();
        	System.out.println("Failure requesting WBEM services");
        	System.exit(12);
        }

        String problems = "";
        String problem = "";
        String newline = "\n";
        boolean localServicePresent = false;
        CIMInstance instance;
        
        System.out.println(new StringBuffer().append(vc.services.size()).append(" WBEM services found").toString());
        
        //Connect to each CIMOM
			if (vc.services.size() == 0){
				System.out.println("CIM agent not running or not registered with SLP");
			}
			else {
				vc.localServices = new Vector();
				for (int index = 0; index < vc.services.size(); index++) {
					SrvAndAttrs sa = (SrvAndAttrs)vc.services.elementAt(index);
					System.out.println(new StringBuffer().append("   host=").append(sa.getHost()).append(", port=").append(sa.getPort()).toString());
					
					// A service counts as local only when its reported host equals the local
					// address text exactly, ignoring case; a hostname against a numeric address
					// does not match.
					if (sa.getHost().equalsIgnoreCase(vc.localHost)) {
						vc.localServices.addElement(sa);
					}
				}    	
	    	
	    	if (vc.localServices.size() == 0){
				System.out.println("No CIM agent running or registered with SLP on current host");
			}
			else {
				localServicePresent = true;
				for (int index = 0; index < vc.localServices.size(); index++) {
					SrvAndAttrs sa = (SrvAndAttrs)vc.localServices.elementAt(index);
					System.out.println(new StringBuffer().append("Connecting to CIM agent, host=").append(sa.getHost()).append(", port=").append(sa.getPort()).toString());
					String comm = sa.getService().substring(13, 18);
					CIMNameSpace namespace=null;

					namespace = new CIMNameSpace(sa.getHost(), DEFAULT_NAMESPACE);
					if (comm.equalsIgnoreCase("https")) {
						namespace.setSSL();
					}

					// Digest authentication is used unless -b was given; the SLP path ignores the
					// digestauthentication property.
					if (!vc.basic) {//default to digest 
						namespace.setDigest();
					}

					namespace.setPort(Integer.parseInt(sa.getPort()));

					// Reassigns the shared static client, which enumInstances reads next.
					try {
						client = new CIMClient(namespace, vc.userName, vc.password);
					} catch (Exception cpae) {
						System.out.println("Failed to connect to CIM agent");
						System.exit(12);
					}
					// Each instance adds its problem line, if any, to problems, and its Name to
					// cimis for the listing printed below.
					Enumeration enum1 = vc.enumInstances("IBMTSESS_StorageSystem");
					int result = 0;
					Vector cimis = new Vector();
					while (enum1.hasMoreElements()){
						instance = (CIMInstance)enum1.nextElement();
						problem = vc.checkLICForStorageSystem(instance);
						if (problem != null) {
							problems = problems + problem + newline;
						}
						cimis.addElement(instance.getProperty("Name").getValue().toString());
 						result++;
					}
					System.out.println(new StringBuffer().append("Found ").append(result).append(" IBMTSESS_StorageSystem instances:").toString());
					Iterator names = cimis.iterator();
					while (names.hasNext()) {
						System.out.println((String)names.next());
					}
					// An agent that reports no storage systems stops the run before any further
					// local service is checked.
					if (result == 0) {
						System.out.println("CIM agent not correctly configured");
						System.exit(12);
					}
					// Close failures are ignored, because the next loop pass or the fallback
					// creates a new client anyway.
					try { client.close(); } catch (Exception e3) {};
				}
			}
		}
		//No local service registered with SLP: use the locally configured connection settings
		if (!localServicePresent){
			// This fallback runs only when SLP found no service for this host. It uses the port,
			// servercommunication and digestauthentication values read from cimom.properties, and
			// ssl and digest stay false when those entries are absent.
			CIMNameSpace cns = new CIMNameSpace(vc.localHost, DEFAULT_NAMESPACE);
			if (vc.ssl == true)cns.setSSL();
			if (vc.digest == true)cns.setDigest();
			cns.setPort(vc.port);
			
			try {
            	client = new CIMClient(cns, vc.userName, vc.password);
        	} catch (Exception e) {
            	System.out.println("Failed to initialize CIMClient");
           		System.exit(12);
        	}

			// The same check as the SLP path, except that instance names are not listed.
			Enumeration e = vc.enumInstances("IBMTSESS_StorageSystem");
			int result = 0;
			
			while (e.hasMoreElements()) {
				problem = vc.checkLICForStorageSystem((CIMInstance)e.nextElement());
				if (problem != null) {
					problems = problems + problem + newline;
				}
 				result++;
			}
			System.out.println(new StringBuffer().append("Found ").append(result).append(" IBMTSESS_StorageSystem instances").toString());    		
    		if (result == 0) {
    			System.out.println("CIM agent not correctly configured");
    			System.exit(12);
    		}
			try { client.close(); } catch (Exception e1) {};
		}
		// Problems from all connections are printed together, one per line; they are reported but
		// do not change the exit code.
		if (problems.length() != 0) {
			System.out.println(new StringBuffer().append(newline).append(problems).toString());
		}
		// checkNI decides the final Verification Successful or Failed message.
		if (vc.checkNI()) {
			System.out.println("Verification Successful");
			}
		else {
			System.out.println("Verification Failed");}
		
		System.exit(0);

	}
        /**
         * Parses cimom.properties from the current directory, one key=value entry per line; keys
         * are matched ignoring case, and unknown keys are ignored.
         */
        private void retrieveFromProperties() {
		String [] configFile = null;
                try {
                    // An unreadable file ends the run with 12, so configFile is non-null from here
                    // on.
                    configFile = (new FileReaderWriter(rootDir)).readLines(parmFile);
                } catch (Exception e) {
                    System.out.println("Unable to read cimom.properties file");
                    System.exit(12);
                }
                for (int i = 0; i < configFile.length; i++) {
                    // Splitting on = means a line such as a=b=c gives the value b, and a line
                    // without = leaves value null.
                    StringTokenizer st = new StringTokenizer(configFile[i],"=");
                    String parm = null;
                    String value = null;
                    if (st.hasMoreTokens()) {
                        parm = st.nextToken().trim();
                        if (st.hasMoreTokens())
                            value = st.nextToken().trim();
                        // Port, servercommunication and digestauthentication need a value. For
                        // servercommunication and digestauthentication, a value other than the two
                        // accepted words leaves the earlier setting unchanged.
                        if (parm.equalsIgnoreCase("port")) {
                            port = Integer.parseInt(value);
                        } else if (parm.equalsIgnoreCase("servercommunication")) {
                            if (value.equalsIgnoreCase("HTTPS")) {
                                ssl = true;
                            } else if (value.equalsIgnoreCase("HTTP")) {
                                ssl = false;
                            }
                        } else if (parm.equalsIgnoreCase("digestauthentication")) {
                            if (value.equalsIgnoreCase("true")) {
                                digest = true;
                            } else if (value.equalsIgnoreCase("false")) {
                                digest = false;
                            }
                        } else if (parm.equalsIgnoreCase("MinimumLIC2105")) {
                                minLIC2105 = value;
                        } else if (parm.equalsIgnoreCase("MinimumLIC2107")) {
                                minLIC2107 = value;
                        } else if (parm.equalsIgnoreCase("MinimumLIC1750")) {
                                minLIC1750 = value;
                        }
                    }
	 	}
    	}
    	/**
    	 * Returns true when provider-cfg.xml lists no Internal Servers or when every listed server
    	 * connects and can be queried. Returns false when the file can't be read or when any
    	 * server fails to connect or to answer. Servers are checked in list order, and the first
    	 * failure stops the loop.
    	 */
    	private boolean checkNI() {
		ProviderConfigReader pcr;
		String [] essserver = null;
		try {
                    // The file name is relative, so it is resolved against the working directory
                    // the tool was started from.
                    pcr = new ProviderConfigReader((new File(cofFile).getAbsolutePath()));
                    essserver = pcr.getEssserver(true);
                } catch (Exception e) {
                    System.out.println("Unable to read provider-cfg.xml for configuration");
                    return false;
                }
		
		// A null list means there is nothing to verify, which counts as success.
		if (essserver == null) {
                    return true;
		}

                for (int index=0; index < essserver.length; index++) {

                    // Each entry is host:user:password with an optional fourth backup host, for
                    // example h1:u:p:h2; without a fourth token backup is the empty string, which
                    // selects the single-address constructor.
                    StringTokenizer st = new StringTokenizer(essserver[index], ":");
                    String hostName = null;
                    String userName = null;
                    String passWord = null;
                    String backup = null;
                    while (st.hasMoreTokens()) {
                            hostName = st.nextToken().trim();
                            userName = st.nextToken().trim();
                            passWord = st.nextToken().trim();
                            backup = st.hasMoreTokens() ? st.nextToken().trim() : "";
                    }

                    try {
                        NIServicesInfo si = null;
                        // With a backup host, both addresses are given to NIServicesInfo; name
                        // resolution errors fall through to the generic catch and return false.
                        if (backup.equals("")) {
                            si = new NIServicesInfo(InetAddress.getByName(hostName));
                        } else {
                            si = new NIServicesInfo(InetAddress.getByName(hostName), InetAddress.getByName(backup));
                        }
                        NIAuthenticationInfo auth = new NIAuthenticationInfo(userName, passWord);
                        NIServices nis = new NIServices(si, auth);
                        if (nis != null) {
                            int rc = nis.connect();
                            // Return codes 0 and 1 (one of two servers reached) both count as connected.
                            if (rc == 0 || rc == 1) {
                                try {
                                NIDomainService domS = nis.getDomainService();
                                // connection types 5 and 3 list all ESSs through the domain service
                                if (nis.getConnectionType() == 5 || nis.getConnectionType() == 3) {
                                    // A null answer is reported as no devices and returns true at
                                    // once, so entries later in the list are not checked.
                                    NIConfigQueryResult ecqr = domS.getAllESS();
                                    if (ecqr == null) {
                                        noDevicesConfigured(nis, hostName);
                                        return true;
                                    } else {
                                        Iterator iter = ecqr.getResourceList().iterator();
                                        while (iter.hasNext()) {
                                            NIESSID tessid = (NIESSID)iter.next();
                                    
                                            System.out.println(new StringBuffer().append("Internal Server at ").append(hostName).append(" configured for ").append(tessid.getType()).append(".").append(tessid.getSequence()).toString());
                                        } //while
                                    } //else
                                } else if (nis.getConnectionType() == 1) {
                                    // This branch finds the storage systems in two steps: it lists
                                    // domain elements from the initial configuration service, then
                                    // asks the domain service about each element's storage
                                    // facility.
                                    NIInitialConfigurationService isc = nis.getInitialConfigurationService();
                                    NIDomainService domainServices = nis.getDomainService();
                                    NIESSDomainResult allESSs = null;
                                    List lists = null;
                                    if (isc != null) {
                                        allESSs = isc.getESSs();
                                    }
                                    // A missing result or an empty list is reported as no devices
                                    // and also returns true immediately.
                                    if (allESSs == null) {
                                        noDevicesConfigured(nis, hostName);
                                        return true;
                                    } else {
                                        lists =  allESSs.getResourceList();
                                        if (lists == null || lists.size() == 0) {
                                            noDevicesConfigured(nis, hostName);
                                            return true;
                                        } else {
                                            Iterator iter = lists.iterator();
                                            NIConfigQueryResult NICQR = null;
                                            List list = null;
                                            while (iter.hasNext()) {
                                                NIESSDomainElement ndes = (NIESSDomainElement)iter.next();
                                                NIESSID ess1 = ndes.getESS();
                                                if (ess1 != null) {
                                                    // Only successful queries are printed, and only
                                                    // their first resource; unsuccessful ones are
                                                    // skipped silently.
                                                    NICQR = domainServices.getESSs(ess1.getStorageFacility());
                                                    if (NICQR.isSuccessful()) {
                                                        list = NICQR.getResourceList();
                                                        NIESS tess = (NIESS)list.get(0);
                                                        NIESSID tessid = (NIESSID)tess.getID();
                                                        System.out.println(new StringBuffer().append("Internal Server at ").append(hostName).append(" configured for ").append(tessid.getType()).append(".").append(tessid.getSequence()).toString());
                                                    } //if
                                                } //if
                                            } //while
                                        } //else
                                                                                
                                    } //else 
                                } else {
                                    System.out.println(new StringBuffer().append("Internal Server at ").append(hostName).append(" is of an unknown or unsupported type").toString());
                                } 
                                } catch (Exception qe) {
                                    // Disconnects before rethrowing, so the outer handlers below
                                    // report the failure for this host without leaving the session
                                    // open.
                                    nis.disconnect();
                                    throw qe;
                                }
                                // Reached only after a normal query; early-return paths disconnect
                                // through noDevicesConfigured instead.
                                nis.disconnect();
                            } else {
                                System.out.println(new StringBuffer().append("Error connecting to Internal Server at ").append(hostName).toString());
                                return false;
                            } //if to check connection
                        } //if to check if nis == null
                    } catch (NIUnavailableServerException nis) {
                        System.out.println(new StringBuffer().append("Error connecting to Internal Server at ").append(hostName).append(", server may be unavailable").toString());
                        return false;
                    } catch (NIAuthenticationFailureException nie) {
                    	System.out.println(new StringBuffer().append("Error connecting to Internal Server at ").append(hostName).append(", authentication failed").toString());
                        return false;
                    } catch (NIServerException nie) {
                        System.out.println(new StringBuffer().append("Exception for Internal Server at ").append(hostName).toString());
                        return false;
                    } catch (Exception exce) {
                        System.out.println(new StringBuffer().append("Exception for Internal Server at ").append(hostName).toString());
                        exce.printStackTrace();
                        return false;
                    }
                    
                 }//for
                 return true;
    	}

    	/**
    	 * Prints that the server has no devices and closes its session; callers return true right
    	 * after.
    	 */
    	private void noDevicesConfigured(NIServices n, String hname) {
		System.out.println(new StringBuffer().append("Internal Server at ").append(hname).append(" is not configured to communicate with any devices").toString());
		n.disconnect();
    	}
    
    	/**
    	 * Queries the shared static client, so main must connect it first; a CIMException ends the
    	 * run with 12, and className is used only in that message.
    	 */
    	private Enumeration enumInstances(String className, CIMObjectPath cop) {
    		Enumeration enum1 = null;
    		
        	try {
            	enum1 = client.enumInstances(cop, true, false);
        	} catch (CIMException e) {
        		e.printStackTrace();
        		
        		System.out.println(new StringBuffer().append("FAILED requesting ").append(className).append(" instances").toString());
        		System.exit(12);
        	}
        	return enum1;
    	}

		/**
		 * Builds the object path for className in the \root\ibm namespace.
		 */
		private Enumeration enumInstances(String className) {
        	CIMObjectPath cop = new CIMObjectPath(className);
        	cop.setNameSpace(DEFAULT_NAMESPACE);
        	
        	return enumInstances(className, cop);
    	}
		
    	/**
    	 * Returns null when the codelevel meets the minimum for the system's type, or when no
    	 * minimum is configured for that type; otherwise returns a one-line problem message. The
    	 * type comes from the Name prefix 2105, 2107 or 1750.
    	 */
    	private String checkLICForStorageSystem(CIMInstance cimi) {
        	CIMProperty cp = cimi.getProperty("Name");
        	CIMProperty cp1 = cimi.getProperty("codelevel");
        	String minVersion = null;
        	char dot = '.';
        	String codeLevelStr;
        	
        	// A Name that starts with none of the three prefixes is reported as an unknown type
        	// without reading codelevel.
        	String shark = cp.getValue().getValue().toString();
        	try {
        		if (shark.startsWith(shark2105)) {
        			minVersion = minLIC2105;
        		}
        		else if (shark.startsWith(shark2107)) {
        			minVersion = minLIC2107;
        		}
        		else if (shark.startsWith(shark1750)) {
        			minVersion = minLIC1750;
        		}
        		else {
        			return new StringBuffer().append("Unknown shark type ").append(shark).toString();
        		}
        		
        		// A missing or null codelevel property throws here, and the catch turns that into
        		// the incorrect-instance message.
        		codeLevelStr = cp1.getValue().getValue().toString();
        	}
        	catch (Exception e) {
        		return new StringBuffer().append("Incorrect StorageSystem instance retrieved for ").append(shark).toString();
        	}       	
        	
        	// An empty or absent minimum disables the check for that machine type.
        	if ((minVersion == null) || (minVersion.length() == 0)) { // no minimum code level configured
				return null;	//return null => success	
        	}        
        	
        	//compare minVersion to codeLevel
        	StringTokenizer codeLevel = new StringTokenizer(codeLevelStr, new StringBuffer().append("").append(dot).toString()); // separate into tokens based on delimiter "."
     		// Both strings are split on dots and compared numerically, token by token.
     		StringTokenizer minLevel = new StringTokenizer(minVersion, new StringBuffer().append("").append(dot).toString());
     		
     		// The first unequal token decides. Example: codelevel 2.4.1 against minimum 2.4.0 ties
     		// on 2 and 4, then 1 > 0 returns null. Codelevel 2.3.9 against 2.4 fails at 3 < 4.
     		while ((codeLevel.hasMoreTokens()) && (minLevel.hasMoreTokens())) {
     			try {
     				int codeToken = Integer.parseInt(codeLevel.nextToken());
         			int minToken = Integer.parseInt(minLevel.nextToken());
         		
         			// A non-numeric token, such as 2.4a, throws NumberFormatException and produces
         			// the format message.
         			if (minToken > codeToken) {
         				return new StringBuffer().append(shark).append(" has codelevel ").append(codeLevelStr).append(".  The minimum required codelevel is ").append(minVersion).append(".  Please contact your service representative.").toString();
         			}
         			else if (minToken < codeToken) {	//codelevel is higher than minimum
     					return null;
     				}
         		}
     			catch (NumberFormatException nfe){
     				return new StringBuffer().append("Format of version string is wrong. ").append(shark).append(" has codelevel ").append(codeLevelStr).append(".  The minimum required codelevel is ").append(minVersion).append(".  Please contact your service representative.").toString();
     			}
     		}     		
     		
     		// Reached only when all compared tokens were equal. Extra tokens on either side, as in
     		// 2.4 against 2.4.0, count as a format error rather than as lower or higher.
     		if (minLevel.hasMoreTokens() || codeLevel.hasMoreTokens()) {
     			// configured minimum and code level have a different number of parts
     			return new StringBuffer().append("Format of version string is wrong. ").append(shark).append(" has codelevel ").append(codeLevelStr).append(".  The minimum required codelevel is ").append(minVersion).append(".  Please contact your service representative.").toString();
     		}
     		
     		// Identical levels, such as 2.4.0 against 2.4.0, meet the minimum.
     		return null;        
		}
}
