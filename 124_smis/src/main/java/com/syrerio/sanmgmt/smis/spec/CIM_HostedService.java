package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * <p>
 * Defines the relationship between a Service and the System that hosts (provides the scope for) that Service.
 * </p>
 */
public class CIM_HostedService extends CIM_Dependency
{
    /**
     * Default constructor.
     */
     public CIM_HostedService()
     {
         super();
     }
     
    /**
     * Constructor that takes a CIMInstance as input.
     * @param inst     underlying CIMInstance.
     */
     public CIM_HostedService(CIMInstance inst)
     {
         super(inst);
     }

    /**
     * Construct a CIM_HostedService corresponding to the specified CIMObjectPath.
     * @return newly constructed CIM_HostedServiceOP.
     */
     public BaseSpecClassOP get_OP()
     {
         // The path wrapper is built from the wrapped instance's object path.
         return new CIM_HostedServiceOP(inst.getObjectPath());
     }
     
     /**
      * Set the values for all the keys for this CIM_HostedService instance.
      * @param  Antecedent - The ManagedElement that hosts the Service.
      * @param  Dependent - The Service being provided by the ManagedElement.
      */
     public void set_Keys(
        CIMObjectPath Antecedent,
        CIMObjectPath Dependent)
     {
         // Antecedent is the hosting element and Dependent the Service, and swapped arguments are
         // stored as given with no error.
         setAntecedent(Antecedent);
         setDependent(Dependent);
     } 

    /**
     * <p>The ManagedElement that hosts the Service.</p>
     * <p>Min card = 1.</p>
     * @return    Value of Antecedent
     */
     public CIMObjectPath getAntecedent()
     {
         // The cast only, so null passes and a non-path value throws ClassCastException.
         return (CIMObjectPath)getValueHelper("Antecedent");
     }

    /**
     * <p>The ManagedElement that hosts the Service.</p>
     * <p>Min card = 1.</p>
     * @param    Antecedent  New value to set.
     */
     public void setAntecedent(CIMObjectPath Antecedent)
     {
         // Null is stored like any other reference.
         this.inst.setProperty("Antecedent", new CIMValue(Antecedent));
     }

    /**
     * <p>The Service being provided by the ManagedElement.</p>
     * <p>Min card = 1.</p>
     * @return    Value of Dependent
     */
     public CIMObjectPath getDependent()
     {
         return (CIMObjectPath)getValueHelper("Dependent");
     }

    /**
     * <p>The Service being provided by the ManagedElement.</p>
     * <p>Min card = 1.</p>
     * @param    Dependent  New value to set.
     */
     public void setDependent(CIMObjectPath Dependent)
     {
         // There is no check that the reference names a Service.
         this.inst.setProperty("Dependent", new CIMValue(Dependent));
     }


}
