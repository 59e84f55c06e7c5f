package com.ibm.storage.mdm.dm.coserver;

/**
 * One hop of a path through CIM associations: the association class to follow and the class
 * of the object found at its other end.
 */
public class CIMAssociationPath
{
   private final String cAssocName;
   private final String cResultClassName;

   public CIMAssociationPath(String assocName, String resultClassName)
   {
      cAssocName = assocName;
      cResultClassName = resultClassName;
   }

   public String getAssocName()
   {
      return cAssocName;
   }

   public String getResultClassName()
   {
      return cResultClassName;
   }
}
