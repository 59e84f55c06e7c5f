package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

/**
 * <p>
 * CIM_EnabledLogicalElement CIMObjectPath.
 * </p>
 */
public class CIM_EnabledLogicalElementOP extends CIM_LogicalElementOP
{
    /**
     * Default constructor.
     */
     public CIM_EnabledLogicalElementOP()
     {
         super();
     }
     
     /**
      * Constructor that takes a CIMObjectPath as input.  This
      * constructor can be used to construct keys of a CIM_EnabledLogicalElementOP.
      * @param    op    CIMObjectPath to wrap.
      */
     public CIM_EnabledLogicalElementOP(CIMObjectPath op)
     {   
         super(op);
     }

    /**
     * <p>Constructor that takes the namespace.</p>
     * Builds a CIM_EnabledLogicalElementOP without key properties.
     */
	 public CIM_EnabledLogicalElementOP(String nameSpace)
     {   
         // Only the class name and namespace go into the path, and no key properties are added.
         super(new CIMObjectPath("CIM_EnabledLogicalElement", nameSpace));
         
     }

}
