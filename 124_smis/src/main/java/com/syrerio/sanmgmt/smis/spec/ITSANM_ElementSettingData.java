/*
 * Typed wrapper around a CIMInstance of ITSANM_ElementSettingData. Unlike the Antecedent/Dependent
 * associations, this one is keyed by a ManagedElement reference and a SettingData reference, which
 * set_Keys writes and get_OP carries over into the matching path wrapper.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_ElementSettingData extends CIM_ElementSettingData
{

   // **************************************************************************************************
   public
   ITSANM_ElementSettingData()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_ElementSettingData(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Wraps the inherited inst's object path in ITSANM_ElementSettingDataOP, so the returned
      // path reflects the instance as it was supplied.
      return new ITSANM_ElementSettingDataOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(CIMObjectPath ManagedElement, CIMObjectPath SettingData)
   {
      // ManagedElement and SettingData together make up the key; the setters run in that order,
      // matching the OP constructor.
      setManagedElement(ManagedElement);
      setSettingData(SettingData);
   }

}
