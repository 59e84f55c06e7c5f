package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;

/**
 * McDefRsrcRsp represents a define resource response.
 * This is a callback response which informs the user of
 * a resource and the resource handle which has been defined.
 * <p>
 * A define resource response consists of a resource handle,
 * resource class name and error.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)80	1.3  src/rsct/java/com/ibm/rsct/rmcjni/McDefRsrcRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:27</tt>
 *
 * @see McResponse
 */
public class McDefRsrcRsp extends McResponse
{
    /**
     * The sccs_id string is identification text only.
     */
    static final String sccs_id = 
	"sccs @(#)80        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McDefRsrcRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:27";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

//--------------------------------------------------------------------
//                             Fields 
//-------------------------------------------------------------------- 
    protected java.lang.String mc_class_name;
    /**
     * The handle identifies the newly defined resource; the class name comes separately and is not
     * checked against it.
     */
    protected CtRsrcHandle mc_rsrc_hndl;

//--------------------------------------------------------------------
//                            Constructor                             
//-------------------------------------------------------------------- 

// Initialize the class
    protected McDefRsrcRsp() {}

    /**
     * Creates a new define resource response with the specified
     * error, resource class name and resource handle from a defineResource operation.
     *
     * @param error      the error
     * @param class_name the resource class name
     * @param rsrc_hndl	 the resource handle
     */
    protected McDefRsrcRsp(McErrNum error,
                        java.lang.String class_name,
                        CtRsrcHandle rsrc_hndl) 
    {
	// The error stays on McResponse, so the handle and the name may be null when the error reports
	// a failure.
	super(error);
        mc_class_name = class_name;
        // Both values are stored by reference without validation.
        mc_rsrc_hndl = rsrc_hndl;
    }

//-------------------------------------------------------------------- 
//                            Methods                                 
//-------------------------------------------------------------------- 

// getResourceHandle()
    /**
     * Gets the resource handle for this define resource response.
     *
     * @return the resource handle
     */
    public CtRsrcHandle getResourceHandle() 
    {
	return mc_rsrc_hndl; 
    }

// getResourceClassName()
    /**
     * Gets the resource class name for this define resource response.
     *
     * @return the resource class name
     */
    public java.lang.String getResourceClassName() 
    {
        return mc_class_name; 
    }

}
