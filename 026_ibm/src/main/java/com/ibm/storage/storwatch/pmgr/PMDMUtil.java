/*
 * Looks up, through SOAP proxies of a device-management (DM) server, which CIM object manager
 * (CIMOM) serves an ESS or SVC device, and checks that a device ID and a device IP belong
 * together. Each lookup reads the SOAP access point and super-user credentials from MDM
 * properties, builds a new proxy, queries it and splits the returned strings with parseRequest.
 * Failures are logged through PMGRMessagesUtil.writeLog and returned as null or false, and most of
 * them also store a message key in msgKey, which getMsgKey exposes. getESSCimom and getSVCCimom
 * turn a device ID into a CIMOM address, then pass it to getCimom, which matches that address
 * against the full CIMOM list.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.proxy.CIMOM;
import com.ibm.storage.mdm.dm.coserver.proxy.DMStorageCatalog;
import com.ibm.storage.mdm.dm.coserver.proxy.ESS;
import com.ibm.storage.mdm.dm.coserver.proxy.SVC;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The fields hold results of the latest call, not connections: soapURI, msgKey and the two address
 * vectors are overwritten by each lookup, so read getMsgKey before making the next call on the
 * same instance.
 */
public class PMDMUtil implements PMCollectorConstants {
  	/**
  	 * Names of the MDM properties that supply the super-user credentials and the SOAP access point
  	 * for every proxy built below.
  	 */
  	private static final String DM_SuperUserId_KEY = "MDM.SuperUserID";
    private static final String DM_SuperUserPwd_KEY = "MDM.SuperUserPassword";
    private static final String DM_SoapAccessPoint_KEY = "MDM.DM.SOAPAccessPoint";
    
	/**
	 * Each lookup replaces this with the configured access point, so error output prints the
	 * endpoint that lookup actually used.
	 */
	private String soapURI = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";   //default SOAP AccessPoint
	/**
	 * Only getCimoms assigns this field; the other lookups build their own local URL.
	 */
	private URL soapURL = null;
	private PMGRMessagesUtil PMGRMsg = null;
	
	/**
	 * getESSCimomIPandPort returns this field itself. Each successful lookup assigns a new Vector,
	 * so a vector handed out earlier is not changed by later calls.
	 */
	private Vector essCimIp_Port = new Vector(); //index: 0:IP 1:Port 2:URL scheme
	/**
	 * Same handling as the ESS vector, but it holds only two elements because the scheme is not
	 * appended.
	 */
	private Vector svcCimIp_Port = new Vector(); //index: 0:IP 1:Port
	
	/**
	 * Key of the most recent failure. No success path clears it, so a key from an earlier failure
	 * can remain after a later successful call.
	 */
	private String msgKey  = "";

	//--------------------------------------------
	//
	//    PUBLIC METHODS
	//
	//--------------------------------------------
	public PMDMUtil(PMGRMessagesUtil msgUtil) {
		PMGRMsg = msgUtil;
	}    

