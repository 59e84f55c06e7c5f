package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.RmcRsrcClassId;

/**
 * Holds the error injections for one resource class and that class's id. The no-argument
 * constructor leaves the class id null.
 */
public class McQdefErrInjectRsp extends McResponse
{

	static final String sccs_id = "sccs @(#)81        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McQdefErrInjectRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:04";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

	protected McErrorInjection [] mc_error_injections;
	protected RmcRsrcClassId mc_class_id;
	
/** Creates an instance of the McQdefErrInjectRsp response returned
    by the query error injection callback. */


	protected McQdefErrInjectRsp()
	{
		mc_error = null;
		mc_error_injections = null;
	}
	
	/**
	 * The short class id is wrapped in a new RmcRsrcClassId. The injection array is stored as
	 * given.
	 */
	protected McQdefErrInjectRsp(McErrNum ce,
				McErrorInjection [] err_injs,
				short class_id)
	{
		super(ce);
		mc_error_injections = err_injs;
		mc_class_id = new RmcRsrcClassId(class_id);
	}
	
/** Returns the list of error injections. */
	public McErrorInjection[] getErrorInjections()
	{
		return mc_error_injections;
	}
	
/** Returns the class id of the resource class which defines the error injection */
	public RmcRsrcClassId getClassId()
	{
		return mc_class_id;
	}
}
