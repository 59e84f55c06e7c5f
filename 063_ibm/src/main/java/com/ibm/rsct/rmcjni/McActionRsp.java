package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;
import com.ibm.rsct.util.CtStructuredData;

/**
 * The <TT>ActionResponse</TT> object provides access
 * to the results of a <TT>invokeAction()</TT> operation.
 * On completion of the operation, a result is returned through the callback
 * method as an ActionResponse object. An error code indicates whether the action
 * went through successfully. The result may include array of <TT>CtStructuredData</TT>
 * objects which contains the extra data returned by an action.
 * 
 * @see  CtStructuredData
 */

public class McActionRsp extends McResponse
{
   static final String sccs_id = "sccs @(#)67        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McActionRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:45:53";
   static final String copyright = "(C) Copyright Example Vendor 2000";
	
   protected CtRsrcHandle mc_rsrc_hndl;           /**< resource handle. */
   protected CtStructuredData[] mc_data;        /**< optional action results. */
	 
	/**
	 * The no-argument form leaves the handle and data null.
	 */
	protected McActionRsp()
	{
	}
	
	protected McActionRsp(McErrNum mc_error, CtRsrcHandle rh, CtStructuredData[] data)
	{
	   super(mc_error);
		mc_rsrc_hndl = rh;
		mc_data = data;
	}
	
	/**
	 * Gets the resource handle for this action.
	 * 
	 * @return     associated resource handle.
	 */
	public CtRsrcHandle getResourceHandle()
	{
		return mc_rsrc_hndl;
	}
	
	/**
	 * Gets the extra data returned by an action. If the action does
    * not return extra data, null is returned.
	 * 
	 * @return     associated action data.
	 */
	public CtStructuredData[] getData()
	{
		// This may be null when the action returned no extra data. The internal array is returned
		// directly.
		return mc_data;
	}
	
}
/**
 * This stray semicolon after the class body is an empty declaration and has no effect.
 */
;
