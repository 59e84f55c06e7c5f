/*
 * Wraps a CIM instance as an ITSANM_CIMOM, which extends BaseSpecClass directly and declares no
 * key setter. The class also fixes the numeric return codes for three token-id operations as
 * UnsignedInt32 values. get_OP derives an ITSANM_CIMOMOP from the wrapped instance's path.
 */
package com.syrerio.sanmgmt.smis.spec;

/**
 * ITSANM_CIMOM.java
 */


public class ITSANM_CIMOM extends BaseSpecClass
{
  // Return Code
  public static final com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32 GETCURRENTTOKENID_RTN_SUCCESS = new com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32("0");
  /**
   * All three operations share one scheme, built from decimal strings: 0 means success and 4 means
   * failure.
   */
  public static final com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32 GETCURRENTTOKENID_RTN_FAILED = new com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32("4");
  public static final com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32 SETCURRENTTOKENID_RTN_SUCCESS = new com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32("0");
  public static final com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32 SETCURRENTTOKENID_RTN_FAILED = new com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32("4");
  public static final com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32 RESETTIMEOUTOFCURRENTTOKENID_RTN_SUCCESS = new com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32("0");
  public static final com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32 RESETTIMEOUTOFCURRENTTOKENID_RTN_FAILED = new com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32("4");
  
  /**
   * Constructor.
   */
  public ITSANM_CIMOM()
  {
    super();
  }
  /**
   * Constructor.
   * @param CIMInstance inst
   */
  public ITSANM_CIMOM(com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance inst)
  {
    super(inst);
  }
  
  /**
   * The OP is built straight from the wrapped instance's object path, since this class has no
   * set_Keys to add keys first.
   */
  public BaseSpecClassOP get_OP()
  {
    return new ITSANM_CIMOMOP(inst.getObjectPath());
  }
 
}
// ENDOFCLASS
