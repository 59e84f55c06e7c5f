/*
 * Holds the fields of one archived object returned by a query. The class has only public fields,
 * with no methods and no initial values, so each field keeps Java's zero value (null, 0 or false)
 * until the code that fills the result assigns it.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

public class imArchQryRet
/* Archive object query result structure */
{
   public int           fsID;
   public short         objType;
   public String        hl;
   public String        ll;
   public int           copyGroup;
   public int           mgmtClass;
   public String        owner;
   public int           versIdHi;
   public int           versIdLo;
   public int           restoreOrder1;
   public int           restoreOrder2;
   public int           restoreOrder3;
   public int           restoreOrder4;
   public int           restoreOrder5;
   public byte          mediaClass;
   public Date          insDate;
   public Date          expDate;
   public String        descr;
   public byte          defunct;

   /**
    * Raw byte array with no length or layout fixed here; it stays null unless a caller assigns it.
    */
   public byte          objInfo[];
   public int           fileSizeHi;
   public int           fileSizeLo;
   public byte          inexstat; 
   public Date          createDate; 
   public Date          lastAccessDate; 
   public Date          lastModifiedDate; 
   public byte          retentionInitiated;  
   public byte          objHeld;  

}
