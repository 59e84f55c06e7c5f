package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * <p>
 * CIM_HostedAccessPoint CIMObjectPath.
 * </p>
 */
public class CIM_HostedAccessPointOP extends CIM_DependencyOP
{
    /**
     * Default constructor.
     */
     public CIM_HostedAccessPointOP()
     {
         super();
     }
     
     /**
      * Constructor that takes a CIMObjectPath as input.  This
      * constructor can be used to construct keys of a CIM_HostedAccessPointOP.
      * @param    op    CIMObjectPath to wrap.
      */
     public CIM_HostedAccessPointOP(CIMObjectPath op)
     {   
         super(op);
     }

    /**
     * <p>Constructor that takes all the keys.</p>
     * The input parameters are used to construct the key properties of a
     * CIM_HostedAccessPointOP.
     */
     public CIM_HostedAccessPointOP(
        String nameSpace,
        CIMObjectPath Antecedent,
        CIMObjectPath Dependent)
     {   
	 // Only the class name and namespace go in first, and the two keys follow.
	 super(new CIMObjectPath("CIM_HostedAccessPoint", nameSpace));
         
         // These use the same key names as the instance setters, and null references are wrapped
         // rather than rejected.
         op.addKey("Antecedent",
             new CIMValue(Antecedent));

         op.addKey("Dependent",
             new CIMValue(Dependent));

     }
     

}
