/*
 * Object path wrapper for ITSANM_InstalledSoftwareElement. It wraps a given CIMObjectPath or
 * builds one in a namespace, keyed by the Software and System references.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_InstalledSoftwareElementOP extends CIM_InstalledSoftwareElementOP
{

   // **************************************************************************************************
   public
   ITSANM_InstalledSoftwareElementOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_InstalledSoftwareElementOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_InstalledSoftwareElementOP(String nameSpace, CIMObjectPath Software, CIMObjectPath System)
   {
      // The class name literal fixes which CIM class the new path refers to within nameSpace.
      super(new CIMObjectPath("ITSANM_InstalledSoftwareElement", nameSpace));
      // Keys are named Software and System rather than Antecedent and Dependent; both references
      // are wrapped in CIMValue before they are added.
      op.addKey("Software", new CIMValue(Software));
      op.addKey("System", new CIMValue(System));
   }

}
