package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/**                                         
 * This info is returned from the query Objectset info
 *
 */

public class ObjectSetInfo_t
{
   /**
    * Plain holder with no constructor; every field is null or zero until a caller fills it.
    */
   public String   nodeName;
   public String   platform;
   public String   domain;
   public String   owner;
   public String   objectSetName;
   public short    objectSetType;
   public short    tocExists;
   public String   fsNameList;
   public String   description;
   public String   command;
   public String   langAttr;
   public int      retention;
   public Date     generationDate;
} /* end of class ObjectSetInfo_t */
