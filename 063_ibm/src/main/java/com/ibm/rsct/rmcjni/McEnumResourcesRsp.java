package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;

/**
 * A response returned from a resource enumeration command
 * of a RMC subsystem.
 *
 * @see         McResponse
 */
public class McEnumResourcesRsp extends McResponse {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Default constructor.
	 */
	public McEnumResourcesRsp() {
	}

	/**
	 * Constructs a McEnumResourcesRsp object.
	 *
	 * @param errorNum An error value.
	 * @param class_name The class name of the enumerated resources.
	 * @param rsrc_hndl_array Array of resource handles.
	 */ 
	public McEnumResourcesRsp(
		McErrNum errorNum,
		String class_name,
		CtRsrcHandle[] rsrc_hndl_array
	) {
		// The error value is handed to the base response. This constructor does not set the local
		// mc_error field.
		super(errorNum);
		mc_class_name = class_name;
		// The array reference is kept as given, so later changes made by the caller show through
		// getResourceHandles.
		mc_rsrc_hndl_array = rsrc_hndl_array;
	}

	/**
	 * Returns the array of resource handles.
	 *
	 * @return Returns the array of resource handles.
	 */ 
	public CtRsrcHandle[] getResourceHandles() {
		// Returns the stored reference itself, not a copy. It is null after the default
		// constructor.
		return mc_rsrc_hndl_array;
	}

	/**
	 * Returns the class name.
	 *
	 * @return Returns the class name.
	 */ 
	public String getClassName() {
		// Returns null when the object was built with the default constructor.
		return mc_class_name;
	}

	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McEnumResourcesRsp.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)02        1.7  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McEnumResourcesRsp.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:02";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";

	/**
	 * Error.
	 */
	protected McErrNum mc_error;
	
	/**
	 * Class name.
	 */
	protected String mc_class_name;

	/**
	 * Array of resource handles.
	 */
	protected CtRsrcHandle[] mc_rsrc_hndl_array;

} // public class McEnumResourcesRsp
