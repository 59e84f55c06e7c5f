package com.ibm.storage.mdm.dm.coserver;

import java.io.Serializable;

/**
 * Carries a request for an extended collection of one storage controller: the controller pk
 * and the kind of extension asked for (the discovery passes 1 and 2).
 */
public class CollectionExtendData implements Serializable
{
   private static final long serialVersionUID = 1L;

   private String cStorageCtrlPK = null;
   private int cExtendType;

   protected CollectionExtendData(String ctrlPK, int extendType)
   {
      cStorageCtrlPK = ctrlPK;
      cExtendType = extendType;
   }

   /**
    * @return String pk of the controller in this.
    */
   public String getStorageCtrlPK()
   {
      return cStorageCtrlPK;
   }

   /**
    * @return the kind of extension asked for.
    */
   public int getExtendType()
   {
      return cExtendType;
   }
}
