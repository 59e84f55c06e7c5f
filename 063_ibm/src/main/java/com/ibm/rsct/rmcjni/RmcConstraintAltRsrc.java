/*
 * Pairs a constraint id with two resource handles, the affected one and its replacement, set once
 * at construction and exposed only through getters; the no-argument constructor leaves the id at 0
 * and both handles null.
 */
package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;

/*******************************************************************************
 * Contains a constraint ID and the affected resource handle and replacement
 * resource handle for the constraint.
 *
 ******************************************************************************/
public class RmcConstraintAltRsrc
{
  static final String sccs_id = "sccs @(#)40        1.3  src/rsct/java/com/ibm/rsct/rmcjni/RmcConstraintAltRsrc.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:17";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  protected int _constraintId;
  protected CtRsrcHandle _affacted_rsrc_handle;
  protected CtRsrcHandle _replacement_rsrc_handle;

  /**
   * Callers of a default-constructed object get null from both handle getters, so they must check
   * before use.
   */
  public RmcConstraintAltRsrc()
  {
    _constraintId = 0;
    _affacted_rsrc_handle = null;
    _replacement_rsrc_handle = null;
  }

  public RmcConstraintAltRsrc(int constraintId,
                              CtRsrcHandle affectedRsrcHandle,
                              CtRsrcHandle replacementRsrcHandle)
  {
    // The handle references are kept as passed, without copying.
    _constraintId = constraintId;
    _affacted_rsrc_handle = affectedRsrcHandle;
    _replacement_rsrc_handle = replacementRsrcHandle;
  }

  public int getConstraintId() {return _constraintId;}

  public CtRsrcHandle getAffectedRsrcHandle()
  {
    return _affacted_rsrc_handle;
  }

  public CtRsrcHandle getReplacementRsrcHandle()
  {
    return _replacement_rsrc_handle;
  }
}
