/*
 * Builds one serviceable-event record for a storage facility and passes it to the inherited
 * rsMMServiceableEventLogger as a flat array of option/value strings. The SRC given to the
 * constructor is rendered in hex, and the message text, notify flags and synchronous flag are
 * fixed for the SDO completion-certificate offload.
 */
package com.ibm.storage.ess.ni.agent.hmc.sdo;

import com.ibm.storage.ess.ni.util.NISRCGenerator;

/**
 * Class for generating SRC
 */
public class NISDOSRCGenerator extends NISRCGenerator {

	private String storageFacilityMTMS;
	

	// SRCs (Service Reference Code - hexadecimal)

	// SDO (Secure data overwrite process) SRCs
	public static final int SDO_CERTIFICATE_OFFLOADED = 0xBE610060;

	
	public NISDOSRCGenerator(int src, String storageFacilityMTMS) {
		super(src);
		this.storageFacilityMTMS = storageFacilityMTMS;
	}

	public void logSRC() {

	  String loggingComponent = "Microcode-ni";
	  String loggingFileName = this.getClass().getName();
	  // Integer.toHexString gives lowercase hex with no padding or prefix; for
	  // SDO_CERTIFICATE_OFFLOADED it yields be610060.
	  String srcString = Integer.toHexString(getSRC());
	  String callHome = "Yes";
	  String customerNotify = "Yes";
	  String synchronous = "1";
	  String text = "'Secure Data Overwrite process SDO completion certificate offloaded successfully.'";
	  // Each option flag is immediately followed by its value, so inserting or removing an element
	  // without its partner shifts every later pair.
	  String[] cmdLineStrings = {"-f", storageFacilityMTMS, "-l", loggingComponent, "-o", loggingFileName,"-s", srcString, "-n", "0", "-h", callHome, "-c", customerNotify, "-X", text, "-Y", synchronous};
      rsMMServiceableEventLogger(cmdLineStrings);  	  
	}
}
