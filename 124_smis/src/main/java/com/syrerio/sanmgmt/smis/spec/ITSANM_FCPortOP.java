/*
 * Object path wrapper for ITSANM_FCPort. It adopts an existing CIMObjectPath or builds one from a
 * namespace and four string keys, so a port path can be formed without first fetching the
 * instance.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_FCPortOP extends CIM_FCPortOP
{

   // **************************************************************************************************
   public
   ITSANM_FCPortOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_FCPortOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_FCPortOP(String nameSpace, String SystemCreationClassName, String SystemName, String CreationClassName, String DeviceID)
   {
      // Example: nameSpace "ns" gives a path to class ITSANM_FCPort in "ns", which the next four
      // lines give four keys.
      super(new CIMObjectPath("ITSANM_FCPort", nameSpace));
      // Keys are added in the order SystemCreationClassName, SystemName, CreationClassName,
      // DeviceID, each string wrapped in a CIMValue; the key names must match the property names
      // that ITSANM_FCPort.set_Keys writes.
      op.addKey("SystemCreationClassName", new CIMValue(SystemCreationClassName));
      op.addKey("SystemName", new CIMValue(SystemName));
      op.addKey("CreationClassName", new CIMValue(CreationClassName));
      op.addKey("DeviceID", new CIMValue(DeviceID));
   }

}
