/*
 * Holds the state of one encryption key server as a resource: its address, port, condition, path
 * and port status, and access dates kept per HMC. It also holds a certificate read from a file, a
 * key protocol and the encryption groups the server serves. The shorter constructors chain into
 * the fourteen-argument one, which fills defaults such as the IPP protocol and a single DAR group
 * with ID 1. Several setters record their constant name through the inherited addChangedMethod
 * before storing the value. The path summary status is kept alongside a decorated form that maps
 * 10 and 20 to 60; the constructor and setPathSummaryStatus set it, and readObject fills it in for
 * streams that lack it.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIEGCertDetails;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIKeyServerProtocol;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class NIEKMServerImpl extends NIResourceImpl implements NIEKMServer
{
	/**
	 * Names passed to addChangedMethod by the matching setters; each one equals the name of the
	 * setter that records it.
	 */
	public static final String SET_CONDITION = "setCondition";
    public static final String SET_PATH_SUMMARY_STATUS = "setPathSummaryStatus";
 	public static final String SET_LAST_SUCCESSFUL_ACCESS =
 		"setLastSuccessfulAccessDate";
 	public static final String SET_LAST_FAILED_ACCESS =
		"setLastFailedAccessDate";
	public static final String SET_IP = "setIP";
	public static final String SET_PORT = "setPort";
	public static final String SET_CERTIFICATE = "setCertificate";

	public static final String NO_CERTIFICATE = "";

	private static final long serialVersionUID = 1;
  
	/**
	 * Decorated status of objects deserialized without a value for it;
	 * readObject replaces it with the path summary status.
	 */
	private static final int UNKNOWN_DECORATED_STATUS = 0;
    
	private String ip;
	private int port;        
	private int condition;        
	private NIEKMServerID ekmId;
	private int pathSummaryStatus;
	
	/**
	 * 	Summarized path status for the key server.
	 */
	private int decoratedPathSummaryStatus;
	/**
	 *  Last successful and last failed access dates, per HMC.
	 */
	private Calendar lastSuccessfulAccessOnHMC1;
	private Calendar lastSuccessfulAccessOnHMC2;
	private Calendar lastFailedAccessOnHMC1;
	private Calendar lastFailedAccessOnHMC2;
	
	private int portStatus;
	/**
	 * The single last successful access date, separate from the per-HMC fields;
	 * getLastSuccessfulAccessDate returns this one, not either HMC value.
	 */
	private Calendar lastAccess;
	/**
	 * Raw bytes of the certificate file read by setCertificate, or null after it has been cleared.
	 */
	private byte[] certificate;
	/**
	 * File name of that certificate, trimmed and with spaces replaced by underscores; toString
	 * prints it.
	 */
	private String certificateName;
	
	/**
	 *  Key server protocol and the encryption group types and IDs
	 *  	served by this key server.
	 */
	private NIKeyServerProtocol keyProtocol;
	private NIEncryptionGroupType[] encryptionGroupTypes;
	private int[] encryptionGroupIDs;

	/**
	 * Only its accessor pair reads or writes it; nothing else in this class uses it.
	 */
	private NIEGCertDetails certDetails;
	
	@Override
	public NIEGCertDetails getCertDetails() {
		return certDetails;
	}

	public void setCertDetails(NIEGCertDetails certDetails) {
		this.certDetails = certDetails;
	}


	public NIEKMServerImpl(NIEKMServerID locEkmId, String locIp, 
            				int locPort, int locCondition,
            				int locPortStatus, int locPathStatus, Calendar lastAccess)
	{       
        // Delegates with null HMC dates and then overwrites all four with fresh 1970-01-01
        // calendars, so these fields are not null after this constructor. The protocol and groups
        // get the IPP and DAR defaults from the next constructor in the chain.
        this(locEkmId, locIp, locPort, locCondition, 
        	locPortStatus, locPathStatus, lastAccess,
        	null, null, null, null);

        this.lastSuccessfulAccessOnHMC1 = getInitialTime();
		this.lastSuccessfulAccessOnHMC2 = getInitialTime();
		this.lastFailedAccessOnHMC1 = getInitialTime();
		this.lastFailedAccessOnHMC2 = getInitialTime();
	}
	
	public NIEKMServerImpl(NIEKMServerID locEkmId, String locIp, 
			int locPort, int locCondition,
			int locPortStatus, int locPathStatus, Calendar lastAccess,
			Calendar lastSuccessfulAccessOnHMC1,
			Calendar lastSuccessfulAccessOnHMC2, 
			Calendar lastFailedAccessOnHMC1,
			Calendar lastFailedAccessOnHMC2)
	{       
		 // Fills in the defaults: IPP protocol, one DAR encryption group type and group ID 1, each
		 // in a new array for this object.
		 this(locEkmId, locIp, locPort, locCondition,
	     	 locPortStatus,  locPathStatus,  lastAccess,
	     	 lastSuccessfulAccessOnHMC1, lastSuccessfulAccessOnHMC2, 
	     	 lastFailedAccessOnHMC1,  lastFailedAccessOnHMC2,
	     	 NIKeyServerProtocol.IPP,
	     	 new NIEncryptionGroupType[]{NIEncryptionGroupType.DAR},
	     	 new int[]{1});

	}

	public NIEKMServerImpl(NIEKMServerID locEkmId, String locIp, 
            				int locPort, int locCondition,
            				int locPortStatus, int locPathStatus, Calendar lastAccess,
            				NIKeyServerProtocol protocol)
	{       
	     // Goes through the seven-argument chain, which already sets IPP and the DAR/1 defaults
	     // and starts the HMC dates at 1970-01-01, and then replaces the protocol; the group
	     // arrays are rebuilt with the same DAR/1 values.
	     this(locEkmId, locIp, locPort, locCondition,
	     	 locPortStatus,  locPathStatus,  lastAccess);	     	 
	     this.keyProtocol = protocol;
	     this.encryptionGroupIDs = new int[]{1};
	     this.encryptionGroupTypes = new NIEncryptionGroupType[]{NIEncryptionGroupType.DAR};
	}

	public NIEKMServerImpl(NIEKMServerID locEkmId, String locIp, 
			int locPort, int locCondition,
			int locPortStatus, int locPathStatus, Calendar lastAccess,
			NIKeyServerProtocol protocol,
			NIEncryptionGroupType[] encryptionGroupTypes,
			int[] encryptionGroupIDs)
	{
	     // Same chain as above, so the HMC dates start at the initial time; the given protocol and
	     // group arrays then replace the defaults exactly as passed, null included.
	     this(locEkmId, locIp, locPort, locCondition,
	     	 locPortStatus,  locPathStatus,  lastAccess);	     	 
	     this.keyProtocol = protocol;
	     this.encryptionGroupTypes = encryptionGroupTypes;
	     this.encryptionGroupIDs = encryptionGroupIDs;
	}
	
        
	/**
	 * This constructor sets decoratedPathSummaryStatus; setPathSummaryStatus recomputes it the
	 * same way.
	 */
	public NIEKMServerImpl(NIEKMServerID locEkmId, String locIp, 
							int locPort, int locCondition,
							int locPortStatus,
							int locPathStatus,
							Calendar lastAccess,
							Calendar lastSuccessfulAccessOnHMC1,
							Calendar lastSuccessfulAccessOnHMC2,
							Calendar lastFailedAccessOnHMC1,
							Calendar lastFailedAccessOnHMC2,
							NIKeyServerProtocol protocol,
							NIEncryptionGroupType[] encryptionGroupType,
							int[] encryptionGroupIDs)
	{
		ip = locIp;
		port = locPort;
		condition = locCondition;
		ekmId = locEkmId;
		portStatus = locPortStatus;
		pathSummaryStatus = locPathStatus;
		this.lastAccess = lastAccess;
		
		this.lastSuccessfulAccessOnHMC1 = lastSuccessfulAccessOnHMC1;
		this.lastSuccessfulAccessOnHMC2 = lastSuccessfulAccessOnHMC2;
		this.lastFailedAccessOnHMC1 = lastFailedAccessOnHMC1;
 		this.lastFailedAccessOnHMC2 = lastFailedAccessOnHMC2;

 		// path statuses 10 and 20 are decorated as 60;
 		//    every other status is used as it is
 		if(10 == locPathStatus 
 			|| 20 == locPathStatus)
 		{
 			decoratedPathSummaryStatus = 60;
 		}
 		else
 		{
 			decoratedPathSummaryStatus = locPathStatus;
 		}
 		
 		this.keyProtocol = protocol;
 		this.encryptionGroupTypes = encryptionGroupType;
 		this.encryptionGroupIDs = encryptionGroupIDs;
	}
        
	
	@Override
	public String getIP()
	{
		return this.ip;
	}
        
	@Override
	public int getPort()
	{
        return this.port;
    }
    
	@Override
	public NIResourceID getID()
	{
		return this.ekmId;
	}
        
	@Override
	public int getCondition()
	{
		return this.condition;
	}
	
	@Override
	public int getPathSummaryStatus()
	{
        return this.pathSummaryStatus;
    }
	
	@Override
	public int getDecoratedPathSummaryStatus() {
		return this.decoratedPathSummaryStatus;
	}
        
	@Override
	public Calendar getLastSuccessfulAccessDate()
	{
		// Returns the single lastAccess field; the per-HMC successful dates have their own
		// getters.
		return this.lastAccess;
	}

	public void setLastSuccessfulAccessDate(Calendar lastAccess) {
		
		// Updates only lastAccess; neither per-HMC successful date changes here.
		this.addChangedMethod(SET_LAST_SUCCESSFUL_ACCESS);
		
		this.lastAccess = lastAccess;
	}
	
	/**
	 * Sets the failed access date for the local HMC only
	 */
	public void setLastFailedAccessDate(Calendar lastAccess) {
		
		this.addChangedMethod(SET_LAST_FAILED_ACCESS);
		
		// Any HMC value other than 1 stores into the HMC2 field, and the date is stored even when
		// it is null.
		if(NISecurityUtil.getHMC() == 1)
		{
			this.lastFailedAccessOnHMC1 = lastAccess;
		}
		else
		{
			this.lastFailedAccessOnHMC2 = lastAccess;
		}
	}
	
	
	
	@Override
	public int getPortStatus()
	{
        return this.portStatus;
    }
	
	public void setIP(String locIp)
	{
		this.addChangedMethod(SET_IP);
		
		this.ip = locIp;
	}
	
	public void setPortStatus(int portStatus)
	{
		// Unlike the neighbouring setters, stores the value without calling addChangedMethod.
		this.portStatus = portStatus;
	}
	
    public void setPort(int locPort)
	{
    	this.addChangedMethod(SET_PORT);
		
    	this.port = locPort;
    }

    @Override
    public void setCondition(int locCondition)
	{
    	this.addChangedMethod(SET_CONDITION);
    	
    	this.condition = locCondition;
    }
    
    /**
     * decoratedPathSummaryStatus is recomputed, so a new 10 or 20 reads back as 60 and any other
     * status as it is.
     */
    public void setPathSummaryStatus(int locPathSummaryStatus)
	{
    	this.addChangedMethod(SET_PATH_SUMMARY_STATUS);
    	
    	this.pathSummaryStatus = locPathSummaryStatus;
    	this.decoratedPathSummaryStatus = (10 == locPathSummaryStatus
    		|| 20 == locPathSummaryStatus) ? 60 : locPathSummaryStatus;
    }

	@Override
	public Calendar getLastSuccessfulAccessDateOnHMC1() {
		
		return this.lastSuccessfulAccessOnHMC1;
	}

	@Override
	public Calendar getLastSuccessfulAccessDateOnHMC2() {
		
		return this.lastSuccessfulAccessOnHMC2;
	}
	
	@Override
	public Calendar getLastFailedAccessDateOnHMC1() {
		return this.lastFailedAccessOnHMC1;
	}

	@Override
	public Calendar getLastFailedAccessDateOnHMC2() {
		return this.lastFailedAccessOnHMC2;
	}
	
	@Override
	public String toString() 
	{
		// The comma-joined lists are built first; for IDs {1, 2} the loop appends 1, then a comma
		// because 1 < 2, then 2, giving "1,2" with no trailing comma.
		StringBuffer encryptionGroups = new StringBuffer("");
		StringBuffer encryptionTypes = new StringBuffer("");
		
		if(encryptionGroupIDs != null) {
			for(int i=0; i < encryptionGroupIDs.length; i++) {
				encryptionGroups.append(encryptionGroupIDs[i]);
				if(i+1 < encryptionGroupIDs.length)
					encryptionGroups.append(",");
			}
		}
		if(encryptionGroupTypes != null) {
			for(int i=0; i < encryptionGroupTypes.length; i++) {
				encryptionTypes.append(encryptionGroupTypes[i]);
				if(i+1 < encryptionGroupTypes.length)
					encryptionTypes.append(",");
			}
		}
		
		// The per-HMC dates use this pattern, for example 1970-01-01#00:00:00 for the initial
		// time, while lastAccess below is printed through Calendar's own toString.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd#HH:mm:ss");
		
		StringBuffer buffer = new StringBuffer("NIEKMServerImpl[ ");
		buffer.append("ID = " + this.ekmId + ", ");
		buffer.append("ServerIP = " + this.ip + ", ");
		buffer.append("ServerPort = " + this.port + ", ");
        buffer.append("Condition = " + this.condition + ", ");
        buffer.append("PathSummaryState = " + pathSummaryStatus + ", ");
        buffer.append("DecoratedPathSummaryState = " + this.decoratedPathSummaryStatus + ", ");
        buffer.append("PortStatus = " + this.portStatus + ", ");
        buffer.append("LastAccess = " + this.lastAccess + ", ");
        // A null date is printed as null rather than formatted.
        buffer.append("lastSuccessfulAccessOnHMC1 = " +
        		(lastSuccessfulAccessOnHMC1 == null?null:
        			sdf.format(lastSuccessfulAccessOnHMC1.getTime())) + ", ");
        buffer.append("lastSuccessfulAccessOnHMC2 = " +
        		(lastSuccessfulAccessOnHMC2 == null?null:
        			sdf.format(lastSuccessfulAccessOnHMC2.getTime())) + ", ");
        buffer.append("lastFailedAccessOnHMC1 = " +
        		(lastFailedAccessOnHMC1 == null?null:
    			sdf.format(lastFailedAccessOnHMC1.getTime())) + ", ");
        buffer.append("lastFailedAccessOnHMC2 = " +
        		(lastFailedAccessOnHMC2 == null?null:
    			sdf.format(lastFailedAccessOnHMC2.getTime())) + ", ");
        buffer.append("CertificateName = " + this.getCertificateName() + ", ");
        buffer.append("KeyProtocol = " + 
        		(keyProtocol == null?"null":keyProtocol.name() + ", "));
        buffer.append("EncryptionTypes = " + 
        		(encryptionGroupTypes == null?"null":encryptionTypes + ", "));
        buffer.append("EncryptionGroups = " + 
        		(encryptionGroupIDs == null?"null":encryptionGroups + "] "));

        return buffer.toString();
	}

	public byte[] getCertificate() {
		return certificate;
	}

    @Override
    public void setCertificate(String certLocation) throws IOException
    {

		// A null, empty or whitespace-only location clears both the bytes and the name and still
		// records the change.
		if(certLocation == null || certLocation.trim().equalsIgnoreCase(""))
    	{
    		// no location given: clear the certificate
    		this.certificate = null;
    		this.certificateName = null;
    		this.addChangedMethod(SET_CERTIFICATE);
    	}
    	else 
    	{    	        	
			byte[] inBytes = null;
			FileInputStream fis = null;
			
	    	try
			{
				File cert = new File(certLocation);
				
				// The array is sized from File.length(), and readFully then needs exactly that
				// many bytes or throws EOFException; an empty file gives a zero-length array, and
				// for a missing file the length is 0 but opening the FileInputStream throws
				// FileNotFoundException.
				long size = cert.length();
				fis = new FileInputStream(cert);
				inBytes = new byte[(int)size];            
				            
				new DataInputStream(fis).readFully(inBytes);
				
				// Name and bytes are stored only after the full read, so on any IOException the
				// old certificate and name stay and no change is recorded; for example, "my
				// cert.pem" is stored as "my_cert.pem".
				this.certificateName = cert.getName().trim().replaceAll(" ", "_");
				
				this.certificate = inBytes;

				this.addChangedMethod(SET_CERTIFICATE);
			}
			finally
			{
				// Errors from close are swallowed, so they cannot replace an exception already
				// thrown by the read.
				try
				{
					if(fis != null)
						fis.close();
				}
				catch(Exception e){
				}
    		}
    	}
    }
    
    @Override
    public String getCertificateName() {
    	return this.certificateName;
    }

    /**
     * Sets the name without touching the bytes or recording a change.
     */
    public void setCertificateName(String certificateName) {
    	this.certificateName = certificateName;
    }
    
    @Override
    public boolean equals(Object o)
    {
    	if(o instanceof NIEKMServer)
    	{
    		// Equality rests on the server ID alone, compared with compareTo against the other
    		// NIEKMServer's getID, so two servers with different addresses but the same ID are
    		// equal.
    		return ekmId.compareTo(((NIEKMServer)o).getID()) == 0;
    		
    	}
    	else 
    	{
    		return false;
    	}
    }
    
    private Calendar getInitialTime()
    {
    	Calendar cal = Calendar.getInstance(TimeZone.getDefault());
    	// Month 0 is January, so this is midnight on 1 January 1970 in the default time zone; set
    	// leaves the millisecond field as getInstance left it.
    	cal.set(1970, 0, 1, 0, 0, 0);
    	return cal;
    }

    private void readObject(ObjectInputStream in) 
    				throws IOException, ClassNotFoundException
	{
    	// defaultReadObject has to run first so that the fields are filled before the check; a
    	// stream without the decorated field leaves it at 0.
    	in.defaultReadObject();
 		
    	// objects serialized without a decorated status fall back
    	//     to the path summary status
		if(this.decoratedPathSummaryStatus == UNKNOWN_DECORATED_STATUS)
		{
			// The path status is copied as is, without the 10/20 to 60 mapping, so a stored 20
			// reads back decorated as 20; an object whose decorated status really was 0 is handled
			// the same way.
			this.decoratedPathSummaryStatus = this.pathSummaryStatus;
		}
	}

	/**
	 * These protocol and group setters store values without addChangedMethod, and the arrays are
	 * kept as given.
	 */
	@Override
	public void setKeyProtocol(NIKeyServerProtocol keyProtocol) {
		this.keyProtocol = keyProtocol;
	}
	
	@Override
	public NIKeyServerProtocol getKeyProtocol() {
		return keyProtocol;
	}
	
	@Override
	public void setEncryptionGroupTypes(NIEncryptionGroupType[] encryptionGroupTypes) {
		this.encryptionGroupTypes = encryptionGroupTypes;
	}
	
	@Override
	public NIEncryptionGroupType[] getEncryptionGroupTypes() {
		return encryptionGroupTypes;
	}
	
	@Override
	public void setEncryptionGroupIDs(int[] encryptionGroupIDs) {
		this.encryptionGroupIDs = encryptionGroupIDs;
	}
	
	@Override
	public int[] getEncryptionGroupIDs() {
		return encryptionGroupIDs;
	}
	
}
