/*
 * Typed wrapper around a CIMInstance of the ITSANM_DeviceSoftware association. get_OP turns the
 * instance's path into the matching OP wrapper, and set_Keys writes the two reference keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_DeviceSoftware extends CIM_DeviceSoftware
{

   // **************************************************************************************************
   public
   ITSANM_DeviceSoftware()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_DeviceSoftware(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Returns a fresh ITSANM_DeviceSoftwareOP built around the object path of the inherited
      // inst, typed as BaseSpecClassOP for generic callers.
      return new ITSANM_DeviceSoftwareOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // The association is keyed by both references, so both setters are needed to give the
      // instance its full identity.
      setAntecedent(Antecedent);
      setDependent(Dependent);
   }

}
