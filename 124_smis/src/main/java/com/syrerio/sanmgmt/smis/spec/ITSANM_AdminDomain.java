/*
 * Wraps a CIM instance as an ITSANM_AdminDomain keyed by CreationClassName and Name, and get_OP
 * derives an ITSANM_AdminDomainOP from the wrapped instance's object path.
 */
package com.syrerio.sanmgmt.smis.spec;

/**
 * ITSANM_AdminDomain.java
 */


public class ITSANM_AdminDomain extends CIM_AdminDomain
{
  /**
   * Constructor.
   */
  public ITSANM_AdminDomain()
  {
    super();
  }
  /**
   * Constructor.
   * @param CIMInstance inst
   */
  public ITSANM_AdminDomain(com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance inst)
  {
    super(inst);
  }
  
  public BaseSpecClassOP get_OP()
  {
    return new ITSANM_AdminDomainOP(inst.getObjectPath());
  }
  
  /**
   * Sets the two string keys, the same pair that ITSANM_AdminDomainOP adds when it builds a path.
   */
  public void set_Keys(String CreationClassName, String Name)
  {
    this.setCreationClassName(CreationClassName);
    this.setName(Name);
  }
  

}
// ENDOFCLASS
