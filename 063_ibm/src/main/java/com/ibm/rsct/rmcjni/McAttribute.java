package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtDataType;

/**
 * Represents an attribute of the RMC object.
 * Every resource has associated with it a set of members
 * called resource attributes. 
 *
 */
public class McAttribute implements java.io.Serializable
{
  static final String sccs_id = "sccs @(#)70        1.9  src/rsct/java/com/ibm/rsct/rmcjni/McAttribute.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:45:16";
  static final String copyright = "(C) Copyright Example Vendor 2000";
  
  protected String mc_at_name;                /**< name of the attribute. */
  protected int mc_at_id;                     /**< attribute identifier. */
  protected CtDataType mc_at_value;           /**< attribute value of the attribute. */

  /**
   * The value is required to be non-null for getType to work, since getType calls it without a
   * check.
   */
  public McAttribute(String name, int id, CtDataType value)
  {
     mc_at_name = name;
     mc_at_id = id;
     mc_at_value = value;
  }

  /**
   * Retrieves the name of this attribute.
   *
   * @return    name of this attribute.
   */
  public String getName() 
  {  
    return mc_at_name; 
  }

  /**
   * Retrieves the id of this attribute.
   *
   * @return   identifier of this attribute.
   */
  public int getId() 
  { 
     return mc_at_id; 
  }

  /**
   * Retrieves the type of this attribute.
   *
   * @return Constant value for the type of this attribute.
   *
   * @see    McDataType
   */
  public int getType() 
  { 
     // This throws NullPointerException if the attribute was built with a null value.
     return mc_at_value.getType(); 
  }
  /**
   * Retrieves the value of this attribute.
   *
   * @return   value of this attribute.
   *
   * @see      CtDataType
   */
  public CtDataType getValue()  
  {
    // The stored object is returned itself, not a copy.
    return mc_at_value; 
  }

}
;
