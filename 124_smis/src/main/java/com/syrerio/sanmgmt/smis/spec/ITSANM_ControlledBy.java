/*
 * Typed wrapper around a CIMInstance of the ITSANM_ControlledBy association. It converts the
 * instance's path into ITSANM_ControlledByOP and sets the two reference keys that identify the
 * association.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_ControlledBy extends CIM_ControlledBy
{

   // **************************************************************************************************
   public
   ITSANM_ControlledBy()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_ControlledBy(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Builds the OP wrapper from the path carried by the inherited inst, so it returns the path
      // of whatever instance this object wraps.
      return new ITSANM_ControlledByOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // Both references together form the key, so a caller should set both of them; the order here
      // is Antecedent, then Dependent.
      setAntecedent(Antecedent);
      setDependent(Dependent);
   }

}
