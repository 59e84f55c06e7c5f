/*
 * Holds the id of a resolved constraint and the handle of the resource it concerns; both are set
 * at construction and are read-only through the public methods.
 */
package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;

/*******************************************************************************
 * The object that contains the identifier for a ResourceConstraintResolved
 * message.
 *
 ******************************************************************************/

public class RmcConstraintResolved
{
  static final String sccs_id = "sccs @(#)41        1.3  src/rsct/java/com/ibm/rsct/rmcjni/RmcConstraintResolved.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:19";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  protected int _constraintId;
  protected CtRsrcHandle _rsrc_handle;

  /**
   * Defaults to id 0 and a null handle, so getRsrcHandle on such an object returns null.
   */
  public RmcConstraintResolved()
  {
    _constraintId = 0;
    _rsrc_handle = null;
  }

  public RmcConstraintResolved(int constraintId,
                               CtRsrcHandle rsrcHandle)
  {
    _constraintId = constraintId;
    _rsrc_handle = rsrcHandle;
  }

  public int getConstraintId() {return _constraintId;}

  public CtRsrcHandle getRsrcHandle()
  {
    return _rsrc_handle;
  }
}
