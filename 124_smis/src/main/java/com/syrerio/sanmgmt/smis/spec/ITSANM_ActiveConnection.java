/*
 * Wraps a CIM instance as an ITSANM_ActiveConnection, an association identified by two object-path
 * keys, Antecedent and Dependent. get_OP turns the wrapped instance's object path into an
 * ITSANM_ActiveConnectionOP, and set_Keys fills both keys on the instance.
 */
package com.syrerio.sanmgmt.smis.spec;

/**
 * ITSANM_ActiveConnection.java
 */


public class ITSANM_ActiveConnection extends CIM_ActiveConnection
{
  /**
   * Constructor.
   */
  public ITSANM_ActiveConnection()
  {
    super();
  }
  /**
   * Constructor.
   * @param CIMInstance inst
   */
  public ITSANM_ActiveConnection(com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance inst)
  {
    super(inst);
  }
  
  public BaseSpecClassOP get_OP()
  {
    return new ITSANM_ActiveConnectionOP(inst.getObjectPath());
  }
  
  /**
   * Sets the same two keys, under the same names, that the three-argument
   * ITSANM_ActiveConnectionOP constructor adds to a path.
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
