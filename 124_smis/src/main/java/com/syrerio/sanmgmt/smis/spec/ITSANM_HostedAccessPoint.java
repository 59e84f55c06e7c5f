/*
 * Typed wrapper around a CIMInstance of the ITSANM_HostedAccessPoint association. It returns the
 * instance's path as ITSANM_HostedAccessPointOP and writes the two reference keys through
 * inherited setters.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_HostedAccessPoint extends CIM_HostedAccessPoint
{

   // **************************************************************************************************
   public
   ITSANM_HostedAccessPoint()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_HostedAccessPoint(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Reads the object path from the inherited inst and wraps it, so the result is only as
      // complete as the path that instance carries.
      return new ITSANM_HostedAccessPointOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // Antecedent and Dependent are set together because the association's identity depends on
      // both references.
      setAntecedent(Antecedent);
      setDependent(Dependent);
   }

}
