/*
 * Object path wrapper for ITSANM_MemberOfCollection. It adopts a given CIMObjectPath or builds one
 * in a namespace, keyed by a Collection reference and a Member reference.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_MemberOfCollectionOP extends CIM_MemberOfCollectionOP
{

   // **************************************************************************************************
   public
   ITSANM_MemberOfCollectionOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_MemberOfCollectionOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_MemberOfCollectionOP(String nameSpace, CIMObjectPath Collection, CIMObjectPath Member)
   {
      // The class name literal ties the built path to the CIM class ITSANM_MemberOfCollection in
      // the given namespace.
      super(new CIMObjectPath("ITSANM_MemberOfCollection", nameSpace));
      // Both references are wrapped as CIMValue keys named Collection and Member, matching the
      // properties that the instance class sets.
      op.addKey("Collection", new CIMValue(Collection));
      op.addKey("Member", new CIMValue(Member));
   }

}
