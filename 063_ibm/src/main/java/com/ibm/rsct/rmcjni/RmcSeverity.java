/*
 * Holds one private severity int with no accessor; only subclasses or same-package code can call
 * its constructor.
 */
package com.ibm.rsct.rmcjni;

public class RmcSeverity
{
  static final String sccs_id = "sccs @(#)68        1.3  src/rsct/java/com/ibm/rsct/rmcjni/RmcSeverity.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:23";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  private int mc_severity;

  protected RmcSeverity() {}
}
