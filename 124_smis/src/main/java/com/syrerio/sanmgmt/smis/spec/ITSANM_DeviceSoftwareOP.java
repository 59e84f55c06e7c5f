/*
 * Object path wrapper for the ITSANM_DeviceSoftware association. It wraps an existing
 * CIMObjectPath or builds one in a namespace from Antecedent and Dependent references.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_DeviceSoftwareOP extends CIM_DeviceSoftwareOP
{

   // **************************************************************************************************
   public
   ITSANM_DeviceSoftwareOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_DeviceSoftwareOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_DeviceSoftwareOP(String nameSpace, CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // This literal fixes the CIM class name of the built path, and the nameSpace argument places
      // the path within that namespace.
      super(new CIMObjectPath("ITSANM_DeviceSoftware", nameSpace));
      // Both references are wrapped as CIMValue keys, in the same order as the constructor's
      // parameters.
      op.addKey("Antecedent", new CIMValue(Antecedent));
      op.addKey("Dependent", new CIMValue(Dependent));
   }

}
