/*
 * Typed wrapper around a CIMInstance of ITSANM_InstalledSoftwareElement. This association is keyed
 * by a Software reference and a System reference, which set_Keys writes and which get_OP carries
 * into ITSANM_InstalledSoftwareElementOP by way of the instance's path.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_InstalledSoftwareElement extends CIM_InstalledSoftwareElement
{

   // **************************************************************************************************
   public
   ITSANM_InstalledSoftwareElement()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_InstalledSoftwareElement(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Returns the path of the inherited inst as an ITSANM_InstalledSoftwareElementOP, without
      // rebuilding it from the key properties.
      return new ITSANM_InstalledSoftwareElementOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(CIMObjectPath Software, CIMObjectPath System)
   {
      // Software and System together form the key, and they are set in the same order that the OP
      // constructor adds them.
      setSoftware(Software);
      setSystem(System);
   }

}