    /**
     * Returns the DM server's full CIMOM list. It returns null with GPC003289E when the access
     * point is not a valid URL, and with GPC003290E when the SOAP call throws.
     */
    public DMCIMOM[] getCimoms() {
        soapURI = PMUtil.getMDMProperty(DM_SoapAccessPoint_KEY);   //configured SOAP AccessPoint
        String superUserId = PMUtil.getMDMProperty(DM_SuperUserId_KEY);
        String superUserPassword = PMUtil.getMDMProperty(DM_SuperUserPwd_KEY);
        try {
          soapURL = new URL(soapURI);       //SOAP access end point
       	}
        catch (MalformedURLException ex) {
            System.err.println("ERROR new URL("+soapURI+") threw "+ex.getClass().getName());
            ex.printStackTrace();
          	msgKey  = "GPC003289E";
          	PMGRMessagesUtil.writeLog('E',"getCimoms",getClass().getName(),msgKey,new Object[]{soapURI});
           return null;
        }
        CIMOM cimomProxy = new CIMOM(superUserId, superUserPassword);
        cimomProxy.setEndPoint(soapURL);
             
        CIMOMArrayResult cimarres = null;
        try {
            cimarres = cimomProxy.getAllCIMOMs();    //get the CIMOM list managed by the DM server
        }
        catch(Exception ex) {
            String exType = ex.getClass().getName();
            System.err.println("ERROR cimomProxy.getAllCIMOMs() threw "+exType);
            ex.printStackTrace(System.err);
            System.err.println("ERROR cimomProxy.getAllCIMOMs() soapURI is "+soapURI);
            msgKey  = "GPC003290E";
	        PMGRMessagesUtil.writeLog('E',"getCimoms",getClass().getName(),msgKey,new Object[]{ex.getClass().getName()});

	        return null;
        }
        
		// The array comes straight from the result object; getCimom treats null and length 0
		// alike.
		return cimarres.getValue();
    }
	        
    	
	/**
	 * Converts the numeric port to text so both overloads share one match; port 5989 becomes
	 * "5989".
	 */
	public DMCIMOM getCimom(String ipAddress, int cimomPort) {
		return getCimom(ipAddress, Integer.toString(cimomPort));
	}
        	
	public DMCIMOM getCimom(String ipAddress, String cimomPort) {
		// Builds "ip:port" and compares it case-insensitively with each CIMOM's primary key, so
		// host h with port 5989 matches a primary key H:5989.
		String cimomPK = ""+ipAddress+":"+cimomPort;
		DMCIMOM[] cimoms = getCimoms();
		// An empty list returns null without a log entry here; a failed listing was already logged
		// by getCimoms.
		if (cimoms == null || cimoms.length == 0)
			return null;	
		for(int i=0; i<cimoms.length; i++) {
			DMCIMOM c = cimoms[i];
			String pk  = c.getPrimaryKey();
			if (pk .equalsIgnoreCase(cimomPK)) {
				return c;
			}
		}
		// Reached only after every entry was compared; reuses GPC003290E, with the missing key as
		// its argument.
		System.err.println("ERROR DMCIMOM object for primaryKey "+cimomPK+" not found.");
		msgKey = "GPC003290E";
        PMGRMessagesUtil.writeLog('E',"getCimom",getClass().getName(),msgKey,new Object[]{cimomPK});

		return null;
	}    	

	/**
	 * Passes on only elements 0 and 1 (IP and port); the URL scheme in element 2 is not used.
	 */
	public DMCIMOM getESSCimom(String deviceId) {
		Vector vESSCimomIPandPort = getESSCimomIPandPort(deviceId); 
		if (vESSCimomIPandPort == null) {
			return null;
		}else {
			return getCimom((String)vESSCimomIPandPort.elementAt(0), (String)vESSCimomIPandPort.elementAt(1));
		}
	}
	
	/**
	 * Same chain as getESSCimom, using the two-element SVC address vector.
	 */
	public DMCIMOM getSVCCimom(String deviceId) {
		Vector vSVCCimomIPandPort = getSVCCimomIPandPort(deviceId);
		if (vSVCCimomIPandPort == null) {
			return null;
		}else {
			return getCimom((String)vSVCCimomIPandPort.elementAt(0), (String)vSVCCimomIPandPort.elementAt(1));
		}
	}

