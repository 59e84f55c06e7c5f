/*
 * Holds one cloud service provider's settings: name, type, user name, password, tenant, endpoint,
 * encryption ID, SSL flag, IP address pairs, location, node number and a test flag, plus three
 * optional certificates. Every constructor chains to the first one, which stores the eight common
 * values, and then sets its own extra fields. Fields a constructor does not take keep defaults
 * such as nodeNumber -1 and notest 0. Certificate bytes are filled only by the load methods, which
 * share loadCert to read a file and store its bytes and name in one of three slots.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NICloudServiceProvider;
import com.ibm.storage.ess.ni.application.resource.attribute.NIIPAddressPair;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class NICloudServiceProviderImpl extends NIResourceImpl implements
		NICloudServiceProvider {
	
	/**
	 * A value callers can pass to setAction; the class stores the action string without checking
	 * it.
	 */
	public static final String ACTION_ADD = "add";
	private static final long serialVersionUID = 0x01;

	private NIResourceID id;
	
	private String cloudName;
	private String cloudType;
	private String userName;
	private String passwd;
	private String tenantName;
	private String endPoint;
	/**
	 * May be null, in which case toString prints nothing between the brackets.
	 */
	private NIIPAddressPair[] ipAddressPairs;
	private int encryptionID;
	/**
	 * Stays -1 unless one of the two constructors taking a nodeNumber argument is used.
	 */
	private int nodeNumber = -1;
	private byte[] sysCert;
	private String sysCertName;
	private byte[] rootCert;
	private String rootCertName;
	private byte[] intermCert;
	private String intermCertName;
	private boolean nossl;
	private String location;
	/**
	 * Returned by getNoTestFlag; set only by the two constructors that take notest, otherwise 0.
	 */
	private int notest;
	private String action;
	
	public NICloudServiceProviderImpl(NIResourceID id, String cloudName, String cloudType, String userName,
			String passwd, String tenantName, String endPoint, int encryptionID) {
		
		this.id = id;
		
		this.cloudName = cloudName;
		this.cloudType = cloudType;
		this.userName = userName;
		this.passwd = passwd;
		this.tenantName = tenantName;
		this.endPoint = endPoint;
		this.encryptionID = encryptionID;
	}

	public NICloudServiceProviderImpl(NIResourceID id, String cloudName, String cloudType, String userName,
			String passwd, String tenantName, String endPoint, int encryptionID,
			String sysCertLoc, String rootCertLoc, String intermCertLoc, boolean nossl) {
		
        this(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID);
		
		// Stores the given location strings in the name fields while the byte arrays stay null; a
		// later load call replaces each name with the file's own name.
		this.sysCertName = sysCertLoc;
		this.rootCertName = rootCertLoc;
		this.intermCertName = intermCertLoc;
		this.nossl = nossl;
	}
	
	public NICloudServiceProviderImpl(NIResourceID id, String cloudName, String cloudType, String userName,
			String passwd, String tenantName, String endPoint, int encryptionID,
			String sysCertLoc, String rootCertLoc, String intermCertLoc, boolean nossl,
			NIIPAddressPair[] ipAddressPairs, String location) {
		
        this(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID);
		
		this.sysCertName = sysCertLoc;
		this.rootCertName = rootCertLoc;
		this.intermCertName = intermCertLoc;
		this.nossl = nossl;
		this.ipAddressPairs = ipAddressPairs;
		this.location = location;
	}
	
	public NICloudServiceProviderImpl(NIResourceID id, String cloudName, String cloudType, String userName,
			String passwd, String tenantName, String endPoint, int encryptionID,
			String sysCertLoc, String rootCertLoc, String intermCertLoc, boolean nossl,
			NIIPAddressPair[] ipAddressPairs, String location, int notest) {
		
        this(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID);
		
		this.sysCertName = sysCertLoc;
		this.rootCertName = rootCertLoc;
		this.intermCertName = intermCertLoc;
		this.nossl = nossl;
		this.ipAddressPairs = ipAddressPairs;
		this.location = location;
		this.notest = notest;
	}
	
	public NICloudServiceProviderImpl(NIResourceID id, String cloudName, String cloudType, String userName,
			String passwd, String tenantName, String endPoint, int encryptionID,
			boolean nossl, NIIPAddressPair[] ipAddressPairs, String location, int nodeNumber) {
		
        this(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID);
		
		// These two constructors take no certificate locations, so all three certificate names and
		// byte arrays stay null until loaded.
		this.nodeNumber = nodeNumber;
		this.nossl = nossl;
		this.ipAddressPairs = ipAddressPairs;
		this.location = location;
	}
	
	public NICloudServiceProviderImpl(NIResourceID id, String cloudName, String cloudType, String userName,
			String passwd, String tenantName, String endPoint, int encryptionID,
			boolean nossl, NIIPAddressPair[] ipAddressPairs, String location, int nodeNumber, int notest) {
		
        this(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID);
		
		this.nodeNumber = nodeNumber;
		this.nossl = nossl;
		this.ipAddressPairs = ipAddressPairs;
		this.location = location;
		this.notest = notest;
	}
	
	
	@Override
	public NIResourceID getID() {
		
		return id;
	}

	
	@Override
	public String getCloudName() {
		
		return cloudName;
	}

	
	@Override
	public String getCloudType() {
		
		return cloudType;
	}

	
	@Override
	public String getUserName() {
		
		return userName;
	}
	

	public String getTenantName() {
		
		return tenantName;
	}

	
	@Override
	public String getEndpoint() {
		
		return endPoint;
	}
	

	public int getEncryptionID() {
		
		return encryptionID;
	}

	
	public String getPasswd() {
		
		return passwd;
	}
	
	
	@Override
	public int getNodeNumber() {
		
		return nodeNumber;
	}
	
	
	public byte[] getCertificate() {
		
		return sysCert;
	}
	

    public byte[] getRootCertificate() {
		
		return rootCert;
	}
    
    
    public byte[] getIntermCertificate() {
		
		return intermCert;
	}
	
	
	@Override
	public String getCertificateName() {
		
		return sysCertName;
	}
	
	
	@Override
	public String getRootCertName() {
		
		return rootCertName;
	}
	
	
	@Override
	public String getIntermediateCertName() {
		
		return intermCertName;
	}
	
	
	@Override
	public NIIPAddressPair[] getIPAddressPairs() {
		
		return ipAddressPairs;
	}
	
	
	@Override
	public String getLocation() {
		
		return location;
	}
	
	
	public String getAction() {
		
		return action;
	}
	

	public void setAction(String action) {
		
		this.action = action;
	}
	
	
	/**
	 * Fills the system certificate slot; a null or blank location clears it instead.
	 */
	public void loadCertificate( String certLocation ) throws IOException {
		
			loadCert(certLocation,"SystemCert");
	}
	
	
    public void loadRootCert( String location ) throws IOException {
		
			loadCert(location,"RootCert");
	}
    
    
    public void loadIntermediateCert( String location ) throws IOException {
		
			loadCert(location,"IntermCert");
	}
	
	
	/**
	 * The type string selects the slot: "RootCert" and "IntermCert" pick their own, and any other
	 * value, including "SystemCert", falls to the system certificate. Neither branch calls
	 * addChangedMethod.
	 */
	private void loadCert( String location, String type ) throws IOException {
		
		// isEmpty is tested after trim, so null, "" and whitespace-only locations take the
		// clearing branch for the chosen slot.
		if( location != null && !location.trim().isEmpty()) {
			byte[] inBytes = null;
			FileInputStream fis = null;
			
			try
			{
			  File certFile = new File( location );
			  long size = certFile.length();
			  fis = new FileInputStream( certFile );
			  // Sized from File.length() and read until filled. Bytes and name are assigned
			  // only after the read returns, so an IOException keeps the slot's previous values.
			  inBytes = new byte[(int)size];
			  new DataInputStream( fis ).readFully( inBytes );
			  
			  if("RootCert".equals(type)) {
				  rootCert = inBytes;
				  // The stored name is the bare file name, trimmed, with spaces turned to
				  // underscores, so "root ca.pem" becomes "root_ca.pem".
				  rootCertName = certFile.getName().trim().replaceAll(" ", "_");
			  } else if("IntermCert".equals(type)) {
				  intermCert = inBytes;
				  intermCertName = certFile.getName().trim().replaceAll(" ", "_");
			  } else {
				  sysCert = inBytes;
				  sysCertName = certFile.getName().trim().replaceAll(" ", "_");
			  }
			}
			finally	{
				try {
					if( fis != null)
						fis.close();
				}
				catch( Exception e ) { /* close failures are ignored */ }
			}
		} else {
			// Clearing drops both the bytes and the name of the selected slot only; the other two
			// slots keep their values.
			if("RootCert".equals(type)) {
				 rootCert = null;
				 rootCertName = null;
			} else if("IntermCert".equals(type)) {
				 intermCert = null;
				 intermCertName = null;
			} else {
			     sysCert = null;
				 sysCertName = null;
			}
		}
	}
	

	@Override
	public boolean getNoSSLFlag() {
		
		return nossl;
	}
	
	@Override
	public String toString() {
		
		// The id and the three certificates are not printed, and the password always appears as
		// "***".
		StringBuffer   sBuffer   = new StringBuffer("NICloudServiceProviderImpl[ ");
        
        sBuffer.append("cloudName: " + cloudName).append(", ");
        sBuffer.append("cloudType: " + cloudType).append(", ");
        sBuffer.append("userName: " + userName).append(", ");
        sBuffer.append("tenantName: " + tenantName).append(", ");
        sBuffer.append("endPoint: " + endPoint).append(", ");
        sBuffer.append( "ipAddressPairs: [ " );
	    
	    if(ipAddressPairs != null) {
	      for( int i=0; i<ipAddressPairs.length; i++ ) {
	    	   // Each pair prints as "( primary,alternate ), ", so two pairs give "( a,b ), ( c,d
	    	   // ), " before the closing bracket.
	    	   sBuffer.append( "( " ).append( ipAddressPairs[i].getPrimaryIPAddress() ).append(",").append( ipAddressPairs[i].getAlternateIPAddress() ).append( " ), " );
	      }
	    }
	    sBuffer.append( " ], " );
        sBuffer.append("passwd: *** ").append(", ");
        sBuffer.append("nossl: " + nossl).append(", ");
        sBuffer.append("nodeNumber: " + nodeNumber).append(", ");
        sBuffer.append("encryptionID: " + encryptionID).append(", ");
        sBuffer.append("location: " + location).append( " ," );
        sBuffer.append("noTest: " + notest).append(" ]");
        
        return sBuffer.toString();
	}
	
	@Override
	public int hashCode() {

		// Requires a non-null id, since id.hashCode() is called; the class's own hash is added to
		// it.
		return id.hashCode() + this.getClass().hashCode();
	}
	
	public int compareTo(Object o) {
		
        // Null, or any object that is not an NICloudServiceProvider, yields -1.
        int result=-1;
        
		if( o != null && o instanceof NICloudServiceProvider) {
          
			NICloudServiceProvider compareObj = (NICloudServiceProvider)o;
            
			// Equal IDs give 0; otherwise the other object's name is compared to this one's, the
			// opposite sign of cloudName.compareTo(other's name): with this name "alpha" and the
			// other "beta", "beta".compareTo("alpha") is positive.
			if(!compareObj.getID().equals(id)) {
			  result = compareObj.getCloudName().compareTo(cloudName);
			} else {
			  result = 0;
			}
        }
		
        return result;
	}


	@Override
	public int getNoTestFlag() {
		
		return notest;
	}
}
