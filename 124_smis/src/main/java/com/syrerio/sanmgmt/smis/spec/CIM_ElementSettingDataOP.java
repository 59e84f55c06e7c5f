package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * <p>
 * CIM_ElementSettingData CIMObjectPath.
 * </p>
 */
public class CIM_ElementSettingDataOP extends BaseSpecClassOP
{
    /**
     * Default constructor.
     */
     public CIM_ElementSettingDataOP()
     {
         super();
     }
     
     /**
      * Constructor that takes a CIMObjectPath as input.  This
      * constructor can be used to construct keys of a CIM_ElementSettingDataOP.
      * @param    op    CIMObjectPath to wrap.
      */
     public CIM_ElementSettingDataOP(CIMObjectPath op)
     {   
         super(op);
     }

    /**
     * <p>Constructor that takes all the keys.</p>
     * The input parameters are used to construct the key properties of a
     * CIM_ElementSettingDataOP.
     */
     public CIM_ElementSettingDataOP(
        String nameSpace,
        CIMObjectPath ManagedElement,
        CIMObjectPath SettingData)
     {   
	 // Only the class name and namespace go into the path at first, and the keys follow.
	 super(new CIMObjectPath("CIM_ElementSettingData", nameSpace));
         
         // A null reference is wrapped and added as a key, not rejected.
         op.addKey("ManagedElement",
             new CIMValue(ManagedElement));

         op.addKey("SettingData",
             new CIMValue(SettingData));

     }

    /**
     * <p>One of the potential settings for this managed element.</p>
     * <p>Min card = 1.</p>
     * @return    Value of ManagedElement
     */
     public CIMObjectPath getManagedElement()
     {
         // The key is read from the wrapped path, and a non-path value throws ClassCastException.
         return (CIMObjectPath)getValueHelper("ManagedElement");
     }

    /**
     * <p>Cross reference to the info based on the setting.</p>
     * <p>Min card = 1.</p>
     * @return    Value of SettingData
     */
     public CIMObjectPath getSettingData()
     {
         return (CIMObjectPath)getValueHelper("SettingData");
     }


}
