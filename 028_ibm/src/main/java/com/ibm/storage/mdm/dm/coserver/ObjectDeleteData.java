package com.ibm.storage.mdm.dm.coserver;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Carries the data for a delete: one storage controller pk and the pks of
 * the collected objects under that controller that are to be deleted.
 */
public class ObjectDeleteData implements Serializable
{
    
   /**
    * Both fields may be null. The getters handle a null list, but not a null controller pk.
    */
   private String cStorageCtrlPK = null;
   private List cCollectedObjectPks = null;
   
   /**
    * Constructor takes a storage controller pk and all children of that ctrl
    * that should be included in the command.
    * @param ctrlPK pk of the storage controller
    * @param collectedObjectPks list of pks to delete under ctrlPK
    */
   protected ObjectDeleteData(String ctrlPK, List collectedObjectPks)
   {
    // The list is stored as given, so later changes by the caller show through this object.
    cStorageCtrlPK = ctrlPK;
    cCollectedObjectPks = collectedObjectPks;
   }
   
   /**
    * @return List of all the object pks to delete that are controlled by
    * the controller this has.
    */
   public List getCollectedObjectPks()
   {
       // When no list was given, a new empty list is returned each time, and anything added to it
       // is not kept.
       if(cCollectedObjectPks != null)
          return cCollectedObjectPks;
       return new LinkedList();
   }
   
   /**
    * @return String pk of the controller in this.
    */
   public String getStorageCtrlPK()
   {
      return cStorageCtrlPK;
   }
   
   /**
    * @return a string list of all pks in the object that are wrapped in
    * single quotes (ie 'pk') so they can be directly concatenated into 
    * a large delete command.
    */
   public String getCollectedObjectPkList()
   {
       // Example: pks a and b give 'a','b'. Each pk is wrapped in single quotes and the trailing
       // comma is removed.
       StringBuffer sb = new StringBuffer();
       Iterator iter = getCollectedObjectPks().iterator();
       while(iter.hasNext())
       {
           sb.append("'");
           sb.append((String)iter.next());
           sb.append("',");
       }
       String retval = sb.toString();
       // An empty list gives an empty string. This check keeps substring from cutting a character
       // that is not a comma.
       if(retval.length() == 0)
           return retval;
       return retval.substring(0,retval.length() - 1);
   }
}