	/**
	 * Finds the CIMOM serving an ESS device in two SOAP steps. getAll lists the device keys, and
	 * getCIMOM on the matching key returns the CIMOM address, which is then split into IP, port
	 * and scheme.
	 */
	public Vector getESSCimomIPandPort(String deviceId) {
		String cimIp= "";  					// return value from get
		Vector temp_v = null; 
		Vector v = new Vector();			// return value from getALL
		
		// Trimmed once so padding in the caller's ID does not stop the exact, case-sensitive
		// comparison with each display name below.
		String deviceID = deviceId.trim();

		try {
			soapURI = PMUtil.getMDMProperty(DM_SoapAccessPoint_KEY);   //configured SOAP AccessPoint
	        String superUserId = PMUtil.getMDMProperty(DM_SuperUserId_KEY);
	        String superUserPassword = PMUtil.getMDMProperty(DM_SuperUserPwd_KEY);
	        URL soapURL = new URL(soapURI);	//SOAP access end point
			ESS essProxy = new ESS(superUserId, superUserPassword);
			essProxy.setEndPoint(soapURL);
			v = essProxy.getAll();
			String ds = "";
			String key = "";
			for (int i=0; i< v.size(); i++) {
				key = ((String)v.elementAt(i)).trim();	
				// Each key is split on '-' and token 1 is compared. A key without '-' yields one
				// token, so elementAt(1) throws and the outer catch returns null with GPC003211E.
				temp_v = parseRequest(key, "-");
				ds = ((String)temp_v.elementAt(1)).trim();	//index0:"Product ID", index1: "Display Name"
				if (ds.equals(deviceID)) {
					cimIp = essProxy.getCIMOM(key);	//cimIpPort;
					cimIp = cimIp.trim();	//cimIpPort;
					// The break keeps the first matching key. Non-matching keys reset cimIp, so it
					// stays empty unless a match was found.
					break;	//found CIMOM process for this machine type-model and serial#.	
				}else {
					cimIp = "";
				}
			}
			// Checked after the loop but before the cimIp test, so an empty list reports
			// GPC003211E rather than the not-found key GPC003212E.
			if (v.size() <= 0) {
				System.err.println(deviceID+" ERROR ess.getAll() is empty soapURI is "+soapURI);
		        System.err.println(deviceID+" ERROR ess.getAll() value is  ["+v+"]");
		        System.err.println(deviceID+" ERROR  ess.getCIMOM(key) is "+cimIp);
		        msgKey = "GPC003211E";
		        PMGRMessagesUtil.writeLog('E',"getESSCimomIPandPort",getClass().getName(),msgKey,null);
		        return null; 
			}
			// A result of length 0 or 1 counts as not found and leads to GPC003212E.
			if (cimIp.length() > 1) {	//found CIMOM process for this machine-model and serial#.
				System.out.println(deviceID+" manages by CIMOM IP "+cimIp);
				temp_v = parseRequest(cimIp, "//");
				if (temp_v != null) {
					essCimIp_Port = parseRequest(((String)temp_v.elementAt(1)).trim(),":");
					essCimIp_Port.addElement((((String)temp_v.elementAt(0)).substring(0, ((String)temp_v.elementAt(0)).length()-1 )));
				}
				// parseRequest returns null only from its own catch; this branch reports that case
				// as an unexpected format with GPC003213E.
				if ((temp_v == null) || (essCimIp_Port == null)) {
					System.err.println(deviceID+" ERROR  ess.getCIMOM(key) unexpected format  "+cimIp);
		        	msgKey = "GPC003213E";
			        PMGRMessagesUtil.writeLog('E',"getESSCimomIPandPort",getClass().getName(),msgKey,null);
			        return null;
				}
			}else {
				System.err.println(deviceID+" ERROR ess.getAll() could not find  key for this device ID. soapURI is "+soapURI);
		        System.err.println(deviceID+" ERROR ess.getAll() value is  ["+v+"]");
		        System.err.println(deviceID+" ERROR  ess.getCIMOM(key) is "+cimIp);
		        msgKey = "GPC003212E";
		        PMGRMessagesUtil.writeLog('E',"getESSCimomIPandPort",getClass().getName(),msgKey,null);
				return null;
			}
		}catch (Exception ex) {
			// Any exception from building the URL, the SOAP calls or parsing ends here with
			// GPC003211E, the same key used for an empty list.
			System.err.println(deviceID+" get Cimom managed ESS  exception: "+ex);
			System.err.println(deviceID+" ERROR soapURI is "+ soapURI);
	        System.err.println(deviceID+" ERROR ess.getAll() value is  ["+v+"]");
	        System.err.println(deviceID+" ERROR  ess.getCIMOM(key) is "+cimIp);
			msgKey = "GPC003211E";
	        PMGRMessagesUtil.writeLog('E',"getESSCimomIPandPort",getClass().getName(),msgKey,null);

			ex.printStackTrace();
			return null; 
		}

	    //essCimIp_Port is Vector<0:IPaddress,1:PortNumber,2:URL scheme>
		return essCimIp_Port; 
	}	
			
	
	// Method validESSIDandIP checks that deviceId and deviceIp are a pair:
	// IP.1 Verify this deviceId(parm) is known to the DM server.
	// IP.2 Verify deviceIp(parm) is among the IPs the DM server reports for this deviceId.
	// IP.1 and IP.2 both check need to be true then return true. 
	public boolean validESSIDandIP(String deviceID, String deviceIp) {
		
		System.out.println(deviceIp+" PMDMUtil.validESSIDandIP enter. ID="+deviceID +" IP="+deviceIp);
		
		String cimIpPort = "";
		Vector iplist = null;
		Vector v = null;		
		String deviceId = deviceID.trim();
		int correctIDfound = 0;
		int correctIPfound = 0;
		String devIp;
		
		devIp = deviceIp;
		// The format check runs before any SOAP call, so a malformed IP fails at once with
		// GPC003464E.
		if (validDeviceIPFormat(devIp) == false) {
			msgKey = "GPC003464E";
			PMGRMessagesUtil.writeLog('E',"validESSIDandIP",getClass().getName(),msgKey,null);
			return false;
		}
		
		v = new Vector();
		try {
			soapURI = PMUtil.getMDMProperty(DM_SoapAccessPoint_KEY);   //configured SOAP AccessPoint
	        String superUserId = PMUtil.getMDMProperty(DM_SuperUserId_KEY);
	        String superUserPassword = PMUtil.getMDMProperty(DM_SuperUserPwd_KEY);
	        String key = "";
	        URL soapURL = new URL(soapURI);	//SOAP access end point
			ESS essProxy = new ESS(superUserId, superUserPassword);
			essProxy.setEndPoint(soapURL);
			
			v = essProxy.getAll();
			String ds = "";
			String devIP = "";
			// Every key is scanned even after a match. If several keys share the display name, the
			// IP found under any of them sets correctIPfound.
			for (int i=0; i< v.size(); i++) {
				key = ((String)v.elementAt(i)).trim();	
				Vector v1 = parseRequest(key, "-");
				// Unlike the SVC check, a key without '-' throws here and ends in the catch with
				// GPC003211E.
				ds = ((String)v1.elementAt(1)).trim();	//index0:"Product ID", index1: "Display Name"
				if (ds.equals(deviceId)) {
					correctIDfound = 1;	
					//verify IP of this CIMOM is really manage the deviceId passed in was true
					cimIpPort = essProxy.getIP(key);	//cimIpPort;
					cimIpPort = cimIpPort.trim();	// IP only. Note: this IP could be list of IPs
					iplist = parseRequest(cimIpPort, ";");
					for (int j=0; j < iplist.size(); j++) {
						devIP = (String)iplist.elementAt(j);
		  				if (devIp.equals(devIP)) { //found match deviceId and device IP
		  					System.out.println(" Found matched device ID= "+deviceId+" device IP= "+cimIpPort);
		  					correctIPfound = 1;
		  					break;
		  				}
					}
				}
			}
			// An empty list fails with GPC003211E before the ID and IP outcome is judged.
			if (v.size() <= 0) {
				System.err.println(deviceId+" ERROR ess.getAll() is empty soapURI is "+soapURI);
		        System.err.println(deviceId+" ERROR ess.getAll() value is  ["+v+"]");
		        msgKey = "GPC003211E";
		        PMGRMessagesUtil.writeLog('E',"validESSIDandIP",getClass().getName(),msgKey,null);
		        return false;
			}
		}catch (Exception ex) {
			System.err.println(deviceId+" get Cimom managed ESS  exception: "+ex);
			System.err.println(deviceId+" ERROR soapURI is "+ soapURI);
	        System.err.println(deviceId+" ERROR ess.getAll() value is  ["+v+"]");
			msgKey = "GPC003211E";
	        PMGRMessagesUtil.writeLog('E',"validESSIDandIP",getClass().getName(),msgKey,null);
			ex.printStackTrace();
			return false;
		}
		// If no display name matched, the result is GPC003465E; if the ID was found but the IP was
		// not, the result is GPC003466E.
		if (correctIDfound == 1 && correctIPfound == 1) {
			return true; 
		}else {
			//ERROR
			if (correctIDfound == 0) {
				msgKey = "GPC003465E";	
				PMGRMessagesUtil.writeLog('E',"validESSIDandIP",getClass().getName(),msgKey,null);
				return false;
			}else {
				//incorrectIP
				if (correctIPfound == 0) {
					msgKey = "GPC003466E";	
					PMGRMessagesUtil.writeLog('E',"validESSIDandIP",getClass().getName(),msgKey,null);
					return false;
				}
			}
		}
		return false;
		
	} //end of validESSIDandIP
	
