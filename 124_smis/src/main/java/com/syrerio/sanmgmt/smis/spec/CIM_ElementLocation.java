package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * <p>
 * A relationship between a CIM_ManagedElement and a CIM_PhysicalElement (ex: CIM_PhysicalPackage, CIM_PhysicalMemory, CIM_PhysicalLink...).
 * </p>
 */
public class CIM_ElementLocation extends BaseSpecClass
{
    /**
     * Default constructor.
     */
     public CIM_ElementLocation()
     {
         // No key property is set here; the wrapped instance comes from the base class and
         // set_Keys fills Element and PhysicalLocation later.
         super();
     }
     
    /**
     * Constructor that takes a CIMInstance as input.
     * @param inst     underlying CIMInstance.
     */
     public CIM_ElementLocation(CIMInstance inst)
     {
         super(inst);
     }

    /**
     * Construct a CIM_ElementLocation corresponding to the specified CIMObjectPath.
     * @return newly constructed CIM_ElementLocationOP.
     */
     public BaseSpecClassOP get_OP()
     {
         // The path wrapper is built from the wrapped instance's own object path, so it names the
         // same association the instance does.
         return new CIM_ElementLocationOP(inst.getObjectPath());
     }
     
     /**
      * Set the values for all the keys for this CIM_ElementLocation instance.
      * @param  Element - target CIM_ManagedElement
      * @param  PhysicalLocation - target CIM_PhysicalElement.
      */
     public void set_Keys(
        CIMObjectPath Element,
        CIMObjectPath PhysicalLocation)
     {
         // Each setter wraps its argument in a CIMValue without a check, so a null reference is
         // stored as a key rather than rejected.
         setElement(Element);
         setPhysicalLocation(PhysicalLocation);
     } 

    /**
     * <p>The reference to the managed element located at a physical position (the dependent).</p>
     * <p>Min card = 1.</p>
     * @return    Value of Element
     */
     public CIMObjectPath getElement()
     {
         // This is only a cast, so a property holding anything other than an object path throws
         // ClassCastException, while null passes through.
         return (CIMObjectPath)getValueHelper("Element");
     }

    /**
     * <p>The reference to the managed element located at a physical position (the dependent).</p>
     * <p>Min card = 1.</p>
     * @param    Element  New value to set.
     */
     public void setElement(CIMObjectPath Element)
     {
         // Null is wrapped like any other reference.
         this.inst.setProperty("Element", new CIMValue(Element));
     }

    /**
     * <p>The reference to the physical element that defines the location (the antecedent object).</p>
     * <p>Min card = 1.</p>
     * @return    Value of PhysicalLocation
     */
     public CIMObjectPath getPhysicalLocation()
     {
         return (CIMObjectPath)getValueHelper("PhysicalLocation");
     }

    /**
     * <p>The reference to the physical element that defines the location (the antecedent object).</p>
     * <p>Min card = 1.</p>
     * @param    PhysicalLocation  New value to set.
     */
     public void setPhysicalLocation(CIMObjectPath PhysicalLocation)
     {
         this.inst.setProperty("PhysicalLocation", new CIMValue(PhysicalLocation));
     }


}
