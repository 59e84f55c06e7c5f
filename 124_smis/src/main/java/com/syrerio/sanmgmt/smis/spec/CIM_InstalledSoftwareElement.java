package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * <p>
 * The relationship between a System and the Software components that are installed on it.
 * </p>
 */
public class CIM_InstalledSoftwareElement extends BaseSpecClass
{
    /**
     * Default constructor.
     */
     public CIM_InstalledSoftwareElement()
     {
         super();
     }
     
    /**
     * Constructor that takes a CIMInstance as input.
     * @param inst     underlying CIMInstance.
     */
     public CIM_InstalledSoftwareElement(CIMInstance inst)
     {
         super(inst);
     }

    /**
     * Construct a CIM_InstalledSoftwareElement corresponding to the specified CIMObjectPath.
     * @return newly constructed CIM_InstalledSoftwareElementOP.
     */
     public BaseSpecClassOP get_OP()
     {
         // The path wrapper is built from the wrapped instance's object path.
         return new CIM_InstalledSoftwareElementOP(inst.getObjectPath());
     }
     
     /**
      * Set the values for all the keys for this CIM_InstalledSoftwareElement instance.
      * @param  Software - The software component, as a group of <i>SoftwareElements</i>, which identifies that component.
      * @param  System - The System on which the SoftwareElements are installed.
      */
     public void set_Keys(
        CIMObjectPath Software,
        CIMObjectPath System)
     {
         // The roles are named Software and System here rather than Antecedent and Dependent, and
         // neither is checked, so a swapped pair is stored as given.
         setSoftware(Software);
         setSystem(System);
     } 

    /**
     * <p>The software component, as a group of <i>SoftwareElements</i>, which identifies that component.</p>
     * <p>Min card = 1.</p>
     * @return    Value of Software
     */
     public CIMObjectPath getSoftware()
     {
         // The cast only, so null passes and a non-path value throws ClassCastException.
         return (CIMObjectPath)getValueHelper("Software");
     }

    /**
     * <p>The software component, as a group of <i>SoftwareElements</i>, which identifies that component.</p>
     * <p>Min card = 1.</p>
     * @param    Software  New value to set.
     */
     public void setSoftware(CIMObjectPath Software)
     {
         // Null is stored like any other reference.
         this.inst.setProperty("Software", new CIMValue(Software));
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

    /**
     * <p>The System on which the SoftwareElements are installed.</p>
     * <p>Min card = 1.</p>
     * @param    System  New value to set.
     */
     public void setSystem(CIMObjectPath System)
     {
         // There is no check that the reference names a System.
         this.inst.setProperty("System", new CIMValue(System));
     }


}
