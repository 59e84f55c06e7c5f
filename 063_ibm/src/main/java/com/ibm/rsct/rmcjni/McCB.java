package com.ibm.rsct.rmcjni;

  /**
   * A callback that can receive asynchronous responses to a method call.
   * <P>
   */
public interface McCB extends java.util.EventListener
{
   static final String sccs_id = "sccs @(#)71        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:45:59";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
}
;
