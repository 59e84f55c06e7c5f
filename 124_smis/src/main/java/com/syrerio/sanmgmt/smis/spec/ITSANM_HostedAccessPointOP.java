/*
 * Object path wrapper for the ITSANM_HostedAccessPoint association. It adopts an existing
 * CIMObjectPath or builds one in a namespace from the two references it links.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_HostedAccessPointOP extends CIM_HostedAccessPointOP
{

   // **************************************************************************************************
   public
   ITSANM_HostedAccessPointOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_HostedAccessPointOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_HostedAccessPointOP(String nameSpace, CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // The CIM class name is set by this literal; changing it would make the path address a
      // different class than the instance wrapper.
      super(new CIMObjectPath("ITSANM_HostedAccessPoint", nameSpace));
      // Each reference is stored as a CIMValue key, with Antecedent added before Dependent.
      op.addKey("Antecedent", new CIMValue(Antecedent));
      op.addKey("Dependent", new CIMValue(Dependent));
   }

}
