package com.ibm.rsct.rmcjni;

/**
 **************************
 * <br>
 * The callback for asynchronous unregistration.
 *
 *
 * @see McUnregRsp
 *
 ************************/
public interface McUnregCB extends McCB
{
  /**
   * The response type is McUnregRsp, which carries the registration id, so it can be checked
   * against the regId argument.
   */
  static final String sccs_id = "sccs @(#)55        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McUnregCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:06";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  /**
   * The method invoked when the asynchronous unregistration operation is
   * complete.
   *
   * @param regId      registration id for the operation.
   * @param rsp        response for the operation.
   * @param userData   user context.
   **/
  public void unregCB(long regId,
                      McUnregRsp rsp,
                      Object userData);
}
