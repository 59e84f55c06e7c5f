package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * <p>
 * CIM_FCPort CIMObjectPath.
 * </p>
 */
public class CIM_FCPortOP extends CIM_NetworkPortOP
{
	/**
     * Default constructor.
     */
     public CIM_FCPortOP()
     {
         super();
     }
     
     /**
      * Constructor that takes a CIMObjectPath as input.  This
      * constructor can be used to construct keys of a CIM_FCPortOP.
      * @param    op    CIMObjectPath to wrap.
      */
     public CIM_FCPortOP(CIMObjectPath op)
     {   
         super(op);
     }

    /**
     * <p>Constructor that takes all the keys.</p>
     * The input parameters are used to construct the key properties of a
     * CIM_FCPortOP.
     */
	 public CIM_FCPortOP(
        String nameSpace,
        String SystemCreationClassName,
        String SystemName,
        String CreationClassName,
        String DeviceID)
     {   
         // The path begins with the class name and namespace, and the four keys follow.
         super(new CIMObjectPath("CIM_FCPort", nameSpace));
         
         // The key names match the property names written by CIM_FCPort.set_Keys.
         op.addKey("SystemCreationClassName",
             new CIMValue(SystemCreationClassName));

         op.addKey("SystemName",
             new CIMValue(SystemName));

         op.addKey("CreationClassName",
             new CIMValue(CreationClassName));

         // A null DeviceID is wrapped and added as a key, not rejected.
         op.addKey("DeviceID",
             new CIMValue(DeviceID));

     }

}
