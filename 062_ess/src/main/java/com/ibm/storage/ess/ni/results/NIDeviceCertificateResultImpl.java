/*
 * Carries a device certificate result: the certificate as both text and bytes, a target file path
 * and an overwrite flag, on top of the superclass resource ID, success flag and code.
 * setCertificate keeps the text and byte forms in step. The setters let a caller fill in the path
 * and flag after construction.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIDeviceCertificateResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * @see com.ibm.storage.ess.ni.application.results.NIDeviceCertificateResult
 * 
 */
public class NIDeviceCertificateResultImpl extends NIConfigResultImpl implements NIDeviceCertificateResult
{
	private String publicCert;
	
	private byte[] certificate;

	private String targetFilePath;
	
	private boolean forceOverwrite;
	
	private static final long serialVersionUID = 1L;
	
	public NIDeviceCertificateResultImpl(NIResourceID resourceID, boolean success, long errorcode, String publicCert)
	{
		super(resourceID, success, errorcode);
		setCertificate(publicCert);
	}

	public NIDeviceCertificateResultImpl(NIResourceID resourceID, boolean success, long errorcode, String publicCert, String targetFilePath, boolean forceOverwrite)
	{
		this(resourceID, success, errorcode, publicCert);
		this.targetFilePath = targetFilePath;
		this.forceOverwrite = forceOverwrite;
	}

	public void setCertificate(String publicCert)
	{
		// A null certificate leaves the current values unchanged
		if (publicCert != null)
		{
			this.publicCert = publicCert;
			// Encoded with the platform default charset through String.getBytes, so the byte form
			// follows the JVM's default encoding.
			this.certificate = publicCert.getBytes();
		}
	}
	
	public byte[] getCertificate()
	{
		// Returns the internal array itself, so changes a caller makes to it alter this result's
		// certificate bytes.
		return this.certificate;
	}

	public String toString()
	{
		// Reports a byte length of 0 when no certificate has been set.
		return super.toString() + "\n Public certificate: " + publicCert + "\n sizeof byte array:" + ((certificate == null)? 0: certificate.length);
	}

	public String getTargetFilePath()
	{
		return this.targetFilePath;
	}
		
	public boolean isForceOverwrite()
	{
		return this.forceOverwrite;
	}
	
	public void setTargetFilePath(String targetFilePath)
	{
		this.targetFilePath = targetFilePath;
	}
	
	public void setForceOverwrite(boolean forceOverwrite)
	{
		this.forceOverwrite = forceOverwrite;
	}

}
