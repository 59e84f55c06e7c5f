/*
 * Carries one constraint as plain data: its id and type, an equivalency policy and modifiers, and
 * three kinds of resource handles. Each handle getter has an overload taking an int whose value is
 * never read; that overload returns the handle's int array instead of the CtRsrcHandle object, and
 * for the list it flattens every handle into one array.
 */
package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;

public class RmcConstraint
{
  static final String sccs_id = "sccs @(#)61        1.6  src/rsct/java/com/ibm/rsct/rmcjni/RmcConstraint.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:16";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  protected int _constraintId;
  protected CtRsrcHandle _constraint_rsrc_handle;
  protected int _constraintType;
  protected CtRsrcHandle _cur_rsrc_handle;
  protected int _equ_policy;
  protected int _equ_modifiers;
  protected CtRsrcHandle[] _sup_rsrc_list;

  /**
   * Constraint type codes 0 to 3, stored in _constraintType without any check against these
   * values.
   */
  public static final int HARD_DEPENDS_ON = 0;
  public static final int SOFT_DEPENDS_ON = 1;
  public static final int HARD_DEPENDS_ON_COLOCATED = 2;
  public static final int SOFT_DEPENDS_ON_COLOCATED = 3;

  public static final int EQU_DEFAULT_POLICY = 0;
  public static final int EQU_PREFERRED_HOME_POLICY = 1;

  /**
   * Modifier values 1 and 2 occupy separate bits, unlike the policy codes 0 and 1 above.
   */
  public static final int EQU_AUTO_RETURN_HOME = 1;
  public static final int EQU_SERIAL = 2;

  /**
   * Leaves every handle null, so the int-array overloads below throw NullPointerException on an
   * object built this way.
   */
  public RmcConstraint()
  {
    _constraintId = 0;
    _constraint_rsrc_handle = null;
    _constraintType = 0;
    _cur_rsrc_handle = null;
    _equ_policy = 0;
    _equ_modifiers = 0;
    _sup_rsrc_list = null;
  }

  public RmcConstraint(int constraintId,
                       CtRsrcHandle constraintRsrcHandle,
                       int constraintType,
                       CtRsrcHandle curRsrcHandle,
                       int equPolicy,
                       int equModifiers,
                       CtRsrcHandle[] supRsrcList)
  {
    _constraintId = constraintId;
    _constraint_rsrc_handle = constraintRsrcHandle;
    _constraintType = constraintType;
    _cur_rsrc_handle = curRsrcHandle;
    _equ_policy = equPolicy;
    _equ_modifiers = equModifiers;
    _sup_rsrc_list = supRsrcList;
  }

  public int getConstraintId()
  {
    return _constraintId;
  }

  public int getConstraintType()
  {
    return _constraintType;
  }

  public int getEquivalencyPolicy()
  {
    return _equ_policy;
  }

  public int getEquivalencyModifiers()
  {
    return _equ_modifiers;
  }

  public CtRsrcHandle getConstraintRsrcHandle()
  {
    return _constraint_rsrc_handle;
  }

  public int[] getConstraintRsrcHandle(int dummy)
  {
    return _constraint_rsrc_handle.getHandle();
  }

  public CtRsrcHandle getCurrentRsrcHandle()
  {
    return _cur_rsrc_handle;
  }

  public int[] getCurrentRsrcHandle(int dummy)
  {
    return _cur_rsrc_handle.getHandle();
  }

  public CtRsrcHandle[] getSupRsrcHandleList()
  {
    return _sup_rsrc_list;
  }

  /* Flattens the handles of the list into one array, NHANDLE ints per handle. */
  public int[] getSupRsrcHandleList(int dummy)
  {
    // Assumes each getHandle() array has at least NHANDLE ints; for two handles the result has 10
    // ints, with handle 1 filling indices 5 to 9, and a null list throws NullPointerException.
    final int NHANDLE = 5;
    int[] ret = new int[ NHANDLE ];
    int[] list = new int[ NHANDLE * _sup_rsrc_list.length ];
    for ( int i = 0 ; i < _sup_rsrc_list.length ; ++i ) {
      ret = _sup_rsrc_list[i].getHandle();
      for ( int j = 0 ; j < NHANDLE ; ++j  ) {
        list[ (NHANDLE*i) + j  ] = ret[j];
      }
    }
    return list;
  }

  /**
   * Throws NullPointerException when the list was never set.
   */
  public int getSupRsrcHandleListLength()
  {
    return _sup_rsrc_list.length;
  }
}
