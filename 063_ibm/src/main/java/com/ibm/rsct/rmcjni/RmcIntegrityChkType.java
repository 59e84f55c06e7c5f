/*
 * Names two integrity check levels as int codes, quick as 0 and thorough as 1, and declares
 * nothing but constants.
 */
package com.ibm.rsct.rmcjni;

public final class RmcIntegrityChkType
{
  static final String sccs_id = "sccs @(#)77        1.2  src/rsct/java/com/ibm/rsct/rmcjni/RmcIntegrityChkType.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:21";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  public static final int QUICK_INTEGRITY_CHECK = 0;
  public static final int THOROUGH_INTEGRITY_CHECK = 1;
}
