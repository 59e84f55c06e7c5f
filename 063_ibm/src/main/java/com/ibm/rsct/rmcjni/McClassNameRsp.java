package com.ibm.rsct.rmcjni;

/**
 * The <TT>ClassNameResponse</TT> object provides access to the
 * valid class names. On completion of the listSupportedClass(),
 * an <TT>ClassNameResponse</TT> object is returned in an array
 * for each class.  It includes an error code and a class name.
 */

public class McClassNameRsp extends McResponse {
  static final String sccs_id = "sccs @(#)75        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McClassNameRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:06";
  static final String copyright = "(C) Copyright Example Vendor 2000";

  protected String mc_class_name;        /**< class name. */

  protected McClassNameRsp() { }

  /**
   * One response object is made per class. An error in one entry does not affect the others.
   */
  protected McClassNameRsp(McErrNum mc_error, String class_name) {
    super(mc_error);
    mc_class_name = class_name;
  }

  /**
   * Gets the class name.
   *
   * @return     class name.
   *
   */
  public String getClassName() 
  { 
    return mc_class_name; 
  }
};
