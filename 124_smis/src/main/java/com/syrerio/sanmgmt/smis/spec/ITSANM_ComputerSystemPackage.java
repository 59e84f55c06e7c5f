/*
 * Wraps a CIM instance as an ITSANM_ComputerSystemPackage, an association keyed by Antecedent and
 * Dependent object paths, and get_OP turns the wrapped instance's path into an
 * ITSANM_ComputerSystemPackageOP.
 */
package com.syrerio.sanmgmt.smis.spec;

/**
 * ITSANM_ComputerSystemPackage.java
 */


public class ITSANM_ComputerSystemPackage extends CIM_ComputerSystemPackage
{
  /**
   * Constructor.
   */
  public ITSANM_ComputerSystemPackage()
  {
    super();
  }
  /**
   * Constructor.
   * @param CIMInstance inst
   */
  public ITSANM_ComputerSystemPackage(com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance inst)
  {
    super(inst);
  }
  
  public BaseSpecClassOP get_OP()
  {
    return new ITSANM_ComputerSystemPackageOP(inst.getObjectPath());
  }
  
  /**
   * Sets Antecedent then Dependent through setters inherited from CIM_ComputerSystemPackage.
   */
  public void set_Keys(
          com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath Antecedent,
          com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath Dependent)
  {
    this.setAntecedent(Antecedent);
    this.setDependent(Dependent);
  }
  

}
// ENDOFCLASS