	/**
	 * Same two-step check as validESSIDandIP, run against the SVC listing. The display name
	 * matches case-insensitively, and keys with fewer than two '-' tokens are skipped instead of
	 * failing the call.
	 */
	public boolean validSVCIDandIP(String deviceID, String deviceIp) {
		
		System.out.println(deviceIp+" PMDMUtil.validSVCIDandIP enter. ID="+deviceID +" IP="+deviceIp);
		Vector iplist = null;
		String deviceId = deviceID.trim();
		int correctIDfound = 0;
		int correctIPfound = 0;
		String devIP = "";
		Vector v = null;
		
		// A malformed IP fails with GPC003529E before any SOAP call.
		if (validDeviceIPFormat(deviceIp) == false) {
			msgKey = "GPC003529E";
			PMGRMessagesUtil.writeLog('E',"validSVCIDandIP",getClass().getName(),msgKey,null);
			return false;
		}
		v = new Vector();
		
		try {
			soapURI = PMUtil.getMDMProperty(DM_SoapAccessPoint_KEY);   //configured SOAP AccessPoint
	        String superUserId = PMUtil.getMDMProperty(DM_SuperUserId_KEY);
	        String superUserPassword = PMUtil.getMDMProperty(DM_SuperUserPwd_KEY);
	        String key = "";
			URL soapURL = new URL(soapURI);	//SOAP access end point
			SVC svcProxy = new SVC(superUserId, superUserPassword);
			svcProxy.setEndPoint(soapURL);
			String ds = "";
			String cimIP = "";
			v = svcProxy.getAll();			
			for (int i=0; i< v.size(); i++) {
				key = ((String)v.elementAt(i)).trim();	
				Vector v1 = parseRequest(key, "-");
				if (v1.size() >= 2) { // if only get 1 token from this parm passed in then it will cause exception.
					ds = ((String)v1.elementAt(1)).trim();	//index0:"Product ID", index1: "Display Name"
					if (deviceId.equalsIgnoreCase(ds)) {
						correctIDfound = 1;
						cimIP = svcProxy.getIP(key);
						cimIP = cimIP.trim();	// IP only. Note: this IP could be list of IPs
						iplist = parseRequest(cimIP, ";");
						System.out.println(" Found the match ID is true now looking for IP in v1 "+iplist);
						for (int j=0; j < iplist.size(); j++) {
							devIP = (String)iplist.elementAt(j);
							System.out.println(" Looking for match device IP, IP experted = "+deviceIp+" received from DM="+devIP);
			  				if (deviceIp.equals(devIP)) {
			  					System.out.println(" Found matched device ID= "+deviceId+" device IP= "+cimIP);
			  					correctIPfound = 1;
			  					break;
			  				}
						}
					}		
				}
				
			}
			// An empty list and any exception both report GPC004164E.
			if (v.size() <= 0) {
				System.err.println(deviceId+" ERROR svc.getAll() is empty soapURI is "+soapURI);
		        System.err.println(deviceId+" ERROR svc.getAll() value is  ["+v+"]");
		        msgKey = "GPC004164E";
		        PMGRMessagesUtil.writeLog('E',"validSVCIDandIP",getClass().getName(),msgKey,null);
		        return false;
			}
			
		}catch (Exception ex) {
			System.err.println(deviceId+" get Cimom managed ESS  exception: "+ex);
			System.err.println(deviceId+" ERROR soapURI is "+ soapURI);
	        System.err.println(deviceId+" ERROR svc.getAll() value is  ["+v+"]");
			msgKey = "GPC004164E";
	        PMGRMessagesUtil.writeLog('E',"validSVCIDandIP",getClass().getName(),msgKey,null);
            ex.printStackTrace();
            return false;
		}
		
		// GPC003530E means no display name matched; GPC003531E means the ID matched but none of
		// its addresses equalled deviceIp.
		if (correctIDfound == 1 && correctIPfound == 1) {
			return true; 
		}else {
			if (correctIDfound == 0) {
				msgKey = "GPC003530E";	
				PMGRMessagesUtil.writeLog('E',"validSVCIDandIP",getClass().getName(),msgKey,null);
				return false;
			}else {
				//incorrectIP
				if (correctIPfound == 0) {
					msgKey = "GPC003531E";	
					PMGRMessagesUtil.writeLog('E',"validSVCIDandIP",getClass().getName(),msgKey,null);
					return false;
				}
			}
		}
	
		return false;
		
	} //end of validSVCIDandIP
	
		    
	//--------------------------------------------
	//
	//    UTIL METHODS
	//
	//--------------------------------------------
	public Vector parseRequest(String key, String delimiter) {
		// Splits key on any of the characters in delimiter and skips empty tokens, so "a--b" with
		// "-" gives [a, b]. When no token is found, as for an empty key or one made only of
		// delimiter characters, the vector holds key itself. A non-null result therefore always
		// has at least one element.
		Vector v = new Vector();
		try {
			StringTokenizer tokenizer = new StringTokenizer( key, delimiter);
			if (tokenizer.hasMoreTokens() == false) {
				v.addElement(key);
				return v;
			}
			while (tokenizer.hasMoreTokens()) {
				v.addElement( tokenizer.nextToken() );
			} 

		}catch (NoSuchElementException e ) {
				System.out.println(" PMDMUtil parseRequest exception "+e);
				return null;
		}
		return v;
	}
            
