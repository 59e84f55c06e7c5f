/*
 * Typed wrapper around a CIMInstance of ITSANM_MemberOfCollection. This association is keyed by a
 * Collection reference and a Member reference; set_Keys writes both, and get_OP returns the
 * instance's path as ITSANM_MemberOfCollectionOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_MemberOfCollection extends CIM_MemberOfCollection
{

   // **************************************************************************************************
   public
   ITSANM_MemberOfCollection()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_MemberOfCollection(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Wraps the object path of the inherited inst in the matching OP class, so the result
      // mirrors the instance as supplied.
      return new ITSANM_MemberOfCollectionOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(CIMObjectPath Collection, CIMObjectPath Member)
   {
      // Collection and Member are both keys; they are set in the same order in which
      // ITSANM_MemberOfCollectionOP adds them.
      setCollection(Collection);
      setMember(Member);
   }

}
