package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;

/**
 * This data type provides information about Syslog transport protocol Secure and Non Secure, Status for each HMC.
 * 
 */

public class NISyslogProtocolStatus implements Serializable {

	/**
	 * The -1 defaults on hmc and tlsStatus never survive construction. The only constructor
	 * assigns both fields.
	 */
	private int hmc = -1; // Hardware Management Console number
	static public int TLS_ENABLED = 1;
	static public int TLS_DISABLED = 0;
	static public int TLS_UNKNOWN = -1;
	private int tlsStatus = NISyslogProtocolStatus.TLS_UNKNOWN; // TLS_ENABLED, TLS_DISABLED, TLS_UNKNOWN

	private static final long serialVersionUID = 1L;

	public NISyslogProtocolStatus(
			int hmc,
			int tlsStatus
	) {
		this.hmc = hmc;
		// The value is stored as given, and it is not checked against the TLS_* constants.
		this.tlsStatus = tlsStatus;
	}

	

	/**
	 * @return hmc
	 */
	 public int getHMC() {
		 return this.hmc;
	 }
	 
	 /**
	  * Gets the TLS status
	  * @return TLS_ENABLED, TLS_DISABLED or TLS_UNKNOWN
	  */
	 public int getTLSStatus(){
		return this.tlsStatus;
	 }
	  
	/**
	 * Returns the string representation of the object. 
	 *
	 */
	 @Override
	 public String toString () {
		 // Produces, for example, "NISyslogProtocolStatus[hmc = 1, tlsStatus = 1 ]".
		 StringBuffer sb = new StringBuffer ("NISyslogProtocolStatus[");
		 sb.append ("hmc = " + hmc + ", ");
		 sb.append ("tlsStatus = " + tlsStatus + " ]");
		 return sb.toString ();
		 
	 }

	
}
