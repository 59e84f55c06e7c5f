package com.ibm.rsct.rmcjni;

public interface McValRsrcHndlCB extends McCB
{
  /**
   * Shares McRsrcHndlRsp with the undefine constraint callback, so a response of that type carries
   * no sign of which request produced it.
   */
  static final String sccs_id = "sccs @(#)57        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McValRsrcHndlCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:11";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  /********************
   * <br>
   * The callback for an asynchronous resource handle validation request.
   * This callback is invoked when the operation is complete.
   *
   * @param registration_id The registration id of this request.
   * @param rsp The response from the operation.
   * @param userdata Client opaque data.
   *
   *********************/
  public void valRsrcHndlCB(long registration_id,
                        McRsrcHndlRsp rsp,
                        Object userdata);
}
