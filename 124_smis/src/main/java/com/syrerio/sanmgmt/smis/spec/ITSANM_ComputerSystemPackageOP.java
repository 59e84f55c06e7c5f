/*
 * Object path wrapper for the ITSANM_ComputerSystemPackage association. It either adopts a
 * CIMObjectPath obtained elsewhere or builds a new one in a given namespace, keyed by the two
 * object-path references the association links.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_ComputerSystemPackageOP extends CIM_ComputerSystemPackageOP
{

   // **************************************************************************************************
   public
   ITSANM_ComputerSystemPackageOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_ComputerSystemPackageOP(CIMObjectPath op)
   {
      // Passes the given path straight to the superclass; nothing here checks its class name or
      // its keys.
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_ComputerSystemPackageOP(String nameSpace, CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // The path's class name comes from this string literal, not from the Java class, so the
      // literal must name the CIM class that this wrapper stands for.
      super(new CIMObjectPath("ITSANM_ComputerSystemPackage", nameSpace));
      // Each reference is wrapped in a CIMValue so it can be stored as a key value; the keys are
      // added Antecedent first, then Dependent.
      op.addKey("Antecedent", new CIMValue(Antecedent));
      op.addKey("Dependent", new CIMValue(Dependent));
   }

}
