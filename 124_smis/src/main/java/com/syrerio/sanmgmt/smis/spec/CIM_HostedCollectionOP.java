package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * <p>
 * CIM_HostedCollection CIMObjectPath.
 * </p>
 */
public class CIM_HostedCollectionOP extends CIM_DependencyOP
{
	 /**
     * Default constructor.
     */
     public CIM_HostedCollectionOP()
     {
         super();
     }
     
     /**
      * Constructor that takes a CIMObjectPath as input.  This
      * constructor can be used to construct keys of a CIM_HostedCollectionOP.
      * @param    op    CIMObjectPath to wrap.
      */
     public CIM_HostedCollectionOP(CIMObjectPath op)
     {   
         super(op);
     }

    /**
     * <p>Constructor that takes all the keys.</p>
     * The input parameters are used to construct the key properties of a
     * CIM_HostedCollectionOP.
     */
     public CIM_HostedCollectionOP(
        String nameSpace,
        CIMObjectPath Antecedent,
        CIMObjectPath Dependent)
     {   
	 // Only the class name and namespace go in first, and the two keys follow.
	 super(new CIMObjectPath("CIM_HostedCollection", nameSpace));
         
         // These use the same key names as the instance setters, and null references are wrapped
         // rather than rejected.
         op.addKey("Antecedent",
             new CIMValue(Antecedent));

         op.addKey("Dependent",
             new CIMValue(Dependent));

     }

}
