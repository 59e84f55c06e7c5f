/*
 * Typed wrapper around a CIMInstance of the ITSANM_HostedService association. It converts the
 * instance's path to ITSANM_HostedServiceOP and sets the two reference keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_HostedService extends CIM_HostedService
{

   // **************************************************************************************************
   public
   ITSANM_HostedService()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_HostedService(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Wraps the inherited inst's object path in the matching OP class, so callers holding a
      // BaseSpecClassOP still get the subclass type.
      return new ITSANM_HostedServiceOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // The two references are the whole key; both setters must be called for the instance to be
      // fully identified.
      setAntecedent(Antecedent);
      setDependent(Dependent);
   }

}
