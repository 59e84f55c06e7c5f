package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * <p>
 * CIM_ElementLocation CIMObjectPath.
 * </p>
 */
public class CIM_ElementLocationOP extends BaseSpecClassOP
{
    /**
     * Default constructor.
     */
     public CIM_ElementLocationOP()
     {
         super();
     }
     
     /**
      * Constructor that takes a CIMObjectPath as input.  This
      * constructor can be used to construct keys of a CIM_ElementLocationOP.
      * @param    op    CIMObjectPath to wrap.
      */
     public CIM_ElementLocationOP(CIMObjectPath op)
     {   
         // The given path is wrapped as it is, and the key getters below read from it.
         super(op);
     }

    /**
     * <p>Constructor that takes all the keys.</p>
     * The input parameters are used to construct the key properties of a
     * CIM_ElementLocationOP.
     */
     public CIM_ElementLocationOP(
        String nameSpace,
        CIMObjectPath Element,
        CIMObjectPath PhysicalLocation)
     {   
	 // The path starts with only the class name and namespace, and the two addKey calls give it
	 // its keys under the same names the instance setters use.
	 super(new CIMObjectPath("CIM_ElementLocation", nameSpace));
         
         // A null reference is wrapped and added as a key, not rejected.
         op.addKey("Element",
             new CIMValue(Element));

         op.addKey("PhysicalLocation",
             new CIMValue(PhysicalLocation));

     }

    /**
     * <p>The reference to the managed element located at a physical position (the dependent).</p>
     * <p>Min card = 1.</p>
     * @return    Value of Element
     */
     public CIMObjectPath getElement()
     {
         // The key is read back from the wrapped path, and a value of another type throws
         // ClassCastException.
         return (CIMObjectPath)getValueHelper("Element");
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


}
