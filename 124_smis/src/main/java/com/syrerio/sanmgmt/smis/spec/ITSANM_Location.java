/*
 * Typed wrapper around a CIMInstance of ITSANM_Location. The location is keyed by two strings,
 * Name and PhysicalPosition, which set_Keys writes and which get_OP passes on via the instance's
 * path.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_Location extends CIM_Location
{

   // **************************************************************************************************
   public
   ITSANM_Location()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_Location(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Wraps the inherited inst's object path in ITSANM_LocationOP, so the returned path carries
      // whatever keys that instance already has.
      return new ITSANM_LocationOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(java.lang.String Name, java.lang.String PhysicalPosition)
   {
      // Both Name and PhysicalPosition are keys, so setting only one of them leaves the instance
      // only partly identified.
      setName(Name);
      setPhysicalPosition(PhysicalPosition);
   }

}
