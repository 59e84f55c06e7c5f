package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;

/**
 ***********************
 * <br>
 * This class represents the response for undefining a resource
 *
 ***********************/

public class McUndefRsrcRsp extends McResponse
{
  static final String sccs_id = "sccs @(#)81        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McUndefRsrcRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:05";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  /*** The name of the class of the resource. ***/
  protected String mc_class_name;

  /*** The handle of the resource. ***/
  protected CtRsrcHandle mc_rsrc_hndl;

  /**
   ************************
   * <br>
   * Constructs the object.
   *
   ************************/
  protected McUndefRsrcRsp()
  {
  }

  /**
   **************
   * <br>
   * Constructs the object.
   *
   *
   * @param errNum                the error number.
   * @param class_name            the resource class.
   * @param rsrc_hndl             the resource handle.
   ***************/
  protected McUndefRsrcRsp(McErrNum errNum,
                           String class_name, CtRsrcHandle rsrc_hndl)
  {
    // The error number goes to McResponse first; the class name and handle are then stored as
    // given, with no copy and no null check.
    super(errNum);
    mc_class_name = class_name;
    mc_rsrc_hndl = rsrc_hndl;
 }

  /**
   * Returns the resource handle of the resource.
   *
   * @return           the resource handle.
   **/
  public CtRsrcHandle getResourceHandle()
  {
    // Returns the stored reference, which is null when the object came from the no-argument
    // constructor.
    return mc_rsrc_hndl;
  }

  /**
   * Returns the resource class name of the resource.
   *
   * @return           the resource class name.
   **/
  public String getResourceClassName()
  {
    // Also null after the no-argument constructor, which leaves both fields unset.
    return mc_class_name;
  }
}
