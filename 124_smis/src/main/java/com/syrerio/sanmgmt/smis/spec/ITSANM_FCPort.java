/*
 * Typed wrapper around a CIMInstance of ITSANM_FCPort. It is identified by four string keys, the
 * owning system's creation class name and name plus its own creation class name and DeviceID.
 * set_Keys writes all four keys, and get_OP returns the instance's path as ITSANM_FCPortOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_FCPort extends CIM_FCPort
{

   // **************************************************************************************************
   public
   ITSANM_FCPort()
   {
   }

   // **************************************************************************************************
   public
   ITSANM_FCPort(CIMInstance inst)
   {
      super(inst);
   }

   // **************************************************************************************************
   public BaseSpecClassOP 
   get_OP()
   {
      // Builds the OP wrapper directly from the inherited inst's object path, so the four keys
      // come from that path and not from the setters below.
      return new ITSANM_FCPortOP(inst.getObjectPath());
   }

   // **************************************************************************************************
   public void
   set_Keys(String SystemCreationClassName, String SystemName, String CreationClassName, String DeviceID)
   {
      // The four setters run in the same order as the keys that ITSANM_FCPortOP adds, and all four
      // are needed for a complete key set.
      setSystemCreationClassName(SystemCreationClassName);
      setSystemName(SystemName);
      setCreationClassName(CreationClassName);
      setDeviceID(DeviceID);
   }

}
