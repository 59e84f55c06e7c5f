package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CuErrorArg;
import com.ibm.rsct.util.CuErrorData;

/**
 * Error data describing an error in the RMC or RIBM domain.
 */
public class McErrNum extends CuErrorData {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------
	/**
	 * A McErrNum object which represents an RMC or RIBM-specific error.
	 * @param     error_id the error_id which uniquely identifies this error.
	 * @param     message the error message.
	 * @param     ffdc_id the First Failure Data Capture id which uniquely
	 *            identifies the particular scenario in the code that
	 *            this exception was thrown.
	 * @param     mc_args An array of CuErrorArg objects.
	 */ 
	public McErrNum(
		int error_id,
		String message,
		String ffdc_id,
		CuErrorArg[] mc_args
	) {
		// The id, message and FFDC id are kept by the base error data. Only the argument array is
		// held here.
		super(error_id, message, ffdc_id);
		// The array is stored by reference and may be null or empty.
		this.mc_args = mc_args;
	}
	
	/**
	 * Returns the generic error portion of the error id.
	 * @return    an int representing the general error portion of the error id.
	 */ 
	public int getGeneralError() {
		// Takes the upper 16 bits of the id; for example, 0x00030005 gives 3. The mask keeps the
		// result within 0..65535 even for a negative id, because >> shifts in sign bits.
		return (cu_error_id >> 16) & 0xffff;
	}
	
	/**
	 * Returns the specific error portion of the error id.
	 * @return    an int representing the specific error portion of the error id.
	 */ 
	public int getSpecificError() {
		// Takes the lower 16 bits; for example, 0x00030005 gives 5.
		return cu_error_id & 0xffff;
	}
	
	/**
	 * Returns the array of CuErrorArg objects.
	 * @return    the CuErrorArg array.
	 */ 
	public CuErrorArg[] getErrorArgs() {
		// Returns the stored array itself, which may be null.
		return mc_args;
	}

	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McErrNum.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)03        1.8  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McErrNum.java, " +
		"rsct.java.rmcjni, rsct_rveg 7/26/00 15:43:07";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
	/**
	 * The array of 0 or more CuErrorArg objects associated with the
	 * error number.
	 */
	protected CuErrorArg[] mc_args;
	
} // public class McErrNum extends CuErrorData
