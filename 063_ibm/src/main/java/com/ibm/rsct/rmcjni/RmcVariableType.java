/*
 * Wraps a variable type code from 0 to 3, and its four predicates each test the inherited _iOption
 * against one constant, so a code outside 0 to 3 makes all of them false.
 */
package com.ibm.rsct.rmcjni;

public class RmcVariableType extends McOption
{
  static final String sccs_id = "sccs @(#)39        1.3  src/rsct/java/com/ibm/rsct/rmcjni/RmcVariableType.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:25";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  public static final int RMC_COUNTER = 0;
  public static final int RMC_QUANTITY = 1;
  public static final int RMC_STATE = 2;
  public static final int RMC_QUANTUM = 3;

  /**
   * Protected, so only subclasses and same-package code create instances.
   */
  protected RmcVariableType(int option) {super(option);}

  public boolean isCounter()
  {
    return _iOption == RMC_COUNTER;
  }

  public boolean isQuantity()
  {
    return _iOption == RMC_QUANTITY;
  }

  public boolean isState()
  {
    return _iOption == RMC_STATE;
  }

  public boolean isQuantum()
  {
    return _iOption == RMC_QUANTUM;
  }
}
