package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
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

/**
 * Represents an EKM Server in the ESS.
 */

public class NIEKMServerImpl extends NIResourceImpl implements NIEKMServer{

    
    /*
     * This list contains the names of the method whose invocation will have 
     * an impact on the resource.
     */
    
    /** Method to indicate a status change in server*/
    public static final String SET_CONDITION = "setCondition";
    
    /** Method to indicate a status change in server*/
    public static final String SET_PATH_SUMMARY_STATUS = "setPathSummaryStatus";
    
    /** Method to indicate a LastAccess date change in server*/
    public static final String SET_LAST_SUCCESSFUL_ACCESS = "setLastSuccessfulAccessDate";
    
    /** Method to indicate a LastAccess date change in server*/
    public static final String SET_LAST_FAILED_ACCESS = "setLastFailedAccessDate";
    
    /** Method to indicate a IP change in server*/
    public static final String SET_IP = "setIP";
    
    /** Method to indicate a port change in server*/
    public static final String SET_PORT = "setPort";
    
    /** Method to indicate a certificate name change **/
    public static final String SET_CERTIFICATE = "setCertificate";

    /** constant value for certificate name**/
    public static final String NO_CERTIFICATE = "";

	/**
	 * A stream written without decoratedPathSummaryStatus leaves that field at 0
	 * (UNKNOWN_DECORATED_STATUS), and readObject then fills it in from pathSummaryStatus.
	 */
	private static final long serialVersionUID = 1L;
	// Decorated status value meaning that it has not been set.
	private static final int UNKNOWN_DECORATED_STATUS = 0;

    // The resource attributes for EKM Server
	/** IP address of Server */
    private String ip; 
    
    /** port to which the server is listening to **/
    private int port;
    
    /** Condition of Server */
    private int condition;
    
    /** EKM Server ID **/
    private NIEKMServerID ekmId;
    
	/** PathSummaryStatus Attribute (Server's path status) */
    private int pathSummaryStatus;
    
    /** DecoratedPathSummaryStatus  */
    private int decoratedPathSummaryStatus;
    
    /** last successful access date for HMC1 */
    private Calendar lastSuccessfulAccessOnHMC1;
    
    /** last successful access date for HMC2 */
    private Calendar lastSuccessfulAccessOnHMC2;
    
    /** last failed access date for HMC1 */
    private Calendar lastFailedAccessOnHMC1;
    
    /** last failed access date for HMC2 */
    private Calendar lastFailedAccessOnHMC2;
    
    /** port status */
    private int portStatus;
	
	/** Last accessed date of Server */
    private Calendar lastAccess;
    
    /** Server certificate file */
    private byte[] certificate;
    
    /** Server certificate file name */
    private String certificateName;
    
    /**
     * initializes a NIEKMServerImpl object with the given parameters
     * @param locEkmId NIEKMServerID
     * @param locIp String
     * @param locPort int
     * @param locCondition int
     * @param locPortStatus int
     * @param locPathStatus int
     * @param lastAccess Last accessed date of Server
     */

    public NIEKMServerImpl(NIEKMServerID locEkmId,
                           String locIp,
                           int locPort,
                           int locCondition,
                           int locPortStatus,
                           int locPathStatus,
                           Calendar lastAccess) {
        
        // This delegates with null per-HMC dates and then replaces all four. So this constructor
        // never leaves them null, while the longer one keeps whatever it is given, including null.
        this(locEkmId, locIp, locPort, locCondition, 
        		locPortStatus,locPathStatus, lastAccess, null, null, null, null);
        
        // Each call builds its own Calendar, so changing one of these dates does not change the
        // other three.
        lastSuccessfulAccessOnHMC1 = getInitialTime();
        lastSuccessfulAccessOnHMC2 = getInitialTime();
        lastFailedAccessOnHMC1 = getInitialTime();
        lastFailedAccessOnHMC2 = getInitialTime();
    }
    
    /**
     * initializes a NIEKMServerImpl object with the given parameters
     * @param locEkmId NIEKMServerID
     * @param locIp String
     * @param locPort int
     * @param locCondition int
     * @param locPortStatus int
     * @param locPathStatus int
     * @param lastAccess Last accessed date of Server
     * @param lastSuccessfulAccessOnHMC1 last successful access date for HMC1
     * @param lastSuccessfulAccessOnHMC2 last successful access date for HMC2
     * @param lastFailedAccessOnHMC1 last failed access date for HMC1
     * @param lastFailedAccessOnHMC2 last failed access date for HMC2
     */

