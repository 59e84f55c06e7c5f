package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * <p>
 * Defines the relationship between an AccessPoint and the System that hosts it.
 * </p>
 */
public class CIM_HostedAccessPoint extends CIM_Dependency
{
    /**
     * Default constructor.
     */
     public CIM_HostedAccessPoint()
     {
         super();
     }
     
    /**
     * Constructor that takes a CIMInstance as input.
     * @param inst     underlying CIMInstance.
     */
     public CIM_HostedAccessPoint(CIMInstance inst)
     {
         super(inst);
     }

    /**
     * Construct a CIM_HostedAccessPoint corresponding to the specified CIMObjectPath.
     * @return newly constructed CIM_HostedAccessPointOP.
     */
     public BaseSpecClassOP get_OP()
     {
         // The path wrapper is built from the wrapped instance's object path.
         return new CIM_HostedAccessPointOP(inst.getObjectPath());
     }
     
     /**
      * Set the values for all the keys for this CIM_HostedAccessPoint instance.
      * @param  Antecedent - The System that hosts the AccessPoint.
      * @param  Dependent - The AccessPoint being provided.
      */
     public void set_Keys(
        CIMObjectPath Antecedent,
        CIMObjectPath Dependent)
     {
         // Antecedent is the hosting System and Dependent the AccessPoint, so swapping the
         // arguments records the reverse relationship without any error.
         setAntecedent(Antecedent);
         setDependent(Dependent);
     } 

    /**
     * <p>The System that hosts the AccessPoint.</p>
     * <p>Min card = 1.</p>
     * @return    Value of Antecedent
     */
     public CIMObjectPath getAntecedent()
     {
         // The cast only, so null passes and a non-path value throws ClassCastException.
         return (CIMObjectPath)getValueHelper("Antecedent");
     }

    /**
     * <p>The System that hosts the AccessPoint.</p>
     * <p>Min card = 1.</p>
     * @param    Antecedent  New value to set.
     */
     public void setAntecedent(CIMObjectPath Antecedent)
     {
         // There is no check that the reference names a System, and null is stored too.
         this.inst.setProperty("Antecedent", new CIMValue(Antecedent));
     }

    /**
     * <p>The AccessPoint being provided.</p>
     * <p>Min card = 1.</p>
     * @return    Value of Dependent
     */
     public CIMObjectPath getDependent()
     {
         return (CIMObjectPath)getValueHelper("Dependent");
     }

    /**
     * <p>The AccessPoint being provided.</p>
     * <p>Min card = 1.</p>
     * @param    Dependent  New value to set.
     */
     public void setDependent(CIMObjectPath Dependent)
     {
         // There is no check that the reference names an AccessPoint.
         this.inst.setProperty("Dependent", new CIMValue(Dependent));
     }


}
