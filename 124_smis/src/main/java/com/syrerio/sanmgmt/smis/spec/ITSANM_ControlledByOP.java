/*
 * Object path wrapper for the ITSANM_ControlledBy association. It adopts an existing CIMObjectPath
 * or builds one in a namespace, keyed by Antecedent and Dependent references.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_ControlledByOP extends CIM_ControlledByOP
{

   // **************************************************************************************************
   public
   ITSANM_ControlledByOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_ControlledByOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_ControlledByOP(String nameSpace, CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // The path is created for the class name given by this literal, which matches the class
      // whose instances ITSANM_ControlledBy.get_OP wraps.
      super(new CIMObjectPath("ITSANM_ControlledBy", nameSpace));
      // Each reference becomes a CIMValue key, and the two are added in the same order that
      // set_Keys uses in the instance class.
      op.addKey("Antecedent", new CIMValue(Antecedent));
      op.addKey("Dependent", new CIMValue(Dependent));
   }

}
