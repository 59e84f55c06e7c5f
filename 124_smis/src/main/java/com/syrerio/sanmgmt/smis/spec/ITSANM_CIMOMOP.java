/*
 * Object path for ITSANM_CIMOM, either taken as given or built from a namespace alone.
 */
package com.syrerio.sanmgmt.smis.spec;

/**
 * ITSANM_CIMOMOP.java
 */


public class ITSANM_CIMOMOP extends BaseSpecClassOP
{
  /**
   * Constructor.
   */
  public ITSANM_CIMOMOP()
  {
    super();
  }
  /**
   * Constructor.
   * @param com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath op
   */
  public ITSANM_CIMOMOP(com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath op)
  {
    super(op);
  }
  /**
   * Constructor.
   * @param String nameSpace
   */
  public ITSANM_CIMOMOP(String nameSpace)
  {
    // Only the class name and namespace are set, and unlike the other OP classes here no keys are
    // added.
    super(new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath("ITSANM_CIMOM", nameSpace));
  }
}
// ENDOFCLASS