    public NIEKMServerImpl(NIEKMServerID locEkmId,
                           String locIp,
                           int locPort,
                           int locCondition,
                           int locPortStatus,
                           int locPathStatus,
                           Calendar lastAccess,
                           Calendar lastSuccessfulAccessOnHMC1, 
                           Calendar lastSuccessfulAccessOnHMC2, 
                           Calendar lastFailedAccessOnHMC1, 
                           Calendar lastFailedAccessOnHMC2) {
    	
        super();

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
        // The decorated status is derived here, in setPathSummaryStatus and in readObject. For
        // example, path status 10 or 20 gives 60, and 30 gives 30.
        if (10 == locPathStatus || 20 == locPathStatus) {
        	// Path statuses 10 and 20 are decorated with status 60.
        	decoratedPathSummaryStatus = 60;  
            
        } else {
            decoratedPathSummaryStatus = locPathStatus;
        }
    }
    
    /** gives the IP address of the Server */
    @Override
    public String getIP() {
        return ip;
    }
    
    /** gives the port of the Server*/
    @Override
    public int getPort() {
        return port;
    }
    
    /** loads the NIEKMServerID */
    @Override
    public NIResourceID getID() {
        return ekmId;
    }
    
    /** gives the condition of the Server */
    @Override
    public int getCondition() {
        return condition;
    }
    
    /** gives the path status of the Server */
    @Override
    public int getPathSummaryStatus() {
        return pathSummaryStatus;
    }
    
    /** gives the decorated path status of the Server */
    @Override
    public int getDecoratedPathSummaryStatus() {
        return decoratedPathSummaryStatus;
    }

    /** loads the last successful accessed date of the Server */
    @Override
    public Calendar getLastSuccessfulAccessDate(){
        // This returns the single lastAccess field that setLastSuccessfulAccessDate writes, not
        // either of the per-HMC successful dates.
        return lastAccess;
    }
    
    /** set the last accessed date of the Server */
    public void setLastSuccessfulAccessDate(Calendar lastAccess) {
        // The change is recorded first. Only lastAccess is updated; the per-HMC successful dates
        // keep their values.
        addChangedMethod(SET_LAST_SUCCESSFUL_ACCESS);
        this.lastAccess = lastAccess;
    }
  
    /** set the last failed access date of the Server for the current HMC */
    public void setLastFailedAccessDate(Calendar lastAccess) {
        addChangedMethod(SET_LAST_FAILED_ACCESS);
        // Any HMC number other than 1 writes the HMC2 field.
        if(NISecurityUtil.getHMC() == 1){
        	this.lastFailedAccessOnHMC1 = lastAccess;
        }else{
        	this.lastFailedAccessOnHMC2 = lastAccess;
        }
    }
    
    /** gives the port status of the Server */
    @Override
    public int getPortStatus() {
        return portStatus;
    }
    

    public void setIP(String locIp) {
        addChangedMethod(SET_IP);
        ip = locIp;
    }
    
    /**
     * Unlike the other setters, this one does not call addChangedMethod, and no constant names it.
     */
    public void setPortStatus(int portStatus) {
        this.portStatus = portStatus;
    }
    
    public void setPort(int locPort) {
        addChangedMethod(SET_PORT);
        port = locPort;
    }
    
    
    @Override
    public void setCondition(int locCondition) {
        addChangedMethod(SET_CONDITION);
        condition = locCondition;
    }
    
    
    /**
     * decoratedPathSummaryStatus is recomputed here. After setPathSummaryStatus(10) it becomes 60.
     */
    public void setPathSummaryStatus(int locPathSummaryStatus) {
        addChangedMethod(SET_PATH_SUMMARY_STATUS);
        pathSummaryStatus = locPathSummaryStatus;
        decoratedPathSummaryStatus = (10 == locPathSummaryStatus || 20 == locPathSummaryStatus) ? 60 : locPathSummaryStatus;
    }
   
	@Override
	public Calendar getLastSuccessfulAccessDateOnHMC1() {
		return this.lastSuccessfulAccessOnHMC1;
	}

	@Override
	public Calendar getLastSuccessfulAccessDateOnHMC2() {
		return lastSuccessfulAccessOnHMC2;
	}

	@Override
	public Calendar getLastFailedAccessDateOnHMC1() {
		return lastFailedAccessOnHMC1;
	}

