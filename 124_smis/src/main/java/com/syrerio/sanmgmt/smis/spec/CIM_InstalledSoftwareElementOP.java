package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * <p>
 * CIM_InstalledSoftwareElement CIMObjectPath.
 * </p>
 */
public class CIM_InstalledSoftwareElementOP extends BaseSpecClassOP
{
    /**
     * Default constructor.
     */
     public CIM_InstalledSoftwareElementOP()
     {
         super();
     }
     
     /**
      * Constructor that takes a CIMObjectPath as input.  This
      * constructor can be used to construct keys of a CIM_InstalledSoftwareElementOP.
      * @param    op    CIMObjectPath to wrap.
      */
     public CIM_InstalledSoftwareElementOP(CIMObjectPath op)
     {   
         super(op);
     }

    /**
     * <p>Constructor that takes all the keys.</p>
     * The input parameters are used to construct the key properties of a
     * CIM_InstalledSoftwareElementOP.
     */
     public CIM_InstalledSoftwareElementOP(
        String nameSpace,
        CIMObjectPath Software,
        CIMObjectPath System)
     {   
	 // Only the class name and namespace go in first, and the two keys follow.
	 super(new CIMObjectPath("CIM_InstalledSoftwareElement", nameSpace));
         
         // These use the same key names as the instance setters, and null references are wrapped
         // rather than rejected.
         op.addKey("Software",
             new CIMValue(Software));

         op.addKey("System",
             new CIMValue(System));

     }

    /**
     * <p>The software component, as a group of <i>SoftwareElements</i>, which identifies that component.</p>
     * <p>Min card = 1.</p>
     * @return    Value of Software
     */
     public CIMObjectPath getSoftware()
     {
         // The key is read from the wrapped path, and a non-path value throws ClassCastException.
         return (CIMObjectPath)getValueHelper("Software");
     }

    /**
     * <p>The System on which the SoftwareElements are installed.</p>
     * <p>Min card = 1.</p>
     * @return    Value of System
     */
     public CIMObjectPath getSystem()
     {
         return (CIMObjectPath)getValueHelper("System");
     }


}