	/**
	 * Returns the key left by the last failing call, or the initial value if no call has failed
	 * yet.
	 */
	public String getMsgKey()  {
		return this.msgKey;
	}

	public Vector getSVCCimomIPandPort(String deviceId) {
		String cimIp= null;  			// return value from get
		String cimomID = null;
	    try {
			soapURI = PMUtil.getMDMProperty(DM_SoapAccessPoint_KEY);   //configured SOAP AccessPoint
	        String superUserId = PMUtil.getMDMProperty(DM_SuperUserId_KEY);
	        String superUserPassword = PMUtil.getMDMProperty(DM_SuperUserPwd_KEY);

	        URL soapURL = new URL(soapURI);	//SOAP access end point
			SVC svcProxy = new SVC(superUserId, superUserPassword);
			System.out.println(">>>>>>> setEndPoint  soapURL="+soapURL);
			svcProxy.setEndPoint(soapURL);
			cimomID = "2145-" + deviceId +"-"+"IBM";
			cimIp = svcProxy.getCIMOM(cimomID);
			System.out.println(deviceId+ " CIMOM = "+cimIp);
			
			System.out.println(deviceId+" manages by CIMOM IP "+cimIp);
			Vector v1 = parseRequest(cimIp, "//");
			if (v1 != null) {
				svcCimIp_Port = parseRequest(((String)v1.elementAt(1)).trim(),":");
			}
			if ((v1 == null) || (svcCimIp_Port == null)) {
				System.err.println(deviceId+" ERROR  svc.getCIMOM(key) unexpected format  "+cimIp);
		        msgKey = "GPC004165E";
		        PMGRMessagesUtil.writeLog('E',"getSVCCimomIPandPort",getClass().getName(),msgKey,null);
		        return null;
			}
	    }catch (Exception ex) {
			// Any exception returns null and sets GPC004164E.
			System.err.println(deviceId+" get Cimom managed SVC  exception: "+ex);
			System.err.println(deviceId+" ERROR soapURI is "+ soapURI);
		    System.err.println(deviceId+" ERROR  svc.getCIMOM(key) is "+cimIp);
		    msgKey = "GPC004164E";
		    PMGRMessagesUtil.writeLog('E',"getESSCimomIPandPort",getClass().getName(),msgKey,null);
		    ex.printStackTrace();
		    return null;
	    }
		//svcCimIp_Port is Vector<0:IPaddress,1:PortNumber>
		return svcCimIp_Port;
	}
	
