/*
 * Object path for ITSANM_ActiveConnection instances. The first two constructors defer to the
 * CIM_ActiveConnectionOP base, with no path or with a given one. The third builds a fresh path in
 * a namespace and keys it by the two referenced object paths.
 */
package com.syrerio.sanmgmt.smis.spec;

/**
 * ITSANM_ActiveConnectionOP.java
 */


public class ITSANM_ActiveConnectionOP extends CIM_ActiveConnectionOP
{
  /**
   * Constructor.
   */
  public ITSANM_ActiveConnectionOP()
  {
    super();
  }
  /**
   * Constructor.
   * @param com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath op
   */
  public ITSANM_ActiveConnectionOP(com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath op)
  {
    super(op);
  }
  /**
   * Constructor.
   * @param String nameSpace
   * @param CIMObjectPath Antecedent
   * @param CIMObjectPath Dependent
   */
  public ITSANM_ActiveConnectionOP(String nameSpace, com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath Antecedent, com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath Dependent)
  {
    // The class name is fixed to ITSANM_ActiveConnection, so a path built this way names the
    // subclass rather than the CIM base. The keys are added through the inherited op field,
    // Antecedent before Dependent, once super has run.
    super(new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath("ITSANM_ActiveConnection", nameSpace));
    op.addKey("Antecedent", new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue(Antecedent));
    op.addKey("Dependent", new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue(Dependent));
  }
}
// ENDOFCLASS
