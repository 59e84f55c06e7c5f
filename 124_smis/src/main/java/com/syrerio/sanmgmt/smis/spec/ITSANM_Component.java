/*
 * Wraps a CIM instance as an ITSANM_Component, an association keyed by GroupComponent and
 * PartComponent object paths, and get_OP derives an ITSANM_ComponentOP from the wrapped instance's
 * path.
 */
package com.syrerio.sanmgmt.smis.spec;

/**
 * ITSANM_Component.java
 */


public class ITSANM_Component extends CIM_Component
{
  /**
   * Constructor.
   */
  public ITSANM_Component()
  {
    super();
  }
  /**
   * Constructor.
   * @param CIMInstance inst
   */
  public ITSANM_Component(com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance inst)
  {
    super(inst);
  }
  
  public BaseSpecClassOP get_OP()
  {
    return new ITSANM_ComponentOP(inst.getObjectPath());
  }
  
  /**
   * Sets GroupComponent then PartComponent, the same key names that ITSANM_ComponentOP adds.
   */
  public void set_Keys(
          com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath GroupComponent,
          com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath PartComponent)
  {
    this.setGroupComponent(GroupComponent);
    this.setPartComponent(PartComponent);
  }
  

}
// ENDOFCLASS
