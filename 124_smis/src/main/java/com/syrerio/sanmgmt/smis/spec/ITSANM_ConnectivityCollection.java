/*
 * Typed wrapper around a CIMInstance of ITSANM_ConnectivityCollection. It can return the
 * instance's object path as the matching OP wrapper and can set the single key property,
 * InstanceID.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_ConnectivityCollection extends CIM_ConnectivityCollection
{

   // **************************************************************************************************
   public
   ITSANM_ConnectivityCollection()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_ConnectivityCollection(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Wraps the object path of the inherited inst in an ITSANM_ConnectivityCollectionOP, so
      // callers receive the class-specific path type behind the BaseSpecClassOP return type.
      return new ITSANM_ConnectivityCollectionOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(String InstanceID)
   {
      // InstanceID is the only key taken here, so this one inherited setter writes the whole key
      // set of the instance.
      setInstanceID(InstanceID);
   }

}
