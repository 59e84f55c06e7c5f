/*
 * Object path wrapper for the ITSANM_DeviceSAPImplementation association. It adopts a given
 * CIMObjectPath or constructs one in a namespace from the two references the association joins.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_DeviceSAPImplementationOP extends CIM_DeviceSAPImplementationOP
{

   // **************************************************************************************************
   public
   ITSANM_DeviceSAPImplementationOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_DeviceSAPImplementationOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_DeviceSAPImplementationOP(String nameSpace, CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // The class name literal decides which CIM class the new path addresses; here it is the same
      // name as the wrapped instance class.
      super(new CIMObjectPath("ITSANM_DeviceSAPImplementation", nameSpace));
      // Each reference is stored as a CIMValue key, Antecedent first and Dependent second,
      // matching the parameter order.
      op.addKey("Antecedent", new CIMValue(Antecedent));
      op.addKey("Dependent", new CIMValue(Dependent));
   }

}
