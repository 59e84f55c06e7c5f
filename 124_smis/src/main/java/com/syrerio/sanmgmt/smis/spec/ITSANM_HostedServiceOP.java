/*
 * Object path wrapper for the ITSANM_HostedService association. It adopts an existing
 * CIMObjectPath or builds one in a namespace from Antecedent and Dependent references.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_HostedServiceOP extends CIM_HostedServiceOP
{

   // **************************************************************************************************
   public
   ITSANM_HostedServiceOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_HostedServiceOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_HostedServiceOP(String nameSpace, CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // The new path targets the CIM class named by this literal, matching the class of the
      // instances that ITSANM_HostedService wraps.
      super(new CIMObjectPath("ITSANM_HostedService", nameSpace));
      // Each reference is wrapped as a CIMValue key; the key names must match the properties set
      // by ITSANM_HostedService.set_Keys.
      op.addKey("Antecedent", new CIMValue(Antecedent));
      op.addKey("Dependent", new CIMValue(Dependent));
   }

}
