/*
 * Object path wrapper for the ITSANM_HostedCollection association. It wraps a given CIMObjectPath
 * or builds one in a namespace, keyed by Antecedent and Dependent references.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_HostedCollectionOP extends CIM_HostedCollectionOP
{

   // **************************************************************************************************
   public
   ITSANM_HostedCollectionOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_HostedCollectionOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_HostedCollectionOP(String nameSpace, CIMObjectPath Antecedent, CIMObjectPath Dependent)
   {
      // The class name literal and nameSpace decide which CIM class, and where, the built path
      // addresses.
      super(new CIMObjectPath("ITSANM_HostedCollection", nameSpace));
      // Both references become CIMValue keys, added in parameter order, so the path names one
      // specific association instance.
      op.addKey("Antecedent", new CIMValue(Antecedent));
      op.addKey("Dependent", new CIMValue(Dependent));
   }

}
