package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.form.ClassValidator;

/**
 * Result codes returned by the component validators.
 */

public class WComponentValidatorConstants extends ClassValidator {


	// results from a validate method
	public static int VALIDATE_OK = 0;
	/**
	 * Any non-zero code names the failing check; VALIDATE_OK, zero, means the last validation
	 * passed.
	 */
	public static int VALIDATE_REQUIRED = 1;// returned for required data missing
	public static int VALIDATE_FORMAT = 2; // returned for format not matching pattern
	public static int VALIDATE_MINIMUM = 3;// returned for number below min value
	public static int VALIDATE_MAXIMUM = 4;// returned for number above max value
	public static int VALIDATE_SIZE = 5;
	
}
