/*
 * Object path for ITSANM_Component associations. The first two constructors defer to
 * CIM_ComponentOP, and the third builds a new path in a namespace keyed by the group and part
 * object paths.
 */
package com.syrerio.sanmgmt.smis.spec;

/**
 * ITSANM_ComponentOP.java
 */


public class ITSANM_ComponentOP extends CIM_ComponentOP
{
  /**
   * Constructor.
   */
  public ITSANM_ComponentOP()
  {
    super();
  }
  /**
   * Constructor.
   * @param com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath op
   */
  public ITSANM_ComponentOP(com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath op)
  {
    super(op);
  }
  /**
   * Constructor.
   * @param String nameSpace
   * @param CIMObjectPath GroupComponent
   * @param CIMObjectPath PartComponent
   */
  public ITSANM_ComponentOP(String nameSpace, com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath GroupComponent, com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath PartComponent)
  {
    // The class name is fixed to ITSANM_Component. Each referenced path is wrapped in a CIMValue
    // and added as a key on the inherited op once super has run.
    super(new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath("ITSANM_Component", nameSpace));
    op.addKey("GroupComponent", new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue(GroupComponent));
    op.addKey("PartComponent", new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue(PartComponent));
  }
}
// ENDOFCLASS
