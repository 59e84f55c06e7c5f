/*
 * Object path wrapper for ITSANM_ConnectivityCollection. It adopts an existing CIMObjectPath or
 * builds one from a namespace and the InstanceID key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_ConnectivityCollectionOP extends CIM_ConnectivityCollectionOP
{

   // **************************************************************************************************
   public
   ITSANM_ConnectivityCollectionOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_ConnectivityCollectionOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_ConnectivityCollectionOP(String nameSpace, String InstanceID)
   {
      // The string literal sets the CIM class name of the new path in the given namespace; it must
      // stay in step with ITSANM_ConnectivityCollection.get_OP.
      super(new CIMObjectPath("ITSANM_ConnectivityCollection", nameSpace));
      // InstanceID is the only key, so the finished path identifies one collection by that value
      // alone.
      op.addKey("InstanceID", new CIMValue(InstanceID));
   }

}
