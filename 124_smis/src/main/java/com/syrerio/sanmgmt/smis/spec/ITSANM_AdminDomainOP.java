/*
 * Object path for ITSANM_AdminDomain instances, either taken as given or built in a namespace from
 * CreationClassName and Name keys.
 */
package com.syrerio.sanmgmt.smis.spec;

/**
 * ITSANM_AdminDomainOP.java
 */


public class ITSANM_AdminDomainOP extends CIM_AdminDomainOP
{
  /**
   * Constructor.
   */
  public ITSANM_AdminDomainOP()
  {
    super();
  }
  /**
   * Constructor.
   * @param com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath op
   */
  public ITSANM_AdminDomainOP(com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath op)
  {
    super(op);
  }
  /**
   * Constructor.
   * @param String nameSpace
   * @param String CreationClassName
   * @param String Name
   */
  public ITSANM_AdminDomainOP(String nameSpace, String CreationClassName, String Name)
  {
    // The path names ITSANM_AdminDomain, and the two string keys are added afterwards through the
    // inherited op field, CreationClassName first, each wrapped in a CIMValue.
    super(new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath("ITSANM_AdminDomain", nameSpace));
    op.addKey("CreationClassName", new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue(CreationClassName));
    op.addKey("Name", new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue(Name));
  }
}
// ENDOFCLASS
