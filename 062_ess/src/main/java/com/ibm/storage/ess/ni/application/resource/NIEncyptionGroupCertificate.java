package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.util.NIKeytoolUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Holds a certificate file's bytes, name and password. Failures are not thrown; they are recorded
 * in errorCode, where 0 means no error.
 */
public class NIEncyptionGroupCertificate implements Serializable
{  
        
    /**
	 * the default
	 */
	private static final long serialVersionUID = 1L;
    // Maximum length of the password
	private static final int MAX_LENGTH_OF_CUSTOMER_CERT_PASSWORD = 128;
    
    // Maximum size of the certificate
    private static final int MAX_SIZE_OF_CUSTOMER_CERT            = 16384; // 16*1024
    
    // the name of the certificate
    String    certificateName;
    
    // the certificate content
    byte[]    certificate; 

    // the password
    String password;
    
    /// error codes
    int errorCode = 0;

    
  
    /**
     * Constructor
     */
    public NIEncyptionGroupCertificate( String certLocation, String password )
    {
    	// get the certificate and save it
    	setCertificate( certLocation, password );

    	// verify the password
    	if ( errorCode == 0 )
    	{	
    		// The password is checked only after the file has loaded. A failed check sets the same
    		// code as an oversized file.
    		if (!verifyPassword( certLocation, password ) )
    			errorCode = -1099632606;
    	}
    }

    public void setCertificate(String certLocation, String password)
    {
    	// Fields are cleared first, so a failed load never keeps an earlier certificate, name or
    	// password. errorCode is not reset here.
    	certificate     = null;
		certificateName = null;
		this.password   = null;

    	// Check the parameters
		if ( certLocation == null || password == null) {
			// Either argument being null sets this code and leaves all three fields null.
			errorCode = -1099694077;
			return;
		}
		
    	byte[] inBytes      = null;
    	FileInputStream fis = null;
    	
    	try
    	{
    		// Get the file and make sure it's small enough
    		File cert    = new File( certLocation );
    		// File.length gives 0 for a missing file. That passes this check, and the
    		// FileInputStream below then raises the IOException code.
    		long size    = cert.length();
    		// 16384 bytes is accepted; 16385 is rejected.
    		if ( size > MAX_SIZE_OF_CUSTOMER_CERT )
    		{
    			errorCode = -1099632606;
    			return;
    		}
    		
    		// read it in
    		fis          = new FileInputStream( cert );
    		// size is at most 16384 here, so the int cast cannot overflow.
    		inBytes      = new byte[(int)size];
    		fis.read( inBytes );
			// The name is trimmed and its spaces become underscores: " my cert.p12" gives
			// "my_cert.p12".
			certificateName = cert.getName().trim().replaceAll( " ", "_" );
    		certificate  = inBytes;
    		this.password   = password;
    	}
    	catch (IOException e)
    	{
    		errorCode = -1099632605;
    	}
    	finally
    	{
    		// A failure to close is ignored, and the bytes already read are kept.
    		try {
				if( fis != null )
					fis.close();
			} catch (IOException e) {
				// ignore
			}
    	}
    }

    /**
     * Get the name of the certificate
     */
    public String getCertificateName()
    {
    	return certificateName;
    }
    
    /**
     * Set the name of the certificate
     */
    public void setCertificateName(String certificateName)
    {
    	this.certificateName = certificateName;
    }
    
    /**
     * Get the certificate
     */
    public byte[] getCertificate()
    {
    	return certificate;
    }
    
    /**
     * get the password
     */
    public String getPassword()
    {
    	return password;
    }
    
    /**
     * set the password if the certificate is in the client
     */
    public void setPassword( String password )
    {
        this.password = password;
    }

	/**
	 * To String method
	 */
	@Override
	public String toString()
	{
		String s = "certificateName: " + certificateName ;
		return s;
	}
	
    public int getErrorCode() {
        return errorCode;
    }
    
    /**
     * invoking setErrorCode runs the risk of setting the error code when a prior error did occur when setting the certificate like an empty path being set
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    
    
    /**
     * Verify the password
     */
    private boolean verifyPassword(String filePath, String password)
    {
    	// A password of up to 128 characters goes on to the keytool check; longer ones fail
    	// without it.
    	if ( password == null || password.length() > MAX_LENGTH_OF_CUSTOMER_CERT_PASSWORD )
    	    return false;
    	else
    	    return NIKeytoolUtility.validateP12File(filePath, password);
    }
    	
}
