/*
 * Object path wrapper for ITSANM_LogicalPortGroup. It adopts an existing CIMObjectPath or builds
 * one in a namespace from the InstanceID key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_LogicalPortGroupOP extends CIM_LogicalPortGroupOP
{

   // **************************************************************************************************
   public
   ITSANM_LogicalPortGroupOP()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_LogicalPortGroupOP(CIMObjectPath op)
   {
      super(op);
   }
   
   // **************************************************************************************************
   public
   ITSANM_LogicalPortGroupOP(String nameSpace, String InstanceID)
   {
      // The literal sets the CIM class name of the path, and nameSpace places that path within the
      // given namespace.
      super(new CIMObjectPath("ITSANM_LogicalPortGroup", nameSpace));
      // The single InstanceID key is wrapped in a CIMValue, which is enough to name one port
      // group.
      op.addKey("InstanceID", new CIMValue(InstanceID));
   }

}
