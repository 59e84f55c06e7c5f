/*
 * Object path wrapper for ITSANM_Location. It adopts a given CIMObjectPath or builds one from a
 * namespace and the two string keys Name and PhysicalPosition.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_LocationOP extends CIM_LocationOP
{

   // **************************************************************************************************
   public
   ITSANM_LocationOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_LocationOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_LocationOP(String nameSpace, String Name, String PhysicalPosition)
   {
      // Example: nameSpace "ns" yields a path to class ITSANM_Location in "ns", which the next two
      // lines complete with its keys.
      super(new CIMObjectPath("ITSANM_Location", nameSpace));
      // Each string is stored as a CIMValue key, Name before PhysicalPosition, matching
      // ITSANM_Location.set_Keys.
      op.addKey("Name", new CIMValue(Name));
      op.addKey("PhysicalPosition", new CIMValue(PhysicalPosition));
   }

}
