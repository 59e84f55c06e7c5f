package com.ibm.rsct.rmcjni;

public interface  McUndefRsrcCB extends McCB
{
  /**
   * A callback declares no checked exceptions, so an implementation of undefRsrcCB cannot throw
   * one back to the caller that delivers the response.
   */
  static final String sccs_id = "sccs @(#)54        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McUndefRsrcCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:02";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  /**
   ***********************
   * <br>The callback for an asynchronous undefine resource request.  This
   * callback is invoked when the operation is complete.
   *
   * @param registration_id The registration id of this request.
   * @param rsp The response from the operation.
   * @param userdata Client opaque data.
   *
   **********************/

  public void undefRsrcCB(long registration_id,
                         McUndefRsrcRsp rsp,
                         Object userdata);
}