	// Simple validation check on this device IP 
	private boolean validDeviceIPFormat(String devIp) {
		//validate is a correct format
		int nIP = 0;
		int expectedTokens = 4;
		String ipAddress = "";
		// Accepts exactly four '.'-separated tokens that each parse as an int. A value w.x.y.z
		// with numeric parts passes, a three-part value fails the count, and a non-numeric part
		// fails the parse. Because empty tokens are skipped, doubled dots do not add parts.
		Vector vTokens = parseRequest(devIp, ".");   
		if (vTokens.size() != expectedTokens)
			return false;
		try {
			for (int k=0; k < vTokens.size(); k++) {
				nIP = Integer.parseInt((String)vTokens.elementAt(k));
			}
		}catch (NumberFormatException ex) {
			return false;
		}
		return true;
	}
	
	/**
	 * Reads the Model entry from the storage catalog's attribute map for deviceId. It returns null
	 * when the entry is absent or any step throws.
	 */
	public String getModel(String deviceId) {
		
		 String modelStr = null;
		 String attributeName = "Model";
		 String usrname = "";
		 try {
	      	soapURI = PMUtil.getMDMProperty(DM_SoapAccessPoint_KEY);   //configured SOAP AccessPoint
	     	usrname= PMUtil.getMDMProperty(DM_SuperUserId_KEY);
        	String passwd = PMUtil.getMDMProperty(DM_SuperUserPwd_KEY);
      		URL soapURL = new URL(soapURI);	//SOAP access end point
      		DMStorageCatalog catProxy = new DMStorageCatalog(usrname, passwd);
       		catProxy.setEndPoint(soapURL);
			modelStr = (String)catProxy.getAttributesFor(deviceId).getValue().get(attributeName);
      	}
       	catch(Exception ex) {		   		
			// Logs GPC004502E but leaves msgKey unchanged, so getMsgKey does not report this
			// failure.
			PMGRMessagesUtil.writeLog('E',"getModel",getClass().getName(),"GPC004502E",null);
        	System.err.println("PMDMUtil.getModel() failed for device "+deviceId+", soapURI="+soapURI+", usrname="+usrname);
        	ex.printStackTrace();
        }
       	return modelStr;
	}

}
