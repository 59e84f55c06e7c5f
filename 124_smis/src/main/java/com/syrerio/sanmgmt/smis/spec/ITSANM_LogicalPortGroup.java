/*
 * Typed wrapper around a CIMInstance of ITSANM_LogicalPortGroup. It is keyed by InstanceID alone,
 * which set_Keys writes, and get_OP returns the instance's path as ITSANM_LogicalPortGroupOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_LogicalPortGroup extends CIM_LogicalPortGroup
{

   // **************************************************************************************************
   public
   ITSANM_LogicalPortGroup()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_LogicalPortGroup(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Builds the class-specific path wrapper from the inherited inst's object path and returns
      // it as BaseSpecClassOP.
      return new ITSANM_LogicalPortGroupOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(String InstanceID)
   {
      // InstanceID is the single key, so this one setter gives the instance its full identity.
      setInstanceID(InstanceID);
   }

}
