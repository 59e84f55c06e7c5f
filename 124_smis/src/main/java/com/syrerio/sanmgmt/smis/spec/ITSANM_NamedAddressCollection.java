/*
 * Typed wrapper around a CIMInstance of ITSANM_NamedAddressCollection. It is keyed by InstanceID
 * alone, which set_Keys writes, and get_OP converts the instance's path into its OP wrapper.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_NamedAddressCollection extends CIM_NamedAddressCollection
{

   // **************************************************************************************************
   public
   ITSANM_NamedAddressCollection()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_NamedAddressCollection(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Returns the inherited inst's object path wrapped in ITSANM_NamedAddressCollectionOP, typed
      // as BaseSpecClassOP for generic callers.
      return new ITSANM_NamedAddressCollectionOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(String InstanceID)
   {
      // InstanceID is the only key, so this single setter sets the complete key of the collection.
      setInstanceID(InstanceID);
   }

}
