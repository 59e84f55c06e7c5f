/*
 * Holds the settings of one cloud service provider as a resource value: names, credentials,
 * tenant, endpoint, encryption ID, IP address pairs, location and flags, plus up to three
 * certificates kept both as file names and as raw bytes. Every constructor but the short state and
 * node one first runs the eight-argument base constructor, then fills in whichever optional fields
 * it takes. Certificate bytes are filled only by the load methods, which read a file into the
 * matching byte array and name field, or clear both when given no path. Hashing and ordering rest
 * on the resource ID, with the cloud name ordering distinct IDs.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NICloudServiceProvider;
import com.ibm.storage.ess.ni.application.resource.attribute.NIIPAddressPair;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class NICloudServiceProviderImpl  extends NIResourceImpl implements NICloudServiceProvider
{
	public static final String ACTION_ADD = "add";
	private static final long serialVersionUID = 1L;
	private NIResourceID id;
	private String cloudName;
	private String cloudType;
	private String userName;
	private String passwd;
	private String tenantName;
	private String endPoint;
	private NIIPAddressPair[] ipAddressPairs;
	private int encryptionID;
	/**
	 * Stays -1 unless one of the constructors that take a node count sets it.
	 */
	private int nodeNumber = -1;

	/**
	 * The added cloud may different from the onboarding, this field will save the
	 * certificate name and content.
	 */
	private byte[] sysCert;
	private String sysCertName;
	
	private byte[] rootCert;
	private String rootCertName;

	private byte[] intermCert;
	private String intermCertName;
	
	private boolean nossl;
	
	private String location;
	
	/**
	 * Stays 0 unless one of the constructors with a notest parameter sets it; read back through
	 * getNoTestFlag.
	 */
	private int notest;
	
	/**
	 * Stays -1 unless the fifteen-argument constructor or the short state and node constructor
	 * sets it.
	 */
	private int state = -1;
	/**
	 * This action aims to indicate what action is performed on service manager.
	 */
	private String action;
	
    /**
     * Sets only the eight core fields; certificates, IP pairs and location stay null, nossl false,
     * notest 0, and nodeNumber and state keep -1.
     */
    public NICloudServiceProviderImpl(
			NIResourceID id,  
            String cloudName,
            String cloudType,
            String userName,
            String passwd,
            String tenantName,
            String endPoint,
            int encryptionID)
    {
        this.id = id;
        this.cloudName= cloudName;
        this.cloudType= cloudType;
        this.userName= userName;
        this.passwd= passwd;
        this.tenantName= tenantName;
        this.endPoint = endPoint;
        this.encryptionID = encryptionID;
    }
    
	/**
	 * Only the certificate file names are stored here; the byte arrays stay null until
	 * loadCertificate, loadRootCert or loadIntermediateCert reads the files.
	 */
	public NICloudServiceProviderImpl(
			NIResourceID id,  
            String cloudName,
            String cloudType,
            String userName,
            String passwd,
            String tenantName,
            String endPoint,
            int encryptionID,
            String sysCert,
            String rootCert,
            String intermCert,
            boolean nossl)
    {
		this(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID);
        this.sysCertName = sysCert;
        this.rootCertName = rootCert;
        this.intermCertName = intermCert;
        this.nossl = nossl;
    } 
	public NICloudServiceProviderImpl(
			NIResourceID id,  
            String cloudName,
            String cloudType,
            String userName,
            String passwd,
            String tenantName,
            String endPoint,
            int encryptionID,
            String sysCert,
            String rootCert,
            String intermCert,
            boolean nossl,
            NIIPAddressPair[] ipAddressPairs,
    		String location)
    {
		this(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID);
        this.sysCertName = sysCert;
        this.rootCertName = rootCert;
        this.intermCertName = intermCert;
        this.nossl = nossl;
        this.ipAddressPairs = ipAddressPairs;
        this.location = location;
    }
	
	public NICloudServiceProviderImpl(
			NIResourceID id,  
            String cloudName,
            String cloudType,
            String userName,
            String passwd,
            String tenantName,
            String endPoint,
            int encryptionID,
            String sysCert,
            String rootCert,
            String intermCert,
            boolean nossl,
            NIIPAddressPair[] ipAddressPairs,
    		String location,
    		int notest)
    {
		this(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID);
        this.sysCertName = sysCert;
        this.rootCertName = rootCert;
        this.intermCertName = intermCert;
        this.nossl = nossl;
        this.ipAddressPairs = ipAddressPairs;
        this.location = location;
        this.notest = notest;
    }


	
	/**
	 * This group takes a node count instead of certificate names, so the three certificate name
	 * fields stay null.
	 */
	public NICloudServiceProviderImpl(
			NIResourceID id,  
            String cloudName,
            String cloudType,
            String userName,
            String passwd,
            String tenantName,
            String endPoint,
            int encryptionID,
            boolean nossl,
            NIIPAddressPair[] ipAddressPairs,
    		String location,
    		int nodeNumbers)
    {
		this(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID);
		this.nodeNumber = nodeNumbers;
        this.nossl = nossl;
        this.ipAddressPairs = ipAddressPairs;
        this.location = location;
    }
	
	public NICloudServiceProviderImpl(
			NIResourceID id,  
            String cloudName,
            String cloudType,
            String userName,
            String passwd,
            String tenantName,
            String endPoint,
            int encryptionID,
            boolean nossl,
            NIIPAddressPair[] ipAddressPairs,
    		String location,
    		int nodeNumbers,
    		int notest)
    {
		this(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID);
		this.nodeNumber = nodeNumbers;
        this.nossl = nossl;
        this.ipAddressPairs = ipAddressPairs;
        this.location = location;
        this.notest = notest;
    }
	
	public NICloudServiceProviderImpl(
			NIResourceID id,  
            String cloudName,
            String cloudType,
            String userName,
            String passwd,
            String tenantName,
            String endPoint,
            int encryptionID,
            boolean nossl,
            NIIPAddressPair[] ipAddressPairs,
    		String location,
    		int nodeNumbers,
    		int notest,
    		int state)
    {
		this(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID);
		this.nodeNumber = nodeNumbers;
        this.nossl = nossl;
        this.ipAddressPairs = ipAddressPairs;
        this.location = location;
        this.notest = notest;
        this.state = state;
    }
	
	/**
	 * Does not chain to the base constructor, so user name, password, tenant and endpoint are
	 * null, encryptionID and notest are 0, and nossl is false.
	 */
	public NICloudServiceProviderImpl(
			NIResourceID id,  
            String cloudName,
            String cloudType,
            int state, int nodeNumber)
    {
		this.id = id;
        this.cloudName= cloudName;
        this.cloudType= cloudType;
        this.state= state;
        this.nodeNumber= nodeNumber;
    }

	public NIResourceID getID()
	{
		return id;
	}

	public String getCloudName()
	{
		return cloudName;
	}

	public String getCloudType()
	{
		return cloudType;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getTenantName()
	{
		return tenantName;
	}

	public String getEndpoint(){
		return endPoint;
	}

	public int getEncryptionID()
	{
		return encryptionID;
	}


    public String getPasswd()
    {
        return passwd;
    }
    public int getNodeNumber(){
    	return nodeNumber;
    }
    
    public byte[] getCertificate(){
    	return sysCert;
    }
    public byte[] getRootCertificate(){
    	return rootCert;
    }
    public byte[] getIntermCertificate(){
    	return intermCert;
    }
	public String getCertificateName() {
		return sysCertName;
	}
	public String getRootCertName() {
		return rootCertName;
	}
	public String getIntermediateCertName() {
		return intermCertName;
	}
	public NIIPAddressPair[] getIPAddressPairs() {
		return this.ipAddressPairs;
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
	
	public void loadCertificate(String certLocation) throws IOException{
		loadCert(certLocation, "SystemCert");
	}
	public void loadRootCert(String location) throws IOException{
		loadCert(location, "RootCert");
	}
	public void loadIntermediateCert(String location) throws IOException{
		loadCert(location, "IntermCert");
	}
	/**
	 * The type string picks which certificate pair is written; any value other than "RootCert" or
	 * "IntermCert" falls through to the system certificate pair.
	 */
	private void loadCert(String location, String type) throws IOException{
		// A null or whitespace-only path, such as "  ", clears both the bytes and the name of the
		// chosen certificate and returns without touching the file system.
		if (null == location || location.trim().isEmpty()){
			//remove this file from the meta
			if("RootCert".equals(type)){
				rootCert = null;
				rootCertName = null;
			}else if("IntermCert".equals(type)){
				intermCert = null;
				intermCertName = null;
			}else {
				sysCert = null;
				sysCertName = null;
			}
			return;
		}
		byte[] inBytes = null;
		FileInputStream fis = null;
		try {
			File certFile = new File(location);
			// The buffer is sized from File.length(), and readFully fills exactly that many bytes
			// or throws EOFException if the stream ends first.
			long size = certFile.length();
			fis = new FileInputStream(certFile);
			inBytes = new byte[(int)size];
			new DataInputStream(fis).readFully(inBytes);
			
			// Fields are assigned only after the read completes, so an IOException from opening or
			// reading leaves the earlier certificate bytes and name in place.
			if("RootCert".equals(type)){
				this.rootCert = inBytes;
				// The stored name is the bare file name, trimmed, with inner spaces turned into
				// underscores: " my root.pem" becomes "my_root.pem".
				this.rootCertName = certFile.getName().trim().replaceAll(" ", "_");
			}else if("IntermCert".equals(type)){
				this.intermCert = inBytes;
				this.intermCertName = certFile.getName().trim().replaceAll(" ", "_");
			}else {
				this.sysCert = inBytes;
				this.sysCertName = certFile.getName().trim().replaceAll(" ", "_");
			}
		} finally{
			// Errors from close are swallowed, so they neither replace an IOException thrown by
			// the read nor undo a load that already succeeded.
			try{
				if (null != fis) {
					fis.close();
				}
			} catch(Exception e){	}
		}
	}
	/**
	 * False unless a constructor with a nossl parameter set it.
	 */
	public boolean getNoSSLFlag() {
		return this.nossl;
	}

	public String toString()
	{
		StringBuffer sBuffer = new StringBuffer(
				"NICloudServiceProviderImpl[ ");
		sBuffer.append("cloudName: " + this.cloudName).append(", ");
		sBuffer.append("cloudType: " + this.cloudType).append(", ");
		sBuffer.append("userName: " + this.userName).append(", ");
		sBuffer.append("tenantName: " + this.tenantName).append(", ");
		sBuffer.append("endPoint: " + this.endPoint).append(", ");
		sBuffer.append("ipAddressPairs: [ ");
		// A null array prints as empty brackets; each pair prints as its primary and alternate
		// address in parentheses.
		if ( this.ipAddressPairs != null ){
			for(int i=0;i< this.ipAddressPairs.length; i++){
					sBuffer.append("( ").append(this.ipAddressPairs[i].getPrimaryIPAddress()).append(",")
							.append(this.ipAddressPairs[i].getAlternateIPAddress()).append(" ), ");
			}
		}
		sBuffer.append(" ], ");
		// The password is replaced by a fixed mask; certificates, state and action are also left
		// out of the text.
		sBuffer.append("passwd: *** ").append(", ");
		sBuffer.append("nossl: " + this.nossl).append(", ");
		sBuffer.append("nodeNumber: " + this.nodeNumber).append(", ");
		sBuffer.append("encryptionID: " + this.encryptionID).append(", ");
		sBuffer.append("location: " + this.location).append(" ,");
		sBuffer.append("noTest: " + this.notest).append(" ]");

		return sBuffer.toString();
	}


	/**
	 * Adding the class hash gives a different value than another resource type carrying the same
	 * ID would get from its ID alone.
	 */
	public int hashCode()
	{
		// ensure the has code is different from members with same ID
		return id.hashCode() + this.getClass().hashCode();
	}

	/**
	 * Returns 0 when the IDs are equal and -1 for null or for any object that is not a
	 * NICloudServiceProvider. Otherwise it returns the other object's cloud name compared against
	 * this one: with this named "beta" and the other "alpha", "alpha".compareTo("beta") gives a
	 * negative result.
	 */
	public int compareTo(Object o)
	{
		int result =-1;
		if (o != null && o instanceof NICloudServiceProvider)
		{
			NICloudServiceProvider compareObj = (NICloudServiceProvider)o;
			if( !compareObj.getID().equals( id ))
			{
				result = compareObj.getCloudName().compareTo( cloudName );
			}
			else
			{
				result = 0;
			}
		}

		return result;
	}

	/**
	 * Returns the value stored by the notest constructors, or 0 when none of them was used.
	 */
	public int getNoTestFlag() {
		return this.notest;
	}

	// get the state of the cloud.
	public int getState() {
		return state;
	}

}