	@Override
	public Calendar getLastFailedAccessDateOnHMC2() {
		return lastFailedAccessOnHMC2;
	}
	
	
    /** converts this NIEKMServerImpl to a string */
    @Override
    public String toString() {
        // The formatter is created on every call and stays local to it. Dates print with '#'
        // between the date and the time, and a null HMC date prints as "null".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd#HH:mm:ss"); 
        StringBuffer buffer = new StringBuffer("NIEKMServerImpl[ ");
        
        buffer.append("ID = " + ekmId + ", ");
        buffer.append("ServerIP = " + ip + ", ");
        buffer.append("ServerPort = " + port + ", ");
        buffer.append("Condition = " + condition + ", ");
        buffer.append("PathSummaryState = " + pathSummaryStatus + ", ");
        buffer.append("DecoratedPathSummaryState = " + decoratedPathSummaryStatus + ", ");
        buffer.append("PortStatus = " + portStatus + ", ");
        // lastAccess is appended through Calendar's own toString, not through the formatter used
        // for the HMC dates below.
        buffer.append("LastAccess = " + lastAccess + ", ");
        buffer.append("lastSuccessfulAccessOnHMC1 = " + 
        		(lastSuccessfulAccessOnHMC1 == null ? null : sdf.format(lastSuccessfulAccessOnHMC1.getTime()) )+ ", ");
        buffer.append("lastSuccessfulAccessOnHMC2 = " + 
        		(lastSuccessfulAccessOnHMC2 == null ? null : sdf.format(lastSuccessfulAccessOnHMC2.getTime())) + ", ");
        buffer.append("lastFailedAccessOnHMC1 = " + 
        		(lastFailedAccessOnHMC1 == null ? null : sdf.format(lastFailedAccessOnHMC1.getTime())) + ", ");
        buffer.append("lastFailedAccessOnHMC2 = " + 
        		(lastFailedAccessOnHMC2 == null ? null : sdf.format(lastFailedAccessOnHMC2.getTime())) + ", ");
        // This prints "null" when no certificate has been set or it was cleared.
        buffer.append("CertificateName = " + this.getCertificateName() + "] ");
        return buffer.toString();
    }
    
    /**
     * returns certificate file
     * @return array of bytes
     */
    public byte[] getCertificate() {

    	// The stored array itself is returned, so changes made by the caller reach this object.
    	return certificate;
    }
    
    /**
     * sets certificate file and name
     * @param cert String with file location or "" no certificate
     */
    @Override
    public void setCertificate(String cert) throws IOException {

    	// A null path, or one that trims to NO_CERTIFICATE, clears both the bytes and the name and
    	// still records the change.
    	if (cert == null || cert.trim().equalsIgnoreCase(NO_CERTIFICATE)) {
    		
    		this.certificate = null;
    		this.certificateName = null;
    		addChangedMethod(SET_CERTIFICATE);
    		return;
    	}
    	byte[] inBytes = null;
    	FileInputStream fis = null;
    	try {
    		File sFile = new File(cert);
            // The length is read before the stream is opened and sizes the buffer. A missing file
            // makes the FileInputStream constructor throw before any field changes.
            long length = sFile.length();
	        fis = new FileInputStream(sFile);
	        inBytes = new byte[(int) length];
	        new DataInputStream(fis).readFully(inBytes);
	        // The name is the last path component, trimmed, with spaces turned into underscores.
	        // For example, "/tmp/my cert.pem" becomes "my_cert.pem".
	        certificateName = sFile.getName().trim().replaceAll(" ", "_");
	        // If read throws, neither field is reached and the previous certificate and name
	        // remain.
	        certificate = inBytes;
	        addChangedMethod(SET_CERTIFICATE);
    	}
    	finally{
    		// Close failures are swallowed, so they cannot replace an exception from the read or
    		// fail an update that already completed.
    		try{
    			if(fis != null)
    				fis.close();
    		}
    		catch(Exception ignored){}
    	}
    }
    
    /** gives the certificate file name*/
    @Override
    public String getCertificateName() {

    	return certificateName;
    }

    /**
     * This does not record a change and leaves the certificate bytes untouched.
     */
    public void setCertificateName(String certificateName) {
		this.certificateName = certificateName;
	}

    /**
     * returns true if the given object is an instance of NIEKMServer and 
     * represents the same network ID as this object
     */
    @Override
    public boolean equals(Object o) {
        // Equality depends only on the ID's compareTo result. Address, port, statuses and
        // certificate are ignored, and a null ekmId throws.
        if (o instanceof NIEKMServer)
            return (ekmId.compareTo(((NIEKMServer) o).getID()) == 0);
        else
            return false;
    }
    
    /**
     * Returns the initial time value (1 January 1970, 00:00:00)
     * @return Calendar
     */
    private Calendar getInitialTime() {
    	// Month 0 is January. The time is midnight in the default time zone, and set leaves the
    	// milliseconds at their current value.
    	Calendar cal = Calendar.getInstance(TimeZone.getDefault());
    	cal.set(1970, 0, 1, 0, 0, 0);
    	return cal;
    }
    
    /** 
     * Method is part of the externalization mechanism. It is used to read a
     * NIEKMServerImpl object from a stream.
     * 
     * (Basically, this method simply calls the default method to read the
     * contents of this object.)
     */
    private void readObject(ObjectInputStream in) throws IOException,  
                                                         ClassNotFoundException {
        // Fields must be read before the check below, or decoratedPathSummaryStatus would always
        // still be 0.
        in.defaultReadObject();

        // When decoratedPathSummaryStatus is not set, it takes the value of
        // the pathSummaryStatus field.
        if (this.decoratedPathSummaryStatus == NIEKMServerImpl.UNKNOWN_DECORATED_STATUS) {
            this.decoratedPathSummaryStatus = pathSummaryStatus;
        }
    }
}
