/*
 * Wraps a CIM instance as an ITSANM_ComputerSystem keyed by CreationClassName and Name, and get_OP
 * derives an ITSANM_ComputerSystemOP from the wrapped instance's path.
 */
package com.syrerio.sanmgmt.smis.spec;

/**
 * ITSANM_ComputerSystem.java
 */


public class ITSANM_ComputerSystem extends CIM_ComputerSystem
{
  /**
   * Constructor.
   */
  public ITSANM_ComputerSystem()
  {
    super();
  }
  /**
   * Constructor.
   * @param CIMInstance inst
   */
  public ITSANM_ComputerSystem(com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance inst)
  {
    super(inst);
  }
  
  public BaseSpecClassOP get_OP()
  {
    return new ITSANM_ComputerSystemOP(inst.getObjectPath());
  }
  
  /**
   * Sets the same two string keys that ITSANM_ComputerSystemOP adds.
   */
  public void set_Keys(String CreationClassName, String Name)
  {
    this.setCreationClassName(CreationClassName);
    this.setName(Name);
  }
  

}
// ENDOFCLASS
