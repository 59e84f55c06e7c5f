/*
 * Object path wrapper for ITSANM_ElementSettingData. It adopts an existing CIMObjectPath or builds
 * one in a namespace, keyed by a ManagedElement reference and a SettingData reference.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_ElementSettingDataOP extends CIM_ElementSettingDataOP
{

   // **************************************************************************************************
   public
   ITSANM_ElementSettingDataOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_ElementSettingDataOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_ElementSettingDataOP(String nameSpace, CIMObjectPath ManagedElement, CIMObjectPath SettingData)
   {
      // The class name literal must match the association's CIM class, because lookups by this
      // path are addressed to that class in nameSpace.
      super(new CIMObjectPath("ITSANM_ElementSettingData", nameSpace));
      // The key names ManagedElement and SettingData must match the property names that
      // ITSANM_ElementSettingData.set_Keys writes on the instance side.
      op.addKey("ManagedElement", new CIMValue(ManagedElement));
      op.addKey("SettingData", new CIMValue(SettingData));
   }

}
