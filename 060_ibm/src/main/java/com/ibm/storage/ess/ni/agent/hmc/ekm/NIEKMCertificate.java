/*
 * Serializable holder that ties raw certificate bytes to a name and an EKM server number; the
 * constructor keeps the given array reference as is, and getCertificate returns that same array.
 */
package com.ibm.storage.ess.ni.agent.hmc.ekm;

import java.io.Serializable;

public class NIEKMCertificate implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private byte[] certificate = null;
	private String certificateName = null; 
	private int ekmNum = -1;
	
	public NIEKMCertificate(byte[] certificate, String cerName, int ekmNum){
		this.certificate = certificate;
		this.certificateName = cerName;
		this.ekmNum = ekmNum;
	}
	
	public byte[] getCertificate(){
		return certificate;
	}
	
	public String getCertificateName(){
		return certificateName;
	}
	
	public int getEKMNum(){
		return ekmNum;
	}
	
	@Override
	public String toString(){
		// The text form leaves out the certificate bytes and shows only the server number and
		// name.
		return "[ EKM_Server_Number = "+ekmNum+
		               " Certificate_Name = "+certificateName+" ]";
	}

}
