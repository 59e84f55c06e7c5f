/*
 * Object path for ITSANM_ComputerSystem, either taken as given or built in a namespace from
 * CreationClassName and Name.
 */
package com.syrerio.sanmgmt.smis.spec;

/**
 * ITSANM_ComputerSystemOP.java
 */


public class ITSANM_ComputerSystemOP extends CIM_ComputerSystemOP
{
  /**
   * Constructor.
   */
  public ITSANM_ComputerSystemOP()
  {
    super();
  }
  /**
   * Constructor.
   * @param com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath op
   */
  public ITSANM_ComputerSystemOP(com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath op)
  {
    super(op);
  }
  /**
   * Constructor.
   * @param String nameSpace
   * @param String CreationClassName
   * @param String Name
   */
  public ITSANM_ComputerSystemOP(String nameSpace, String CreationClassName, String Name)
  {
    // The path names ITSANM_ComputerSystem, and the string keys go on afterwards through the
    // inherited op field, CreationClassName first, each wrapped in a CIMValue.
    super(new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath("ITSANM_ComputerSystem", nameSpace));
    op.addKey("CreationClassName", new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue(CreationClassName));
    op.addKey("Name", new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue(Name));
  }
}
// ENDOFCLASS
