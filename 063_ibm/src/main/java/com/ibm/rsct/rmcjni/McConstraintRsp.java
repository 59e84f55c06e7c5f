package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;

/**
 * The <TT>ConstraintResponse</TT> object provides access
 * to the results of a <TT>listConstraint()</TT> operation for a specified resource.
 * On completion of an listConstraint() operation for a resource, an array of <TT>ConstraintResponse</TT>
 * objects are returned.
 * Each of these objects contains a error code and a single object of
 * the <TT>McConstraint</TT> type, which encapsulates a single
 * constraint for the resource.
 */

public class McConstraintRsp extends McResponse
{
   static final String sccs_id = "sccs @(#)79        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McConstraintRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:15";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
   protected CtRsrcHandle mc_rsrc_hndl;                /**< resource handle. */
   protected RmcConstraint[] mc_constraint;            /**< the array of RmcConstaint objects that are returned. */
   
   protected McConstraintRsp()
   {
   }
   
   /**
    * The constraint array is stored as passed, and the same array is returned by getConstraints.
    */
   protected McConstraintRsp(McErrNum mc_error, CtRsrcHandle rh, RmcConstraint[] c)
   {
	   super(mc_error);
	   mc_rsrc_hndl = rh;
	   mc_constraint = c;
   }
   
   /**
    * Gets the resource handle for this constraint.
    *       
    * @return    associated resource handle.
    */     
    public CtRsrcHandle getResourceHandle()
    {
    	return mc_rsrc_hndl;
    }
    
   /**
    * Gets the constraints for this response.
    *             
    * @return     array of <TT>Constraint</TT> objects.
    */              
   public RmcConstraint[] getConstraints()
   {
   	  // The internal array is returned directly, and it may be null.
   	  return mc_constraint;
   }
}
;
