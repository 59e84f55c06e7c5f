package com.ibm.rsct.rmcjni;

/**
 *************************
 * <br>
 * This class represents the RMC Unregister response. This response
 * is delivered to the McUnregCB callback.
 *
 *
 *************************/

public class McUnregRsp extends McResponse
{
  static final String sccs_id = "sccs @(#)56        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McUnregRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:08";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  /*** The registration id ***/
  protected long mc_registration_id;

  /**
   ***************
   * <br>
   * Constructs the object.
   *
   ***************/
  protected McUnregRsp()
  {
  }

  /**
   ***************
   * <br>
   * Constructs the object.
   *
   *
   * @param              eno the error number.
   * @param              regId the reg id.
   ***************/
  protected McUnregRsp(McErrNum eno, long regId)
  {
    // The error number is handed to McResponse, and only the registration id is kept here.
    super(eno);
    mc_registration_id = regId;
  }

  /**
   * Returns the registration id.
   *
   * @return           the registration id.
   **/
  public long getRegistrationId()
  {
    // Returns 0 when the object was built with the no-argument constructor.
    return mc_registration_id;
  }
}
