package com.ibm.rsct.rmcjni;

/**
 * Both callbacks receive an McRsrcHndlRsp; this interface and McValRsrcHndlCB differ only in
 * method name, so a handler object can implement both without a clash.
 */
public interface McUndefConstraintCB extends McCB
{
  static final String sccs_id = "sccs @(#)77        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McUndefConstraintCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:00";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  /*************************
   * <br>The callback for an asynchronous undefine constraint request.  This
   * callback is invoked when the operation is complete.
   *
   * @param registration_id The registration id of this request.
   * @param rsp The response from the operation.
   * @param userdata Client opaque data.
   *
   **************************/
  public void undefConstraintCB(long registration_id,
                               McRsrcHndlRsp rsp,
                               Object userdata);

}
