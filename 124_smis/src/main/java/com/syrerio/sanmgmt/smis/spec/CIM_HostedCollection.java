package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * <p>
 * Relates a collection to the element that hosts it.
 * </p>
 */
public class CIM_HostedCollection extends CIM_Dependency
{
	    /**
	     * Default constructor.
	     */
	     public CIM_HostedCollection()
	     {
	         super();
	     }
	     
		/**
	     * Constructor that takes a CIMInstance as input.
	     * @param inst     underlying CIMInstance.
	     */
		 public CIM_HostedCollection(CIMInstance inst)
	     {
	         super(inst);
	     }
     
		/**
	     * Construct a CIM_HostedCollection corresponding to the specified CIMObjectPath.
	     * @return newly constructed CIM_HostedCollectionOP.
	     */
	     public BaseSpecClassOP get_OP()
	     {
	         // The path wrapper is built from the wrapped instance's object path.
	         return new CIM_HostedCollectionOP(inst.getObjectPath());
	     }
    /**
     * Set the values for all the keys for this CIM_HostedCollection instance.
     * @param  Antecedent - The element hosting the collection.
     * @param  Dependent - The hosted collection.
     */
     public void set_Keys(
        CIMObjectPath Antecedent,
        CIMObjectPath Dependent)
     {
         // Antecedent is the hosting element and Dependent the collection, and the roles are not
         // checked, so swapped arguments are stored as given.
         setAntecedent(Antecedent);
         setDependent(Dependent);
     } 

    /**
     * <p>The element hosting the collection.</p>
     * <p>Min card = 1.</p>
     * @return    Value of Antecedent
     */
     public CIMObjectPath getAntecedent()
     {
         // The cast only, so null passes and a non-path value throws ClassCastException.
         return (CIMObjectPath)getValueHelper("Antecedent");
     }

    /**
     * <p>The element hosting the collection.</p>
     * <p>Min card = 1.</p>
     * @param    Antecedent  New value to set.
     */
     public void setAntecedent(CIMObjectPath Antecedent)
     {
         // Null is stored like any other reference.
         this.inst.setProperty("Antecedent", new CIMValue(Antecedent));
     }

    /**
     * <p>The hosted collection.</p>
     * <p>Min card = 1.</p>
     * @return    Value of Dependent
     */
     public CIMObjectPath getDependent()
     {
         return (CIMObjectPath)getValueHelper("Dependent");
     }

    /**
     * <p>The hosted collection.</p>
     * <p>Min card = 1.</p>
     * @param    Dependent  New value to set.
     */
     public void setDependent(CIMObjectPath Dependent)
     {
         // There is no check that the reference names a collection.
         this.inst.setProperty("Dependent", new CIMValue(Dependent));
     }


}
