/*
 * Typed wrapper around a CIMInstance of the ITSANM_HostedCollection association. get_OP exposes
 * the instance's path as ITSANM_HostedCollectionOP, and set_Keys writes the Antecedent and
 * Dependent references that identify it.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_HostedCollection extends CIM_HostedCollection
{

   // **************************************************************************************************
   public
   ITSANM_HostedCollection()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_HostedCollection(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Creates the class-specific path wrapper from the inherited inst's object path and returns
      // it through the common BaseSpecClassOP type.
      return new ITSANM_HostedCollectionOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // Both reference keys are written, Antecedent before Dependent, mirroring the key order of
      // the OP constructor.
      setAntecedent(Antecedent);
      setDependent(Dependent);
   }

}
