/*
 * Typed wrapper around a CIMInstance of the ITSANM_DeviceSAPImplementation association. It exposes
 * the instance's path as an ITSANM_DeviceSAPImplementationOP and fills in the Antecedent and
 * Dependent reference keys through inherited setters.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_DeviceSAPImplementation extends CIM_DeviceSAPImplementation
{

   // **************************************************************************************************
   public
   ITSANM_DeviceSAPImplementation()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_DeviceSAPImplementation(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Uses the inherited inst's own object path instead of rebuilding one from the key
      // properties, so the keys already present on that path are the ones carried over.
      return new ITSANM_DeviceSAPImplementationOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // The two reference setters together write the full key, so calling only one of them would
      // leave the other key unset.
      setAntecedent(Antecedent);
      setDependent(Dependent);
   }

}
